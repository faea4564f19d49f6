// Stand-in for the app's backend: the endpoints of weighing, scanning residents and the Bluetooth devices, on the shared state of Backend.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import stubserver.Backend.Bundle;
import stubserver.Backend.Category;
import stubserver.Backend.Line;
import stubserver.Backend.Order;
import stubserver.Backend.Station;
import stubserver.Backend.User;
import stubserver.StubServer.Req;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import static stubserver.Backend.fail;
import static stubserver.Backend.kg;
import static stubserver.Backend.m;
import static stubserver.Backend.ok;

/**
 * Loads residents and scales from Backend's weighing area with Gson, then registers POST handlers
 * that read and change them along with Backend's shared orders, bundles and categories. A weighing
 * runs through submit, which checks the category, weight, fen price and a linked order or bound
 * scale. Lines are then selected by comma-separated serials the caller owns, and greenPay or
 * wxPaid hands them to paid, which credits the resident, completes a linked or new order with
 * status "6" and marks the lines paid. pack refuses weights above stock, which is completed
 * orders' weight minus packed bundles. The counter next suffixes each time-based serial.
 */
final class WeighingApi {
    /** A resident, found by the code on their card or app (status 4: card not activated yet). Balance in fen, shown in yuan (the card withdrawal reads it so). */
    static final class Customer {
        String id, account = "", nickname = "", phone = "", passwd = "", block_id = "", address = "";
        int status = 1;
        long balance;
    }

    /** A scale bound to a station. */
    static final class Device {
        String id, device_num, block_id;
    }

    /** One weighed line (one new-submit-order), unpaid until green-pay settles it. Unit price in fen. */
    static final class Weighed {
        String serial, recycler, customer = "", category, bulkId = "", recoverySerial = "", blockId = "";
        double qty;
        long unitPrice;
        boolean paid;
    }

    static final class State {
        List<Customer> customers = new ArrayList<>();
        List<Device> devices = new ArrayList<>();
    }

    final Backend b;
    final State st;
    final List<Weighed> weighed = new ArrayList<>();
    /** Big-item orders submitted, by serial: whether the floor fee was waived (is_free "1", 免费) or charged (确认). */
    final Map<String, Boolean> floorFeeWaived = new LinkedHashMap<>();
    /** WeChat prepays issued for weighings, by pay serial: the third-pay request, naming the lines (or my order) it charges. */
    final Map<String, Req> prepaid = new LinkedHashMap<>();
    int next = 1;

