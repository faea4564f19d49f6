package stubserver;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

/**
 * What the stand-in holds for the profile area's tests: a user's field, an operator's recyclers, the feedback
 * kept, the version held.
 */
public final class ProfileState {
    private ProfileState() {
    }

    public static String user(StubServer s, String phoneOrId, String field) {
        try {
            return String.valueOf(Backend.User.class.getDeclaredField(field).get(find(s, phoneOrId)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(field, e);
        }
    }

    public static void set(StubServer s, String phoneOrId, String field, Object value) {
        try {
            Backend.User.class.getDeclaredField(field).set(find(s, phoneOrId), value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(field, e);
        }
    }

    public static List<String> recyclers(StubServer s, String operatorId) {
        return api(s).bound(s.backend.user(operatorId)).stream().map(id -> s.backend.user(id).name).collect(Collectors.toList());
    }

    public static List<String> feedback(StubServer s) {
        return api(s).st.feedback.stream().map(f -> f.user_id + ":" + f.content).collect(Collectors.toList());
    }

    public static void setVersion(StubServer s, int code, String name) {
        api(s).st.version.versionCode = code;
        api(s).st.version.versionName = name;
    }

    private static Backend.User find(StubServer s, String phoneOrId) {
        return s.backend.s.users.stream().filter(u -> u.id.equals(phoneOrId) || phoneOrId.equals(u.phone)).findFirst().orElseThrow();
    }

    /** The area's instance, as its routes hold it. */
    private static ProfileApi api(StubServer s) {
        Object fn = s.backend.route("POST", "/recycling/user/modify-phone").fn();
        try {
            for (Field f : fn.getClass().getDeclaredFields()) {
                f.setAccessible(true);
                if (f.get(fn) instanceof ProfileApi p) return p;
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no profile routes");
    }
}
