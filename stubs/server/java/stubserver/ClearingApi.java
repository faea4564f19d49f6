// Stand-in for the app's backend: the endpoints of social clearing and the warehouse, on the shared state of Backend.
// A station's stock of a category is what was weighed in there (orders weighed: status 4, 6, 8, 13) less what was sold
// from it (sell orders not cancelled) less what was zeroed; the packed part is its bundles still in stock.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import stubserver.Backend.Bundle;
import stubserver.Backend.Category;
import stubserver.Backend.Line;
import stubserver.Backend.Order;
import stubserver.Backend.SellOrder;
import stubserver.Backend.Station;
import stubserver.StubServer.Req;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Backend.abs;
import static stubserver.Backend.fail;
import static stubserver.Backend.kg;
import static stubserver.Backend.m;
import static stubserver.Backend.now;
import static stubserver.Backend.num;
import static stubserver.Backend.ok;
import static stubserver.Backend.paged;
import static stubserver.Backend.param;
import static stubserver.Backend.within;

final class ClearingApi {
    final Backend b;
    final Area a;

    static final class Area {
        List<Customer> customers = new ArrayList<>();
        List<Broke> brokes = new ArrayList<>();
        List<Zero> zeroed = new ArrayList<>();
        List<Direct> directOrders = new ArrayList<>();
    }

    static final class Customer {
        String id, recycling_id = "", customer_name = "", name = "", phone = "", address = "", floor = "", zone_name = "";
        String latitude = "", longitude = "";
    }

    /** A recycling merchant taking the first-level categories in cates. */
    static final class Broke {
        String id, name = "", phone = "", address = "";
        List<String> cates = new ArrayList<>();
    }

    /** Unpacked stock of a category zeroed at a station. */
    static final class Zero {
        String block_id = "", category = "", recycling_id = "", created_at = "";
        double weight;
    }

    static final class Direct {
        String serial, recycling_id = "", customer_id = "", broke_id = "", car_type = "", created_at = "";
        List<Map<String, Object>> goods = new ArrayList<>();
    }

    /** One inbound or outbound movement of a station's stock. */
    record Move(String id, String serial, String block, String category, String recycler, String at, double weight, boolean in, String status) {}

    ClearingApi(Backend b) throws IOException {
        this.b = b;
        a = new Gson().fromJson(b.area("clearing"), Area.class);
        for (Bundle x : b.s.bundles) x.created_at = abs(x.created_at);
        for (Zero z : a.zeroed) z.created_at = abs(z.created_at);

        b.on("POST", "/recycling/warehouse/booking-clearance", true, r -> ok(m("list", b.myStations(r.user).stream()
                .filter(st -> stock(st.id).values().stream().anyMatch(w -> w > 0))
                .map(st -> m("id", st.id, "blockName", st.block, "address", st.address)).toList())));
        b.on("GET", "/v2/order/recycling/block-order/pack-list", true, r -> {
            Station st = mine(r, r.p("blockId"));
            return ok(m("list", st == null ? List.of() : packRows(st.id)));
        });
        b.on("POST", "/v2/order/recycling/block-order/make-submit", true, this::book);
        b.on("POST", "/recycling/warehouse/warehouse-statistics", true, this::statistics);
        b.on("POST", "/recycling/warehouse/warehouse-statistics-detail", true, this::detail);
        b.on("POST", "/recycling/warehouse/unpacked-list", true, r -> inventory(r, false));
        b.on("POST", "/recycling/warehouse/packed-list", true, r -> inventory(r, true));
        b.on("POST", "/recycling/warehouse/unpacked-cancle", true, this::zero);
        b.on("POST", "/recycling/warehouse/warehouse-account-del", true, r -> {
            Bundle x = b.s.bundles.stream().filter(y -> y.id.equals(r.p("id")) && y.sell_serial.isEmpty()).findFirst().orElse(null);
            if (x == null || !b.serves(r.user, x.block_id)) return fail(1, "包裹不存在");
            b.s.bundles.remove(x);
            return ok(m(), "删除成功");
        });
        b.on("POST", "/recycling/warehouse/packed-inout-bound", true, this::records);
        b.on("POST", "/recycling/warehouse/in-submit", true, this::inSubmit);

        b.on("POST", "/recycling/user/customer-list", true, r -> {
            List<Object> list = a.customers.stream().filter(c -> c.recycling_id.equals(r.user.id)).map(c -> (Object) customer(c)).toList();
            return ok(m("list", list, "total_page", "1", "total", String.valueOf(list.size()), "page", "1"));
        });
        b.on("POST", "/recycling/user/add-customer", true, this::addCustomer);
        b.on("POST", "/recycling/warehouse/cate-map-list", true, r -> {
            Category c = b.cat(r.p("ope_cate_id"));
            return ok(m("list", c == null ? List.of() : List.of(mapping(c))));
        });
        b.on("POST", "/recycling/user/broke-list", true, r -> {
            int page = num(r.p("page"), 1), limit = num(r.p("limit"), 20);
            List<Broke> all = a.brokes.stream().filter(x -> r.p("cate_id").isEmpty() || x.cates.contains(r.p("cate_id"))).toList();
            List<Object> list = Backend.page(all, page, limit).stream().map(x -> (Object) m("id", x.id, "broke_id", x.id, "name", x.name,
                    "phone", x.phone, "address", x.address)).toList();
            return ok(m("list", list, "total_page", String.valueOf(Math.max(1, (all.size() + limit - 1) / limit)),
                    "total", String.valueOf(all.size()), "page", String.valueOf(page)));
        });
        b.on("POST", "/recycling/recycling-order/submit-direct-order", true, this::direct);
    }

