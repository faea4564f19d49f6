// Stand-in for the app's backend: the endpoints of messages, push, topics, the school, rules and the invitation page, on the shared state of Backend.
package stubserver;

import com.google.gson.Gson;
import stubserver.Backend.Message;
import stubserver.Backend.School;
import stubserver.Backend.Topic;
import stubserver.StubServer.Req;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Backend.fail;
import static stubserver.Backend.m;
import static stubserver.Backend.ok;

final class CommunityApi {
    /** A lesson video of a school course. */
    static final class Video {
        String id, school_id, title = "", desc = "", url = "", img = "", time = "", sort = "1";
    }

    /** How far a user has watched a video, in percent. */
    static final class Progress {
        String user, video, at = "";
        int rate;
    }

    static final class Area {
        List<Video> videos = new ArrayList<>();
        List<Progress> progress = new ArrayList<>();
        Map<String, String> authors = new HashMap<>();
    }

    final Backend b;
    final Area a;

    CommunityApi(Backend b) throws IOException {
        this.b = b;
        a = new Gson().fromJson(b.area("community"), Area.class);
        for (Progress p : a.progress) p.at = Backend.abs(p.at);
        b.on("POST", "/recycling/message/clear-message", true, this::clearMessage);
        b.on("POST", "/recycling/recycling-comment/push-comment", true, this::publish);
        b.on("POST", "/recycling/recycling-comment/my-comment-list", true, this::mine);
        b.on("POST", "/recycling/recycling-comment/comment-del", true, this::delete);
        b.on("POST", "/recycling/recycling-school/school-detail", true, this::detail);
        b.on("POST", "/recycling/recycling-school/school-video-add", true, this::addProgress);
        b.on("POST", "/recycling/recycling-school/school-video-list", true, this::history);
    }

    /** One message read, or all of the user's when no id is given. */
    Object clearMessage(Req r) {
        String id = r.p("id");
        List<Message> mine = b.s.messages.stream().filter(x -> x.recycling_id.equals(r.user.id) && (id.isEmpty() || x.id.equals(id))).toList();
        if (!id.isEmpty() && mine.isEmpty()) return fail(1, "消息不存在");
        mine.forEach(x -> x.read = "1");
        return ok(m("count", mine.size()), "已读");
    }

    Object publish(Req r) {
        String content = r.p("content").trim();
        if (content.isEmpty()) return fail(1, "内容不能为空");
        if (content.length() > 200) return fail(1, "内容不能超过200字");
        Topic t = new Topic();
        t.id = String.valueOf(b.s.topics.stream().mapToLong(x -> Long.parseLong(x.id)).max().orElse(600) + 1);
        t.user_id = r.user.id;
        t.content = content;
        t.created_at = Backend.now();
        t.img = new ArrayList<>(Arrays.stream(r.p("img").split(",")).map(String::trim).filter(x -> !x.isEmpty()).toList());
        if (t.img.size() > 4) return fail(1, "最多上传4张图片");
        b.s.topics.add(t);
        return ok(m("id", t.id), "发布成功");
    }

    /** The user's topics from start_time (epoch seconds of a month's start) to that month's end, or all, grouped by month. */
    Object mine(Req r) {
        LocalDateTime from = r.p("start_time").isEmpty() ? null : Backend.param(r.p("start_time"), false);
        LocalDateTime to = from == null ? null : YearMonth.from(from).atEndOfMonth().atTime(23, 59, 59);
        Map<String, List<Object>> months = new LinkedHashMap<>();
        b.s.topics.stream().filter(t -> t.user_id.equals(r.user.id) && (from == null || Backend.within(t.created_at, from, to)))
                .sorted(Comparator.comparing((Topic t) -> t.created_at).reversed())
                .forEach(t -> months.computeIfAbsent(t.created_at.substring(0, 7), k -> new ArrayList<>()).add(topic(t)));
        List<Object> list = new ArrayList<>();
        months.forEach((ym, items) -> list.add(m("month", Integer.parseInt(ym.substring(5)), "month_list", items)));
        return ok(m("list", list));
    }

