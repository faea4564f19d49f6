// Stand-in for the app's backend: the endpoints of statistics, stations and supplies, on the shared state of Backend.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubserver.Backend.Line;
import stubserver.Backend.Order;
import stubserver.Backend.SellOrder;
import stubserver.Backend.Station;
import stubserver.StubServer.Req;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static stubserver.Backend.*;

final class StationsApi {
    static final String[] COLORS = {"#FF3AC9D2", "#FF189CEF", "#FF6378ED", "#FFA07FF0", "#FFE983C5", "#FFFFB74D", "#FF81C784", "#FFDADAE2"};
    static final String[] APPLY = {"", "审核中", "待签收", "签收完成", "审核拒绝", "已取消"};
    static final String[] REPAIR = {"", "审核中", "待确认", "已完成", "审核拒绝", "已取消", "", "处理中"};
    static final Pattern DAY = Pattern.compile("(\\d{4}-\\d{2}-\\d{2}) ?(\\d{2}:\\d{2}:\\d{2})?");

    static final class State {
        List<Resident> residents = new ArrayList<>();
        List<Goods> goods = new ArrayList<>();
        List<Stock> stock = new ArrayList<>();
        List<Apply> applies = new ArrayList<>();
        List<Apply> repairs = new ArrayList<>();
        List<Reason> reasons = new ArrayList<>();
    }

    static final class Resident {
        String phone = "", gender = "", residential = "", since = "";
        int age;
    }

    static final class Goods {
        String type = "", category = "", name = "", img = "";
        boolean repair, repairOnly;
        List<Norms> norms = new ArrayList<>();
    }

    static final class Norms {
        String norms = "";
        List<String> units = new ArrayList<>();
    }

    static final class Stock {
        String id, blockId = "", name = "", norms = "", status = "1";
        int num;
    }

    /** An application for supplies or a repair report: status 1 reviewing, 2 to sign / to confirm, 3 done, 4 refused, 5 cancelled, 7 in repair. */
    static final class Apply {
        String serial, blockId = "", recyclingId = "", goodsRepairTitle = "", goodsName = "", goodsType = "", goodsSpecs = "", goodsUnit = "";
        String usageTime = "", remarks = "", status = "1", createdAt = "", examineAt = "", handleAt = "", updatedAt = "", reasonContent = "";
        int goodsNum;
        List<String> images = new ArrayList<>();
    }

    static final class Reason {
        String type = "", id = "", reason = "";
    }

    final Backend b;
    final State st;

