// Stand-in for the app's backend: the endpoints of the older screens that no path from the start reaches (U1-U19) (see ../shared/survey/jobs.md), on the shared state of Backend.
package stubserver;

final class OlderScreensApi {
    final Backend b;

    OlderScreensApi(Backend b) {
        this.b = b;
    }
}