    // ---- stock ---------------------------------------------------------------------------------

    static final Set<String> WEIGHED = Set.of("4", "6", "8", "13");

    List<Move> moves(String block) {
        List<Move> all = new ArrayList<>();
        for (Order o : b.s.orders)
            if (o.blockId.equals(block) && WEIGHED.contains(o.status))
                for (int i = 0; i < o.lines.size(); i++)
                    all.add(new Move(o.serial + "-" + i, o.serial, block, o.lines.get(i).category, o.assigned,
                            o.payTime.isEmpty() ? o.created_at : o.payTime, o.lines.get(i).weight, true, switch (o.orderType) {
                                case "1" -> "1";
                                case "4" -> "6";
                                case "3", "8" -> "2";
                                default -> "4";
                            }));
        for (SellOrder o : b.s.sellOrders)
            if (o.block_id.equals(block) && !b.sellState(o).equals("cancelled"))
                for (int i = 0; i < o.lines.size(); i++)
                    all.add(new Move(o.serial + "-" + i, o.serial, block, o.lines.get(i).category, o.recycling_id, o.created_at,
                            o.lines.get(i).weight, false, "5"));
        for (int i = 0; i < a.zeroed.size(); i++) {
            Zero z = a.zeroed.get(i);
            if (z.block_id.equals(block)) all.add(new Move("Z" + i, "", block, z.category, z.recycling_id, z.created_at, z.weight, false, "8"));
        }
        return all;
    }

    /** Stock per category (kg, never below zero), in category order. */
    Map<String, Double> stock(String block) {
        Map<String, Double> w = new LinkedHashMap<>();
        for (Category c : b.s.categories) w.put(c.id, 0.0);
        for (Move x : moves(block)) w.merge(x.category(), x.in() ? x.weight() : -x.weight(), Double::sum);
        w.replaceAll((k, v) -> Math.max(0, v));
        return w;
    }

    List<Bundle> packed(String block) {
        return b.s.bundles.stream().filter(x -> x.block_id.equals(block) && x.sell_serial.isEmpty()).toList();
    }

    double packedWeight(String block, String category) {
        return packed(block).stream().filter(x -> x.category.equals(category)).mapToDouble(x -> x.weight).sum();
    }

    double unpacked(String block, String category) {
        return Math.max(0, stock(block).getOrDefault(category, 0.0) - packedWeight(block, category));
    }

    /** Sell value of a weight of a category, in fen. */
    long value(String category, double weight) {
        Category c = b.cat(category);
        return c == null ? 0 : Math.round(c.after_price * weight);
    }

    Station mine(Req r, String block) {
        return b.serves(r.user, block) ? b.station(block) : null;
    }

    Map<String, Object> figures(String block) {
        double all = stock(block).values().stream().mapToDouble(Double::doubleValue).sum();
        double packedW = packed(block).stream().mapToDouble(x -> x.weight).sum();
        return m("blockWeightAll", kg(all), "blockNotpackagedWeight", kg(Math.max(0, all - packedW)),
                "blockPackagedCount", String.valueOf(packed(block).size()), "blockPackagedWeight", kg(packedW));
    }

