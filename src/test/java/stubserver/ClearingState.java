package stubserver;

import java.util.List;

/**
 * What the stand-in holds of the clearing area, for the tests of jobs 28-34.
 */
public final class ClearingState {
    private final Backend b;
    private final StubServer server;

    public ClearingState(StubServer server) {
        b = server.backend;
        this.server = server;
    }

    /** The sell orders booked from a station, as "order_type:status:package_num:category=weight,...". */
    public List<String> sellOrders(String block) {
        return b.s.sellOrders.stream().filter(o -> o.block_id.equals(block)).map(o -> o.order_type + ":" + o.status + ":" + o.package_num + ":"
                + String.join(",", o.lines.stream().map(l -> l.category + "=" + Backend.kg(l.weight)).toList())).toList();
    }

    /** The bundles still in stock, as "station/category/id" (read under the lock the stand-in's requests take). */
    public List<String> bundlesInStock() {
        synchronized (server) {
            return b.s.bundles.stream().filter(x -> x.sell_serial.isEmpty()).map(x -> x.block_id + "/" + x.category + "/" + x.id).toList();
        }
    }

    /** A station's stock figures as its screens show them: all, unpacked, "packed count/packed weight" (kg). */
    public List<String> figures(String block) {
        var f = b.clearing.figures(block);
        return List.of((String) f.get("blockWeightAll"), (String) f.get("blockNotpackagedWeight"),
                f.get("blockPackagedCount") + "/" + f.get("blockPackagedWeight"));
    }

    /** A station's unpacked stock of a category, in kg. */
    public String unpacked(String block, String category) {
        return Backend.kg(b.clearing.unpacked(block, category));
    }

    /** A collector's customers, as "customer_name/name/phone/zone_name/floor/latitude". */
    public List<String> customers(String recycler) {
        return b.clearing.a.customers.stream().filter(c -> c.recycling_id.equals(recycler))
                .map(c -> c.customer_name + "/" + c.name + "/" + c.phone + "/" + c.zone_name + "/" + c.floor + "/" + c.latitude).toList();
    }

    /** The no-point clearing orders, as "customer:merchant:car_type:goods". */
    public List<String> directOrders() {
        return b.clearing.a.directOrders.stream().map(d -> d.customer_id + ":" + d.broke_id + ":" + d.car_type + ":" + d.goods.size()).toList();
    }
}
