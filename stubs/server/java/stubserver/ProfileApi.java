// Stand-in for the app's backend: the endpoints of the profile, real-name check, recyclers and settings, on the shared state of Backend.
package stubserver;

import com.google.gson.Gson;
import stubserver.Backend.User;
import stubserver.StubServer.Req;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import static stubserver.Backend.fail;
import static stubserver.Backend.m;
import static stubserver.Backend.ok;

final class ProfileApi {
    static final class Area {
        String province = "", city = "", district = "", districtCode = "", lat = "", lng = "";
    }

    static final class Version {
        int versionCode;
        String versionName = "", content = "", downloadUrl = "", isForce = "0";
    }

    static final class Feedback {
        String user_id, content, created_at;
    }

    static final class State {
        List<Area> areas = new ArrayList<>();
        Version version = new Version();
        /** operator id -> ids of the recyclers bound to them */
        Map<String, List<String>> bound = new HashMap<>();
        List<Feedback> feedback = new ArrayList<>();
        /** user id -> ID-card number of a passed real-name check */
        Map<String, String> idCards = new HashMap<>();
    }

    static final Pattern ID18 = Pattern.compile("\\d{17}[\\dXx]");

    final Backend b;
    final State st;

    ProfileApi(Backend b) {
        this.b = b;
        try {
            State s = new Gson().fromJson(b.area("profile"), State.class);
            st = s == null ? new State() : s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        b.on("POST", "/recycling/user/address", true, r -> ok(b.userInfo(r.user)));
        b.on("POST", "/recycling/user/modify-avatar", true, r -> {
            if (r.p("avatar").isEmpty()) return fail(1, "请上传头像");
            r.user.avatar = r.p("avatar");
            return ok(m(), "修改成功");
        });
        b.on("POST", "/recycling/authentication/upload-photo", true, r -> {
            Map<String, Object> res = (Map<String, Object>) b.upload(r);
            if (res.get("data") instanceof Map<?, ?> d) r.user.face_recognition = (String) d.get("url");
            return res;
        });
        b.on("POST", "/recycling/user/modify-name", true, r -> {
            String name = r.p("name");
            if (name.isEmpty()) return fail(1, "昵称不能为空");
            if (name.length() > 20) return fail(1, "昵称不能超过20个字");
            r.user.name = name;
            return ok(m(), "修改成功");
        });
        b.on("POST", "/recycling/user/modify-phone", true, this::modifyPhone);
        b.on("POST", "/recycling/user/modify-password", true, r -> {
            if (!r.p("phone").isEmpty() && !r.p("phone").equals(r.user.phone)) return fail(1, "手机号与账号不符");
            if (!r.user.passwd.equalsIgnoreCase(r.p("old_passwd"))) return fail(1, "原密码错误");
            if (!Backend.MD5.matcher(r.p("passwd")).matches()) return fail(1, "密码格式不正确");
            r.user.passwd = r.p("passwd").toLowerCase();
            return ok(m(), "密码修改成功");
        });

        b.on("POST", "/common/address/all-service-area-by-level", true, r -> ok(byLevel()));
        b.on("POST", "/common/address/all-service-district", true, r ->
                Backend.paged(st.areas, st.areas.size(), 1, Math.max(1, st.areas.size())));
        b.on("POST", "/recycling/user/face-recognition", true, this::faceRecognition);
        b.on("POST", "/recycling/user/check", true, r -> {
            Area a = area(r);
            if (a == null) return fail(1, "该区域暂未开通服务");
            if (r.user.status == 1) return fail(1, "您已是回收管家");
            r.user.status = 4;
            bindArea(r.user, a);
            return ok(m("status", "4"), "申请已提交");
        });
        b.on("POST", "/recycling/user/bind-area", true, r -> {
            Area a = area(r);
            if (a == null) return fail(1, "该区域暂未开通服务");
            bindArea(r.user, a);
            return ok(m(), "绑定成功");
        });

        b.on("POST", "/recycling/big-order/bound-recycling-user-list", true, r -> {
            operator(r);
            return recyclers(bound(r.user).stream().map(b::user).filter(u -> u != null).toList(), r);
        });
        b.on("POST", "/recycling/big-order/waiting-bind-recycling-user", true, r -> {
            operator(r);
            String k = r.p("keywords");
            if (k.isEmpty()) return fail(1, "请输入搜索内容");
            List<User> free = b.s.users.stream().filter(u -> !u.disabled && !u.id.equals(r.user.id) && u.is_operator == 0
                    && (u.role.equals("4") || u.role.equals("6")) && owner(u.id) == null
                    && (u.phone.contains(k) || u.name.contains(k))).toList();
            return recyclers(free, r);
        });
        b.on("POST", "/recycling/big-order/bind-recycling-user", true, r -> {
            operator(r);
            User u = b.user(r.p("recycling_id"));
            if (u == null || u.is_operator == 1 || !(u.role.equals("4") || u.role.equals("6"))) return fail(1, "回收人员不存在");
            if (owner(u.id) != null) return fail(1, "该回收人员已被绑定");
            bound(r.user).add(u.id);
            return ok(m(), "绑定成功");
        });
        b.on("POST", "/recycling/big-order/unbind-recycling-user", true, r -> {
            operator(r);
            if (!bound(r.user).remove(r.p("recycling_id"))) return fail(1, "该回收人员未绑定");
            return ok(m(), "解绑成功");
        });
        b.on("POST", "/recycling/big-order/add-recycling-user", true, this::addRecycler);

        b.on("POST", "/recycling/account/get-cid-push", true, r -> ok(m("cid_push", r.user.cid_push)));
        b.on("POST", "/recycling/account/set-cid-push", true, r -> {
            if (!r.p("status").equals("0") && !r.p("status").equals("1")) return fail(1, "参数错误");
            r.user.cid_push = r.p("status");
            return ok(m("cid_push", r.user.cid_push), r.user.cid_push.equals("1") ? "已开启订单推送" : "已关闭订单推送");
        });
        b.on("POST", "/common/version/update", false, r -> {
            if (!r.p("deviceType").equals("2") || !r.p("appType").equals("2")) return fail(1, "不支持的应用类型");
            Version v = st.version;
            return ok(m("versionCode", v.versionCode, "versionName", v.versionName, "content", v.content,
                    "downloadUrl", v.downloadUrl, "isForce", v.isForce));
        });
        b.on("POST", "/common/opinion/recycling-add", true, r -> {
            if (r.p("content").isEmpty()) return fail(1, "请输入反馈内容");
            Feedback f = new Feedback();
            f.user_id = r.user.id;
            f.content = r.p("content");
            f.created_at = Backend.now();
            st.feedback.add(f);
            return ok(m(), "提交成功");
        });
    }

    Object modifyPhone(Req r) {
        String phone = Backend.phone(r.p("phone"));
        if (!r.p("oldphone").isEmpty() && !r.p("oldphone").equals(r.user.phone)) return fail(1, "原手机号不正确");
        if (phone.equals(r.user.phone)) return fail(1, "新手机号不能与原手机号相同");
        if (b.byPhone(phone) != null) return fail(1, "该手机号已被使用");
        if (!b.codeValid(phone, r.p("verify_code"))) return fail(1, "验证码错误或已过期");
        b.sms.remove(phone);
        r.user.phone = phone;
        return ok(m(), "修改成功");
    }

    /** The service areas as province → city → districts. */
    List<Object> byLevel() {
        Map<String, Map<String, List<String>>> tree = new LinkedHashMap<>();
        for (Area a : st.areas)
            tree.computeIfAbsent(a.province, k -> new LinkedHashMap<>()).computeIfAbsent(a.city, k -> new ArrayList<>()).add(a.district);
        List<Object> out = new ArrayList<>();
        tree.forEach((p, cities) -> {
            List<Object> cs = new ArrayList<>();
            cities.forEach((c, ds) -> cs.add(m("name", c, "area", ds)));
            out.add(m("name", p, "city", cs));
        });
        return out;
    }

    Area area(Req r) {
        return st.areas.stream().filter(a -> a.province.equals(r.p("province")) && a.city.equals(r.p("city"))
                && a.district.equals(r.p("district"))).findFirst().orElse(null);
    }

    static void bindArea(User u, Area a) {
        u.province = a.province;
        u.city = a.city;
        u.district = a.district;
    }

    Object faceRecognition(Req r) {
        for (String k : List.of("image", "name", "id_card_number")) if (r.p(k).isEmpty()) return fail(1, "参数不完整: " + k);
        if (!validId(r.p("id_card_number"))) return fail(222351, "身份证号与姓名不匹配");
        byte[] img;
        try {
            img = Base64.getMimeDecoder().decode(r.p("image"));
        } catch (IllegalArgumentException e) {
            return fail(222356, "图片格式错误");
        }
        boolean jpeg = img.length > 3 && (img[0] & 0xff) == 0xFF && (img[1] & 0xff) == 0xD8;
        boolean png = img.length > 8 && (img[0] & 0xff) == 0x89 && img[1] == 'P' && img[2] == 'N' && img[3] == 'G';
        if (!jpeg && !png) return fail(222356, "图片格式错误");
        st.idCards.put(r.user.id, r.p("id_card_number").toUpperCase());
        r.user.face_authentication = "已认证";
        return ok(m(), "认证成功");
    }

    /** An 18-digit resident ID number with its ISO 7064 check character. */
    static boolean validId(String id) {
        if (!ID18.matcher(id).matches()) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    void operator(Req r) {
        if (r.user.is_operator != 1) throw new StubServer.HttpError(200, 1, "您不是运营人员");
    }

    List<String> bound(User op) {
        return st.bound.computeIfAbsent(op.id, k -> new ArrayList<>());
    }

    String owner(String recyclerId) {
        return st.bound.entrySet().stream().filter(e -> e.getValue().contains(recyclerId)).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    Object recyclers(List<User> all, Req r) {
        int page = Backend.num(r.p("page"), 1), limit = Backend.num(r.p("limit"), 100);
        List<Object> list = Backend.page(all, page, limit).stream().map(u -> (Object) m("id", u.id, "name", u.name,
                "real_name", st.idCards.containsKey(u.id) ? u.name : "", "phone", u.phone, "avatar", u.avatar,
                "created_at", u.created_at, "status", String.valueOf(u.status), "status_label", u.status == 1 ? "正常" : "待审核")).toList();
        return ok(m("list", list, "page", String.valueOf(page), "total", String.valueOf(all.size()),
                "totalPage", Math.max(1, (all.size() + limit - 1) / limit)));
    }

    Object addRecycler(Req r) {
        operator(r);
        String phone = Backend.phone(r.p("phone"));
        if (r.p("name").isEmpty()) return fail(1, "请填写昵称");
        if (!Backend.MD5.matcher(r.p("password")).matches()) return fail(1, "密码格式不正确");
        if (b.byPhone(phone) != null) return fail(1, "该手机号已注册");
        User u = new User();
        u.id = String.valueOf(b.s.users.stream().mapToLong(x -> Long.parseLong(x.id)).max().orElse(1000) + 1);
        u.phone = phone;
        u.name = u.nickname = r.p("name");
        u.passwd = r.p("password").toLowerCase();
        u.role = r.user.role.equals("4") ? "4" : "6";
        u.province = r.user.province;
        u.city = r.user.city;
        u.district = r.user.district;
        u.invited_code = "R" + u.id;
        u.created_at = Backend.now();
        b.s.users.add(u);
        bound(r.user).add(u.id);
        return ok(m(), "新增成功");
    }
}