    Map<String, Object> topic(Topic t) {
        Backend.User u = b.s.users.stream().filter(x -> x.id.equals(t.user_id)).findFirst().orElse(new Backend.User());
        List<Object> img = new ArrayList<>();
        for (int i = 0; i < t.img.size(); i++) img.add(m("id", t.id + "-" + (i + 1), "img_url", t.img.get(i)));
        return m("id", t.id, "recycling_user_id", t.user_id, "content", t.content, "img", img, "province", u.province, "city", u.city,
                "district", u.district, "street", u.street, "recycling_school_id", t.school_id, "status", t.status, "is_show", t.is_show,
                "created_at", t.created_at, "updated_at", t.created_at, "deleted_at", "");
    }

    Object delete(Req r) {
        Topic t = b.s.topics.stream().filter(x -> x.id.equals(r.p("id"))).findFirst().orElse(null);
        if (t == null) return fail(1, "话题不存在");
        if (!t.user_id.equals(r.user.id)) return fail(1, "只能删除自己的话题");
        b.s.topics.remove(t);
        return ok(m(), "删除成功");
    }

    School school(String id) {
        return b.s.school.stream().filter(c -> c.id.equals(id)).findFirst().orElse(null);
    }

    Progress progress(String user, String video) {
        return a.progress.stream().filter(p -> p.user.equals(user) && p.video.equals(video)).findFirst().orElse(null);
    }

    /** A course or article with its lessons and the user's progress in each; reading it counts a view. */
    Object detail(Req r) {
        School c = school(r.p("id"));
        if (c == null) return fail(1, "内容不存在");
        c.view++;
        List<Video> lessons = a.videos.stream().filter(v -> v.school_id.equals(c.id)).sorted(Comparator.comparing((Video v) -> v.sort)).toList();
        long people = a.progress.stream().filter(p -> lessons.stream().anyMatch(v -> v.id.equals(p.video))).map(p -> p.user).distinct().count();
        List<Object> list = lessons.stream().map(v -> {
            Progress p = progress(r.user.id, v.id);
            return (Object) m("id", v.id, "recycling_school_id", c.id, "small_matter", v.desc, "small_matter_title", v.title, "sort", v.sort,
                    "video_img", v.img, "video_time", v.time, "video_url", v.url, "rate", p == null ? 0 : p.rate, "deleted_at", "");
        }).toList();
        String author = a.authors.getOrDefault(c.id, "");
        return ok(m("id", c.id, "type", c.type, "title", c.title, "content", c.content, "content_desc", c.content_desc,
                "count", String.valueOf(lessons.isEmpty() ? c.count : lessons.size()), "view", String.valueOf(c.view),
                "video_people", String.valueOf(people), "video_img", c.video_img, "username", author, "avatar", "",
                "operator_id", "", "status", c.status, "created_at", c.created_at, "updated_at", c.created_at, "deleted_at", "",
                "video_list", list));
    }

    Object addProgress(Req r) {
        Video v = a.videos.stream().filter(x -> x.id.equals(r.p("id"))).findFirst().orElse(null);
        if (v == null) return fail(1, "视频不存在");
        int rate;
        try {
            rate = (int) Math.round(Double.parseDouble(r.p("rate")));
        } catch (NumberFormatException e) {
            return fail(1, "进度格式错误");
        }
        if (rate < 0 || rate > 100) return fail(1, "进度格式错误");
        Progress p = progress(r.user.id, v.id);
        if (p == null) {
            p = new Progress();
            p.user = r.user.id;
            p.video = v.id;
            a.progress.add(p);
        }
        p.rate = rate;
        p.at = Backend.now();
        return ok(m(), "已保存");
    }

    /** The videos the user has watched, latest first. */
    Object history(Req r) {
        List<Object> list = a.progress.stream().filter(p -> p.user.equals(r.user.id)).sorted(Comparator.comparing((Progress p) -> p.at).reversed())
                .map(p -> {
                    Video v = a.videos.stream().filter(x -> x.id.equals(p.video)).findFirst().orElse(new Video());
                    return (Object) m("id", p.user + "-" + p.video, "recycling_id", p.user, "recycling_school_id", v.school_id,
                            "recycling_school_video_id", v.id, "rate", String.valueOf(p.rate), "small_matter", v.desc,
                            "small_matter_title", v.title, "sort", v.sort, "video_img", v.img, "video_url", v.url, "video_time", v.time,
                            "created_at", p.at, "updated_at", p.at);
                }).toList();
        return ok(m("list", list));
    }
}
