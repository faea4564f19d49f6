// Stand-in for the app's backend: the endpoints of social clearing and the warehouse (28-34) (see ../shared/survey/jobs.md), on the shared state of Backend.
package stubserver;

final class ClearingApi {
    final Backend b;

    ClearingApi(Backend b) {
        this.b = b;
    }
}
