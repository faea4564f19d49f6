// Stand-in for the app's backend: the endpoints of the older screens that no path from the start reaches, on the shared state of Backend.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import stubserver.Backend.Category;
import stubserver.Backend.Line;
import stubserver.Backend.Order;
import stubserver.Backend.SellOrder;
import stubserver.Backend.Station;
import stubserver.Backend.User;
import stubserver.StubServer.Req;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import static stubserver.Backend.fail;
import static stubserver.Backend.kg;
import static stubserver.Backend.m;
import static stubserver.Backend.num;
import static stubserver.Backend.ok;
import static stubserver.Backend.page;
import static stubserver.Backend.paged;
import static stubserver.Backend.param;
import static stubserver.Backend.t;
import static stubserver.Backend.weight;
import static stubserver.Backend.within;
import static stubserver.Backend.yuan;

final class OlderScreensApi {
    static final class Bank {
        String id, name = "", icon = "";
    }

    static final class Card {
        String id, user, bank, number = "", holder = "";
    }

    /** A station's notice and photos, kept by the older station screens. */
    static final class StationPage {
        String station, notice = "";
        List<String> img = new ArrayList<>();
    }

    /** A withdrawal from the balance (the old withdrawal page). */
    static final class Withdrawal {
        String user, platform, account, created_at;
        long amount;
    }

    /** A butler application: 0 under review, 1 refused, 2 passed. */
    static final class Apply {
        String user;
        int state;
    }

    static final class Question {
        String ask = "", right_key = "";
        Map<String, String> answer = new LinkedHashMap<>();
    }

    static final class State {
        List<Bank> banks = new ArrayList<>();
        List<Card> cards = new ArrayList<>();
        List<StationPage> stationPages = new ArrayList<>();
        List<Withdrawal> withdrawals = new ArrayList<>();
        List<Apply> applies = new ArrayList<>();
        List<Question> questions = new ArrayList<>();
        Map<String, String> visitDays = new LinkedHashMap<>();
    }

    final Backend b;
    final State st;

