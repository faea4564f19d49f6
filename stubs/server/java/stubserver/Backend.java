// Stand-in for the app's backend (for tests and local runs): in-memory state loaded from the seed file, and the endpoints.
package stubserver;

import com.google.gson.Gson;
import stubserver.StubServer.HttpError;
import stubserver.StubServer.Raw;
import stubserver.StubServer.Req;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class Backend {

    record Route(boolean auth, Function<Req, Object> fn) {}

    record Sms(String code, long sentAt, long expiresAt) {}

    static final class Seed {
        Config config = new Config();
        List<User> users = new ArrayList<>();
        List<Station> stations = new ArrayList<>();
        List<Category> categories = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        List<SellOrder> sellOrders = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
        List<Topic> topics = new ArrayList<>();
        List<School> school = new ArrayList<>();
        List<Protocol> protocols = new ArrayList<>();
        List<Bundle> bundles = new ArrayList<>();
        List<Weather> weather = new ArrayList<>();
        Protocol taxProtocol = new Protocol();
    }

    static final class Config {
        String proportion = "100", isAllowSet = "1", inviteMoney = "", inviteBanner = "", inviteLink = "";
        String activityUrl = "", activityDetailUrl = "", activityImg = "";
        boolean activityOn;
    }

    static final class User {
        String id, phone, passwd = "", name = "", nickname = "", avatar = "", gender = "", role = "1";
        String face_authentication = "待认证", face_recognition = "0", province = "", city = "", district = "", street = "";
        String address = "", address_detail = "", latitude = "", longitude = "", receive_open_at = "", pay_password = "";
        String quick_pay = "0", invited_code = "", recycling_score = "0", created_at = "", is_answer = "0", sorting_id = "";
        String is_order_msg_notice = "1", cid_push = "0", device = "", device_token = "";
        int status = 1, is_operator, is_receive_open, join_tax, is_pop_tax_agreement;
        long balance;
        boolean disabled;
        List<Account> accounts = new ArrayList<>();
        List<String> agreed = new ArrayList<>();
    }

    static final class Account {
        String id = "", platform = "", account = "", name = "";
    }

    static final class Station {
        String id, block = "", name = "", address = "", district = "", latitude = "", longitude = "";
        String service_day = "", am = "", pm = "";
        int is_open;
        double capacity;
        List<String> recyclers = new ArrayList<>();
    }

    static final class Category {
        String id, parent_id = "", parent = "", name = "", icon = "", type_code = "1", region = "", desc = "", created_at = "";
        long price, after_price, min_price, max_price;

        /** The unit code as the app reads it ("0" by weight, 公斤); stored the other way round. */
        String appTypeCode() {
            return type_code.equals("0") ? "1" : "0";
        }
    }

    static final class Line {
        String category = "";
        double weight;
        int num;
        Long price;
    }

    static final class Order {
        String serial, orderType = "3", status = "1", arriveStatus = "0", assigned = "", customerId = "", customerName = "";
        String customerPhone = "", avatar = "", address = "", blockId = "", latitude = "", longitude = "", visitingDay = "";
        String visitingPeriod = "", created_at = "", payTime = "", brokeName = "", isElevator = "0", storey = "", storeyFee = "0";
        List<Line> lines = new ArrayList<>();
    }

    static final class Sub {
        String serial = "", status = "", car_number = "", driver_name = "";
    }

    static final class SellOrder {
        String serial, recycling_id = "", order_type = "1", status = "", created_at = "", settled_at = "", block_id = "";
        String sorting_id = "", sorting_name = "", sell_type = "1", driver_name = "", car_number = "";
        int package_num, pay_package_num, lose_package_num, impurity_package_num;
        double impurity_weight;
        List<Line> lines = new ArrayList<>();
        List<Sub> sub = new ArrayList<>();
    }

    /** A packed bundle at a station; sell_serial is the sell order that took it out of stock ("" while in stock). */
    static final class Bundle {
        String id, code = "", show_code = "", block_id = "", category = "", recycling_id = "", created_at = "", sell_serial = "";
        double weight;
    }

    static final class Message {
        String id, recycling_id, type = "1", title = "", subtitle = "", content = "", serial = "", read = "0";
        String status = "1", is_top = "0", created_at = "";
    }

    static final class Topic {
        String id, user_id, content = "", status = "1", is_show = "1", created_at = "", school_id = "";
        List<String> img = new ArrayList<>();
    }

    static final class School {
        String id, type = "", title = "", content = "", content_desc = "", video_img = "", video_time = "", status = "1", created_at = "";
        int view, count;
    }

    /** A district's current weather, as Tencent's weather service (wis.qq.com) reports it. */
    static final class Weather {
        String province = "", city = "", county = "", weather = "", weather_code = "", degree = "", humidity = "";
        String wind_direction = "", wind_power = "";
    }

    static final class Protocol {
        String id = "", title = "", desc = "", highlight_word = "", url = "", created_at = "", updated_at = "";
    }

    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Pattern RELATIVE = Pattern.compile("([+-]\\d+)d(?: (\\d{1,2}:\\d{2}(:\\d{2})?))?");
    static final Pattern PHONE = Pattern.compile("1\\d{10}");
    static final Pattern MD5 = Pattern.compile("[0-9a-fA-F]{32}");
    static final String QR_PREFIX = "http://www.recycler.example/resources/app/index.html?userid=";
    // order type:status -> label, settlement state
    static final Map<String, String[]> SELL = new HashMap<>();

    static {
        String[][] rows = {
                {"1:0", "待分配", "open"}, {"1:2", "预约中", "open"}, {"1:5", "待结算", "waiting"}, {"1:7", "待确认", "waiting"},
                {"1:6", "已结算", "settled"}, {"2:1", "待取货", "open"}, {"2:2", "预约中", "open"}, {"2:7", "待确认", "waiting"},
                {"2:8", "待结算", "waiting"}, {"2:6", "已结算", "settled"}, {"4:2", "未完成", "open"}, {"4:4", "待结算", "waiting"},
                {"4:6", "已结算", "settled"}};
        for (String[] r : rows) SELL.put(r[0], new String[]{r[1], r[2]});
    }

    final Seed s;
    final StubServer server;
    final Map<String, Route> routes = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, Raw> uploads = new HashMap<>();
    final SecureRandom random = new SecureRandom();

    final Path seedDir;
    WalletApi wallet;
    WeighingApi weighing;
    ClearingApi clearing;
    StationsApi stations;

    Backend(Path seedFile, StubServer server) throws IOException {
        this.server = server;
        seedDir = seedFile.resolveSibling("seed");
        s = new Gson().fromJson(Files.readString(seedFile, StandardCharsets.UTF_8), Seed.class);
        for (String area : AREAS) merge(s, area(area));
        for (User u : s.users) {
            u.created_at = abs(u.created_at);
            u.receive_open_at = abs(u.receive_open_at);
            u.passwd = u.passwd.toLowerCase();
            u.pay_password = u.pay_password.toLowerCase();
        }
        for (Order o : s.orders) {
            o.created_at = abs(o.created_at);
            o.payTime = abs(o.payTime);
            o.visitingDay = abs(o.visitingDay);
        }
        for (SellOrder o : s.sellOrders) {
            o.created_at = abs(o.created_at);
            o.settled_at = abs(o.settled_at);
        }
        for (Message m : s.messages) m.created_at = abs(m.created_at);
        for (Topic t : s.topics) t.created_at = abs(t.created_at);
        for (School c : s.school) c.created_at = abs(c.created_at);
        routes();
        weighing = new WeighingApi(this);
        new OrdersApi(this);
        clearing = new ClearingApi(this);
        new WalletApi(this);
        stations = new StationsApi(this);
        new CommunityApi(this);
        new ProfileApi(this);
        new OlderScreensApi(this);
    }

    static final String[] AREAS = {"orders", "weighing", "clearing", "wallet", "stations", "community", "profile", "older"};

    /** An area's own seed file (seed/<area>.json), or "{}" when it has none. */
    String area(String name) throws IOException {
        Path p = seedDir.resolve(name + ".json");
        return Files.exists(p) ? Files.readString(p, StandardCharsets.UTF_8) : "{}";
    }

    /** Adds the records of the shared lists that an area's seed file holds. */
    static void merge(Seed into, String json) {
        Seed more = new Gson().fromJson(json, Seed.class);
        try {
            for (java.lang.reflect.Field f : Seed.class.getDeclaredFields())
                if (List.class.isAssignableFrom(f.getType())) ((List<Object>) f.get(into)).addAll((List<?>) f.get(more));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- routing -------------------------------------------------------------------------

    void on(String method, String path, boolean auth, Function<Req, Object> fn) {
        routes.put(method + " " + path, new Route(auth, fn));
    }

    Route route(String method, String path) {
        Route r = routes.get(method + " " + path);
        if (r == null && method.equals("GET") && path.startsWith("/uploads/")) r = routes.get("GET /uploads/*");
        return r;
    }

    boolean knowsPath(String path) {
        return routes.keySet().stream().anyMatch(k -> k.endsWith(" " + path));
    }

    User user(String id) {
        return id == null ? null : s.users.stream().filter(u -> u.id.equals(id) && !u.disabled).findFirst().orElse(null);
    }

    void routes() {
        on("POST", "/recycling/user/verification", false, this::verification);
        on("POST", "/recycling/user/login", false, this::login);
        on("POST", "/common/sms/send", false, this::smsSend);
        on("POST", "/recycling/user/register", false, this::register);
        on("POST", "/recycling/user/qr-code-login", false, this::qrLogin);
        on("POST", "/common/message/verify-code", false, r -> {
            String phone = phone(r.p("phone"));
            issue(phone);
            return ok(m(), "验证码已发送");
        });
        on("POST", "/common/message/checkout-code", false, r ->
                codeValid(r.p("phone"), r.p("veriftcode")) ? ok(m(), "验证通过") : fail(1, "验证码错误或已过期"));
        on("POST", "/recycling/user/reset-password", false, this::resetPassword);
        on("POST", "/message/push/register", false, this::pushRegister);
        on("GET", "/stub/sms", false, this::lastSms);
        on("GET", "/uploads/*", false, r -> {
            Raw raw = uploads.get(r.path.substring("/uploads/".length()));
            if (raw == null) throw new HttpError(404, 404, "no such file");
            return raw;
        });

        on("POST", "/recycling/user/information", true, r -> ok(userInfo(r.user)));
        on("POST", "/recycling/user/push-device-info", true, r -> {
            if (r.p("device").isEmpty()) return fail(1, "缺少设备号");
            r.user.device = r.p("device");
            return ok(m());
        });
        on("POST", "/common/upload/image", true, this::upload);
        on("POST", "/recycling/user/is-receive-open", true, this::receiveOpen);
        on("POST", "/recycling/user/protocol", true, r -> ok(protocolData(r.user, protocol(r))));
        on("POST", "/recycling/user/agree-protocol", true, r -> {
            Protocol p = protocol(r);
            if (!r.user.agreed.contains(p.id)) r.user.agreed.add(p.id);
            return ok(m(), "已同意");
        });
        on("POST", "/recycling/user/tax-protocol", true, r -> ok(taxData(r.user)));
        on("POST", "/recycling/user/agree-tax-mode", true, r -> {
            String agree = r.p("is_agree");
            if (!agree.equals("0") && !agree.equals("1")) return fail(1, "参数错误");
            r.user.join_tax = Integer.parseInt(agree);
            r.user.is_pop_tax_agreement = 0;
            return ok(m(), agree.equals("1") ? "已同意" : "已拒绝");
        });
        on("POST", "/recycling/app-config/app-config-info", true, r -> ok(m("is_order_msg_notice", r.user.is_order_msg_notice)));

        on("POST", "/recycling/recycling-order/block-statistics", true, this::blockStatistics);
        on("POST", "/recycling/statistics/this-month-income", true, r ->
                ok(income(r.user, YearMonth.now().atDay(1).atStartOfDay(), LocalDateTime.now())));
        on("POST", "/recycling/statistics/today-stat", true, r ->
                ok(income(r.user, LocalDate.now().atStartOfDay(), LocalDateTime.now())));
        on("POST", "/common/common-data/proportion", true, r -> {
            if (!r.p("type").isEmpty() && !r.p("type").equals("0")) return fail(1, "不支持的类型");
            return ok(m("number", s.config.proportion, "list", List.of()));
        });
        on("POST", "/recycling/recycling-comment/comment-list", true, this::topics);
        on("POST", "/recycling/recycling-school/school-list", true, r -> ok(m("list", s.school.stream()
                .filter(c -> r.p("type").isEmpty() || c.type.equals("3") == r.p("type").equals("3")) // column 1 school (items 1 article, 2 video), 3 rules
                .sorted(Comparator.comparing((School c) -> c.created_at).reversed()).map(this::school).toList())));
        on("POST", "/recycling/message/list", true, this::messages);
        on("POST", "/recycling/clock-in/service-info", true, this::serviceInfo);
        on("POST", "/common/category/cate-show-list", true, r -> categories(r.p("operatorRegion"), false));
        on("POST", "/common/category/cate-after-show-list", true, r -> categories("", true));
        on("POST", "/recycling/station/recycling-station-list", true, r -> {
            List<Object> list = myStations(r.user).stream().map(st -> (Object) m("id", st.id, "block", st.block, "name", st.name,
                    "address", st.address, "click", "0", "distance", dist(r.user.latitude, r.user.longitude, st.latitude, st.longitude))).toList();
            return paged(m("list", list, "serial", List.of()), list.size(), 1, list.size());
        });

        on("POST", "/recycling/recycling-order/order-count", true, this::orderCount);
        on("POST", "/recycling/recycling-order/bulk-new-order", true, this::bulkNewOrders);
        on("POST", "/recycling/recycling-order/list", true, this::orderList);
        on("POST", "/recycling/recycling-order/sell-order-list", true, this::sellOrderList);

        on("POST", "/recycling/warehouse/warehouse-homepage-detail", true, this::monthFigures);
        on("POST", "/customer/customer-invite/invite-tip", true, r -> ok(m("banner", s.config.inviteBanner,
                "money", s.config.inviteMoney, "sharelink", s.config.inviteLink + r.user.invited_code)));
        on("POST", "/recycling/account/is-bind-third-pay", true, this::bindPayType);
        on("POST", "/weather/common", false, this::weather);
        on("POST", "/recycling/recycling-comment/recycling-user-activity", true, r -> ok(activity()));
        on("POST", "/recycling/recycling-comment/recycling-activity-code", true, r -> ok(activity()));
    }

    // ---- envelope --------------------------------------------------------------------------

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, Object> fail(int code, String msg) {
        return m("code", code, "msg", msg);
    }

    static Map<String, Object> ok(Object data) {
        return ok(data, "ok");
    }

    static Map<String, Object> ok(Object data, String msg) {
        return m("code", 0, "msg", msg, "data", data);
    }

    static Map<String, Object> paged(Object data, int total, int page, int limit) {
        Map<String, Object> r = ok(data);
        r.put("total", total);
        r.put("totalPage", Math.max(1, (total + limit - 1) / Math.max(1, limit)));
        r.put("currPage", page);
        return r;
    }

    static <T> List<T> page(List<T> all, int page, int limit) {
        int from = Math.min(all.size(), (page - 1) * limit);
        return all.subList(from, Math.min(all.size(), from + limit));
    }

    static int num(String v, int dflt) {
        try {
            return v.isEmpty() ? dflt : Math.max(1, Integer.parseInt(v));
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    // ---- time, money, distance -------------------------------------------------------------

    /** Seed dates may be relative: "-Nd HH:mm[:ss]" is N days ago at that time, "+Nd" a day only; today's times are scaled into the part of the day already past, keeping their order. */
    static String abs(String v) {
        if (v == null) return "";
        Matcher mt = RELATIVE.matcher(v.trim());
        if (!mt.matches()) return v;
        long days = Long.parseLong(mt.group(1));
        LocalDate day = LocalDate.now().plusDays(days);
        if (mt.group(2) == null) return day.toString();
        String time = mt.group(2).length() <= 5 ? mt.group(2) + ":00" : mt.group(2);
        LocalTime at = LocalTime.parse(time.length() == 7 ? "0" + time : time);
        if (days == 0) at = LocalTime.ofSecondOfDay(at.toSecondOfDay() * (long) LocalTime.now().toSecondOfDay() / 86_400);
        return day.atTime(at).format(TS);
    }

    static LocalDateTime t(String v) {
        return v == null || v.isEmpty() ? null : LocalDateTime.parse(v, TS);
    }

    static String now() {
        return LocalDateTime.now().format(TS);
    }

    /** A time parameter: epoch seconds or millis, yyyy-MM-dd[ HH:mm:ss] or yyyy-MM; an end bound covers the whole day or month. */
    static LocalDateTime param(String v, boolean end) {
        if (v.isEmpty()) return null;
        try {
            if (v.matches("\\d+")) {
                long n = Long.parseLong(v);
                return LocalDateTime.ofInstant(n > 100_000_000_000L ? Instant.ofEpochMilli(n) : Instant.ofEpochSecond(n), ZoneId.systemDefault());
            }
            if (v.matches("\\d{4}-\\d{2}")) {
                YearMonth ym = YearMonth.parse(v);
                return end ? ym.atEndOfMonth().atTime(LocalTime.MAX) : ym.atDay(1).atStartOfDay();
            }
            if (v.matches("\\d{4}-\\d{2}-\\d{2}")) {
                LocalDate d = LocalDate.parse(v);
                return end ? d.atTime(LocalTime.MAX) : d.atStartOfDay();
            }
            return LocalDateTime.parse(v, TS);
        } catch (RuntimeException e) {
            throw new HttpError(200, 1, "时间格式错误: " + v);
        }
    }

    /** The order search's date presets: 1 today, 3 the last three days, 2 this week, 4 this month; none is null. */
    static LocalDateTime since(String preset) {
        LocalDate today = LocalDate.now();
        return switch (preset) {
            case "1" -> today.atStartOfDay();
            case "3" -> today.minusDays(2).atStartOfDay();
            case "2" -> today.with(DayOfWeek.MONDAY).atStartOfDay();
            case "4" -> today.withDayOfMonth(1).atStartOfDay();
            default -> null;
        };
    }

    static boolean within(String when, LocalDateTime from, LocalDateTime to) {
        LocalDateTime x = t(when);
        return x != null && (from == null || !x.isBefore(from)) && (to == null || !x.isAfter(to));
    }

    static String yuan(long fen) {
        return String.format("%.2f", fen / 100.0);
    }

    static String kg(double w) {
        return String.format("%.2f", w);
    }

    static double dbl(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    /** Great-circle distance in km with two decimals, or "" when a position is unknown. */
    static String dist(String lat1, String lon1, String lat2, String lon2) {
        double km = km(lat1, lon1, lat2, lon2);
        return Double.isNaN(km) ? "" : String.format("%.2f", km);
    }

    static double km(String lat1, String lon1, String lat2, String lon2) {
        double a1 = Math.toRadians(dbl(lat1)), a2 = Math.toRadians(dbl(lat2));
        double dLat = a2 - a1, dLon = Math.toRadians(dbl(lon2) - dbl(lon1));
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(a1) * Math.cos(a2) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371.0 * 2 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    static String duration(LocalDateTime from, LocalDateTime to) {
        long min = Math.max(0, Duration.between(from, to).toMinutes());
        return (min / 60) + "小时" + (min % 60) + "分钟";
    }

    // ---- lookups and sums ------------------------------------------------------------------

    User byPhone(String phone) {
        return s.users.stream().filter(u -> phone.equals(u.phone)).findFirst().orElse(null);
    }

    Category cat(String id) {
        return s.categories.stream().filter(c -> c.id.equals(id)).findFirst().orElse(null);
    }

    Station station(String id) {
        return s.stations.stream().filter(st -> st.id.equals(id)).findFirst().orElse(null);
    }

    List<Station> myStations(User u) {
        return s.stations.stream().filter(st -> st.recyclers.contains(u.id)).toList();
    }

    boolean serves(User u, String blockId) {
        Station st = station(blockId);
        return st != null && st.recyclers.contains(u.id);
    }

    long price(Line l, boolean sell) {
        Category c = cat(l.category);
        return l.price != null ? l.price : c == null ? 0 : sell ? c.after_price : c.price;
    }

    /** Price × weight (kg) or × number of pieces for piece categories, in fen. */
    long amount(Line l, boolean sell) {
        Category c = cat(l.category);
        double qty = c != null && c.type_code.equals("0") ? l.num : l.weight;
        return Math.round(price(l, sell) * qty);
    }

    long amount(List<Line> lines, boolean sell) {
        return lines.stream().mapToLong(l -> amount(l, sell)).sum();
    }

    static double weight(List<Line> lines) {
        return lines.stream().mapToDouble(l -> l.weight).sum();
    }

    static String pieces(List<Line> lines) {
        return String.valueOf(lines.stream().mapToInt(l -> l.num).sum());
    }

    /** Whether an order is charged by the piece: a line of a piece category (type_code 0), as amount() counts it. */
    boolean byPiece(Order o) {
        return o.lines.stream().map(l -> cat(l.category)).anyMatch(c -> c != null && c.type_code.equals("0"));
    }

    String catName(Line l) {
        Category c = cat(l.category);
        return c == null ? "" : c.name;
    }

    /** A sell order's row of SELL (a packing station's order reads as a sorting centre's); null for a cancelled one. */
    static String[] sellRow(SellOrder o) {
        return SELL.get((o.order_type.equals("3") ? "1" : o.order_type) + ":" + o.status);
    }

    String sellState(SellOrder o) {
        String[] row = sellRow(o);
        return row == null ? "cancelled" : row[1];
    }

    String sellLabel(SellOrder o) {
        String[] row = sellRow(o);
        return row == null ? "已取消" : row[0];
    }

    List<SellOrder> sells(User u) {
        return s.sellOrders.stream().filter(o -> o.recycling_id.equals(u.id)).toList();
    }

    long sellSum(User u, Predicate<SellOrder> which) {
        return sells(u).stream().filter(which).mapToLong(o -> amount(o.lines, true)).sum();
    }

    /** Completed recycling orders (paid to customers) served by the user in a period. */
    List<Order> recycled(User u, LocalDateTime from, LocalDateTime to) {
        return s.orders.stream().filter(o -> o.assigned.equals(u.id) && o.status.equals("6") && within(o.payTime, from, to)).toList();
    }

    List<SellOrder> settled(User u, LocalDateTime from, LocalDateTime to) {
        return sells(u).stream().filter(o -> sellState(o).equals("settled") && within(o.settled_at, from, to)).toList();
    }

    // ---- account ---------------------------------------------------------------------------

    static String phone(String phone) {
        if (!PHONE.matcher(phone).matches()) throw new HttpError(200, 1, "手机号格式不正确");
        return phone;
    }

    void issue(String phone) {
        long now = System.currentTimeMillis();
        Sms last = sms.get(phone);
        if (last != null && now - last.sentAt() < 60_000) throw new HttpError(200, 1, "验证码发送过于频繁，请稍后再试");
        sms.put(phone, new Sms(String.format("%06d", random.nextInt(1_000_000)), now, now + 300_000));
    }

    boolean codeValid(String phone, String code) {
        Sms x = sms.get(phone);
        return x != null && x.expiresAt() > System.currentTimeMillis() && x.code().equals(code);
    }

    Map<String, Object> loginData(User u) {
        return m("id", u.id == null ? "" : u.id, "recycling_id", u.id == null ? "" : u.id, "account", u.phone == null ? "" : u.phone,
                "name", u.name, "nickname", u.nickname, "avatar", u.avatar, "gender", u.gender, "phone", u.phone == null ? "" : u.phone,
                "province", u.province, "city", u.city, "district", u.district, "street", u.street, "address", u.address,
                "address_detail", u.address_detail, "latitude", u.latitude, "longitude", u.longitude,
                "face_recognition", u.face_recognition, "face_authentication", u.face_authentication,
                "pay_password", u.pay_password.isEmpty() ? 0 : 1, "status", u.status, "recycling_role", u.role,
                "is_operator", u.is_operator, "is_answer", u.is_answer, "is_receive_open", u.is_receive_open,
                "join_tax", u.join_tax, "is_pop_tax_agreement", u.is_pop_tax_agreement, "sorting_id", u.sorting_id);
    }

    Map<String, Object> userInfo(User u) {
        Map<String, Object> d = loginData(u);
        d.put("balance", String.valueOf(u.balance));
        d.put("today_income", String.valueOf(sellSum(u, o -> sellState(o).equals("settled") && within(o.settled_at, LocalDate.now().atStartOfDay(), null))));
        d.put("waiting_income", String.valueOf(sellSum(u, o -> sellState(o).equals("waiting"))));
        d.put("accumulative_income", String.valueOf(sellSum(u, o -> sellState(o).equals("settled"))));
        d.put("recycling_score", u.recycling_score);
        d.put("invited_code", u.invited_code);
        d.put("is_order_msg_notice", u.is_order_msg_notice);
        d.put("cid_push", u.cid_push);
        d.put("url", QR_PREFIX + u.id);
        d.put("list", List.of());
        return d;
    }

    Object verification(Req r) {
        User u = byPhone(phone(r.p("phone")));
        User blank = new User();
        blank.role = blank.face_authentication = "";
        blank.status = 0;
        Map<String, Object> d = loginData(blank);
        d.put("phone", r.p("phone"));
        d.put("account", r.p("phone"));
        if (u != null) {
            d.put("id", u.id);
            d.put("recycling_id", u.id);
        }
        return ok(d, u == null ? "该手机号未注册" : "该手机号已注册");
    }

    Object login(Req r) {
        User u = byPhone(r.p("login"));
        if (u == null) return fail(1, "该手机号未注册");
        if (u.disabled) return fail(1, "账号已被禁用");
        if (!u.passwd.equalsIgnoreCase(r.p("passwd"))) return fail(1, "密码错误");
        r.newSession = u.id;
        return ok(loginData(u), "登录成功");
    }

    Object smsSend(Req r) {
        String phone = phone(r.p("phone"));
        for (String k : List.of("lot_number", "captcha_output", "pass_token", "gen_time")) {
            if (r.p(k).isEmpty()) return m("code", 1, "msg", "人机验证未通过", "error_no", "1");
        }
        issue(phone);
        return m("code", 0, "msg", "验证码已发送", "error_no", "0");
    }

    Object register(Req r) {
        String phone = phone(r.p("phone"));
        if (byPhone(phone) != null) return fail(1, "该手机号已注册");
        if (!codeValid(phone, r.p("verify_code"))) return fail(1, "验证码错误或已过期");
        if (!MD5.matcher(r.p("passwd")).matches()) return fail(1, "密码格式不正确");
        User u = new User();
        u.id = String.valueOf(s.users.stream().mapToLong(x -> Long.parseLong(x.id)).max().orElse(1000) + 1);
        u.phone = phone;
        u.passwd = r.p("passwd").toLowerCase();
        u.name = u.nickname = "回收员" + phone.substring(7);
        u.status = 8;
        u.is_pop_tax_agreement = 1;
        u.invited_code = "R" + u.id;
        u.created_at = now();
        s.users.add(u);
        sms.remove(phone);
        r.newSession = u.id;
        return ok(loginData(u), "注册成功");
    }

    Object qrLogin(Req r) {
        String scan = r.p("scan");
        Matcher id = Pattern.compile("[?&]userid=([^&]+)").matcher(scan);
        Matcher time = Pattern.compile("[?&]time=(\\d+)").matcher(scan);
        User u = id.find() ? user(id.group(1).trim()) : null;
        if (u == null) return fail(1, "二维码无效");
        if (time.find() && Math.abs(Instant.now().getEpochSecond() - Long.parseLong(time.group(1))) > 600) return fail(1, "二维码已过期");
        r.newSession = u.id;
        return ok(loginData(u), "登录成功");
    }

    Object resetPassword(Req r) {
        User u = byPhone(phone(r.p("phone")));
        if (u == null) return fail(1, "该手机号未注册");
        if (!codeValid(u.phone, r.p("verify_code"))) return fail(1, "验证码错误或已过期");
        if (!MD5.matcher(r.p("passwd")).matches()) return fail(1, "密码格式不正确");
        String confirm = r.p("id");
        if (!confirm.isEmpty() && !confirm.equalsIgnoreCase(r.p("passwd")) && !confirm.equals(u.id)) return fail(1, "两次输入的密码不一致");
        u.passwd = r.p("passwd").toLowerCase();
        sms.remove(u.phone);
        server.endSessions(u.id);
        return ok(m(), "密码已重置");
    }

    Object pushRegister(Req r) {
        if (r.p("userType").isEmpty() || r.p("userId").isEmpty() || r.p("deviceToken").isEmpty()) return fail(1, "参数不完整");
        User u = user(r.p("userId"));
        if (u == null) return fail(1, "用户不存在");
        u.device_token = r.p("deviceToken");
        return ok(m());
    }

    Object lastSms(Req r) {
        if (!r.loopback) throw new HttpError(403, 403, "loopback only");
        Sms x = sms.get(r.p("phone"));
        if (x == null || x.expiresAt() < System.currentTimeMillis()) return fail(1, "该手机号没有待用的验证码");
        return ok(m("phone", r.p("phone"), "code", x.code(), "expires_in", (x.expiresAt() - System.currentTimeMillis()) / 1000));
    }

    Object upload(Req r) {
        StubServer.Part f = r.files.get("file");
        if (f == null || f.bytes().length == 0) return fail(1, "请选择要上传的图片");
        byte[] b = f.bytes();
        String ext = b.length > 3 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8 ? "jpg"
                : b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G' ? "png"
                : b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F' ? "gif"
                : b.length > 12 && b[0] == 'R' && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P' ? "webp" : null;
        if (ext == null) return fail(1, "只能上传图片");
        String name = "img" + (uploads.size() + 1) + "." + ext;
        uploads.put(name, new Raw("image/" + (ext.equals("jpg") ? "jpeg" : ext), b));
        return ok(m("url", server.baseUrl() + "/uploads/" + name, "name", f.filename()), "上传成功");
    }

    Object receiveOpen(Req r) {
        User u = r.user;
        if (u.is_receive_open == 1) {
            u.is_receive_open = 0;
            return ok(m("is_receive_open", 0), "已休息");
        }
        if (!u.face_authentication.equals("已认证")) return fail(1, "请先完成实名认证");
        if (u.city.isEmpty() && u.district.isEmpty()) return fail(1, "请先绑定服务区域");
        u.is_receive_open = 1;
        u.receive_open_at = now();
        return ok(m("is_receive_open", 1), "已开始接单");
    }

    Protocol protocol(Req r) {
        String id = r.p("protocol_id").isEmpty() ? "1" : r.p("protocol_id");
        return s.protocols.stream().filter(p -> p.id.equals(id)).findFirst().orElseThrow(() -> new HttpError(200, 1, "协议不存在"));
    }

    Map<String, Object> protocolData(User u, Protocol p) {
        return m("id", p.id, "title", p.title, "desc", p.desc, "highlight_word", p.highlight_word, "url", p.url,
                "is_agreed", u.agreed.contains(p.id) ? 1 : 0, "created_at", p.created_at, "updated_at", p.updated_at);
    }

    Map<String, Object> taxData(User u) {
        Protocol p = s.taxProtocol;
        return m("id", p.id, "title", p.title, "desc", p.desc, "highlight_word", p.highlight_word, "url", p.url,
                "is_pop_tax_agreement", u.is_pop_tax_agreement, "join_tax", u.join_tax, "created_at", p.created_at, "updated_at", p.updated_at);
    }

    Map<String, Object> activity() {
        Config c = s.config;
        return m("url", c.activityUrl, "detail_url", c.activityDetailUrl, "activity_code", c.activityOn ? "1" : "0", "img_url", c.activityImg);
    }

    Object bindPayType(Req r) {
        User u = r.user;
        Map<String, Object> d = m("balance", String.valueOf(u.balance));
        Map<String, Object> info = userInfo(u);
        for (String k : List.of("today_income", "waiting_income")) d.put(k, info.get(k));
        d.put("income", info.get("accumulative_income"));
        d.put("is_bind_alipay", u.accounts.stream().anyMatch(a -> a.platform.equals("1")) ? "1" : "0");
        d.put("is_bind_wxpay", u.accounts.stream().anyMatch(a -> a.platform.equals("2")) ? "1" : "0");
        d.put("pay_password", u.pay_password.isEmpty() ? 0 : 1);
        d.put("quick_pay", u.quick_pay);
        d.put("cid_push", u.cid_push);
        d.put("list", u.accounts.stream().map(a -> m("id", a.id, "platform", a.platform, "account", a.account, "name", a.name)).toList());
        return ok(d);
    }

    // ---- home dashboard --------------------------------------------------------------------

    Object blockStatistics(Req r) {
        String day = r.p("day"), blockId = r.p("blockId");
        if (!day.equals("1") && !day.equals("2")) return fail(1, "day 只能是 1（今天）或 2（昨天）");
        if (!blockId.isEmpty() && !serves(r.user, blockId)) return fail(1, "无权查看该站点");
        LocalDate d = LocalDate.now().minusDays(day.equals("1") ? 0 : 1);
        Predicate<Order> inScope = o -> blockId.isEmpty() ? o.assigned.equals(r.user.id) : o.blockId.equals(blockId);
        Predicate<SellOrder> sellScope = o -> blockId.isEmpty() ? o.recycling_id.equals(r.user.id) : o.block_id.equals(blockId);
        List<Order> done = s.orders.stream().filter(o -> o.status.equals("6") && inScope.test(o)).toList();
        List<SellOrder> sold = s.sellOrders.stream().filter(o -> !sellState(o).equals("cancelled") && sellScope.test(o)).toList();
        List<Order> dayDone = done.stream().filter(o -> within(o.payTime, d.atStartOfDay(), d.atTime(LocalTime.MAX))).toList();
        List<SellOrder> daySold = sold.stream().filter(o -> within(o.created_at, d.atStartOfDay(), d.atTime(LocalTime.MAX))).toList();
        double in = dayDone.stream().mapToDouble(o -> weight(o.lines)).sum(), out = daySold.stream().mapToDouble(o -> weight(o.lines)).sum();
        double stock = Math.max(0, done.stream().mapToDouble(o -> weight(o.lines)).sum() - sold.stream().mapToDouble(o -> weight(o.lines)).sum());
        Map<String, Object> r2 = ok(m("recycling_weight", kg(in), "sell_weight", kg(out), "balance_weight", kg(stock),
                "inventory_weight", kg(stock), "not_pack_weight", kg(stock), "packed_weight", kg(0),
                "wasteWeight", kg(in), "wasteAmount", yuan(dayDone.stream().mapToLong(o -> amount(o.lines, false)).sum()),
                "sortWeight", kg(out), "sortAmount", yuan(daySold.stream().mapToLong(o -> amount(o.lines, true)).sum())));
        r2.put("error_code", 0);
        return r2;
    }

    Map<String, Object> income(User u, LocalDateTime from, LocalDateTime to) {
        List<Order> rec = recycled(u, from, to);
        List<SellOrder> sold = settled(u, from, to);
        LocalDateTime month = YearMonth.now().atDay(1).atStartOfDay();
        long monthIncome = settled(u, month, null).stream().mapToLong(o -> amount(o.lines, true)).sum()
                - recycled(u, month, null).stream().mapToLong(o -> amount(o.lines, false)).sum();
        LocalDateTime created = t(u.created_at);
        return m("created_days", created == null ? 0 : (int) ChronoUnit.DAYS.between(created.toLocalDate(), LocalDate.now()) + 1,
                "this_month_income", yuan(monthIncome),
                "income_amount", yuan(rec.stream().mapToLong(o -> amount(o.lines, false)).sum()),
                "income_weight", kg(rec.stream().mapToDouble(o -> weight(o.lines)).sum()),
                "clean_amount", yuan(sold.stream().mapToLong(o -> amount(o.lines, true)).sum()),
                "clean_weight", kg(sold.stream().mapToDouble(o -> weight(o.lines)).sum()));
    }

    Object topics(Req r) {
        int page = num(r.p("page"), 1), limit = num(r.p("limit"), 10);
        List<Topic> all = s.topics.stream().filter(t -> (t.status.equals("1") && t.is_show.equals("1")) || t.user_id.equals(r.user.id))
                .sorted(Comparator.comparing((Topic t) -> t.created_at).reversed()).toList();
        List<Object> list = page(all, page, limit).stream().map(t -> {
            User a = s.users.stream().filter(u -> u.id.equals(t.user_id)).findFirst().orElse(new User());
            List<Object> img = new ArrayList<>();
            for (int i = 0; i < t.img.size(); i++) img.add(m("id", t.id + "-" + (i + 1), "img_url", t.img.get(i)));
            return (Object) m("id", t.id, "recycling_user_id", t.user_id, "name", a.name, "avatar", a.avatar, "content", t.content,
                    "img", img, "province", a.province, "city", a.city, "district", a.district, "street", a.street,
                    "recycling_school_id", t.school_id, "status", t.status, "is_show", t.is_show,
                    "created_at", t.created_at, "updated_at", t.created_at, "deleted_at", "");
        }).toList();
        return paged(m("list", list), all.size(), page, limit);
    }

    Map<String, Object> school(School c) {
        return m("id", c.id, "type", c.type, "title", c.title, "content", c.content, "content_desc", c.content_desc,
                "video_img", c.video_img, "video_time", c.video_time, "view", String.valueOf(c.view), "count", String.valueOf(c.count),
                "status", c.status, "operator_id", "", "created_at", c.created_at, "updated_at", c.created_at, "deleted_at", "");
    }

    Object messages(Req r) {
        int page = num(r.p("page"), 1), limit = num(r.p("page_num").isEmpty() ? r.p("limit") : r.p("page_num"), 20);
        List<Message> all = s.messages.stream().filter(x -> x.recycling_id.equals(r.user.id))
                .sorted(Comparator.comparing((Message x) -> x.is_top).thenComparing(x -> x.created_at).reversed()).toList();
        List<Object> list = page(all, page, limit).stream().map(x -> (Object) m("id", x.id, "recycling_id", x.recycling_id,
                "type", x.type, "title", x.title, "subtitle", x.subtitle, "content", x.content, "serial", x.serial, "read", x.read,
                "status", x.status, "is_top", x.is_top, "created_at", String.valueOf(t(x.created_at).atZone(ZoneId.systemDefault()).toEpochSecond()), "updated_at", x.created_at,
                "msg_time", x.created_at.startsWith(LocalDate.now().toString()) ? x.created_at.substring(11, 16) : x.created_at.substring(5, 10)))
                .toList();
        return paged(m("list", list), all.size(), page, limit);
    }

    Object serviceInfo(Req r) {
        String blockId = r.p("block_id");
        Station st = blockId.isEmpty() ? myStations(r.user).stream().findFirst().orElse(null) : station(blockId);
        if (!blockId.isEmpty() && st == null) return fail(1, "站点不存在");
        if (st != null && !st.recyclers.contains(r.user.id)) return fail(1, "无权查看该站点");
        LocalDateTime now = LocalDateTime.now(), today = LocalDate.now().atStartOfDay(), month = YearMonth.now().atDay(1).atStartOfDay();
        LocalDateTime since = r.user.is_receive_open == 1 ? t(r.user.receive_open_at) : null;
        long todayOrders = recycled(r.user, today, null).stream().filter(o -> st == null || o.blockId.equals(st.id)).count();
        return ok(m("block_id", st == null ? 0 : Integer.parseInt(st.id), "block_name", st == null ? "" : st.block,
                "is_open", st == null ? 0 : st.is_open,
                "service_range", m("work_day_str", st == null ? "" : st.service_day, "work_time_am_str", st == null ? "" : st.am,
                        "work_time_pm_str", st == null ? "" : st.pm),
                "service_status", r.user.is_receive_open == 1 ? 1 : 0, "receive_open_at", r.user.receive_open_at,
                "today_order_count", String.valueOf(todayOrders), "recycling_name", r.user.name, "avatar", r.user.avatar,
                "today_service_time", since == null ? "" : duration(since.isAfter(today) ? since : today, now),
                "month_service_time", since == null ? "" : duration(since.isAfter(month) ? since : month, now)));
    }

    Object categories(String region, boolean after) {
        List<Object> list = s.categories.stream().filter(c -> region.isEmpty() || c.region.isEmpty() || c.region.equals(region))
                .map(c -> (Object) m("id", c.id, "name", c.name, "parentId", c.parent_id, "parentName", c.parent, "icon", c.icon,
                        "assIcon", c.icon, "areaId", c.region, "chargeType", c.type_code.equals("0") ? "2" : "1", "createdAt", c.created_at,
                        "guidancePrice", String.valueOf(after ? c.after_price : c.price),
                        "minPrice", String.valueOf(after ? c.after_price : c.min_price),
                        "maxPrice", String.valueOf(after ? c.after_price : c.max_price),
                        "itemDescription", c.desc, "desc", c.desc, "priceType", after ? "2" : "1", "typeCode", c.type_code))
                .toList();
        return paged(m("isAllowSet", s.config.isAllowSet, "list", list), list.size(), 1, Math.max(1, list.size()));
    }

    // ---- recycling orders ------------------------------------------------------------------

    boolean isNew(Order o, User u) {
        return o.status.equals("1") && (o.assigned.equals(u.id) || (o.assigned.isEmpty() && serves(u, o.blockId)));
    }

    boolean inTab(Order o, User u, String tab) {
        boolean mine = o.assigned.equals(u.id);
        return switch (tab) {
            case "1" -> u.is_receive_open == 1 && isNew(o, u);
            case "2" -> mine && o.status.equals("2");
            case "3" -> mine && o.status.equals("8");
            default -> mine || isNew(o, u);
        };
    }

    Object orderCount(Req r) {
        User u = r.user;
        int pend = count(o -> inTab(o, u, "1")), review = count(o -> inTab(o, u, "2")), set = count(o -> inTab(o, u, "3"));
        Map<String, Object> d = m("pendCount", pend, "reviewCount", review, "setNum", set,
                "confirmCount", count(o -> o.assigned.equals(u.id) && (o.status.equals("4") || o.status.equals("13"))),
                "doorCount", count(o -> o.assigned.equals(u.id) && o.status.equals("2") && o.arriveStatus.equals("0")),
                "assignCount", u.is_operator == 1 ? count(o -> o.status.equals("1") && o.assigned.isEmpty() && serves(u, o.blockId)) : 0,
                "totalNum", pend + review + set);
        return paged(d, pend + review + set, 1, Math.max(1, pend + review + set));
    }

    int count(Predicate<Order> p) {
        return (int) s.orders.stream().filter(p).count();
    }

    static String statusLabel(Order o) {
        return switch (o.status) {
            case "1" -> "新订单";
            case "2" -> o.orderType.equals("2") ? "待取件" : "待上门";
            case "4", "13" -> "待结算";
            case "5" -> "已取消";
            case "6" -> "已完成";
            case "8" -> "待支付";
            default -> "";
        };
    }

    static String typeLabel(String type) {
        return switch (type) {
            case "1" -> "点位回收";
            case "2" -> "取件订单";
            case "3" -> "上门回收";
            case "4" -> "大件回收";
            case "8" -> "一键预约";
            case "9" -> "品类订单";
            default -> "";
        };
    }

    Map<String, Object> order(Order o, User u, String lat, String lon) {
        User rec = user(o.assigned);
        Station st = station(o.blockId);
        Category first = o.lines.isEmpty() ? null : cat(o.lines.get(0).category);
        long total = amount(o.lines, false);
        String pieces = pieces(o.lines);
        String btn = !o.status.equals("1") ? "" : o.assigned.equals(u.id) ? "1" : u.is_operator == 1 ? "5" : "2";
        List<Object> cats = o.lines.stream().map(l -> (Object) m("categoryName", catName(l), "broke_name", o.brokeName,
                "icon", cat(l.category) == null ? "" : cat(l.category).icon, "price", String.valueOf(price(l, false)),
                "weight", kg(l.weight), "num", String.valueOf(l.num), "actualAmount", String.valueOf(amount(l, false)))).toList();
        return m("id", o.serial, "orderId", o.serial, "serial", o.serial, "showSerial", o.serial, "orderType", o.orderType,
                "orderTypeLabel", typeLabel(o.orderType), "status", o.status, "statusLabel", statusLabel(o), "status_btn", btn,
                "arriveStatus", o.arriveStatus, "modifyStatus", "0", "assigned_recycling_id", o.assigned,
                "recyclingId", o.assigned, "recyclingName", rec == null ? "" : rec.name, "recyclingPhone", rec == null ? "" : rec.phone,
                "customerId", o.customerId, "customerName", o.customerName, "customerPhone", o.customerPhone, "avatar", o.avatar,
                "icon", first == null ? "" : first.icon, "brokeName", o.brokeName, "address", o.address, "address_id", "",
                "blockName", st == null ? "" : st.block, "latitude", o.latitude, "longitude", o.longitude,
                "distance", dist(lat, lon, o.latitude, o.longitude), "visitingDay", o.visitingDay, "visitingPeriod", o.visitingPeriod,
                "created_at", o.created_at, "createdTime", o.created_at, "payTime", o.payTime,
                "paySerial", o.payTime.isEmpty() ? "" : "P" + o.serial, "categoryList", cats,
                "categoryName", o.lines.stream().map(this::catName).collect(Collectors.joining("、")),
                "firstName", first == null ? "" : first.parent, "itemCount", pieces,
                "number", pieces, "weight", kg(weight(o.lines)),
                "price", o.lines.isEmpty() ? "0" : String.valueOf(price(o.lines.get(0), false)),
                "totalAmount", String.valueOf(total), "newTotal", String.valueOf(total),
                "isElevator", o.isElevator, "isElevatorLable", o.isElevator.equals("1") ? "有电梯" : "无电梯",
                "isOneClickOrder", o.orderType.equals("8") ? "1" : "0", "carNumber", "", "driverName", "", "sortName", "",
                "order_from", "", "impurityNum", "0", "impurityWeight", "0", "packNum", "0", "payPackNum", "0",
                "setPackNum", "0", "losePackNum", "0");
    }

    /** The order list filter's type codes (站点 1, 自助 4, 上门 2, 大件 6, 一键 12, 沿街 14) as the orders' own orderType; the search's boxes send the orders' own. */
    static final Map<String, String> FILTER_TYPES = Map.of("1", "1", "4", "2", "2", "3", "6", "4", "12", "8", "14", "9");

    Object orderList(Req r) {
        User u = r.user;
        String tab = r.p("typeStatus").isEmpty() ? "0" : r.p("typeStatus");
        Map<String, String> codes = r.p("typeStatus").isEmpty() ? Map.of() : FILTER_TYPES; // a search (no tab) sends the rows' own codes
        List<String> types = Arrays.stream(r.p("orderType").split(",")).map(String::trim).filter(x -> !x.isEmpty())
                .map(x -> codes.getOrDefault(x, x)).toList();
        LocalDateTime start = param(r.p("startTime"), false), to = param(r.p("endTime"), true);
        LocalDateTime from = start == null && to == null ? since(r.p("dateTime")) : start;
        String lat = r.p("latitude"), lon = r.p("longitude"), key = r.p("searchFor");
        int page = num(r.p("page"), 1), limit = num(r.p("limit"), 10);
        Comparator<Order> order = !Double.isNaN(km(lat, lon, lat, lon)) && !r.p("orderBySort").equals("2")
                ? Comparator.comparingDouble(o -> Double.isNaN(km(lat, lon, o.latitude, o.longitude)) ? Double.MAX_VALUE : km(lat, lon, o.latitude, o.longitude))
                : Comparator.comparing((Order o) -> o.created_at).reversed();
        List<Order> all = s.orders.stream().filter(o -> inTab(o, u, tab) && (types.isEmpty() || types.contains(o.orderType))
                && (from == null && to == null || within(o.created_at, from, to))
                && Stream.of(o.serial, o.customerName, o.customerPhone, o.address).anyMatch(f -> f.contains(key))).sorted(order).toList();
        List<Object> list = page(all, page, limit).stream().map(o -> (Object) order(o, u, lat, lon)).toList();
        return paged(m("list", list), all.size(), page, limit);
    }

    Object bulkNewOrders(Req r) {
        String lat = r.p("latitude").isEmpty() ? r.user.latitude : r.p("latitude");
        String lon = r.p("longitude").isEmpty() ? r.user.longitude : r.p("longitude");
        List<Object> list = s.orders.stream().filter(o -> o.orderType.equals("4") && o.status.equals("1") && o.assigned.isEmpty() && serves(r.user, o.blockId))
                .sorted(Comparator.comparingDouble(o -> Double.isNaN(km(lat, lon, o.latitude, o.longitude)) ? Double.MAX_VALUE : km(lat, lon, o.latitude, o.longitude)))
                .map(o -> (Object) m("serial", o.serial, "orderType", o.orderType, "orderTypeLable", typeLabel(o.orderType),
                        "status", o.status, "statusLabel", statusLabel(o), "address", o.address,
                        "categoryName", o.lines.stream().map(this::catName).collect(Collectors.joining("、")), "chargeType", byPiece(o) ? "1" : "0",
                        "dayLabel", o.visitingDay, "visitingPeriod", o.visitingPeriod, "distance", dist(lat, lon, o.latitude, o.longitude),
                        "expectAmount", yuan(amount(o.lines, false)), "weightAmount", byPiece(o) ? pieces(o.lines) : kg(weight(o.lines)),
                        "isElevator", o.isElevator, "isElevatorLable", o.isElevator.equals("1") ? "有电梯" : "无电梯"))
                .toList();
        return paged(m("list", list), list.size(), 1, Math.max(1, list.size()));
    }

    /** Tencent's weather service: the place's current weather (without a county, the city's first district listed). */
    Object weather(Req r) {
        Weather w = s.weather.stream().filter(x -> x.province.equals(r.p("province")) && x.city.equals(r.p("city"))
                && (r.p("county").isEmpty() || x.county.equals(r.p("county")))).findFirst().orElse(null);
        Object observe = w == null ? m() : m("degree", w.degree, "humidity", w.humidity,
                "weather", w.weather, "weather_short", w.weather, "weather_code", w.weather_code, "wind_direction", w.wind_direction,
                "wind_power", w.wind_power, "update_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmm")));
        return m("data", m("observe", observe), "message", "OK", "status", 200);
    }

    // ---- sell orders and my page -----------------------------------------------------------

    Map<String, Object> sellOrder(SellOrder o) {
        Station st = station(o.block_id);
        Category first = o.lines.isEmpty() ? null : cat(o.lines.get(0).category);
        double w = weight(o.lines);
        String typeLabel = switch (o.order_type) {
            case "1" -> "分拣中心";
            case "2" -> "清运订单";
            case "3" -> "打包站";
            default -> "单品卖货";
        };
        List<Object> sub = o.sub.stream().map(x -> (Object) m("serial", x.serial, "status", x.status,
                "status_label", switch (x.status) { case "1" -> "待取货"; case "2" -> "运输中"; case "3" -> "已送达"; default -> "已取消"; },
                "car_number", x.car_number, "driver_name", x.driver_name, "block_name", st == null ? "" : st.block)).toList();
        return m("id", o.serial, "recycling_id", o.recycling_id, "serial", o.serial, "status", o.status, "status_label", sellLabel(o),
                "order_type", o.order_type, "order_type_label", typeLabel, "order_type_lable", typeLabel, "sell_type", o.sell_type,
                "created_at", o.created_at, "sorting_id", o.sorting_id, "sorting_name", o.sorting_name,
                "block_name", st == null ? "" : st.block, "sub_list", sub, "is_have_yy_order", sub.isEmpty() ? "0" : "1",
                "amount", String.valueOf(amount(o.lines, true)),
                "price", o.lines.isEmpty() ? "" : String.valueOf(price(o.lines.get(0), true)), "weight", kg(w),
                "first_name", first == null ? "" : first.parent, "second_name", first == null ? "" : first.name,
                "icon", first == null ? "" : first.icon, "package_num", String.valueOf(o.package_num),
                "driver_name", o.driver_name, "car_number", o.car_number, "impurity_weight", kg(o.impurity_weight),
                "impurity_package_num", String.valueOf(o.impurity_package_num), "pay_package_num", String.valueOf(o.pay_package_num),
                "pay_weight", kg(Math.max(0, w - o.impurity_weight)), "lose_package_num", String.valueOf(o.lose_package_num),
                "waiting_pay_num", String.valueOf(Math.max(0, o.package_num - o.pay_package_num - o.lose_package_num)));
    }

    Object sellOrderList(Req r) {
        String status = r.p("status");
        int page = num(r.p("page"), 1), limit = num(r.p("limit"), 10);
        List<SellOrder> all = sells(r.user).stream().filter(o -> status.isEmpty() || o.status.equals(status))
                .sorted(Comparator.comparing((SellOrder o) -> o.created_at).reversed()).toList();
        return paged(m("list", page(all, page, limit).stream().map(this::sellOrder).toList()), all.size(), page, limit);
    }

    /** My page's monthly figures: recycling paid out (income), sales settled (expense) and their difference, in fen. */
    Object monthFigures(Req r) {
        LocalDateTime from = param(r.p("ctime_s"), false), to = param(r.p("ctime_e"), true);
        if (from == null) from = YearMonth.now().atDay(1).atStartOfDay();
        long recycledFen = recycled(r.user, from, to).stream().mapToLong(o -> amount(o.lines, false)).sum();
        long soldFen = settled(r.user, from, to).stream().mapToLong(o -> amount(o.lines, true)).sum();
        return ok(m("income", String.valueOf(recycledFen), "expense", String.valueOf(soldFen), "totalMoney", String.valueOf(soldFen - recycledFen)));
    }
}
