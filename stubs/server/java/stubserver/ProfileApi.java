// Stand-in for the app's backend: the endpoints of the profile, real-name check, recyclers and settings (66-77) (see ../shared/survey/jobs.md), on the shared state of Backend.
package stubserver;

final class ProfileApi {
    final Backend b;

    ProfileApi(Backend b) {
        this.b = b;
    }
}