    StationsApi(Backend b) {
        this.b = b;
        try {
            st = new Gson().fromJson(b.area("stations"), State.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (Resident x : st.residents) x.since = abs(x.since);
        for (Apply a : all()) {
            a.createdAt = abs(a.createdAt);
            a.examineAt = abs(a.examineAt);
            a.handleAt = abs(a.handleAt);
            a.updatedAt = a.updatedAt.isEmpty() ? (a.handleAt.isEmpty() ? a.examineAt.isEmpty() ? a.createdAt : a.examineAt : a.handleAt) : abs(a.updatedAt);
            a.usageTime = abs(a.usageTime);
        }
        b.on("POST", "/recycling/recycling-order/block-recycle-total", true, r -> stats(r, this::recycleTotal));
        b.on("POST", "/recycling/recycling-order/block-sale-total", true, r -> stats(r, this::saleTotal));
        b.on("POST", "/recycling/recycling-order/block-user-analysis", true, r -> stats(r, this::userAnalysis));
        b.on("POST", "/recycling/recycling-order/block-total", true, r -> stats(r, this::blockTotal));
        b.on("POST", "/recycling/statistics/chart", true, this::chart);
        b.on("POST", "/recycling/statistics/bill", true, this::bill);
        b.on("POST", "/recycling/statistics/monthly-income", true, this::monthlyIncome);

        b.on("POST", "/recycling/inspection-block/block-goods-list", true, this::goodsList);
        b.on("POST", "/recycling/inspection-block/goods-info", true, r -> {
            mine(r);
            boolean repair = r.p("applyType").equals("2");
            Map<String, List<Goods>> byType = st.goods.stream().filter(g -> repair ? g.repair : !g.repairOnly)
                    .collect(Collectors.groupingBy(g -> g.type, LinkedHashMap::new, Collectors.toList()));
            List<Object> list = byType.values().stream().map(gs -> (Object) m("id", gs.get(0).type, "name", gs.get(0).category,
                    "cateCode", gs.stream().allMatch(g -> g.norms.isEmpty()) ? "2" : "1",
                    "child", gs.stream().map(g -> m("goodsId", g.type + "-" + g.name, "goodsName", g.name)).toList())).toList();
            return paged(m("list", list), list.size(), 1, Math.max(1, list.size()));
        });
        b.on("POST", "/recycling/inspection-block/goods-info-norms", true, r -> {
            mine(r);
            Goods g = st.goods.stream().filter(x -> x.name.equals(r.p("goodsName"))).findFirst().orElse(null);
            if (g == null) return fail(1, "物品不存在");
            List<Object> list = g.norms.stream().map(n -> (Object) m("goodsNorms", n.norms,
                    "child", n.units.stream().map(u -> m("goodsSpecs", u)).toList())).toList();
            return paged(m("list", list), list.size(), 1, Math.max(1, list.size()));
        });
        b.on("POST", "/recycling/inspection-block/apply-goods-add", true, r -> add(r, false));
        b.on("POST", "/recycling/inspection-block/repair-goods-add", true, r -> add(r, true));
        b.on("POST", "/recycling/inspection-block/block-apply-list", true, r -> records(r, st.applies, false));
        b.on("POST", "/recycling/inspection-block/block-repair-list", true, r -> records(r, st.repairs, true));
        b.on("POST", "/recycling/inspection-block/block-apply-detail", true, r -> ok(detail(find(r, st.applies), false)));
        b.on("POST", "/recycling/inspection-block/block-repair-detail", true, r -> ok(detail(find(r, st.repairs), true)));
        b.on("POST", "/recycling/inspection-block/apply-operate", true, this::operate);
        b.on("POST", "/recycling/inspection-block/apply-repair-cancel-reason", true, r -> {
            List<Object> list = st.reasons.stream().filter(x -> x.type.equals(r.p("type"))).map(x -> (Object) m("id", x.id, "reason", x.reason)).toList();
            if (list.isEmpty()) return fail(1, "没有该类型的取消原因");
            return paged(m("list", list), list.size(), 1, list.size());
        });
    }

    List<Apply> all() {
        List<Apply> l = new ArrayList<>(st.applies);
        l.addAll(st.repairs);
        return l;
    }

    /** The station named by blockId, which the user must serve. */
    Station mine(Req r) {
        Station s = b.station(r.p("blockId"));
        if (s == null) throw new StubServer.HttpError(200, 1, "站点不存在");
        if (!s.recyclers.contains(r.user.id)) throw new StubServer.HttpError(200, 1, "无权查看该站点");
        return s;
    }

    // ---- a station's statistics (StatisticsActivity) ---------------------------------------

    record Range(LocalDateTime from, LocalDateTime to) {
        boolean has(String when) {
            return within(when, from, to);
        }
    }

    Object stats(Req r, java.util.function.BiFunction<Station, Range, Map<String, Object>> fn) {
        Station s = mine(r);
        LocalDate today = LocalDate.now();
        Range range = switch (r.p("dayType")) {
            case "1" -> new Range(today.atStartOfDay(), today.atTime(LocalTime.MAX));
            case "2" -> new Range(today.minusDays(1).atStartOfDay(), today.minusDays(1).atTime(LocalTime.MAX));
            case "3" -> new Range(YearMonth.now().atDay(1).atStartOfDay(), YearMonth.now().atEndOfMonth().atTime(LocalTime.MAX));
            case "4" -> new Range(today.withDayOfYear(1).atStartOfDay(), today.withDayOfYear(today.lengthOfYear()).atTime(LocalTime.MAX));
            case "" -> new Range(param(r.p("startTime"), false), param(r.p("endTime"), true));
            default -> throw new StubServer.HttpError(200, 1, "dayType 只能是 1-4 或空（自定义）");
        };
        if (range.from != null && range.to != null && range.to.isBefore(range.from)) return fail(1, "结束时间不能早于开始时间");
        Map<String, Object> res = ok(fn.apply(s, range));
        res.put("total", 1);
        res.put("totalPage", 1);
        return res;
    }

    /** Completed recycling orders of a station, paid within the range. */
    List<Order> recycled(Station s, Range range) {
        return b.s.orders.stream().filter(o -> o.blockId.equals(s.id) && o.status.equals("6") && range.has(o.payTime)).toList();
    }

    /** Sales of a station made within the range (cancelled ones left out). */
    List<SellOrder> sold(Station s, Range range) {
        return b.s.sellOrders.stream().filter(o -> o.block_id.equals(s.id) && !b.sellState(o).equals("cancelled") && range.has(o.created_at)).toList();
    }

    double stock(Station s) {
        Range ever = new Range(null, null);
        return Math.max(0, recycled(s, ever).stream().mapToDouble(o -> weight(o.lines)).sum()
                - sold(s, ever).stream().mapToDouble(o -> weight(o.lines)).sum());
    }

    List<Object> cates(List<Line> lines, boolean sell) {
        Map<String, List<Line>> by = lines.stream().collect(Collectors.groupingBy(b::catName, LinkedHashMap::new, Collectors.toList()));
        return by.entrySet().stream().map(e -> (Object) m("cateName", e.getKey(), "icon", b.cat(e.getValue().get(0).category).icon,
                "cateWeight", kg(weight(e.getValue())), "cateAmount", yuan(b.amount(e.getValue(), sell)))).toList();
    }

    Map<String, Object> recycleTotal(Station s, Range range) {
        List<Order> all = recycled(s, range);
        // orders weighed at the station (point and category orders) and those fetched from homes
        Predicate<Order> atStation = o -> o.orderType.equals("1") || o.orderType.equals("9");
        List<Order> block = all.stream().filter(atStation).toList(), bulk = all.stream().filter(atStation.negate()).toList();
        List<Line> lines = all.stream().flatMap(o -> o.lines.stream()).toList();
        return m("totalWeight", kg(weight(lines)), "totalAmount", yuan(b.amount(lines, false)),
                "blockWeight", kg(block.stream().mapToDouble(o -> weight(o.lines)).sum()),
                "blockAmount", yuan(block.stream().mapToLong(o -> b.amount(o.lines, false)).sum()), "blockNum", String.valueOf(block.size()),
                "bulkWeight", kg(bulk.stream().mapToDouble(o -> weight(o.lines)).sum()),
                "bulkAmount", yuan(bulk.stream().mapToLong(o -> b.amount(o.lines, false)).sum()), "bulkNum", String.valueOf(bulk.size()),
                "satiateWeight", kg(stock(s)), "satiateRate", String.format("%.2f", s.capacity > 0 ? stock(s) * 100 / s.capacity : 0.0),
                "cateList", cates(lines, false));
    }

    Map<String, Object> saleTotal(Station s, Range range) {
        List<SellOrder> all = sold(s, range);
        // sales to sorting centres and packing stations, and those taken away by clearing trucks
        Predicate<SellOrder> sorted = o -> o.order_type.equals("1") || o.order_type.equals("3");
        List<SellOrder> sort = all.stream().filter(sorted).toList(), broke = all.stream().filter(sorted.negate()).toList();
        List<Line> lines = all.stream().flatMap(o -> o.lines.stream()).toList();
        return m("totalWeight", kg(weight(lines)), "totalAmount", yuan(b.amount(lines, true)),
                "sortWeight", kg(sort.stream().mapToDouble(o -> weight(o.lines)).sum()),
                "sortAmount", yuan(sort.stream().mapToLong(o -> b.amount(o.lines, true)).sum()),
                "brokeWeight", kg(broke.stream().mapToDouble(o -> weight(o.lines)).sum()),
                "brokeAmount", yuan(broke.stream().mapToLong(o -> b.amount(o.lines, true)).sum()),
                "orderNum", String.valueOf(all.size()), "setNum", String.valueOf(all.stream().filter(o -> b.sellState(o).equals("settled")).count()),
                "cateList", cates(lines, true));
    }

    Resident resident(String phone) {
        return st.residents.stream().filter(x -> x.phone.equals(phone)).findFirst().orElse(null);
    }

    static String ageBand(int age) {
        return age <= 0 ? "未知" : age < 30 ? "30岁以下" : age < 45 ? "30-44岁" : age < 60 ? "45-59岁" : "60岁及以上";
    }

    static String pct(long part, long whole) {
        return String.format("%.2f", whole == 0 ? 0.0 : part * 100.0 / whole);
    }

    Map<String, Object> userAnalysis(Station s, Range range) {
        List<Order> orders = recycled(s, range);
        List<String> users = orders.stream().map(o -> o.customerPhone).distinct().toList();
        List<String> ever = recycled(s, new Range(null, range.to)).stream().map(o -> o.customerPhone).distinct().toList();
        long fresh = users.stream().filter(p -> resident(p) != null && range.has(resident(p).since)).count();
        List<Object> ages = new ArrayList<>(), genders = new ArrayList<>();
        for (String band : List.of("30岁以下", "30-44岁", "45-59岁", "60岁及以上", "未知")) {
            long n = users.stream().filter(p -> ageBand(resident(p) == null ? 0 : resident(p).age).equals(band)).count();
            ages.add(m("age", band, "ageNum", String.valueOf(n), "ageRate", pct(n, users.size())));
        }
        for (String g : List.of("男", "女", "未知")) {
            long n = users.stream().filter(p -> (resident(p) == null || resident(p).gender.isEmpty() ? "未知" : resident(p).gender).equals(g)).count();
            genders.add(m("gender", g, "genderNum", String.valueOf(n), "genderRate", pct(n, users.size())));
        }
        return m("newUserNum", String.valueOf(fresh), "userTotalNum", String.valueOf(ever.size()),
                "recycleRate", users.isEmpty() ? "0.00" : String.format("%.2f", orders.size() / (double) users.size()),
                "ageRate", ages, "genderRate", genders);
    }

    Map<String, Object> blockTotal(Station s, Range range) {
        List<Order> orders = recycled(s, range);
        Map<String, List<Order>> by = orders.stream().collect(Collectors.groupingBy(
                o -> resident(o.customerPhone) == null ? "其他" : resident(o.customerPhone).residential, LinkedHashMap::new, Collectors.toList()));
        List<Object> list = new ArrayList<>();
        by.forEach((name, os) -> list.add(m("id", String.valueOf(list.size() + 1), "residentialName", name,
                "residentialWeight", kg(os.stream().mapToDouble(o -> weight(o.lines)).sum()),
                "userNum", (int) os.stream().map(o -> o.customerPhone).distinct().count())));
        return m("inventory_weight", kg(stock(s)), "not_pack_weight", kg(stock(s)), "packed_weight", kg(0),
                "sort_num", String.valueOf(sold(s, range).size()), "residentialList", list);
    }

    // ---- charts (HomeStatisticsActivity, AccountStatisticsFragment) -------------------------

    /** A chart bound: yyyy-MM-dd with an optional time (with or without the space), or absent when not a date. */
    static LocalDateTime bound(String v, boolean end) {
        Matcher mt = DAY.matcher(v);
        if (!mt.matches()) return null;
        LocalDate d = LocalDate.parse(mt.group(1));
        return mt.group(2) != null ? d.atTime(LocalTime.parse(mt.group(2))) : end ? d.atTime(LocalTime.MAX) : d.atStartOfDay();
    }

    /** Pie slices per category: key "weight" or "amount", rate as a fraction of the whole. */
    List<Object> pie(List<Line> lines, String key, Function<List<Line>, Double> value) {
        Map<String, List<Line>> by = lines.stream().collect(Collectors.groupingBy(l -> l.category, LinkedHashMap::new, Collectors.toList()));
        double whole = value.apply(lines);
        List<Object> out = new ArrayList<>();
        by.forEach((cat, ls) -> out.add(m(key, Math.round(value.apply(ls) * 100) / 100.0, "cate_name", b.catName(ls.get(0)), "category_id", cat,
                "color", COLORS[out.size() % COLORS.length], "rate", whole == 0 ? 0 : Math.round(value.apply(ls) / whole * 10000) / 10000.0)));
        return out;
    }

    Object chart(Req r) {
        boolean clean = r.p("type").equals("clean");
        if (!clean && !r.p("type").equals("recycling")) return fail(1, "type 只能是 recycling 或 clean");
        String blockId = r.p("block_id");
        if (!blockId.isEmpty() && !b.serves(r.user, blockId)) return fail(1, "无权查看该站点");
        LocalDate today = LocalDate.now();
        LocalDateTime from = bound(r.p("start_time"), false), to = bound(r.p("end_time"), true);
        if (from == null) from = today.atStartOfDay();
        if (to == null) to = from.toLocalDate().atTime(LocalTime.MAX);
        if (to.isBefore(from)) return fail(1, "开始时间不能大于结束时间");
        Range range = new Range(from, to);
        // my recycling (paid orders I served) or my sales, at one station or all of mine
        List<String> whens = new ArrayList<>();
        List<List<Line>> deals = new ArrayList<>();
        if (clean) {
            b.sells(r.user).stream().filter(o -> !b.sellState(o).equals("cancelled") && range.has(o.created_at)
                    && (blockId.isEmpty() || o.block_id.equals(blockId))).forEach(o -> { whens.add(o.created_at); deals.add(o.lines); });
        } else {
            b.recycled(r.user, from, to).stream().filter(o -> blockId.isEmpty() || o.blockId.equals(blockId))
                    .forEach(o -> { whens.add(o.payTime); deals.add(o.lines); });
        }
        List<Line> lines = deals.stream().flatMap(List::stream).toList();
        List<String> x = new ArrayList<>();
        List<Double> y = new ArrayList<>();
        for (LocalDate d = from.toLocalDate(); !d.isAfter(to.toLocalDate()); d = d.plusDays(1)) {
            LocalDate day = d;
            x.add(d.format(DateTimeFormatter.ofPattern("MM-dd")));
            double w = 0;
            for (int i = 0; i < whens.size(); i++) if (t(whens.get(i)).toLocalDate().equals(day)) w += weight(deals.get(i));
            y.add(Math.round(w * 100) / 100.0);
        }
        return ok(m("weightPie", pie(lines, "weight", Backend::weight), "amountPie", pie(lines, "amount", ls -> b.amount(ls, clean) / 100.0),
                "trade", m("tradeCount", String.valueOf(deals.size()), "tradeWeight", kg(weight(lines))), "trend", m("xTitle", x, "yValue", y),
                "date", from.toLocalDate() + "~" + to.toLocalDate(), "totalWeight", kg(weight(lines)), "totalAmount", yuan(b.amount(lines, clean))));
    }

    /** A month's bill: sales settled are income, recycling paid to residents is expense. */
    Object bill(Req r) {
        if (!r.p("time").matches("\\d{4}-\\d{2}")) return fail(1, "时间格式错误: " + r.p("time"));
        YearMonth ym = YearMonth.parse(r.p("time"));
        LocalDateTime from = ym.atDay(1).atStartOfDay(), to = ym.atEndOfMonth().atTime(LocalTime.MAX);
        List<SellOrder> sold = b.settled(r.user, from, to);
        List<Order> paid = b.recycled(r.user, from, to);
        List<Line> in = sold.stream().flatMap(o -> o.lines.stream()).toList(), out = paid.stream().flatMap(o -> o.lines.stream()).toList();
        long inFen = b.amount(in, true), outFen = b.amount(out, false);
        return ok(m("title", ym.getMonthValue() + "月账单统计", "trade_num", sold.size() + paid.size(),
                "income", pie(in, "amount", ls -> b.amount(ls, true) / 100.0), "outcome", pie(out, "amount", ls -> b.amount(ls, false) / 100.0),
                "total_income_amount", inFen / 100.0, "total_out_amount", outFen / 100.0, "month_profit", yuan(inFen - outFen)));
    }

    Object monthlyIncome(Req r) {
        if (!r.p("year").matches("\\d{4}")) return fail(1, "年份格式错误: " + r.p("year"));
        int year = Integer.parseInt(r.p("year"));
        List<String> x = new ArrayList<>();
        List<Double> y = new ArrayList<>();
        for (int mo = 1; mo <= 12; mo++) {
            YearMonth ym = YearMonth.of(year, mo);
            LocalDateTime from = ym.atDay(1).atStartOfDay(), to = ym.atEndOfMonth().atTime(LocalTime.MAX);
            long fen = b.settled(r.user, from, to).stream().mapToLong(o -> b.amount(o.lines, true)).sum()
                    - b.recycled(r.user, from, to).stream().mapToLong(o -> b.amount(o.lines, false)).sum();
            x.add(mo + "月");
            y.add(fen / 100.0);
        }
        return ok(m("xTitle", x, "yValue", y));
    }

    // ---- supplies ---------------------------------------------------------------------------

    Object goodsList(Req r) {
        Station s = mine(r);
        String type = r.p("goodsType");
        List<Object> list = st.stock.stream().filter(x -> x.blockId.equals(s.id)).map(x -> {
            Goods g = st.goods.stream().filter(y -> y.name.equals(x.name)).findFirst().orElse(new Goods());
            return g.type.equals(type) || type.isEmpty() ? (Object) m("id", x.id, "block_id", s.id, "category_id", g.type, "category_name", g.category,
                    "goods_name", x.name, "goods_no", "WZ" + x.id, "goods_norms", x.norms, "goods_specifications", x.norms,
                    "hold_num", String.valueOf(x.num), "goodsImg", g.img, "inspection_goods_id", g.type + "-" + g.name,
                    "inspection_warehouse_id", "", "status", x.status,
                    "statusName", switch (x.status) { case "2" -> "待签收"; case "3" -> "维修"; default -> "正常"; }) : null;
        }).filter(x -> x != null).toList();
        return paged(m("list", list), list.size(), 1, Math.max(1, list.size()));
    }

    Object add(Req r, boolean repair) {
        Station s = mine(r);
        JsonArray child;
        try {
            JsonObject item = JsonParser.parseString(r.p("item")).getAsJsonObject();
            child = item.getAsJsonArray("child");
        } catch (RuntimeException e) {
            return fail(1, "物品信息格式错误");
        }
        if (child == null || child.isEmpty()) return fail(1, "请添加物品");
        List<Apply> made = new ArrayList<>();
        List<Apply> into = repair ? st.repairs : st.applies;
        for (int i = 0; i < child.size(); i++) {
            JsonObject c = child.get(i).getAsJsonObject();
            Apply a = new Apply();
            a.goodsName = str(c, "goodsName");
            a.goodsType = str(c, "goodsType");
            a.goodsSpecs = str(c, "goodsSpecs");
            a.goodsUnit = str(c, "goodsUnit");
            a.remarks = str(c, "remarks");
            if (st.goods.stream().noneMatch(g -> g.type.equals(a.goodsType))) return fail(1, "物品种类不存在");
            if (repair) {
                a.goodsRepairTitle = str(c, "goodsRepairTitle");
                for (String img : str(c, "subImg").split(",")) if (!img.isBlank()) a.images.add(img.trim());
                if (a.goodsRepairTitle.isEmpty()) return fail(1, "请填写故障信息");
                if (a.images.isEmpty()) return fail(1, "请上传故障照片");
            } else {
                a.goodsNum = c.has("goodsNum") ? c.get("goodsNum").getAsInt() : 0;
                long time = c.has("goodsTime") ? c.get("goodsTime").getAsLong() : 0;
                if (a.goodsName.isEmpty() || a.goodsSpecs.isEmpty()) return fail(1, "请选择物品及规格");
                if (a.goodsNum <= 0) return fail(1, "申领数量须大于0");
                if (time <= 0) return fail(1, "请选择预计使用日期");
                a.usageTime = param(String.valueOf(time), false).toLocalDate().toString();
            }
            a.serial = (repair ? "BX" : "SQ") + LocalDate.now().getYear() + String.format("%03d", into.size() + made.size() + 1);
            a.blockId = s.id;
            a.recyclingId = r.user.id;
            a.createdAt = a.updatedAt = now();
            made.add(a);
        }
        into.addAll(made);
        if (repair) made.forEach(a -> stockOf(a).forEach(x -> x.status = "3"));
        return ok(m("serial", made.get(0).serial), "提交成功");
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString().trim() : "";
    }

    List<Stock> stockOf(Apply a) {
        return st.stock.stream().filter(x -> x.blockId.equals(a.blockId) && x.name.equals(a.goodsName) && (a.goodsSpecs.isEmpty() || x.norms.equals(a.goodsSpecs))).toList();
    }

    Object records(Req r, List<Apply> from, boolean repair) {
        Station s = mine(r);
        String status = r.p("status");
        int page = num(r.p("page"), 1), limit = num(r.p("limit"), 20);
        List<Apply> all = from.stream().filter(a -> a.blockId.equals(s.id) && (status.isEmpty() || a.status.equals(status)))
                .sorted(Comparator.comparing((Apply a) -> a.createdAt).reversed()).toList();
        List<Object> list = page(all, page, limit).stream().map(a -> (Object) m("serial", a.serial, "status", a.status,
                "goodsName", a.goodsName, "goodsRepairTitle", a.goodsRepairTitle, "goodsSpecs", a.goodsSpecs, "goodsUnit", a.goodsUnit,
                "goodsNum", String.valueOf(a.goodsNum), "goodsTypeName", typeName(a.goodsType), "goodsImg", img(a),
                "createdAt", a.createdAt, "updatedAt", repair ? a.createdAt : a.updatedAt)).toList();
        return paged(m("list", list), all.size(), page, limit);
    }

    String typeName(String type) {
        return st.goods.stream().filter(g -> g.type.equals(type)).map(g -> g.category).findFirst().orElse("");
    }

    String img(Apply a) {
        if (!a.images.isEmpty()) return url(a.images.get(0));
        return st.goods.stream().filter(g -> g.name.equals(a.goodsName)).map(g -> g.img).findFirst().orElse("");
    }

    String url(String path) {
        return path.startsWith("/") ? b.server.baseUrl() + path : path;
    }

    Apply find(Req r, List<Apply> in) {
        Apply a = in.stream().filter(x -> x.serial.equals(r.p("serial"))).findFirst()
                .orElseThrow(() -> new StubServer.HttpError(200, 1, "单据不存在"));
        if (!b.serves(r.user, a.blockId)) throw new StubServer.HttpError(200, 1, "无权查看该单据");
        return a;
    }

    Map<String, Object> detail(Apply a, boolean repair) {
        Station s = b.station(a.blockId);
        Backend.User u = b.user(a.recyclingId);
        return m("id", a.serial, "serial", a.serial, "block", s.block, "recyclingId", a.recyclingId, "recyclingName", u == null ? "" : u.name,
                "goodsName", a.goodsName, "goodsRepairTitle", a.goodsRepairTitle, "goodsSpecs", a.goodsSpecs, "goodsUnit", a.goodsUnit,
                "goodsNum", String.valueOf(a.goodsNum), "goodsType", a.goodsType, "goodsTypeName", typeName(a.goodsType),
                "goodsSubImg", a.images.stream().map(this::url).toList(), "usageTime", a.usageTime, "remarks", a.remarks,
                "status", a.status, "statusName", (repair ? REPAIR : APPLY)[Integer.parseInt(a.status)],
                "reasonContent", a.reasonContent, "createdAt", a.createdAt, "examineAt", a.examineAt, "handleAt", a.handleAt, "updatedAt", a.updatedAt);
    }

    /** operateType 1 signs for delivered supplies (adding them to the station's stock) or confirms a repair; 2 cancels one under review, with a reason. */
    Object operate(Req r) {
        boolean repair = r.p("serial").startsWith("BX");
        Apply a = find(r, repair ? st.repairs : st.applies);
        switch (r.p("operateType")) {
            case "1" -> {
                if (!a.status.equals("2")) return fail(1, repair ? "该报修单不是待确认状态" : "该申领单不是待签收状态");
                if (repair) stockOf(a).forEach(x -> x.status = "1");
                else {
                    List<Stock> have = stockOf(a);
                    if (have.isEmpty()) {
                        Stock x = new Stock();
                        x.id = String.valueOf(st.stock.stream().mapToInt(y -> Integer.parseInt(y.id)).max().orElse(0) + 1);
                        x.blockId = a.blockId;
                        x.name = a.goodsName;
                        x.norms = a.goodsSpecs;
                        st.stock.add(x);
                        have = List.of(x);
                    }
                    have.get(0).num += a.goodsNum;
                }
                a.status = "3";
            }
            case "2" -> {
                if (!a.status.equals("1")) return fail(1, "只有审核中的单据可以取消");
                if (r.p("reasonContent").isEmpty()) return fail(1, "请选择取消原因");
                a.status = "5";
                a.reasonContent = r.p("reasonContent");
                if (repair) stockOf(a).forEach(x -> x.status = "1");
            }
            default -> {
                return fail(1, "operateType 只能是 1（签收/确认）或 2（取消）");
            }
        }
        a.updatedAt = now();
        return ok(m("serial", a.serial), "操作成功");
    }
}
