// Stand-in for the app's backend: the endpoints of messages, push, topics, the school, rules and the invitation page (57-64) (see ../shared/survey/jobs.md), on the shared state of Backend.
package stubserver;

final class CommunityApi {
    final Backend b;

    CommunityApi(Backend b) {
        this.b = b;
    }
}
