package stubserver;

import java.util.List;

/**
 * Reads the stand-in's shared state for the tests of the older screens.
 */
public final class OlderState {
    private OlderState() {
    }

    public static String notice(StubServer server, String user) {
        return server.backend.user(user).is_order_msg_notice;
    }

    public static long balance(StubServer server, String user) {
        return server.backend.user(user).balance;
    }

    /** type:status of the user's sell orders, newest last. */
    public static List<String> sells(StubServer server, String user) {
        return server.backend.sells(server.backend.user(user)).stream().map(o -> o.order_type + ":" + o.status).toList();
    }

    public static int uploads(StubServer server) {
        return server.backend.uploads.size();
    }

    /** status of the user's last recycling order. */
    public static String lastOrder(StubServer server, String user) {
        List<Backend.Order> mine = server.backend.s.orders.stream().filter(o -> o.assigned.equals(user)).toList();
        return mine.get(mine.size() - 1).status;
    }

    /** status of the recycling order with this serial. */
    public static String status(StubServer server, String serial) {
        return server.backend.s.orders.stream().filter(o -> o.serial.equals(serial)).findFirst().orElseThrow().status;
    }
}
