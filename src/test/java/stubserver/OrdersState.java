package stubserver;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.List;

/**
 * What the backend stand-in holds, for the orders tests: a field of a user, order or sell order, as text.
 */
public final class OrdersState {
    private OrdersState() {
    }

    public static String user(StubServer server, String id, String field) {
        return get(server.backend.s.users, "id", id, field);
    }

    public static String order(StubServer server, String serial, String field) {
        return get(server.backend.s.orders, "serial", serial, field);
    }

    public static String sellOrder(StubServer server, String serial, String field) {
        return get(server.backend.s.sellOrders, "serial", serial, field);
    }

    /** Sets an order's field (a status the seed has no order in, say). */
    public static void setOrder(StubServer server, String serial, String field, String value) throws ReflectiveOperationException {
        Object o = order(server, serial);
        o.getClass().getDeclaredField(field).set(o, value);
    }

    /** Adds n copies of an order, serials and customers numbered from 1 ("客户1", ...), with no position (a list by distance ends with them). */
    public static void addOrders(StubServer server, String serial, int n) {
        Backend.Order template = order(server, serial);
        for (int i = 1; i <= n; i++) {
            Backend.Order o = copy(template);
            o.serial = serial + "-" + i;
            o.customerName = "客户" + i;
            o.latitude = o.longitude = "";
            server.backend.s.orders.add(o);
        }
    }

    /** The weights of an order's lines, joined with ','. */
    public static String weights(StubServer server, String serial) {
        return order(server, serial).lines.stream().map(l -> String.valueOf(l.weight).replaceAll("\\.0$", "")).collect(java.util.stream.Collectors.joining(","));
    }

    /** A deep copy of a record the stand-in holds (to add more records like it). */
    @SuppressWarnings("unchecked")
    static <T> T copy(T record) {
        Gson gson = new Gson();
        return (T) gson.fromJson(gson.toJson(record), record.getClass());
    }

    private static Backend.Order order(StubServer server, String serial) {
        return server.backend.s.orders.stream().filter(o -> o.serial.equals(serial)).findFirst().orElseThrow();
    }

    private static String get(List<?> records, String key, String value, String field) {
        try {
            for (Object r : records) {
                Field k = r.getClass().getDeclaredField(key), f = r.getClass().getDeclaredField(field);
                k.setAccessible(true);
                f.setAccessible(true);
                if (value.equals(k.get(r))) return String.valueOf(f.get(r));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(field, e);
        }
        throw new IllegalArgumentException("no record " + value);
    }
}