    WeighingApi(Backend b) {
        this.b = b;
        try {
            st = new Gson().fromJson(b.area("weighing"), State.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        b.on("POST", "/customer/public/info", true, this::publicInfo);
        b.on("POST", "/customer/public/activate", true, this::activate);
        b.on("POST", "/v2/order/recycling/block-order/street-submit-order", true, this::streetOrder);
        b.on("POST", "/common/category/cate-list", true, r -> categories(r.user, false));
        b.on("POST", "/recycling/warehouse/broke-cate-list", true, r -> categories(r.user, true));
        b.on("POST", "/v2/order/recycling/block-order/new-submit-order", true, this::submit);
        b.on("POST", "/steelyard/customer-order/waste-list", true, this::wasteList);
        b.on("POST", "/v2/order/recycling/subscribe/change-station", true, this::changeStation);
        b.on("POST", "/recycling/big-order/item-list", true, this::largeItems);
        b.on("POST", "/recycling/big-order/submit", true, this::largeSubmit);
        b.on("POST", "/v2/order/recycling/block-order/warehouse-submit", true, this::pack);
        b.on("POST", "/recycling/warehouse/package-info", true, r -> b.s.bundles.stream()
                .filter(x -> x.code.equals(r.p("package_code"))).findFirst()
                .<Object>map(x -> ok(packInfo(x))).orElse(fail(1, "包裹不存在")));
        b.on("POST", "/steelyard/device/detail", true, r -> {
            Device d = device(r.p("device_num"));
            Station s = d == null ? null : b.station(d.block_id);
            return ok(s == null ? null : m("id", d.id, "device_num", d.device_num, "block", s.block, "blockId", s.id));
        });
        b.on("POST", "/steelyard/device/bind-block", true, this::bindBlock);
        b.on("POST", "/common/address/search-block", true, this::searchBlock);
    }

    Customer customer(String id) {
        return st.customers.stream().filter(c -> c.id.equals(id)).findFirst().orElse(null);
    }

    Device device(String idOrNum) {
        return st.devices.stream().filter(d -> !idOrNum.isEmpty() && (d.id.equals(idOrNum) || d.device_num.equalsIgnoreCase(idOrNum)))
                .findFirst().orElse(null);
    }

    Map<String, Object> customerData(Customer c) {
        return m("id", c.id, "account", c.account, "nickname", c.nickname, "name", c.nickname, "phone", c.phone,
                "status", c.status, "balance", Backend.yuan(c.balance), "address", c.address);
    }

    Object publicInfo(Req r) {
        Customer c = customer(r.p("id"));
        if (c == null && !r.p("phone").isEmpty())
            c = st.customers.stream().filter(x -> x.phone.equals(r.p("phone"))).findFirst().orElse(null);
        return c == null ? fail(1, "您扫描或输入的账号不存在") : ok(customerData(c));
    }

    Object activate(Req r) {
        Customer c = customer(r.p("id"));
        if (c == null) return fail(1, "用户不存在");
        if (c.status != 4) return fail(1, "该账号已激活");
        String phone = Backend.phone(r.p("phone"));
        if (st.customers.stream().anyMatch(x -> x != c && x.phone.equals(phone))) return fail(1, "该手机号已被使用");
        if (!Backend.MD5.matcher(r.p("passwd")).matches()) return fail(1, "密码格式不正确");
        if (b.station(r.p("block_id")) == null) return fail(1, "小区不存在");
        c.phone = phone;
        c.nickname = r.p("nickname").isEmpty() ? c.nickname : r.p("nickname");
        c.passwd = r.p("passwd").toLowerCase();
        c.block_id = r.p("block_id");
        c.address = r.p("address");
        c.status = 1;
        return ok(m(), "激活成功");
    }

    Object streetOrder(Req r) {
        Customer c = customer(r.p("customerId"));
        if (c == null || c.status != 1) return fail(1, "用户不存在或未激活");
        Order o = new Order();
        o.serial = "S" + System.currentTimeMillis() % 100000000 + next++;
        o.orderType = "1";
        o.status = "8";
        o.arriveStatus = "1";
        o.assigned = r.user.id;
        o.customerId = c.id;
        o.customerName = c.nickname;
        o.customerPhone = c.phone;
        o.address = r.p("zoneName") + r.p("address");
        o.latitude = r.p("latitude");
        o.longitude = r.p("longitude");
        o.created_at = Backend.now();
        b.s.orders.add(o);
        return ok(m("recoverySerial", o.serial));
    }

    /** The category tree as the weighing screens read it; packing lists only what is weighed in kg. Category typeCode: "1" by piece. */
    Object categories(User u, boolean pack) {
        Map<String, List<Category>> byParent = new LinkedHashMap<>();
        for (Category c : b.s.categories) {
            if (!c.region.isEmpty() && !c.region.equals(u.district) || pack && c.type_code.equals("0")) continue;
            byParent.computeIfAbsent(c.parent, k -> new ArrayList<>()).add(c);
        }
        List<Object> list = byParent.entrySet().stream().map(e -> (Object) m("name", e.getKey(), "parentName", e.getKey(),
                "children", e.getValue().stream().map(c -> m("id", c.id, "secondId", c.id, "ownCategoryId", c.id, "name", c.name,
                        "parentName", c.parent, "parentId", c.parent_id, "first_id", c.parent_id, "icon", c.icon, "desc", c.desc,
                        "price", String.valueOf(c.price), "guidance_price", String.valueOf(c.price),
                        "minPrice", String.valueOf(c.min_price), "maxPrice", String.valueOf(c.max_price),
                        "typeCode", c.appTypeCode(), "priceType", b.s.config.isAllowSet.equals("1") ? "0" : "1",
                        "children", List.of())).toList())).toList();
        return ok(m("isAllowSet", b.s.config.isAllowSet, "list", list));
    }

    Object submit(Req r) {
        Category c = b.cat(r.p("second_id"));
        if (c == null) return fail(1, "回收品类不存在");
        double qty = Backend.dbl(r.p("weight"));
        if (!(qty > 0)) return fail(1, "重量必须大于0");
        double unit = Backend.dbl(r.p("unit_price"));
        if (!(unit >= 0)) return fail(1, "单价不正确");
        long fen = Math.round(unit * 100);
        if (b.s.config.isAllowSet.equals("1") && !r.user.role.equals("5") && (fen < c.min_price || fen > c.max_price))
            return fail(1, "单价超出价格区间");
        Weighed w = new Weighed();
        w.bulkId = r.p("bulkId");
        w.recoverySerial = r.p("recoverySerial");
        Order linked = linked(w);
        if (!w.bulkId.isEmpty() || !w.recoverySerial.isEmpty()) {
            if (linked == null || !linked.assigned.equals(r.user.id)) return fail(1, "订单不存在");
            if (linked.status.equals("5") || linked.status.equals("6")) return fail(1, "订单已结束");
            w.blockId = linked.blockId;
        }
        if (linked == null || linked.blockId.isEmpty()) {
            Device d = device(r.p("id"));
            if (d == null) return fail(1, "电子秤未绑定站点");
            w.blockId = d.block_id;
        }
        Customer cu = customer(r.p("customer_id"));
        if (linked == null && (cu == null || cu.status != 1)) return fail(1, "用户不存在或未激活");
        w.serial = "W" + System.currentTimeMillis() % 100000000 + next++;
        w.recycler = r.user.id;
        w.customer = cu == null ? "" : cu.id;
        w.category = c.id;
        w.qty = qty;
        w.unitPrice = fen;
        weighed.add(w);
        return ok(m("serial", w.serial), "添加成功");
    }

    Order linked(Weighed w) {
        String serial = w.bulkId.isEmpty() ? w.recoverySerial : w.bulkId;
        return serial.isEmpty() ? null : b.s.orders.stream().filter(o -> o.serial.equals(serial)).findFirst().orElse(null);
    }

    List<Weighed> lines(Req r) {
        List<String> serials = Arrays.stream(r.p("serial").split(",")).map(String::trim).filter(x -> !x.isEmpty()).toList();
        return weighed.stream().filter(w -> serials.contains(w.serial) && w.recycler.equals(r.user.id)).toList();
    }

    Line line(Weighed w) {
        Line l = new Line();
        l.category = w.category;
        if (Objects.equals(b.cat(w.category).type_code, "0")) l.num = (int) Math.round(w.qty);
        else l.weight = w.qty;
        l.price = w.unitPrice;
        return l;
    }

    Object wasteList(Req r) {
        return ok(m("order_list", lines(r).stream().map(w -> {
            Category c = b.cat(w.category);
            return m("serial", w.serial, "second_id", c.id, "scrap_info", m("second_id", c.id, "second_name", c.name, "ico", c.icon,
                    "type_code", c.type_code.equals("0") ? "0" : "1", "weight", kg(w.qty).replaceAll("\\.?0+$", ""),
                    "price", String.valueOf(w.unitPrice), "amount", String.valueOf(b.amount(line(w), false))));
        }).toList()));
    }

    /** Pays the resident from the collector's balance and completes the recycling order the lines make. */
    Object greenPay(Req r) {
        User u = r.user;
        List<Weighed> ws = lines(r).stream().filter(w -> !w.paid).toList();
        if (ws.isEmpty()) return fail(1, "没有待支付的回收物");
        long total = total(ws);
        String pin = r.p("pay_passwd");
        boolean quick = u.quick_pay.equals("1") && total <= 500000;
        if (!quick && (u.pay_password.isEmpty() || !(md5(pin).equals(u.pay_password) || pin.equalsIgnoreCase(u.pay_password))))
            return fail(1, "支付密码错误");
        if (u.balance < total) return fail(1, "余额不足");
        u.balance -= total;
        return ok(m("serial", paid(u, ws, total).serial), "支付成功");
    }

    long total(List<Weighed> ws) {
        return ws.stream().mapToLong(w -> b.amount(line(w), false)).sum();
    }

    /** Completes the recycling order the paid lines make and credits the resident. */
    Order paid(User u, List<Weighed> ws, long total) {
        Weighed first = ws.get(0);
        Customer c = customer(first.customer);
        if (c != null) c.balance += total;
        Order o = linked(first);
        if (o == null) {
            o = new Order();
            o.serial = "R" + System.currentTimeMillis() % 100000000 + next++;
            o.orderType = "1";
            o.arriveStatus = "1";
            o.created_at = Backend.now();
            o.blockId = first.blockId;
            Station s = b.station(o.blockId);
            o.address = s == null ? "" : s.block;
            b.s.orders.add(o);
        }
        if (c != null) {
            o.customerId = c.id;
            o.customerName = c.nickname;
            o.customerPhone = c.phone;
        }
        if (o.blockId.isEmpty()) o.blockId = first.blockId;
        o.assigned = u.id;
        o.status = "6";
        o.payTime = Backend.now();
        o.lines = ws.stream().map(this::line).collect(Collectors.toList());
        ws.forEach(w -> w.paid = true);
        return o;
    }

    /** WeChat's notice of a weighing's prepay: the order paid, completed from the unpaid lines or my order to pay; null if paid already. */
    Order wxPaid(Req r) {
        List<Weighed> ws = lines(r).stream().filter(w -> !w.paid).toList();
        if (!ws.isEmpty()) return paid(r.user, ws, total(ws));
        Order o = payable(r);
        return o != null && o.status.equals("8") ? o : null;
    }

    /** What third-pay charges when the serial is no smart-box order: an order of mine (v1 weighing) or the unpaid weighed lines. */
    Order payable(Req r) {
        Order o = b.s.orders.stream().filter(x -> x.serial.equals(r.p("serial")) && x.assigned.equals(r.user.id)).findFirst().orElse(null);
        List<Weighed> ws = lines(r).stream().filter(w -> !w.paid).toList();
        if (o != null || ws.isEmpty()) return o;
        o = new Order();
        o.serial = ws.get(0).serial;
        o.status = "8";
        o.lines = ws.stream().map(this::line).collect(Collectors.toList());
        return o;
    }

    static String md5(String v) {
        try {
            return String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5")
                    .digest(v.getBytes(java.nio.charset.StandardCharsets.UTF_8))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    Object changeStation(Req r) {
        Order o = b.s.orders.stream().filter(x -> x.serial.equals(r.p("id"))).findFirst().orElse(null);
        if (o == null || !o.assigned.equals(r.user.id)) return fail(1, "订单不存在");
        if (!b.serves(r.user, r.p("block_id"))) return fail(1, "无权使用该站点");
        o.blockId = r.p("block_id");
        return ok(m(), "已更换站点");
    }

    Order largeOrder(Req r) {
        return b.s.orders.stream().filter(o -> o.serial.equals(r.p("order_id")) && o.orderType.equals("4")
                && o.assigned.equals(r.user.id)).findFirst().orElse(null);
    }

    Object largeItems(Req r) {
        Order o = largeOrder(r);
        if (o == null) return fail(1, "订单不存在");
        return ok(m("serial", o.serial, "list", b.s.categories.stream().filter(c -> c.type_code.equals("0")).map(c -> m("name", c.name,
                "icon", c.icon, "guidancePrice", Backend.yuan(c.price),
                "num", o.lines.stream().filter(l -> l.category.equals(c.id)).mapToInt(l -> l.num).sum())).toList()));
    }

    Object largeSubmit(Req r) {
        Order o = largeOrder(r);
        if (o == null) return fail(1, "订单不存在");
        if (!o.status.equals("2")) return fail(1, "订单状态不可提交");
        List<Line> lines = new ArrayList<>();
        JsonArray items;
        try {
            items = JsonParser.parseString(r.p("order_detail")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail(1, "物品清单格式错误");
        }
        for (JsonElement e : items) {
            String name = e.getAsJsonObject().get("name").getAsString();
            int num = e.getAsJsonObject().get("num").getAsInt();
            Category c = b.s.categories.stream().filter(x -> x.name.equals(name) && x.type_code.equals("0")).findFirst().orElse(null);
            if (c == null) return fail(1, "物品不存在: " + name);
            if (num <= 0) continue;
            Line l = new Line();
            l.category = c.id;
            l.num = num;
            l.price = Math.round(Backend.dbl(e.getAsJsonObject().get("guidancePrice").getAsString()) * 100);
            lines.add(l);
        }
        if (lines.isEmpty()) return fail(1, "请选择回收物品");
        if (!r.p("is_free").equals("0") && !r.p("is_free").equals("1")) return fail(1, "请选择是否免收楼层费");
        o.lines = lines;
        floorFeeWaived.put(o.serial, r.p("is_free").equals("1"));
        if (r.p("is_free").equals("1")) o.storeyFee = "0";
        o.isElevator = r.p("is_have_elevator").isEmpty() ? o.isElevator : r.p("is_have_elevator");
        o.status = "4";
        return ok(m("serial", o.serial), "提交成功");
    }

    /** Unpacked stock of a category at a station: what completed orders brought in, less what was packed. */
    double stock(String blockId, String category) {
        double in = b.s.orders.stream().filter(o -> o.status.equals("6") && o.blockId.equals(blockId))
                .flatMap(o -> o.lines.stream()).filter(l -> l.category.equals(category)).mapToDouble(l -> l.weight).sum();
        return in - b.s.bundles.stream().filter(x -> x.block_id.equals(blockId) && x.category.equals(category)).mapToDouble(x -> x.weight).sum();
    }

    Object pack(Req r) {
        Device d = device(r.p("deviceNum"));
        if (d == null) return fail(1, "电子秤未绑定站点");
        Category c = b.cat(r.p("categoryId"));
        if (c == null) return fail(1, "回收品类不存在");
        double w = Backend.dbl(r.p("weight"));
        if (!(w > 0)) return fail(1, "重量必须大于0");
        if (w > stock(d.block_id, c.id) + 1e-9) return fail(1, "库存不足，当前库存" + kg(stock(d.block_id, c.id)) + "公斤");
        Bundle x = new Bundle();
        x.id = "PK" + System.currentTimeMillis() % 100000000 + next++;
        x.code = "P" + d.block_id + String.format("%05d", b.s.bundles.size() + 1);
        x.block_id = d.block_id;
        x.category = c.id;
        x.show_code = x.code;
        x.weight = w;
        x.recycling_id = r.user.id;
        x.created_at = Backend.now();
        b.s.bundles.add(x);
        return ok(packInfo(x), "打包成功");
    }

    Map<String, Object> packInfo(Bundle x) {
        Category c = b.cat(x.category);
        return m("serial", x.id, "packCode", x.code, "cateId", x.category, "cateName", c == null ? "" : c.name,
                "weight", kg(x.weight), "typeCode", "0", "status", x.sell_serial.isEmpty() ? "1" : "2", "statusName", x.sell_serial.isEmpty() ? "待清运" : "已清运",
                "actualAmount", "0", "centerWeight", "0", "impurityWeight", "0", "content", "", "driverStatus", "", "cancel_reason", "");
    }

    Object bindBlock(Req r) {
        String num = r.p("device_num");
        if (num.isEmpty() || num.equals("null")) return fail(1, "设备号不能为空");
        if (!b.serves(r.user, r.p("block_id"))) return fail(1, "无权绑定该站点");
        Device d = device(num);
        if (d == null) {
            d = new Device();
            d.id = String.valueOf(500 + st.devices.size() + 1);
            d.device_num = num;
            st.devices.add(d);
        }
        d.block_id = r.p("block_id");
        return ok(m(), "绑定成功");
    }

    Object searchBlock(Req r) {
        int page = Backend.num(r.p("page"), 1), limit = Backend.num(r.p("page_num"), 10);
        List<Station> all = b.s.stations.stream().filter(s -> (s.block.contains(r.p("block")) || s.name.contains(r.p("block")))
                && (r.p("district").isEmpty() || s.district.equals(r.p("district")))).toList();
        List<Object> list = Backend.page(all, page, limit).stream().map(s -> (Object) m("id", s.id, "block", s.block,
                "province", "", "city", "", "district", s.district, "street", "", "community", s.name)).toList();
        return Backend.paged(m("list", list), all.size(), page, limit);
    }
}
