// Stand-in for the app's backend: the endpoints of orders and the home page's order jobs, on the shared state of Backend.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import stubserver.Backend.Category;
import stubserver.Backend.Line;
import stubserver.Backend.Order;
import stubserver.Backend.SellOrder;
import stubserver.Backend.Station;
import stubserver.Backend.Sub;
import stubserver.Backend.User;
import stubserver.StubServer.Req;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static stubserver.Backend.fail;
import static stubserver.Backend.kg;
import static stubserver.Backend.m;
import static stubserver.Backend.ok;

final class OrdersApi {
    /** What only this area keeps: cancel reasons and times, the order-taking checklist, where the trucks are. */
    static final class Area {
        List<Reason> reasons = new ArrayList<>();
        List<Preview> preview = new ArrayList<>();
        List<Car> cars = new ArrayList<>();
    }

    static final class Reason {
        String id = "", reason = "";
    }

    static final class Preview {
        String id = "", name = "", desc = "", detail_url = "";
    }

    static final class Car {
        String car_number = "", latitude = "", longitude = "";
    }

    final Backend b;
    final Area a;
    final Map<String, String> cancelled = new HashMap<>(), arrived = new HashMap<>(), paidBy = new HashMap<>(), cancelledAt = new HashMap<>();
    /** WeChat prepays issued (smart-box orders and weighings): pay serial to amount in fen. */
    final Map<String, Long> prepays = new HashMap<>();
    final Map<String, List<Object>> assignLog = new HashMap<>();
    final Map<String, Set<String>> read = new HashMap<>();

    OrdersApi(Backend b) throws IOException {
        this.b = b;
        a = new Gson().fromJson(b.area("orders"), Area.class);
        b.on("POST", "/v2/order/customer/subscribe/new-receipt", true, this::accept);
        b.on("POST", "/recycling/big-order/receipt-order", true, this::accept);
        b.on("POST", "/v2/order/customer/subscribe/bulk-arrive", true, this::arrive);
        b.on("POST", "/recycling/big-order/confirm-arrive", true, this::arrive);
        b.on("GET", "/v2/order/customer/subscribe/bulk-recycling-detail", true, this::detail);
        b.on("POST", "/recycling/big-order/detail", true, this::detail);
        b.on("POST", "/common/common-data/common-region", true, this::slots);
        b.on("POST", "/v2/order/customer/subscribe/bulk-save", true, this::reschedule);
        b.on("POST", "/recycling/big-order/modify-appointment-datetime", true, this::reschedule);
        b.on("POST", "/v2/order/customer/subscribe/bulk-cancel", true, r -> cancel(r, r.p("cancelReason")));
        b.on("POST", "/recycling/big-order/cancel", true, r -> cancel(r, r.p("reason")));
        b.on("POST", "/recycling/big-order/assign-user-list", true, r -> ok(m("list", recyclers(r.user).stream()
                .map(u -> m("id", u.id, "name", u.name, "avatar", u.avatar)).toList())));
        b.on("POST", "/recycling/big-order/assign-order", true, this::assign);
        b.on("POST", "/recycling/user/receive-preview-list", true, this::preview);
        b.on("POST", "/recycling/clock-in/get-station", true, this::nearestStation);
        b.on("POST", "/recycling/clock-in/change-online-status", true, this::clock);
        b.on("GET", "/v2/order/recycling/warehouse/assistant-detail", true, r -> ok(box(boxOrder(r))));
        b.on("PUT", "/v2/order/recycling/warehouse/assistant-save", true, this::editBox);
        b.on("DELETE", "/v2/order/recycling/warehouse/assistant-cancel", true, r -> {
            Order o = boxOrder(r);
            if (!o.status.equals("2") && !o.status.equals("8")) return fail(1, "该订单不能取消");
            o.status = "5";
            cancelled.put(o.serial, "回收员取消");
            return ok(m(), "订单已取消");
        });
        b.on("POST", "/v2/order/recycling/pay/third-pay", true, this::thirdPay);
        b.on("POST", "/v2/order/recycling/pay/wx-notify", false, this::wxNotify);
        b.on("POST", "/steelyard/account/green-pay", true, r -> boxBySerial(r.p("serial")) == null ? b.weighing.greenPay(r) : payBox(r));
        b.on("POST", "/recycling/recycling-order/transport-order-list", true, this::legs);
        b.on("POST", "/recycling/recycling-order/sell-order-detail", true, this::sellDetail);
        b.on("POST", "/recycling/recycling-order/car-position", true, this::carPosition);
        b.on("POST", "/v2/order/recycling/block-order/make-cancel", true, r -> {
            SellOrder o = sell(r.user, r.p("serial"));
            if (!o.status.equals("2")) return fail(1, "只能取消预约中的订单");
            o.status = "3";
            cancelledAt.put(o.serial, Backend.now());
            return ok(m(), "已取消预约");
        });
        b.on("GET", "/v2/order/recycling/block-order/sorting-pack-detail", true, this::packs);
    }

