package stubserver;

import java.util.List;

/** What the stand-in holds for the community jobs' tests. */
public final class CommunityState {
    private CommunityState() {
    }

    /** Ids of the user's unread messages. */
    public static List<String> unread(StubServer server, String user) {
        synchronized (server) {
            return server.backend.s.messages.stream().filter(m -> m.recycling_id.equals(user) && m.read.equals("0")).map(m -> m.id).toList();
        }
    }

    /** The topics held, as "id user content img1,img2" (read under the lock the stand-in's requests take). */
    public static List<String> topics(StubServer server) {
        synchronized (server) {
            return server.backend.s.topics.stream().map(t -> t.id + " " + t.user_id + " " + t.content + " " + String.join(",", t.img)).toList();
        }
    }

    public static String device(StubServer server, String user) {
        return server.backend.user(user).device;
    }

    /** The invitation page address the stand-in gives the user, and its events page. */
    public static String inviteLink(StubServer server, String user) {
        return server.backend.s.config.inviteLink + server.backend.user(user).invited_code;
    }

    public static String activityUrl(StubServer server) {
        return server.backend.s.config.activityUrl;
    }
}
