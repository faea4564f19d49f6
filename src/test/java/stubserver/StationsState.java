package stubserver;

/** What the stand-in holds for the stations tests. */
public final class StationsState {
    private StationsState() {
    }

    /** Adds n copies of the first supply application, one a day from four days ago back (serials SQC1, SQC2, ...). */
    public static void addApplies(StubServer server, int n) {
        StationsApi.Apply template = server.backend.stations.st.applies.get(0);
        for (int i = 1; i <= n; i++) {
            StationsApi.Apply a = OrdersState.copy(template);
            a.serial = "SQC" + i;
            a.createdAt = Backend.abs("-" + (3 + i) + "d 09:00");
            server.backend.stations.st.applies.add(a);
        }
    }
}