    OlderScreensApi(Backend b) {
        this.b = b;
        try {
            st = new Gson().fromJson(b.area("older"), State.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (Withdrawal w : st.withdrawals) w.created_at = Backend.abs(w.created_at);
        // registration review (v1): served by ProfileApi (/recycling/user/check), as for the newer application

        // bank cards
        serve("POST", "/common/category/bank-list", r -> ok(m("list", st.banks.stream().map(k -> m("id", k.id, "name", k.name, "icon", k.icon)).toList())));
        b.on("POST", "/recycling/account/my-bankcard", true, r -> ok(m("list", st.cards.stream().filter(c -> c.user.equals(r.user.id)).map(c -> {
            Bank k = bank(c.bank);
            return m("id", c.id, "bank_name", k == null ? "" : k.name, "bank_icon", k == null ? "" : k.icon,
                    "bank_number", c.number.substring(Math.max(0, c.number.length() - 4)));
        }).toList())));
        b.on("POST", "/recycling/account/add-bankcard", true, r -> {
            String number = r.p("bank_number").replace(" ", "");
            if (bank(r.p("bank_id")) == null) return fail(1, "请选择银行");
            if (!number.matches("\\d{10,19}")) return fail(1, "银行卡号格式不正确");
            if (r.p("cardholder").isEmpty()) return fail(1, "请输入持卡人姓名");
            if (st.cards.stream().filter(c -> c.user.equals(r.user.id)).count() >= 3) return fail(1, "最多添加三张银行卡");
            if (st.cards.stream().anyMatch(c -> c.user.equals(r.user.id) && c.number.equals(number))) return fail(1, "该银行卡已绑定");
            Card c = new Card();
            c.id = String.valueOf(st.cards.stream().mapToInt(x -> Integer.parseInt(x.id)).max().orElse(0) + 1);
            c.user = r.user.id;
            c.bank = r.p("bank_id");
            c.number = number;
            c.holder = r.p("cardholder");
            st.cards.add(c);
            return ok(m("id", c.id), "添加成功");
        });
        b.on("POST", "/recycling/account/delete-bankcard", true, r ->
                st.cards.removeIf(c -> c.user.equals(r.user.id) && c.id.equals(r.p("id"))) ? ok(m(), "解绑成功") : fail(1, "银行卡不存在"));

        // the v1 recycling tab: point orders, reservations and the chart of what was recycled
        b.on("GET", "/v2/order/customer/ordinary/list", true, r -> orders(r, o -> o.orderType.equals("1") && o.assigned.equals(r.user.id)));
        b.on("GET", "/v2/order/customer/subscribe/list", true, r -> orders(r, o -> (o.orderType.equals("3") || o.orderType.equals("8"))
                && !o.status.equals("5") && (b.isNew(o, r.user) || o.assigned.equals(r.user.id))));
        b.on("GET", "/v2/order/customer/subscribe/detail", true, r -> {
            Order o = b.s.orders.stream().filter(x -> x.serial.equals(r.p("serial")) && (x.assigned.equals(r.user.id) || b.isNew(x, r.user)))
                    .findFirst().orElse(null);
            if (o == null) return fail(1, "订单不存在");
            return ok(m("serial", o.serial, "status", Integer.parseInt(o.status), "created_at", o.created_at, "contact", o.customerName,
                    "telephone", o.customerPhone, "address", o.address, "visiting_day", o.visitingDay, "visiting_period", o.visitingPeriod,
                    "comment", "", "actual_amount", yuan(b.amount(o.lines, false)), "scraps_count", String.valueOf(o.lines.size()),
                    "scrap_info", o.lines.stream().map(l -> m("first_name", b.cat(l.category) == null ? "" : b.cat(l.category).parent,
                            "second_name", b.catName(l), "icon", b.cat(l.category) == null ? "" : b.cat(l.category).icon,
                            "num", kg(l.weight), "price", yuan(b.price(l, false)))).toList()));
        });
        b.on("PUT", "/v2/order/customer/subscribe/receipt", true, r -> {
            Order o = b.s.orders.stream().filter(x -> x.serial.equals(r.p("serial"))).findFirst().orElse(null);
            if (o == null) return fail(1, "订单不存在");
            if (!b.isNew(o, r.user)) return fail(1, "订单已被接单");
            o.assigned = r.user.id;
            o.status = "2";
            return ok(m("serial", o.serial), "接单成功");
        });
        b.on("GET", "/v2/order/customer/ordinary/statistics", true, r -> {
            List<Order> done = b.recycled(r.user, param(r.p("start_time"), false), param(r.p("end_time"), true));
            Map<String, Double> byParent = new LinkedHashMap<>();
            for (Order o : done)
                for (Line l : o.lines) byParent.merge(b.cat(l.category) == null ? "" : b.cat(l.category).parent, l.weight, Double::sum);
            return ok(m("count", String.valueOf(done.size()), "actual_num", yuan(done.stream().mapToLong(o -> b.amount(o.lines, false)).sum()),
                    "list", byParent.entrySet().stream().map(e -> m("parent_name", e.getKey(), "weight", kg(e.getValue()))).toList(), "total_page", 1));
        });

        // weigh and pay (v1): a point order for what was weighed, paid from the balance
        b.on("POST", "/common/order/waste-submit", true, r -> {
            Category c = b.cat(r.p("category_id"));
            double w = Backend.dbl(r.p("weight")), yuan = Backend.dbl(r.p("amount"));
            if (c == null) return fail(1, "品类不存在");
            if (!(w > 0)) return fail(1, "请输入重量");
            if (!(yuan > 0)) return fail(1, "请输入金额");
            Order o = new Order();
            o.serial = serial("R", b.s.orders.stream().map(x -> x.serial).toList());
            o.orderType = "1";
            o.status = "8";
            o.assigned = r.user.id;
            o.customerId = r.p("customer_id");
            o.blockId = b.myStations(r.user).stream().findFirst().map(x -> x.id).orElse("");
            o.created_at = Backend.now();
            Line l = new Line();
            l.category = c.id;
            l.weight = w;
            l.price = Math.round(yuan * 100 / w);
            o.lines.add(l);
            b.s.orders.add(o);
            return ok(m("serial", o.serial), "提交成功");
        });
        b.on("POST", "/v2/order/recycling/pay/green", true, r -> {
            Order o = b.s.orders.stream().filter(x -> x.serial.equals(r.p("serial")) && x.assigned.equals(r.user.id)).findFirst().orElse(null);
            if (o == null) return fail(1, "订单不存在");
            if (!o.status.equals("8")) return fail(1, "订单无需支付");
            long fen = b.amount(o.lines, false);
            if (!(r.user.quick_pay.equals("1") && fen <= 2000) && !r.p("pay_pwd").equalsIgnoreCase(r.user.pay_password))
                return ok(m("error_no", 1), "支付密码错误");
            if (r.user.balance < fen) return fail(1, "余额不足");
            r.user.balance -= fen;
            o.status = "6";
            o.payTime = Backend.now();
            return ok(m("error_no", 0, "serial", o.serial), "支付成功");
        });
        serve("POST", "/common/category/waste-list", r -> {
            Map<String, List<Category>> byParent = new LinkedHashMap<>();
            // no parent_id, or "0", asks for the top level: every parent with its children
            boolean top = r.p("parent_id").isEmpty() || r.p("parent_id").equals("0");
            for (Category c : b.s.categories)
                if (top || r.p("parent_id").equals(c.parent_id)) byParent.computeIfAbsent(c.parent_id, k -> new ArrayList<>()).add(c);
            return ok(m("list", byParent.values().stream().map(cs -> m("id", cs.get(0).parent_id, "name", cs.get(0).parent,
                    "children", cs.stream().map(c -> m("id", c.id, "name", c.name, "icon", c.icon, "price", yuan(c.price),
                            "guidance_price", yuan(c.price), "sorting_default_price", yuan(c.after_price), "weight", "")).toList())).toList()));
        });
        Function<Req, Object> sortingPrices = r -> ok(m("list", b.s.categories.stream().filter(c -> r.p("name").isEmpty() || c.name.contains(r.p("name")))
                .collect(Collectors.groupingBy(c -> c.parent, LinkedHashMap::new, Collectors.toList())).entrySet().stream()
                .map(e -> m("name", e.getKey(), "children", e.getValue().stream().map(c -> m("category_id", c.id, "name", c.name,
                        "price", yuan(c.after_price))).toList())).toList()));
        b.on("POST", "/common/sorting/category-list", true, sortingPrices);
        b.on("POST", "/recycling/sorting/category", true, sortingPrices);

        // sorting-centre appointments: a sell order to the user's sorting centre, booked from the stock
        b.on("GET", "/v2/order/recycling/subscribe/appointment", true, r -> ok(days()));
        b.on("POST", "/recycling/station/visiting-period-list", true, r -> ok(days()));
        b.on("GET", "/v2/order/recycling/warehouse/list", true, r -> ok(m("list", stock(r.user).entrySet().stream().filter(e -> e.getValue() > 0)
                .map(e -> m("name", e.getKey().name, "price", yuan(e.getKey().after_price), "weight", kg(e.getValue()))).toList())));
        b.on("POST", "/v2/order/recycling/subscribe/make", true, this::subscribe);
        b.on("GET", "/v2/order/recycling/subscribe/list", true, r -> visits(r, x -> true));
        b.on("POST", "/common/order/sorting-unfinished-list", true, r -> visits(r, x -> List.of("1", "2", "4").contains(x)));
        b.on("POST", "/common/order/sorting-finish-list", true, r -> visits(r, x -> x.equals("6")));
        b.on("POST", "/common/order/sorting-cancel-list", true, r -> visits(r, x -> x.equals("5")));
        b.on("GET", "/v2/order/recycling/subscribe/detail", true, r -> {
            SellOrder o = visit(r);
            return ok(m("serial", o.serial, "status", v1(o), "created_at", o.created_at, "visiting_day", st.visitDays.getOrDefault(o.serial, ""),
                    "all_weight", kg(weight(o.lines)), "actual_amount", yuan(b.amount(o.lines, true)), "flow", b.sellLabel(o),
                    "sorting_info", m("name", o.sorting_name, "contacts", o.sorting_name, "phone", ""),
                    "driver_info", m("name", o.driver_name, "phone", ""),
                    "scrap_info", o.lines.stream().map(l -> m("ico", b.cat(l.category) == null ? "" : b.cat(l.category).icon, "large_class", b.catName(l),
                            "weight_amount", kg(l.weight), "total_pay", yuan(b.amount(l, true)))).toList()));
        });
        b.on("PUT", "/v2/order/recycling/subscribe/modify-time", true, r -> {
            SellOrder o = visit(r);
            if (!v1(o).equals("1") && !v1(o).equals("2")) return fail(1, "当前状态不能修改时间");
            if (r.p("visiting_day").isEmpty()) return fail(1, "请选择预约时间");
            st.visitDays.put(o.serial, r.p("visiting_day"));
            return ok(m(), "修改成功");
        });
        b.on("PUT", "/v2/order/recycling/subscribe/cancel", true, r -> {
            SellOrder o = visit(r);
            if (!v1(o).equals("1") && !v1(o).equals("2")) return fail(1, "当前状态不能取消");
            o.status = "3";
            return ok(m(), "已取消");
        });
        b.on("POST", "/v2/order/recycling/subscribe/recycling-confirm", true, r -> {
            SellOrder o = visit(r);
            if (!o.status.equals("2")) return fail(1, "当前状态不能确认");
            o.status = "7";
            return ok(m(), "已确认");
        });

        // butler recruitment
        b.on("POST", "/recycling/account/recycling-apply-status", true, r -> {
            Apply a = st.applies.stream().filter(x -> x.user.equals(r.user.id)).findFirst().orElse(null);
            return ok(m("state", a == null ? 11 : a.state));
        });

        b.on("POST", "/recycling/account/recycling-apply", true, r -> {
            Apply a = st.applies.stream().filter(x -> x.user.equals(r.user.id)).findFirst().orElse(null);
            if (a != null && a.state != 1) return fail(1, a.state == 0 ? "申请审核中，请勿重复提交" : "您已通过审核");
            for (String k : List.of("recycling_station", "province", "city", "address", "img1", "img2"))
                if (r.p(k).isEmpty()) return fail(1, "请完善申请资料");
            if (a == null) {
                a = new Apply();
                a.user = r.user.id;
                st.applies.add(a);
            }
            a.state = 0;
            return ok(m("state", 0), "申请已提交");
        });
        b.on("POST", "/recycling/answer/question", true, r -> ok(st.questions.stream()
                .map(q -> m("ask", q.ask, "answer", q.answer, "right_key", q.right_key, "my_key", "")).toList()));
        b.on("POST", "/recycling/answer/record", true, r -> {
            double score = Backend.dbl(r.p("fraction"));
            if (!(score >= 0 && score <= 100)) return fail(1, "分数无效");
            if (score < 60) return fail(1, "未通过岗前培训，请重新答题");
            r.user.is_answer = "1";
            return ok(m(), "恭喜您通过岗前培训");
        });

        // account records (v1): sales settled in, recycling paid out, withdrawals
        serve("POST", "/recycling/account/record", this::records);
        // ... and the income of settled sales, in yuan (the records page's type 2)
        b.on("POST", "/recycling/warehouse/record", true, r -> {
            String month = r.p("month").matches("\\d{4}-\\d") ? r.p("month").replace("-", "-0") : r.p("month");
            List<Object> all = b.settled(r.user, null, null).stream().filter(o -> month.isEmpty() || o.settled_at.startsWith(month))
                    .sorted(Comparator.comparing((SellOrder o) -> o.settled_at).reversed())
                    .map(o -> (Object) m("type_name", "卖货收入", "deal_amount", yuan(b.amount(o.lines, true)), "balance", "",
                            "created_at", t(o.settled_at).atZone(java.time.ZoneId.systemDefault()).toEpochSecond())).toList();
            int page = num(r.p("page"), 1), limit = num(r.p("limit"), 20);
            return paged(m("list", page(all, page, limit)), all.size(), page, limit);
        });

        // the old home page: its stock figures are the warehouse's (ClearingApi, warehouse-statistics)

        // order settings: the new-order message switch
        b.on("POST", "/recycling/app-config/order-notice", true, r -> {
            r.user.is_order_msg_notice = r.user.is_order_msg_notice.equals("1") ? "0" : "1";
            return ok(m("is_order_msg_notice", r.user.is_order_msg_notice));
        });

        // the old withdrawal page
        b.on("POST", "/recycling/account/new-withdraw", true, r -> {
            User u = r.user;
            String platform = r.p("platform");
            Backend.Account acc = u.accounts.stream().filter(a -> a.platform.equals(platform)).findFirst().orElse(null);
            long fen = Math.round(Backend.dbl(r.p("amount")));
            if (acc == null) return fail(1, platform.equals("1") ? "未绑定支付宝" : "未绑定微信");
            if (u.pay_password.isEmpty()) return fail(1, "请先设置支付密码");
            if (!r.p("pay_password").equalsIgnoreCase(u.pay_password)) return fail(1, "支付密码错误");
            if (!(fen >= 10000)) return fail(1, "最低提现10000分");
            if (fen > u.balance) return fail(1, "余额不足");
            u.balance -= fen;
            Withdrawal w = new Withdrawal();
            w.user = u.id;
            w.platform = platform;
            w.account = acc.account;
            w.amount = fen;
            w.created_at = Backend.now();
            st.withdrawals.add(w);
            return ok(m("balance", String.valueOf(u.balance)), "提现申请已提交");
        });

        // station detail, notice and photos
        serve("POST", "/recycling/station/recycling-station-info", r -> {
            Station s = mine(r);
            StationPage p = pageOf(s.id);
            return ok(m("address", m("block", s.block, "address", s.address), "img", p.img.stream().map(i -> m("imgPath", i)).toList(),
                    "service_day", s.service_day, "service_time", m("openingAm", s.am, "openingPm", s.pm), "area_service_day", s.service_day,
                    "area_service_time", List.of(s.am, s.pm), "block_notice", p.notice));
        });
        serve("POST", "/recycling/station/recycling-station-notice", r -> {
            StationPage p = pageOf(mine(r).id);
            if (r.p("content").isEmpty()) return fail(1, "请输入公告内容");
            if (r.p("content").length() > 200) return fail(1, "公告不能超过200字");
            p.notice = r.p("content");
            return ok(m(), "公告成功发布");
        });
        serve("POST", "/common/common-data/upload-station-img", r -> {
            StationPage p = pageOf(mine(r).id);
            if (r.p("img_path").isEmpty()) return fail(1, "请选择图片");
            // the photos of one upload arrive comma-joined; each is one photo
            for (String i : r.p("img_path").split(",")) if (!i.isBlank()) p.img.add(i.trim());
            return ok(m(), "上传成功");
        });
        serve("POST", "/common/common-data/del-station-img", r -> {
            List<String> gone = List.of(r.p("img_ids").split(","));
            boolean any = st.stationPages.stream().filter(p -> b.serves(r.user, p.station)).map(p -> p.img.removeIf(gone::contains)).reduce(false, Boolean::logicalOr);
            return any ? ok(m(), "删除成功") : fail(1, "图片不存在");
        });
    }

    /** Registers a route other areas may serve too; theirs answers when present. */
    void serve(String method, String path, Function<Req, Object> fn) {
        if (b.route(method, path) == null) b.on(method, path, true, fn);
    }

    /** The next serial with this prefix (R2024001, ...) that no order holds yet. */
    static String serial(String prefix, List<String> taken) {
        int n = 2024000 + taken.size() + 1;
        while (taken.contains(prefix + n)) n++;
        return prefix + n;
    }

    Bank bank(String id) {
        return st.banks.stream().filter(k -> k.id.equals(id)).findFirst().orElse(null);
    }

    Station mine(Req r) {
        Station s = b.station(r.p("station_id"));
        if (s == null) throw new StubServer.HttpError(200, 1, "站点不存在");
        if (!s.recyclers.contains(r.user.id)) throw new StubServer.HttpError(200, 1, "无权管理该站点");
        return s;
    }

    StationPage pageOf(String station) {
        return st.stationPages.stream().filter(p -> p.station.equals(station)).findFirst().orElseGet(() -> {
            StationPage p = new StationPage();
            p.station = station;
            st.stationPages.add(p);
            return p;
        });
    }

    Object orders(Req r, java.util.function.Predicate<Order> which) {
        int page = num(r.p("page"), 1), limit = num(r.p("page_num"), 10);
        List<Order> all = b.s.orders.stream().filter(which).sorted(Comparator.comparing((Order o) -> o.created_at).reversed()).toList();
        List<Object> list = page(all, page, limit).stream().map(o -> {
            Station s = b.station(o.blockId);
            Category first = o.lines.isEmpty() ? null : b.cat(o.lines.get(0).category);
            User rec = b.user(o.assigned);
            return (Object) m("serial", o.serial, "status", Integer.parseInt(o.status), "type", Integer.parseInt(o.orderType),
                    "customer_name", o.customerName, "customer_phone", o.customerPhone, "telephone", o.customerPhone, "contact", o.customerName,
                    "recycling_phone", rec == null ? "" : rec.phone, "address", o.address, "block_name", s == null ? "" : s.block,
                    "created_at", o.created_at, "visiting_day", o.visitingDay, "visiting_period", o.visitingPeriod,
                    "actual_amount", yuan(b.amount(o.lines, false)), "icon", first == null ? "" : first.icon,
                    "second_name", first == null ? "" : first.name, "scraps", o.lines.stream().map(b::catName).toList(),
                    "scraps_count", String.valueOf(o.lines.size()), "round", kg(weight(o.lines)));
        }).toList();
        int pages = Math.max(1, (all.size() + limit - 1) / limit);
        return paged(m("list", list, "total_page", pages), all.size(), page, limit);
    }

    List<Object> days() {
        List<Object> out = new ArrayList<>();
        for (int i = 1; i <= 3; i++) out.add(m("day", LocalDate.now().plusDays(i).toString(), "periods", List.of("09:00-12:00", "14:00-17:00")));
        return out;
    }

    /** What the user holds: weights recycled per category, less what went into open or settled sell orders. */
    Map<Category, Double> stock(User u) {
        Map<Category, Double> out = new LinkedHashMap<>();
        for (Category c : b.s.categories) out.put(c, 0.0);
        for (Order o : b.s.orders)
            if (o.assigned.equals(u.id) && o.status.equals("6"))
                for (Line l : o.lines) if (b.cat(l.category) != null) out.merge(b.cat(l.category), l.weight, Double::sum);
        for (SellOrder o : b.sells(u))
            if (!b.sellState(o).equals("cancelled"))
                for (Line l : o.lines) if (b.cat(l.category) != null) out.merge(b.cat(l.category), -l.weight, Double::sum);
        return out;
    }

    Object subscribe(Req r) {
        User u = r.user;
        if (u.sorting_id.isEmpty()) return fail(1, "请联系管理员绑定分拣中心");
        if (r.p("visiting_day").isEmpty()) return fail(1, "请选择预约时间");
        JsonElement json;
        try {
            json = JsonParser.parseString(r.p("category"));
        } catch (RuntimeException e) {
            return fail(1, "品类格式错误");
        }
        if (!json.isJsonArray() || ((JsonArray) json).size() == 0) return fail(1, "请选择需要预约的品类");
        Map<Category, Double> stock = stock(u);
        SellOrder o = new SellOrder();
        for (JsonElement e : (JsonArray) json) {
            String name = e.getAsJsonObject().get("name").getAsString();
            Category c = stock.keySet().stream().filter(x -> x.name.equals(name)).findFirst().orElse(null);
            double w = Backend.dbl(e.getAsJsonObject().get("weight").getAsString());
            if (c == null || !(w > 0) || w > stock.get(c) + 1e-6) return fail(1, name + "库存不足");
            Line l = new Line();
            l.category = c.id;
            l.weight = w;
            o.lines.add(l);
        }
        o.serial = serial("S", b.s.sellOrders.stream().map(x -> x.serial).toList());
        o.recycling_id = u.id;
        o.order_type = "1";
        o.status = "2";
        o.sorting_id = u.sorting_id;
        o.sorting_name = b.s.sellOrders.stream().filter(x -> x.sorting_id.equals(u.sorting_id)).map(x -> x.sorting_name).findFirst().orElse("");
        o.block_id = b.myStations(u).stream().findFirst().map(x -> x.id).orElse("");
        o.created_at = Backend.now();
        b.s.sellOrders.add(o);
        st.visitDays.put(o.serial, r.p("visiting_day"));
        return ok(m("serial", o.serial), "预约成功");
    }

    /** The v1 status of a sorting-centre sell order: 1 to take, 2 to visit, 4 to be paid, 5 cancelled, 6 done. */
    String v1(SellOrder o) {
        return switch (b.sellState(o)) {
            case "open" -> o.status.equals("0") ? "1" : "2";
            case "waiting" -> "4";
            case "settled" -> "6";
            default -> "5";
        };
    }

    SellOrder visit(Req r) {
        return b.sells(r.user).stream().filter(o -> o.serial.equals(r.p("serial")) && o.order_type.equals("1")).findFirst()
                .orElseThrow(() -> new StubServer.HttpError(200, 1, "订单不存在"));
    }

    Object visits(Req r, java.util.function.Predicate<String> which) {
        int page = num(r.p("page"), 1), limit = num(r.p("page_num"), 10);
        List<SellOrder> all = b.sells(r.user).stream().filter(o -> o.order_type.equals("1") && which.test(v1(o)))
                .sorted(Comparator.comparing((SellOrder o) -> o.created_at).reversed()).toList();
        List<Object> list = page(all, page, limit).stream().map(o -> (Object) m("serial", o.serial, "status", v1(o), "type", 1,
                "created_at", o.created_at, "visiting_day", st.visitDays.getOrDefault(o.serial, ""), "sorting_name", o.sorting_name,
                "category_name", o.lines.stream().map(b::catName).collect(Collectors.joining("、")),
                "parent_category_name", o.lines.isEmpty() || b.cat(o.lines.get(0).category) == null ? "" : b.cat(o.lines.get(0).category).parent,
                "total_weight", kg(weight(o.lines)), "actual_weight", kg(weight(o.lines)), "pay_amount", yuan(b.amount(o.lines, true)),
                "price", o.lines.isEmpty() ? "" : yuan(b.price(o.lines.get(0), true)))).toList();
        return paged(m("list", list, "total_page", Math.max(1, (all.size() + limit - 1) / limit)), all.size(), page, limit);
    }

    Object records(Req r) {
        User u = r.user;
        record Entry(String when, String name, long fen) {}
        List<Entry> all = new ArrayList<>();
        for (SellOrder o : b.settled(u, null, null)) all.add(new Entry(o.settled_at, "卖货收入", b.amount(o.lines, true)));
        for (Order o : b.recycled(u, null, null)) all.add(new Entry(o.payTime, "回收支付", -b.amount(o.lines, false)));
        for (Withdrawal w : st.withdrawals) if (w.user.equals(u.id)) all.add(new Entry(w.created_at, "余额提现", -w.amount));
        all.sort(Comparator.comparing(Entry::when).reversed());
        // the balance after each entry, walking back from the current balance
        List<Map<String, Object>> rows = new ArrayList<>();
        long after = u.balance;
        for (Entry e : all) {
            rows.add(m("type_name", e.name(), "deal_amount", String.valueOf(e.fen()), "balance", String.valueOf(after),
                    "created_at", t(e.when()).atZone(java.time.ZoneId.systemDefault()).toEpochSecond(), "month", e.when().substring(0, 7)));
            after -= e.fen();
        }
        String month = r.p("month");
        List<Map<String, Object>> shown = rows.stream().filter(x -> month.isEmpty()
                || x.get("month").equals(month.length() == 6 ? month.substring(0, 5) + "0" + month.substring(5) : month)).collect(Collectors.toList());
        shown.forEach(x -> x.remove("month"));
        int page = num(r.p("page"), 1), limit = num(r.p("page_num"), 20);
        return paged(m("list", page(shown, page, limit)), shown.size(), page, limit);
    }
}