    // ---- recycling orders: accept, arrive, detail, reschedule, cancel, dispatch ------------------

    Order order(Req r, String key) {
        Order o = b.s.orders.stream().filter(x -> x.serial.equals(r.p(key))).findFirst().orElse(null);
        if (o == null) throw new StubServer.HttpError(200, 1, "订单不存在");
        return o;
    }

    Order mine(Req r) {
        Order o = order(r, "serial");
        if (!o.assigned.equals(r.user.id) && !b.isNew(o, r.user)) throw new StubServer.HttpError(200, 1, "无权操作该订单");
        return o;
    }

    Object accept(Req r) {
        Order o = order(r, "serial");
        if (!b.isNew(o, r.user)) return ok(m("type", "2", "content", "手慢了，订单已被接走"), "手慢了，订单已被接走");
        o.assigned = r.user.id;
        o.status = "2";
        o.arriveStatus = "0";
        log(o, r.user, "接单");
        return ok(m("type", "1", "content", "接单成功，请按时上门"), "接单成功，请按时上门");
    }

    Object arrive(Req r) {
        Order o = mine(r);
        if (!o.status.equals("2") || !o.assigned.equals(r.user.id)) return fail(1, "订单不是待上门状态");
        if (r.p("longitude").isEmpty() || r.p("latitude").isEmpty()) return fail(1, "请先开启定位");
        if (o.arriveStatus.equals("1")) return ok(m("type", "3"), "您已上门，请勿重复操作");
        o.arriveStatus = "1";
        arrived.put(o.serial, Backend.now());
        return ok(m("type", "1"), "已上门，距客户" + Backend.dist(r.p("latitude"), r.p("longitude"), o.latitude, o.longitude) + "公里");
    }

    /** The detail: the assignee's, anyone's while new, and the station's operator's (who dispatches it). */
    Object detail(Req r) {
        Order o = order(r, "serial");
        if (!o.assigned.equals(r.user.id) && !b.isNew(o, r.user) && !(r.user.is_operator == 1 && b.serves(r.user, o.blockId)))
            throw new StubServer.HttpError(200, 1, "无权操作该订单");
        Map<String, Object> d = b.order(o, r.user, r.user.latitude, r.user.longitude);
        Station st = b.station(o.blockId);
        d.put("id", o.serial);
        d.put("blockId", o.blockId);
        d.put("createdAt", o.created_at);
        d.put("arriveTime", arrived.getOrDefault(o.serial, ""));
        d.put("cancelReason", cancelled.getOrDefault(o.serial, ""));
        d.put("order_type", o.orderType.equals("8") ? "2" : "1");
        d.put("userName", o.customerName);
        d.put("telephone", o.customerPhone);
        d.put("assign_user_id", o.assigned);
        d.put("payType", o.payTime.isEmpty() ? "" : paidBy.getOrDefault(o.serial, "余额支付"));
        d.put("remarks", st == null ? "" : "服务站点：" + st.block);
        d.put("image", List.of());
        d.put("storey", o.storey);
        d.put("storeyFee", o.storeyFee);
        d.put("storey_fee_label", "");
        d.put("reason_list", a.reasons);
        d.put("assign_log", assignLog.getOrDefault(o.serial, List.of()));
        return ok(d);
    }