    Object statistics(Req r) {
        List<Object> list = new ArrayList<>();
        double all = 0, unpacked = 0, packedW = 0;
        int count = 0;
        long estimate = 0;
        for (Station st : b.myStations(r.user)) {
            Map<String, Double> w = stock(st.id);
            Map<String, Object> row = figures(st.id);
            String top = w.entrySet().stream().filter(e -> e.getValue() > 0).max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(null);
            row.putAll(m("blockName", st.block, "pointName", st.name, "pointNumber", st.id, "scrapType", top == null ? 8 : 1,
                    "scrapsName", top == null ? "" : b.cat(top).name, "scrapsNumber", top == null ? "" : top));
            list.add(row);
            all += w.values().stream().mapToDouble(Double::doubleValue).sum();
            packedW += packed(st.id).stream().mapToDouble(x -> x.weight).sum();
            count += packed(st.id).size();
            for (Map.Entry<String, Double> e : w.entrySet()) estimate += value(e.getKey(), e.getValue());
        }
        unpacked = Math.max(0, all - packedW);
        return ok(m("list", list, "total", m("all_weight", kg(all), "all_no_packaged", kg(unpacked), "packaged_all_count", String.valueOf(count),
                "packaged_all_weight", kg(packedW), "all_estimate_amount", Backend.yuan(estimate))));
    }

