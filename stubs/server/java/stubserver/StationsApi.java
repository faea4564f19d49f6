// Stand-in for the app's backend: the endpoints of statistics, stations and supplies (48-56) (see ../shared/survey/jobs.md), on the shared state of Backend.
package stubserver;

final class StationsApi {
    final Backend b;

    StationsApi(Backend b) {
        this.b = b;
    }
}