    /** Visiting slots of a station for the next three days: its morning and afternoon hours. */
    List<Map<String, Object>> slotDays(Station st) {
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            List<Object> time = new ArrayList<>();
            if (!st.am.isEmpty()) time.add(m("id", "1", "period", st.am));
            if (!st.pm.isEmpty()) time.add(m("id", "2", "period", st.pm));
            days.add(m("date", LocalDate.now().plusDays(i).toString(), "time", time));
        }
        return days;
    }

    Object slots(Req r) {
        Station st = b.station(r.p("block_id"));
        if (st == null) return fail(1, "站点不存在");
        return ok(m("list", slotDays(st)));
    }

    Object reschedule(Req r) {
        Order o = mine(r);
        if (!o.status.equals("1") && !o.status.equals("2")) return fail(1, "该订单不能修改时间");
        Station st = b.station(o.blockId);
        Map<String, Object> day = st == null ? null : slotDays(st).stream().filter(d -> d.get("date").equals(r.p("date"))).findFirst().orElse(null);
        if (day == null) return fail(1, "请选择可预约的日期");
        Map<?, ?> slot = ((List<?>) day.get("time")).stream().map(x -> (Map<?, ?>) x).filter(x -> x.get("id").equals(r.p("timeId"))).findFirst().orElse(null);
        if (slot == null) return fail(1, "请选择可预约的时段");
        o.visitingDay = r.p("date");
        o.visitingPeriod = (String) slot.get("period");
        return ok(m(), "修改成功");
    }

    Object cancel(Req r, String reason) {
        Order o = mine(r);
        if (reason.isEmpty() || r.p("reason_id").isEmpty()) return fail(1, "请选择取消原因");
        if (!o.status.equals("1") && !o.status.equals("2")) return fail(1, "该订单不能取消");
        o.status = "5";
        cancelled.put(o.serial, r.p("cancel_other_reason").isEmpty() ? reason : reason + "：" + r.p("cancel_other_reason"));
        return ok(m(), "订单已取消");
    }

    /** The recyclers an operator may dispatch to: those of the operator's stations. */
    List<User> recyclers(User op) {
        if (op.is_operator != 1) throw new StubServer.HttpError(200, 1, "仅机构可派单");
        Set<String> ids = b.myStations(op).stream().flatMap(st -> st.recyclers.stream()).collect(Collectors.toCollection(HashSet::new));
        return b.s.users.stream().filter(u -> ids.contains(u.id) && !u.id.equals(op.id) && !u.disabled).toList();
    }

    Object assign(Req r) {
        Order o = order(r, "order_id");
        User to = recyclers(r.user).stream().filter(u -> u.id.equals(r.p("recycling_id"))).findFirst().orElse(null);
        if (to == null) return fail(1, "该回收员不在您的站点");
        if (!o.status.equals("1") && !o.status.equals("2") || !b.serves(r.user, o.blockId)) return fail(1, "该订单不能派单");
        o.assigned = to.id;
        o.status = "2";
        o.arriveStatus = "0";
        log(o, to, "派单");
        return ok(m(), "派单成功");
    }

    void log(Order o, User u, String type) {
        assignLog.computeIfAbsent(o.serial, k -> new ArrayList<>()).add(m("avatar", u.avatar, "name", u.name, "type", type, "time", Backend.now()));
    }

    // ---- order-taking checklist and clock-in ---------------------------------------------------

    Object preview(Req r) {
        Set<String> mine = read.computeIfAbsent(r.user.id, k -> new HashSet<>());
        if (!r.p("id").isEmpty()) {
            if (a.preview.stream().noneMatch(p -> p.id.equals(r.p("id")))) return fail(1, "条目不存在");
            mine.add(r.p("id"));
        }
        List<Object> list = a.preview.stream().map(p -> (Object) m("id", p.id, "name", p.name, "desc", p.desc, "detail_url", p.detail_url,
                "img_url", "", "status", "1", "is_read", mine.contains(p.id) ? 1 : 0, "created_at", "", "updated_at", "")).toList();
        if (r.user.is_receive_open == 2 && mine.size() == a.preview.size()) r.user.is_receive_open = 0;
        return ok(m("list", list));
    }

    Object nearestStation(Req r) {
        String lat = r.p("latitude"), lon = r.p("longitude");
        Station st = b.myStations(r.user).stream().filter(x -> Backend.km(lat, lon, x.latitude, x.longitude) <= 1.0)
                .min((x, y) -> Double.compare(Backend.km(lat, lon, x.latitude, x.longitude), Backend.km(lat, lon, y.latitude, y.longitude)))
                .orElse(null);
        if (st == null) return fail(1, "附近一公里内没有您的服务站点");
        return ok(m("block_id", st.id, "block_name", st.block));
    }

    Object clock(Req r) {
        if (!b.serves(r.user, r.p("block_id"))) return fail(1, "无权在该站点打卡");
        if (r.p("workshop_img").isEmpty() || r.p("storeroom_img").isEmpty()) return fail(1, "请上传现场照片");
        User u = r.user;
        u.is_receive_open = u.is_receive_open == 1 ? 0 : 1;
        if (u.is_receive_open == 1) u.receive_open_at = Backend.now();
        return ok(m("service_status", u.is_receive_open), u.is_receive_open == 1 ? "已上线" : "已下线");
    }

    // ---- smart-box (recycle assistant) orders: orders of type 2 ---------------------------------

    Order boxBySerial(String serial) {
        return b.s.orders.stream().filter(o -> o.orderType.equals("2") && (o.serial.equals(serial) || ("P" + o.serial).equals(serial)))
                .findFirst().orElse(null);
    }

    Order boxOrder(Req r) {
        Order o = boxBySerial(r.p("serial"));
        if (o == null || !o.assigned.equals(r.user.id)) throw new StubServer.HttpError(200, 1, "订单不存在");
        return o;
    }

    Map<String, Object> box(Order o) {
        Station st = b.station(o.blockId);
        User rec = b.user(o.assigned);
        List<Object> lines = o.lines.stream().map(l -> (Object) m("secondName", b.catName(l), "price", String.valueOf(b.price(l, false)),
                "weight", kg(l.weight), "amount", String.valueOf(b.amount(l, false)), "status", o.status)).toList();
        return m("serial", o.serial, "paySerial", "P" + o.serial, "status", o.status, "payType", o.payTime.isEmpty() ? "" : paidBy.getOrDefault(o.serial, "余额支付"),
                "actualAmount", String.valueOf(b.amount(o.lines, false)), "actualWeight", kg(Backend.weight(o.lines)),
                "address", o.address, "block", st == null ? "" : st.block, "createdAt", o.created_at,
                "updatedAt", o.payTime.isEmpty() ? o.created_at : o.payTime, "customerName", o.customerName, "customerPhone", o.customerPhone,
                "recyclingName", rec == null ? "" : rec.name, "recyclingPhone", rec == null ? "" : rec.phone,
                "orderList", lines, "number", String.valueOf(o.lines.size()),
                "orderScan", "RA" + o.serial, "cabinetNo", "C" + o.blockId, "cabinetBinNo", "C" + o.blockId + "-" + o.serial.substring(o.serial.length() - 2));
    }

    Object editBox(Req r) {
        Order o = boxOrder(r);
        if (!o.status.equals("2") && !o.status.equals("8")) return fail(1, "该订单不能编辑");
        List<Map<String, String>> items;
        try {
            items = new Gson().fromJson(r.p("order"), new TypeToken<List<Map<String, String>>>() {}.getType());
        } catch (RuntimeException e) {
            return fail(1, "品类数据格式错误");
        }
        if (items == null || items.size() != o.lines.size()) return fail(1, "品类数据不完整");
        for (int i = 0; i < items.size(); i++) {
            double w = Backend.dbl(items.get(i).getOrDefault("weight", ""));
            if (Double.isNaN(w) || w < 0) return fail(1, "请输入正确的重量");
            o.lines.get(i).weight = w;
        }
        return ok(box(o), "修改成功");
    }

    Object thirdPay(Req r) {
        Order o = boxBySerial(r.p("serial")) == null ? b.weighing.payable(r) : boxOrder(r);
        if (o == null || !o.status.equals("8")) return fail(1, "订单不是待支付状态");
        String platform = r.p("pay_platform");
        String nonce = Long.toHexString(b.random.nextLong());
        String stamp = String.valueOf(System.currentTimeMillis() / 1000);
        if (platform.equals("WxPay")) {
            prepays.put("P" + o.serial, b.amount(o.lines, false));
            if (boxBySerial(r.p("serial")) == null) b.weighing.prepaid.put("P" + o.serial, r);
            return ok(m("wx_data", m("appid", "YOUR_WX_APP_ID", "partnerid", "1900000109",
                    "prepayid", "wx" + stamp + o.serial, "package", "Sign=WXPay", "noncestr", nonce, "timestamp", stamp,
                    "sign", md5(o.serial + nonce + stamp).toUpperCase())));
        }
        if (platform.equals("AliPay")) return ok(m("url", "app_id=2021000000000000&biz_content={\"out_trade_no\":\"P" + o.serial
                + "\",\"total_amount\":\"" + Backend.yuan(b.amount(o.lines, false)) + "\"}&method=alipay.trade.app.pay&timestamp=" + stamp));
        return fail(1, "不支持的支付方式");
    }

    /** WeChat Pay's notification of a payment result (its server's part, which a run or a test plays): what the prepay was
     *  issued for (a smart-box order, a weighing or a recharge) is paid for the notified amount; a repeated notification is answered the same. */
    Object wxNotify(Req r) {
        WalletApi.Recharge recharge = b.wallet.weChatRecharge(r.p("out_trade_no"));
        Long fen = recharge != null ? Long.valueOf(recharge.amount) : prepays.get(r.p("out_trade_no"));
        Req weighing = b.weighing.prepaid.get(r.p("out_trade_no"));
        Order o = weighing == null ? boxBySerial(r.p("out_trade_no")) : null;
        if (fen == null || o == null && weighing == null && recharge == null) return fail(1, "ORDERNOTEXIST");
        if (!r.p("result_code").equals("SUCCESS")) return ok(m(), "OK");
        if (!r.p("total_fee").equals(String.valueOf(fen))) return fail(1, "金额不符");
        if (recharge != null) b.wallet.wxPaid(recharge);
        if (weighing != null) o = b.weighing.wxPaid(weighing);
        if (o != null && (weighing != null || o.status.equals("8"))) {
            o.status = "6";
            o.payTime = Backend.now();
            paidBy.put(o.serial, "微信支付");
        }
        return ok(m(), "OK");
    }

    Object payBox(Req r) {
        Order o = boxOrder(r);
        User u = r.user;
        if (!o.status.equals("8")) return fail(1, "订单不是待支付状态");
        long fen = b.amount(o.lines, false);
        boolean quick = u.quick_pay.equals("1") && fen <= 500000 && r.p("pay_passwd").isEmpty();
        if (!quick && (u.pay_password.isEmpty() || !u.pay_password.equalsIgnoreCase(md5(r.p("pay_passwd"))))) return fail(1, "支付密码错误");
        if (u.balance < fen) return fail(1, "余额不足");
        u.balance -= fen;
        o.status = "6";
        o.payTime = Backend.now();
        return ok(m("serial", o.serial, "amount", String.valueOf(fen), "balance", String.valueOf(u.balance)), "支付成功");
    }

    static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- sell and clearing orders: legs, detail, truck, packs, cancel ---------------------------

    SellOrder sell(User u, String serial) {
        return b.sells(u).stream().filter(o -> o.serial.equals(serial) || o.sub.stream().anyMatch(x -> x.serial.equals(serial)))
                .findFirst().orElseThrow(() -> new StubServer.HttpError(200, 1, "订单不存在"));
    }

    /** The screen's statuses: 1 to pick up, 2 reserved, 8 to settle, 7 to confirm, 6 settled, 0 cancelled (a status outside SELL). */
    static String screenStatus(SellOrder o) {
        return switch (o.order_type + ":" + o.status) {
            case "1:5", "2:8", "4:4" -> "8";
            case "1:0", "4:2" -> "2";
            default -> Backend.sellRow(o) != null ? o.status : "0";
        };
    }

    /** A category line's status in the codes the detail's line list reads: 2 reserved, 1 to pick up (15 part, 16 all of the
     *  legs picked up), 12 to confirm, 8 to settle (17 a clearance with part of its packs paid), 6 settled; others read cancelled. */
    static String lineStatus(SellOrder o, String status) {
        long picked = o.sub.stream().filter(x -> x.status.equals("2") || x.status.equals("3")).count();
        return switch (status) {
            case "1" -> picked == 0 ? "1" : picked < o.sub.size() ? "15" : "16";
            case "7" -> "12";
            case "8" -> o.order_type.equals("2") && o.pay_package_num > 0 && o.pay_package_num < o.package_num ? "17" : "8";
            default -> status;
        };
    }

    static String legLabel(Sub x) {
        return switch (x.status) {
            case "1" -> "待取货";
            case "2" -> "运输中";
            case "3" -> "已送达";
            default -> "已取消";
        };
    }

    Object legs(Req r) {
        SellOrder o = sell(r.user, r.p("serial"));
        Map<String, Object> first = b.sellOrder(o);
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < o.sub.size(); i++) {
            Sub x = o.sub.get(i);
            list.add(m("serial", x.serial, "status", x.status.equals("1") ? "1" : screenStatus(o), "status_label", legLabel(x),
                    "type", o.order_type, "title", "运输单" + (i + 1)));
        }
        if (list.isEmpty()) list.add(m("serial", o.serial, "status", screenStatus(o), "status_label", first.get("status_label"),
                "type", o.order_type, "title", first.get("order_type_label")));
        return ok(m("status", screenStatus(o), "status_label", first.get("status_label"), "type", o.order_type, "serial", o.serial,
                "type_label", first.get("order_type_label"), "list", list));
    }

    Object sellDetail(Req r) {
        SellOrder o = sell(r.user, r.p("main_serial").isEmpty() ? r.p("serial") : r.p("main_serial"));
        Sub leg = o.sub.stream().filter(x -> x.serial.equals(r.p("serial"))).findFirst().orElse(null);
        Station st = b.station(o.block_id);
        User u = r.user;
        String status = leg != null && leg.status.equals("1") ? "1" : screenStatus(o);
        List<Object> cats = new ArrayList<>();
        for (Line l : o.lines) {
            Category c = b.cat(l.category);
            cats.add(m("cateId", l.category, "cateName", b.catName(l), "first_name", c == null ? "" : c.parent, "icon", c == null ? "" : c.icon,
                    "price", String.valueOf(b.price(l, true)), "frontend_price", String.valueOf(b.price(l, true)), "weight", kg(l.weight),
                    "packNum", String.valueOf(o.package_num), "totalAmount", String.valueOf(b.amount(l, true)), "status", lineStatus(o, status),
                    "wayStatus", status, "batch", "1", "order_type", o.order_type, "typeCode", c == null ? "1" : c.appTypeCode()));
        }
        long paid = o.package_num == 0 ? 0 : b.amount(o.lines, true) * o.pay_package_num / o.package_num;
        String driver = leg != null ? leg.driver_name : o.driver_name, car = leg != null ? leg.car_number : o.car_number;
        return ok(m("serial", leg != null ? leg.serial : o.serial, "packSerial", o.serial, "status", status, "block", st == null ? "" : st.block,
                "address", st == null ? "" : st.address, "sortName", o.sorting_name, "name", u.name, "phone", u.phone,
                "createdAt", o.created_at, "pickTime", "", "arriveTime", "", "updatedAt", cancelledAt.getOrDefault(o.serial, o.settled_at.isEmpty() ? o.created_at : o.settled_at),
                "driverName", driver, "driverPhone", driver.isEmpty() ? "" : "13700000001", "carNumber", car, "carSerial", leg != null ? leg.serial : "",
                "list", cats, "totalAmount", String.valueOf(b.amount(o.lines, true)), "totalWeight", kg(Backend.weight(o.lines)),
                "newTotalPiece", String.valueOf(o.package_num), "setPackNum", String.valueOf(Math.max(0, o.package_num - o.pay_package_num - o.lose_package_num)),
                "payPackNum", String.valueOf(o.pay_package_num), "losePackNum", String.valueOf(o.lose_package_num),
                "impNUm", String.valueOf(o.impurity_package_num), "impurityWeight", kg(o.impurity_weight), "payPackAmount", String.valueOf(paid)));
    }

    Object carPosition(Req r) {
        SellOrder o = sell(r.user, r.p("serial"));
        Sub leg = o.sub.stream().filter(x -> x.serial.equals(r.p("serial"))).findFirst().orElse(null);
        String number = leg != null ? leg.car_number : o.car_number;
        Car car = a.cars.stream().filter(c -> c.car_number.equals(number)).findFirst().orElse(null);
        Station st = b.station(o.block_id);
        if (car == null || st == null) return fail(1, "暂无车辆位置");
        double km = Backend.km(car.latitude, car.longitude, st.latitude, st.longitude);
        return ok(m("latitude", car.latitude, "longitude", car.longitude, "block_latitude", st.latitude, "block_longitude", st.longitude,
                "distance", String.format("%.2f", km), "arrive_time", LocalDateTime.now().plusMinutes(Math.round(km * 2)).format(Backend.TS)));
    }

    /** The packs of one category of a sell order: its packages share the weight; paid ones first, then lost, then waiting. */
    Object packs(Req r) {
        SellOrder o = sell(r.user, r.p("serial"));
        Line l = o.lines.stream().filter(x -> x.category.equals(r.p("cateId"))).findFirst().orElse(null);
        if (l == null) return fail(1, "该订单没有这个品类");
        int n = Math.max(1, o.package_num);
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            String[] state = i < o.pay_package_num ? new String[]{"6", "已结算"} : i < o.pay_package_num + o.lose_package_num
                    ? new String[]{"9", "丢失"} : new String[]{"8", "待结算"};
            list.add(m("serial", o.serial, "packCode", o.serial + "-" + (i + 1), "cateId", l.category, "cateName", b.catName(l),
                    "weight", kg(l.weight / n), "status", state[0], "statusName", state[1], "typeCode", "0",
                    "actualAmount", String.valueOf(b.amount(l, true) / n), "centerWeight", kg(l.weight / n), "impurityWeight", "0.00",
                    "driverStatus", "", "content", "", "cancel_reason", ""));
        }
        return ok(m("list", list));
    }
}