    Object detail(Req r) {
        Station st = mine(r, r.p("block_id"));
        if (st == null) return fail(1, "无权查看该站点");
        Map<String, Object> d = figures(st.id);
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Bundle>> g : byParent(packed(st.id)).entrySet()) {
            list.add(m("itemType", 1, "firstName", g.getKey(), "price",
                    String.valueOf(g.getValue().stream().mapToLong(x -> value(x.category, x.weight)).sum())));
            for (Bundle x : g.getValue()) {
                Category c = b.cat(x.category);
                list.add(m("itemType", 3, "id", x.id, "firstName", g.getKey(), "secondName", c.name, "packTime", x.created_at,
                        "packageCode", x.code, "showPackCode", x.show_code, "weight", kg(x.weight),
                        "price", String.valueOf(c.after_price), "type", c.type_code.equals("0") ? "1" : "0"));
            }
        }
        d.put("list", list);
        return ok(d);
    }

    Map<String, List<Bundle>> byParent(List<Bundle> bundles) {
        Map<String, List<Bundle>> g = new LinkedHashMap<>();
        for (Category c : b.s.categories)
            for (Bundle x : bundles)
                if (x.category.equals(c.id)) g.computeIfAbsent(c.parent, k -> new ArrayList<>()).add(x);
        return g;
    }

    Object inventory(Req r, boolean packedOnes) {
        Station st = mine(r, r.p("block_id"));
        if (st == null) return fail(1, "无权查看该站点");
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Category c : b.s.categories) {
            List<Object> children = new ArrayList<>();
            if (packedOnes) {
                for (Bundle x : packed(st.id))
                    if (x.category.equals(c.id)) children.add(m("id", x.id, "block_id", st.id, "second_id", c.id, "first_name", c.parent,
                            "second_name", c.name, "created_at", x.created_at, "package_code", x.code, "showPackCode", x.show_code,
                            "weight", kg(x.weight), "price", String.valueOf(c.after_price), "icon", c.icon));
            } else {
                double w = unpacked(st.id, c.id);
                if (w > 0) children.add(m("id", c.id, "block_id", st.id, "second_id", c.id, "first_name", c.parent, "second_name", c.name,
                        "weight", kg(w), "price", String.valueOf(c.after_price), "icon", c.icon));
            }
            if (children.isEmpty()) continue;
            Map<String, Object> g = groups.computeIfAbsent(c.parent_id, k -> m("id", c.parent_id, "first_id", c.parent_id,
                    "first_name", c.parent, "icon", c.icon, "children", new ArrayList<>()));
            ((List<Object>) g.get("children")).addAll(children);
        }
        return paged(m("list", new ArrayList<>(groups.values())), groups.size(), 1, Math.max(1, groups.size()));
    }

    Object zero(Req r) {
        Station st = mine(r, r.p("block_id"));
        if (st == null) return fail(1, "无权操作该站点");
        double w = unpacked(st.id, r.p("second_id"));
        if (w <= 0) return fail(1, "该品类没有未打包的库存");
        Zero z = new Zero();
        z.block_id = st.id;
        z.category = r.p("second_id");
        z.recycling_id = r.user.id;
        z.created_at = now();
        z.weight = w;
        a.zeroed.add(z);
        return ok(m(), "已清零");
    }

    // ---- clearance booking ---------------------------------------------------------------------

    List<Object> packRows(String block) {
        List<Object> rows = new ArrayList<>();
        String parent = null;
        for (Map.Entry<String, Double> e : stock(block).entrySet()) {
            if (e.getValue() <= 0) continue;
            Category c = b.cat(e.getKey());
            if (!c.parent_id.equals(parent)) {
                parent = c.parent_id;
                rows.add(m("type", 1, "cateId", c.parent_id, "cateName", c.parent, "cateImage", ""));
            }
            long price = c.after_price;
            rows.add(m("type", 2, "cateId", c.id, "cateName", c.name, "cateImage", c.icon, "typeCode", c.appTypeCode(),
                    "packNum", String.valueOf(packed(block).stream().filter(x -> x.category.equals(c.id)).count()),
                    "weight", kg(e.getValue()), "price", String.valueOf(price), "totalAmount", String.valueOf(value(c.id, e.getValue()))));
        }
        return rows;
    }

    Object book(Req r) {
        Station st = mine(r, r.p("blockId"));
        if (st == null) return fail(1, "无权预约该站点");
        List<String> cats = List.of(r.p("categoryId").split(",")).stream().map(String::trim).filter(x -> !x.isEmpty()).toList();
        if (cats.isEmpty()) return fail(1, "请选择清运品类");
        Map<String, Double> w = stock(st.id);
        SellOrder o = new SellOrder();
        o.serial = "S" + System.currentTimeMillis() % 100_000_000 + b.s.sellOrders.size();
        o.recycling_id = r.user.id;
        o.order_type = "2";
        o.status = "2";
        o.block_id = st.id;
        o.created_at = now();
        for (String c : cats) {
            if (w.getOrDefault(c, 0.0) <= 0) return fail(1, "所选品类没有库存");
            Line l = new Line();
            l.category = c;
            l.weight = w.get(c);
            o.lines.add(l);
        }
        for (Bundle x : packed(st.id))
            if (cats.contains(x.category)) {
                x.sell_serial = o.serial;
                o.package_num++;
            }
        b.s.sellOrders.add(o);
        return ok(m("serial", o.serial), "预约成功");
    }

    Object inSubmit(Req r) {
        Station st = mine(r, r.p("device_num"));
        if (st == null) return fail(1, "无权操作该站点");
        if (b.cat(r.p("second_id")) == null) return fail(1, "请选择品类");
        double w = Backend.dbl(r.p("weight"));
        if (!(w > 0)) return fail(1, "请输入重量");
        Order o = new Order();
        o.serial = "R" + System.currentTimeMillis() % 100_000_000 + b.s.orders.size();
        o.orderType = "1";
        o.status = "6";
        o.assigned = r.user.id;
        o.blockId = st.id;
        o.created_at = o.payTime = now();
        Line l = new Line();
        l.category = r.p("second_id");
        l.weight = w;
        l.price = 0L;
        o.lines.add(l);
        b.s.orders.add(o);
        return ok(m("serial", o.serial, "status", "1", "message", "入库成功", "fictitiousNum", ""), "入库成功");
    }

    Object records(Req r) {
        Station st = mine(r, r.p("block_id"));
        if (st == null) return fail(1, "无权查看该站点");
        LocalDateTime from = param(r.p("start_time"), false), to = param(r.p("end_time"), true);
        if (!r.p("month").isEmpty()) {
            from = param(r.p("month"), false);
            to = param(r.p("month"), true);
        }
        LocalDateTime f = from, t = to;
        List<Move> period = moves(st.id).stream().filter(x -> within(x.at(), f, t))
                .sorted(Comparator.comparing(Move::at).reversed()).toList();
        String type = r.p("type"), check = r.p("check_value");
        List<Move> shown = period.stream().filter(x -> switch (type) {
            case "10" -> !x.in();
            case "11" -> x.in();
            case "" -> check.isEmpty() || (check.equals("10") ? !x.in() : check.equals("11") ? x.in() : x.status().equals(check));
            default -> true;
        }).toList();
        int page = num(r.p("page"), 1), limit = num(r.p("limit"), 10);
        List<Object> list = Backend.page(shown, page, limit).stream().map(x -> (Object) m("id", x.id(), "serial", x.serial(),
                "block_id", x.block(), "recycling_id", x.recycler(), "second_name", b.cat(x.category()) == null ? "" : b.cat(x.category()).name,
                "icon", b.cat(x.category()) == null ? "" : b.cat(x.category()).icon, "created_at", x.at(), "status", x.status(),
                "type", x.in() ? "1" : "2", "weight", kg(x.weight()))).toList();
        return paged(m("in_bround", kg(period.stream().filter(Move::in).mapToDouble(Move::weight).sum()),
                "out_bround", kg(period.stream().filter(x -> !x.in()).mapToDouble(Move::weight).sum()), "list", list), shown.size(), page, limit);
    }

    // ---- customers and no-point clearing ---------------------------------------------------------

    Map<String, Object> customer(Customer c) {
        return m("id", c.id, "customer_id", c.id, "customer_name", c.customer_name, "address_id", "", "address", c.address,
                "floor", c.floor, "name", c.name, "phone", c.phone, "zone_name", c.zone_name, "broke_id", "",
                "latitude", c.latitude, "longitude", c.longitude);
    }

    Object addCustomer(Req r) {
        if (r.p("customer_name").isEmpty()) return fail(1, "请填写客户名称");
        if (r.p("name").isEmpty()) return fail(1, "请填写联系人名称");
        Backend.phone(r.p("phone"));
        if (r.p("address").isEmpty() || Double.isNaN(Backend.dbl(r.p("latitude")))) return fail(1, "请填写地址");
        Customer c;
        if (r.p("id").isEmpty()) {
            c = new Customer();
            c.id = String.valueOf(5001 + a.customers.size());
            c.recycling_id = r.user.id;
            a.customers.add(c);
        } else {
            c = a.customers.stream().filter(x -> x.id.equals(r.p("id")) && x.recycling_id.equals(r.user.id)).findFirst().orElse(null);
            if (c == null) return fail(1, "客户不存在");
        }
        c.customer_name = r.p("customer_name");
        c.name = r.p("name");
        c.phone = r.p("phone");
        c.address = r.p("address");
        c.floor = r.p("floor");
        c.zone_name = r.p("zone_name");
        c.latitude = r.p("latitude");
        c.longitude = r.p("longitude");
        return ok(m(), "提交成功");
    }

    /** A merchant's category and the app's category it stands for (the same record: sell prices and buying prices). */
    Map<String, Object> mapping(Category c) {
        String charge = c.type_code.equals("0") ? "1" : "0";
        return m("backend_first_id", c.parent_id, "backend_first_name", c.parent, "backend_second_id", c.id, "backend_second_name", c.name,
                "backend_price", String.valueOf(c.after_price), "backend_min_price", String.valueOf(c.after_price),
                "backend_max_price", String.valueOf(c.after_price), "backend_charge_type", charge,
                "frontend_price", String.valueOf(c.price), "frontend_first_id", c.parent_id, "frontend_first_name", c.parent,
                "frontend_second_id", c.id, "frontend_second_name", c.name, "frontend_min_price", String.valueOf(c.min_price),
                "frontend_max_price", String.valueOf(c.max_price), "frontend_charge_type", charge, "icon", c.icon,
                "backend_icon", c.icon, "weight", "");
    }

    Object direct(Req r) {
        Customer c = a.customers.stream().filter(x -> x.id.equals(r.p("clean_customer_id")) && x.recycling_id.equals(r.user.id))
                .findFirst().orElse(null);
        if (c == null) return fail(1, "请选择客户信息");
        if (a.brokes.stream().noneMatch(x -> x.id.equals(r.p("broke_id")))) return fail(1, "请选择商户信息");
        List<Map<String, Object>> goods;
        try {
            goods = new Gson().fromJson(r.p("goods_info"), new TypeToken<List<Map<String, Object>>>() {}.getType());
        } catch (RuntimeException e) {
            goods = null;
        }
        if (goods == null || goods.isEmpty()) return fail(1, "请选择物品信息");
        if (!r.p("car_type").equals("1") && !r.p("car_type").equals("2")) return fail(1, "请选择用车信息");
        Direct d = new Direct();
        d.serial = "D" + (10001 + a.directOrders.size());
        d.recycling_id = r.user.id;
        d.customer_id = c.id;
        d.broke_id = r.p("broke_id");
        d.car_type = r.p("car_type");
        d.created_at = now();
        d.goods = goods;
        a.directOrders.add(d);
        return ok(m("serial", d.serial), "提交成功");
    }
}
