package stubserver;

import java.util.List;

/**
 * What the backend stand-in holds for the weighing jobs, read by their tests.
 */
public final class WeighingState {
    private final Backend b;

    public WeighingState(StubServer server) {
        b = server.backend;
    }

    public long balance(String userId) {
        return b.user(userId).balance;
    }

    public long residentBalance(String id) {
        return b.weighing.customer(id).balance;
    }

    public int residentStatus(String id) {
        return b.weighing.customer(id).status;
    }

    public String scaleStation(String deviceNum) {
        WeighingApi.Device d = b.weighing.device(deviceNum);
        return d == null ? null : d.block_id;
    }

    /** The operator's setting that lets collectors change a price within its range (isAllowSet "0"). */
    public void letPricesBeChanged() {
        b.s.config.isAllowSet = "0";
    }

    /** The order's status, station and amount (fen), e.g. "6 201 1500". */
    public String order(String serial) {
        Backend.Order o = b.s.orders.stream().filter(x -> x.serial.equals(serial)).findFirst().orElseThrow();
        return o.status + " " + o.blockId + " " + b.amount(o.lines, false);
    }

    /** The completed orders of a resident, as "serial station amount". */
    public List<String> residentOrders(String customerId) {
        return b.s.orders.stream().filter(o -> o.customerId.equals(customerId) && o.status.equals("6"))
                .map(o -> o.serial + " " + o.blockId + " " + b.amount(o.lines, false)).toList();
    }

    /** The bundles packed at a station, as "code category weight". */
    public List<String> bundles(String blockId) {
        return b.s.bundles.stream().filter(x -> x.block_id.equals(blockId))
                .map(x -> x.code + " " + x.category + " " + Backend.kg(x.weight)).toList();
    }

    /** The pay serials of the WeChat prepays issued for weighings, as WeChat's server knows them. */
    public List<String> weChatPrepays() {
        return List.copyOf(b.weighing.prepaid.keySet());
    }

    /** Whether a big-item order was submitted with its floor fee waived (免费); null if never submitted. */
    public Boolean floorFeeWaived(String serial) {
        return b.weighing.floorFeeWaived.get(serial);
    }

    public boolean agreed(String userId, String protocolId) {
        return b.user(userId).agreed.contains(protocolId);
    }

    /** The open street orders of a resident, as "serial status". */
    public List<String> streetOrders(String customerId) {
        return b.s.orders.stream().filter(o -> o.customerId.equals(customerId) && o.serial.startsWith("S"))
                .map(o -> o.serial + " " + o.status).toList();
    }
}
