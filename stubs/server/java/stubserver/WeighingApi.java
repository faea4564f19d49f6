// Stand-in for the app's backend: the endpoints of weighing, scanning residents and the Bluetooth devices (22-27, 78-80) (see ../shared/survey/jobs.md), on the shared state of Backend.
package stubserver;

final class WeighingApi {
    final Backend b;

    WeighingApi(Backend b) {
        this.b = b;
    }
}
