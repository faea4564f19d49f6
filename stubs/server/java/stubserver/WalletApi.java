// Stand-in for the app's backend: the endpoints of the wallet, withdrawals and bills, on the shared state of Backend; also WeChat's server's exchange of an authorisation code for the openid (that host isn't here).
package stubserver;

import com.google.gson.Gson;
import stubserver.Backend.Account;
import stubserver.Backend.User;
import stubserver.StubServer.Req;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Backend.fail;
import static stubserver.Backend.m;
import static stubserver.Backend.num;
import static stubserver.Backend.ok;
import static stubserver.Backend.paged;
import static stubserver.Backend.yuan;

final class WalletApi {
    final Backend b;
    final State st;

    /** The wallet's own state, loaded from seed/wallet.json. */
    static final class State {
        Rules rules = new Rules();
        List<Withdrawal> withdrawals = new ArrayList<>();
        List<Appeal> appeals = new ArrayList<>();
        List<Recharge> recharges = new ArrayList<>();
        List<String> aliGrants = new ArrayList<>();
        List<CardWithdrawal> cardWithdrawals = new ArrayList<>();
        /** Users (ids) who switched on automatic withdrawal on the withdrawal page. */
        List<String> autoWithdraw = new ArrayList<>();
        /** WeChat's side: the authorisation codes it has exchanged, and the openid each gave. */
        Map<String, String> wxCodes = new LinkedHashMap<>();
    }

    static final class CardWithdrawal {
        String customer, bank, card, holder, recycler, created_at;
        long amount;
    }

    /** Limits in fen: the least and most of one withdrawal, a day's total, the most paid out without review, the most checked by SMS (above it: face). */
    static final class Rules {
        long min = 10000, single = 500000, perDay = 1000000, direct = 50000, sms = 100000;
    }

    static final class Withdrawal {
        String id, serial, user, platform, account = "", created_at = "", status = "0", reject_reason = "", appeal_status = "0";
        String check = "", image = "";
        long amount;
    }

    static final class Appeal {
        String id, withdraw_id, reason = "", created_at = "", status = "1", reject_reason = "";
        List<String> img = new ArrayList<>();
    }

    static final class Recharge {
        String serial, user, platform, created_at, status = "0";
        long amount;
    }

    WalletApi(Backend b) {
        this.b = b;
        b.wallet = this;
        try {
            st = new Gson().fromJson(b.area("wallet"), State.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (Withdrawal w : st.withdrawals) w.created_at = Backend.abs(w.created_at);
        for (Appeal a : st.appeals) a.created_at = Backend.abs(a.created_at);

        b.on("POST", "/recycling/account/my-balance", true, this::balance);
        b.on("POST", "/recycling/account/get-quick-pay", true, r -> ok(m("quick_pay", r.user.quick_pay, "pay_password", pin(r.user))));
        b.on("POST", "/recycling/account/set-quick-pay", true, r -> {
            if (!r.p("quick_pay").equals("0") && !r.p("quick_pay").equals("1")) return fail(1, "参数错误");
            r.user.quick_pay = r.p("quick_pay");
            return ok(m("quick_pay", r.user.quick_pay, "pay_password", pin(r.user)), r.user.quick_pay.equals("1") ? "已开启免密支付" : "已关闭免密支付");
        });
        b.on("POST", "/recycling/account/get-pay-password", true, r -> ok(m("pay_password", pin(r.user), "quick_pay", r.user.quick_pay)));
        b.on("POST", "/recycling/account/verify-psw", true, r -> pinOk(r.user, r.p("pay_password")) ? ok(m(), "验证通过") : fail(1, "支付密码错误"));
        b.on("POST", "/recycling/account/set-pay-password", true, r -> {
            if (!b.codeValid(r.user.phone, r.p("verify_code"))) return fail(1, "验证码错误或已过期");
            if (r.p("pay_passwd").isEmpty()) return fail(1, "请输入支付密码");
            r.user.pay_password = r.p("pay_passwd");
            b.sms.remove(r.user.phone);
            return ok(m("pay_password", 1), "支付密码设置成功");
        });
        b.on("POST", "/v2/order/recycling/pay/recharge", true, this::recharge);

        b.on("POST", "/recycling/account/withdraw-type-list", true, r -> ok(m("content", "提现将在1-3个工作日内到账，单笔最低" + yuan(st.rules.min) + "元",
                "list", r.user.accounts.stream().map(a -> m("id", a.id, "name", a.name, "platform", a.platform)).toList())));
        b.on("POST", "/common/notify/ali-grant-auth", true, r -> {
            String target = r.user.id + "-" + (st.aliGrants.size() + 1);
            st.aliGrants.add(target);
            // The auth string here carries sign_type=RSA2 but no sign parameter. Alipay's SDK,
            // unlike this stub, expects the backend to sign the string with the app's private key
            // before the client uses it.
            String info = "apiname=com.alipay.account.auth&app_id=2021000000000000&biz_type=openservice&method=alipay.open.auth.sdk.code.get"
                    + "&pid=2088000000000000&product_id=APP_FAST_LOGIN&scope=kuaijie&sign_type=RSA2&target_id=" + target;
            Map<String, Object> res = ok(m("paramsStr", info));
            res.put("aliPay", info);
            return res;
        });
        b.on("POST", "/common/notify/ali-grant-bind", true, this::aliBind);
        b.on("GET", "/sns/oauth2/access_token", false, this::wxAccessToken);
        b.on("POST", "/recycling/user/bind-wx", true, r -> {
            if (!st.wxCodes.containsValue(r.p("wx_openid"))) return fail(1, "微信授权失败");
            if (r.user.accounts.stream().anyMatch(a -> a.platform.equals("2"))) return fail(1, "微信已绑定");
            bind(r.user, "2", r.p("wx_openid"));
            return ok(m(), "微信绑定成功");
        });

        b.on("POST", "/recycling/account/withdraw-config-info", true, this::withdrawConfig);
        b.on("POST", "/recycling/account/is-open", true, this::switchAutoWithdraw);
        b.on("POST", "/recycling/account/risk-withdraw", true, this::withdraw);
        b.on("POST", "/recycling/account/withdraw-log", true, this::withdrawLog);
        b.on("POST", "/recycling/account/withdrawal-results-detail", true, this::withdrawResult);
        b.on("POST", "/recycling/account/withdraw-appeal", true, this::appeal);
        b.on("POST", "/recycling/account/appeal-log", true, r -> ok(st.appeals.stream().filter(a -> a.withdraw_id.equals(r.p("withdraw_id"))
                && mine(r.user, a.withdraw_id) != null).sorted(Comparator.comparing((Appeal a) -> a.created_at).reversed())
                .map(a -> m("appeal_status", a.status, "common_user_withdraw_id", a.withdraw_id, "created_at", a.created_at, "id", a.id,
                        "img", a.img, "reason", a.reason, "reject_reason", a.reject_reason, "updated_at", a.created_at)).toList()));

        b.on("POST", "/recycling/card-user/card-withdraw", true, this::cardWithdraw);
        b.on("POST", "/recycling/warehouse/bill-checking", true, r -> ok(m("completed", settlements(r.user, "settled").stream().limit(5).toList(),
                "waiting", settlements(r.user, "waiting").stream().limit(5).toList(), "date_label", PERIOD)));
        b.on("POST", "/recycling/account/settle-order", true, r -> {
            int page = num(r.p("page"), 1), limit = num(r.p("limit"), 10);
            List<Map<String, Object>> all = settlements(r.user, r.p("settle_type").equals("2") ? "settled" : "waiting");
            return ok(m("date_lebel", PERIOD, "list", Backend.page(all, page, limit), "page", String.valueOf(page), "total", all.size(),
                    "totalPage", Math.max(1, (all.size() + limit - 1) / limit)));
        });
        b.on("POST", "/recycling/account/new-record", true, this::bills);
        b.on("POST", "/recycling/account/unliquidated-order", true, this::pendingBills);
        b.on("POST", "/recycling/checkout-record/list", true, r -> {
            java.time.YearMonth ym = month(r.p("checkout_date"));
            Map<String, List<Backend.Order>> days = handIns(r.user);
            List<Object> list = days.entrySet().stream().filter(e -> e.getKey().startsWith(ym.toString())).map(e -> (Object) m("id", "CO" + e.getKey().replace("-", ""),
                    "checkout_date", e.getKey(), "block_name", blockName(e.getValue()), "order_num", e.getValue().size(),
                    "weight", Backend.kg(e.getValue().stream().mapToDouble(o -> Backend.weight(o.lines)).sum()),
                    "amount", yuan(e.getValue().stream().mapToLong(o -> b.amount(o.lines, false)).sum()))).toList();
            return ok(m("list", list));
        });
        b.on("POST", "/recycling/checkout-record/detail", true, r -> {
            String id = r.p("id");
            List<Backend.Order> orders = handIns(r.user).entrySet().stream().filter(e -> ("CO" + e.getKey().replace("-", "")).equals(id))
                    .map(Map.Entry::getValue).findFirst().orElse(null);
            if (orders == null) return fail(1, "交账记录不存在");
            String day = orders.get(0).payTime.substring(0, 10);
            return ok(m("id", id, "checkout_date", day, "block_name", blockName(orders),
                    "weight", Backend.kg(orders.stream().mapToDouble(o -> Backend.weight(o.lines)).sum()),
                    "amount", yuan(orders.stream().mapToLong(o -> b.amount(o.lines, false)).sum()),
                    "list", orders.stream().map(o -> m("serial", o.serial, "customer_name", o.customerName,
                            "category_name", o.lines.stream().map(b::catName).collect(java.util.stream.Collectors.joining("、")),
                            "weight", Backend.kg(Backend.weight(o.lines)), "amount", yuan(b.amount(o.lines, false)))).toList()));
        });
        b.on("POST", "/recycling/deposit/month-list", true, r -> {
            List<Deposit> all = deposits(r.user);
            List<Object> months = all.stream().map(d -> d.month).distinct().map(mo -> (Object) m("trade_month", mo)).toList();
            return paged(m("deposit", yuan(all.stream().mapToLong(d -> d.income - d.outcome).sum()), "list", months), months.size(), 1, Math.max(1, months.size()));
        });
        b.on("POST", "/recycling/deposit/list", true, r -> {
            List<Object> list = deposits(r.user).stream().filter(d -> d.month.equals(r.p("month"))).map(d -> (Object) m("amount", yuan(d.income - d.outcome),
                    "broke_id", 0, "broke_name", d.broke, "first_id", Integer.parseInt(d.first), "amount_type_desc", "结算-" + d.firstName,
                    "is_view details", 1, "pay_time", d.payTime, "serial", d.serial, "type", d.income >= d.outcome ? 1 : 2)).toList();
            return paged(m("list", list), list.size(), 1, Math.max(1, list.size()));
        });
        b.on("POST", "/recycling/deposit/detail", true, r -> {
            Deposit d = deposit(r.user, r.p("serial"), r.p("firstId"));
            if (d == null) return fail(1, "结算记录不存在");
            double loss = Math.max(0, d.outWeight - d.inWeight);
            long lossFen = d.outWeight == 0 ? 0 : Math.round(d.outcome * loss / d.outWeight);
            return paged(m("broke_user_name", d.broke, "category_id", Integer.parseInt(d.first), "category_name", d.firstName,
                    "check_start_date", d.month + "-01", "check_end_date", java.time.YearMonth.parse(d.month).atEndOfMonth().toString(),
                    "income_amount", yuan(d.income), "income_weight", Backend.kg(d.inWeight), "loss_amount", yuan(lossFen), "loss_weight", Backend.kg(loss),
                    "outcome_amount", yuan(d.outcome), "outcome_weight", Backend.kg(d.outWeight)), 1, 1, 1);
        });
        b.on("POST", "/recycling/deposit/order-detail", true, r -> {
            Deposit d = deposit(r.user, r.p("serial"), r.p("firstId"));
            if (d == null) return fail(1, "结算记录不存在");
            List<Object> list = new ArrayList<>();
            if (r.p("type").equals("1")) {
                for (Backend.Order o : d.recycled) list.add(m("serial", o.serial, "pay_time", o.payTime, "order_list", lines(o.lines, d.first, false)));
            } else {
                for (Backend.SellOrder o : d.sold) list.add(m("serial", o.serial, "pay_time", o.settled_at, "order_list", lines(o.lines, d.first, true)));
            }
            return paged(m("broke_user_name", d.broke, "category_name", d.firstName, "checkout_date", d.month, "list", list), list.size(), 1, Math.max(1, list.size()));
        });
    }

    // ---- balance, pin, recharge -----------------------------------------------------------------

    static int pin(User u) {
        return u.pay_password.isEmpty() ? 0 : 1;
    }

    /** The pay password as the app sends it (MD5 of the digits, or the digits). */
    static boolean pinOk(User u, String sent) {
        return !u.pay_password.isEmpty() && (u.pay_password.equalsIgnoreCase(sent) || u.pay_password.equalsIgnoreCase(md5(sent)));
    }

    static String md5(String s) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    Object balance(Req r) {
        Map<String, Object> d = (Map<String, Object>) ((Map<String, Object>) b.bindPayType(r)).get("data");
        d.put("expense", String.valueOf(st.withdrawals.stream().filter(w -> w.user.equals(r.user.id) && !rejected(w)).mapToLong(w -> w.amount).sum()));
        d.put("is_bank", hasBankCard(r) ? "1" : "0");
        d.put("open_withdrawal", st.autoWithdraw.contains(r.user.id) ? "1" : "0");
        return ok(d);
    }

    /** Whether the user holds a bank card: the list the bank card screens read (my-bankcard). */
    boolean hasBankCard(Req r) {
        Map<?, ?> cards = (Map<?, ?>) ((Map<?, ?>) b.route("POST", "/recycling/account/my-bankcard").fn().apply(r)).get("data");
        return cards != null && !((List<?>) cards.get("list")).isEmpty();
    }

    /** The withdrawal page's switch sends no value: each call turns automatic withdrawal (to the bank card) on or off. */
    Object switchAutoWithdraw(Req r) {
        if (st.autoWithdraw.remove(r.user.id)) return ok(m("open_withdrawal", "0"), "已关闭自动提现");
        if (!hasBankCard(r)) return fail(1, "请先绑定银行卡");
        st.autoWithdraw.add(r.user.id);
        return ok(m("open_withdrawal", "1"), "已开启自动提现");
    }

    Object recharge(Req r) {
        long fen = Math.round(Backend.dbl(r.p("amount")) * 100);
        if (!(fen > 0)) return fail(1, "请输入充值金额");
        String platform = r.p("pay_platform");
        if (!platform.equals("WxPay") && !platform.equals("AliPay")) return fail(1, "不支持的支付方式");
        Recharge c = new Recharge();
        c.serial = "CZ" + (System.currentTimeMillis() / 1000) + (st.recharges.size() + 1);
        c.user = r.user.id;
        c.platform = platform;
        c.amount = fen;
        c.created_at = Backend.now();
        st.recharges.add(c);
        String nonce = md5(c.serial).substring(0, 16);
        // In this stub, prepayid is "wx" plus the serial, and sign is an MD5 of serial and nonce.
        // In WeChat Pay, the prepay id comes from its own order API and the sign is computed over
        // the parameters with the merchant key, which WeChat checks before paying.
        Map<String, Object> wx = m("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", "wx" + c.serial,
                "package", "Sign=WXPay", "packageX", "Sign=WXPay", "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", md5(c.serial + nonce).toUpperCase());
        return ok(m("serial", c.serial, "amount", String.valueOf(fen), "wx_data", platform.equals("WxPay") ? wx : m(),
                "url", platform.equals("AliPay") ? "app_id=2021000000000000&biz_content={\"out_trade_no\":\"" + c.serial
                        + "\",\"total_amount\":\"" + yuan(fen) + "\",\"subject\":\"余额充值\"}&method=alipay.trade.app.pay&sign_type=RSA2" : ""),
                "订单已创建，请完成支付");
    }

    /** A WeChat recharge by its serial (its prepay's out_trade_no), or null. */
    Recharge weChatRecharge(String serial) {
        return st.recharges.stream().filter(c -> c.serial.equals(serial) && c.platform.equals("WxPay")).findFirst().orElse(null);
    }

    /** WeChat's notice of a paid recharge: the recharge is paid and the collector credited, once. */
    void wxPaid(Recharge c) {
        if (!c.status.equals("0")) return;
        c.status = "1";
        b.user(c.user).balance += c.amount;
    }

    // ---- accounts -------------------------------------------------------------------------------

    void bind(User u, String platform, String account) {
        Account a = new Account();
        a.id = String.valueOf(9000 + b.s.users.stream().mapToInt(x -> x.accounts.size()).sum() + 1 + st.aliGrants.size());
        a.platform = platform;
        a.account = account;
        a.name = u.name;
        u.accounts.add(a);
    }

    /**
     * WeChat's part, not the app's backend: its server (api.weixin.qq.com, which isn't here) turns the authorisation code the
     * WeChat app handed over into the user's openid; each code once. Answers in WeChat's own form, without the envelope.
     */
    Object wxAccessToken(Req r) {
        // In this stub, any non-empty appid and secret pass. WeChat's server, unlike this, rejects
        // a secret that does not belong to the app.
        if (!r.p("grant_type").equals("authorization_code") || r.p("appid").isEmpty() || r.p("secret").isEmpty())
            return m("errcode", 40002, "errmsg", "invalid grant_type");
        String code = r.p("code");
        if (code.isEmpty()) return m("errcode", 41008, "errmsg", "missing code");
        if (st.wxCodes.containsKey(code)) return m("errcode", 40163, "errmsg", "code been used");
        // Any unused, non-empty code is accepted here, and the openid is just a hash of appid and
        // code, so the same pair always gives the same openid. WeChat only takes a code it issued
        // to that app, and only for a short time.
        String openid = "o" + md5(r.p("appid") + "/" + code).substring(0, 27);
        st.wxCodes.put(code, openid);
        return m("access_token", md5("token/" + openid), "expires_in", 7200, "refresh_token", md5("refresh/" + openid), "openid", openid,
                "scope", "snsapi_userinfo", "unionid", "u" + md5("union/" + openid).substring(0, 27));
    }

    Object aliBind(Req r) {
        Map<?, ?> res;
        try {
            res = new Gson().fromJson(r.p("authInfo"), Map.class);
        } catch (RuntimeException e) {
            res = null;
        }
        // The authCode is only checked for presence and is never exchanged with Alipay's server.
        // The bound account is whatever userId, or failing that alipayOpenId, the client's result
        // holds, where Alipay would return the user id from its token exchange.
        if (res == null || !"9000".equals(res.get("resultStatus")) || res.get("authCode") == null) return fail(1, "支付宝授权失败");
        if (r.user.accounts.stream().anyMatch(a -> a.platform.equals("1"))) return fail(1, "支付宝已绑定");
        bind(r.user, "1", String.valueOf(res.get("userId") == null ? res.get("alipayOpenId") : res.get("userId")));
        return ok(m(), "支付宝绑定成功");
    }

    // ---- withdrawals ----------------------------------------------------------------------------

    static boolean rejected(Withdrawal w) {
        return w.status.equals("2") || w.status.equals("4");
    }

    Withdrawal mine(User u, String idOrSerial) {
        return st.withdrawals.stream().filter(w -> w.user.equals(u.id) && (w.id.equals(idOrSerial) || w.serial.equals(idOrSerial))).findFirst().orElse(null);
    }

    long today(User u) {
        String day = LocalDate.now().toString();
        return st.withdrawals.stream().filter(w -> w.user.equals(u.id) && !rejected(w) && w.created_at.startsWith(day)).mapToLong(w -> w.amount).sum();
    }

    /** 1: paid out after the pin alone; 2: a request checked further (verify type "1" by SMS, "0" by face). */
    int button(long fen) {
        return fen <= st.rules.direct ? 1 : 2;
    }

    Object withdrawConfig(Req r) {
        long fen = Math.round(Backend.dbl(r.p("amount").isEmpty() ? "0" : r.p("amount")));
        long can = Math.max(0, Math.min(r.user.balance, Math.min(st.rules.single, st.rules.perDay - today(r.user))));
        boolean face = fen > st.rules.sms;
        return ok(m("auditing_num", String.valueOf(st.withdrawals.stream().filter(w -> w.user.equals(r.user.id) && w.status.equals("0")).count()),
                "per_day_withdraw", yuan(st.rules.perDay), "single_withdraw", yuan(st.rules.single), "withdraw_btn", button(fen),
                "withdraw_msg", face ? "提现金额超过" + yuan(st.rules.sms) + "元，需要进行人脸识别验证" : "提现金额超过" + yuan(st.rules.direct) + "元，需要进行短信验证",
                "withdraw_verify_type", face ? "0" : "1", "can_withdraw_amount", String.valueOf(can)));
    }

    Object withdraw(Req r) {
        User u = r.user;
        long fen = Math.round(Backend.dbl(r.p("amount")));
        if (!(fen > 0)) return fail(1, "请输入提现金额");
        Account acc = u.accounts.stream().filter(a -> a.id.equals(r.p("id")) && a.platform.equals(r.p("platform"))).findFirst().orElse(null);
        if (acc == null) return fail(1, "请先绑定提现账户");
        if (u.pay_password.isEmpty()) return fail(1, "请先设置支付密码");
        if (!pinOk(u, r.p("pay_password"))) return fail(1, "支付密码错误");
        if (fen < st.rules.min) return fail(1, "提现金额不能低于" + st.rules.min / 100 + "元（" + st.rules.min + "分）");
        if (fen > u.balance) return fail(1, "余额不足");
        if (fen > st.rules.single) return fail(1, "超过单笔提现限额" + yuan(st.rules.single) + "元");
        if (today(u) + fen > st.rules.perDay) return fail(1, "超过单日提现限额" + yuan(st.rules.perDay) + "元");
        String check = button(fen) == 1 ? "pin" : fen > st.rules.sms ? "face" : "sms";
        if (check.equals("sms") && !b.codeValid(u.phone, r.p("sms_code"))) return fail(1, "短信验证码错误或已过期");
        if (check.equals("face") && r.p("image").isEmpty()) return fail(1, "请完成人脸识别");
        if (check.equals("sms")) b.sms.remove(u.phone);
        Withdrawal w = new Withdrawal();
        w.id = String.valueOf(5000 + st.withdrawals.size() + 1);
        w.serial = "TX" + LocalDate.now().toString().replace("-", "") + w.id;
        w.user = u.id;
        w.platform = acc.platform;
        w.account = acc.id;
        w.amount = fen;
        w.created_at = Backend.now();
        w.check = check;
        w.image = r.p("image");
        st.withdrawals.add(w);
        u.balance -= fen;
        return ok(m("serial", w.serial, "state", 0), "提现申请已提交");
    }

    Map<String, Object> row(Withdrawal w) {
        return m("amount", yuan(w.amount), "appeal_status", w.appeal_status, "created_at", w.created_at, "id", w.id, "serial", w.serial,
                "platform", w.platform, "reject_reason", w.reject_reason, "status", w.status);
    }

    Object withdrawLog(Req r) {
        int page = num(r.p("page"), 1), limit = num(r.p("limit"), 10);
        List<Withdrawal> all = st.withdrawals.stream().filter(w -> w.user.equals(r.user.id))
                .sorted(Comparator.comparing((Withdrawal w) -> w.created_at).reversed()).toList();
        Map<String, List<Object>> months = new LinkedHashMap<>();
        for (Withdrawal w : Backend.page(all, page, limit)) months.computeIfAbsent(w.created_at.substring(0, 7), k -> new ArrayList<>()).add(row(w));
        List<Object> list = months.entrySet().stream().map(e -> (Object) m("month", e.getKey(), "detail", e.getValue())).toList();
        int pages = Math.max(1, (all.size() + limit - 1) / limit);
        return ok(m("list", list, "page", String.valueOf(page), "total", String.valueOf(all.size()), "totalPage", pages));
    }

    Object withdrawResult(Req r) {
        Withdrawal w = mine(r.user, r.p("serial"));
        if (w == null) return fail(1, "提现记录不存在");
        Account acc = r.user.accounts.stream().filter(a -> a.id.equals(w.account)).findFirst().orElse(null);
        String state = switch (w.status) {
            case "0" -> "审核中";
            case "1", "3" -> "审核通过，已到账";
            default -> "审核被拒";
        };
        List<Object> steps = new ArrayList<>();
        steps.add(m("content", "提交提现申请", "errContent", "", "progressCode", "0", "time", w.created_at));
        steps.add(m("content", state, "errContent", w.reject_reason, "progressCode", w.status.equals("0") ? "1" : rejected(w) ? "2" : "3", "time", w.created_at));
        if (!w.appeal_status.equals("0"))
            steps.add(m("content", w.appeal_status.equals("1") ? "申诉中" : "申诉失败", "errContent", "", "progressCode", w.appeal_status.equals("1") ? "6" : "4", "time", w.created_at));
        return ok(m("content", state, "contentTitle", "提现至" + (w.platform.equals("1") ? "支付宝" : "微信"), "cardholder", acc == null ? r.user.name : acc.name,
                "withdrawId", w.id, "amount", yuan(w.amount), "withdrawalType", w.platform, "withdrawalInfo", steps));
    }

    Object appeal(Req r) {
        Withdrawal w = mine(r.user, r.p("withdraw_id"));
        if (w == null) return fail(1, "提现记录不存在");
        if (!rejected(w)) return fail(1, "该提现未被拒绝，无需申诉");
        if (w.appeal_status.equals("1")) return fail(1, "申诉处理中，请勿重复提交");
        if (r.p("reason").length() < 10) return fail(1, "申诉原因至少10个字");
        Appeal a = new Appeal();
        a.id = String.valueOf(7000 + st.appeals.size() + 1);
        a.withdraw_id = w.id;
        a.reason = r.p("reason");
        a.created_at = Backend.now();
        for (String url : r.p("img").split(",")) if (!url.isBlank()) a.img.add(url.trim());
        st.appeals.add(a);
        w.appeal_status = "1";
        return ok(m(), "申诉已提交");
    }

    /** Hand-in (交账) records: the recycling a recycler paid out on one day, handed in at the station; newest day first. */
    Map<String, List<Backend.Order>> handIns(User u) {
        Map<String, List<Backend.Order>> days = new java.util.TreeMap<>(Comparator.reverseOrder());
        b.s.orders.stream().filter(o -> o.assigned.equals(u.id) && o.status.equals("6") && o.payTime.length() >= 10)
                .sorted(Comparator.comparing((Backend.Order o) -> o.payTime))
                .forEach(o -> days.computeIfAbsent(o.payTime.substring(0, 10), k -> new ArrayList<>()).add(o));
        return days;
    }

    String blockName(List<Backend.Order> orders) {
        Backend.Station stn = b.station(orders.get(0).blockId);
        return stn == null ? "" : stn.block;
    }

    /** A card-holding resident's cash to a bank card, in yuan as the screen sends it (at least 10000), from the resident's balance in fen. */
    Object cardWithdraw(Req r) {
        WeighingApi.Customer c = b.weighing.st.customers.stream().filter(x -> x.id.equals(r.p("customer_id"))).findFirst().orElse(null);
        if (c == null) return fail(1, "用户不存在");
        long amount = Math.round(Backend.dbl(r.p("amount")) * 100);
        if (!(amount >= 1000000)) return fail(1, "最少提现10000元");
        if (amount > c.balance) return fail(1, "超出余额");
        if (r.p("bank_id").isEmpty()) return fail(1, "请选择银行");
        if (!r.p("bank_number").matches("\\d{12,19}")) return fail(1, "银行卡号不正确");
        if (r.p("cardholder").isEmpty()) return fail(1, "请输入持卡人姓名");
        CardWithdrawal w = new CardWithdrawal();
        w.customer = c.id;
        w.amount = amount;
        w.bank = r.p("bank_id");
        w.card = r.p("bank_number");
        w.holder = r.p("cardholder");
        w.recycler = r.user.id;
        w.created_at = Backend.now();
        st.cardWithdrawals.add(w);
        c.balance -= amount;
        return ok(m(), "提现申请已提交");
    }

    // ---- settlements, bills, deposits ---------------------------------------------------------

    static final String PERIOD = "每日结算，T+1到账";

    /** A sell order as a settlement row: clearing orders (type 3) open the clearing order. */
    Map<String, Object> settlement(Backend.SellOrder o) {
        Backend.Station stn = b.station(o.block_id);
        Backend.Category c = o.lines.isEmpty() ? null : b.cat(o.lines.get(0).category);
        boolean piece = c != null && c.type_code.equals("0");
        int type = o.order_type.equals("2") ? 3 : 1;
        return m("amount", yuan(b.amount(o.lines, true)), "block_id", o.block_id, "cate_name", c == null ? "" : c.name, "created_at", o.created_at,
                "date", o.created_at.length() >= 10 ? o.created_at.substring(5, 10) + " " : "", "id", o.serial,
                "piece", piece ? o.lines.stream().mapToInt(l -> l.num).sum() : 0, "serial", o.serial, "sorting_id", o.sorting_id,
                "sorting_name", o.sorting_name, "station_name", stn == null ? "" : stn.block, "type", type,
                "type_label", type == 3 ? "清运订单" : "分拣中心", "weight", Backend.kg(piece ? 0 : Backend.weight(o.lines)),
                "package_num", String.valueOf(o.package_num), "is_appointment", o.sub.isEmpty() ? "0" : "1");
    }

    List<Map<String, Object>> settlements(User u, String state) {
        return b.sells(u).stream().filter(o -> b.sellState(o).equals(state))
                .sorted(Comparator.comparing((Backend.SellOrder o) -> o.created_at).reversed()).map(this::settlement).toList();
    }

    /** A month parameter as the screens send it: yyyy-M or yyyy-MM. */
    static java.time.YearMonth month(String v) {
        try {
            String[] p = v.split("-");
            return java.time.YearMonth.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]));
        } catch (RuntimeException e) {
            throw new StubServer.HttpError(200, 1, "时间格式错误: " + v);
        }
    }

    static boolean in(String when, java.time.YearMonth ym) {
        return when != null && when.startsWith(ym.toString());
    }

    static Map<String, Object> bill(String type, String serial, String category, String typeName, long fen, String created, String updated) {
        Map<String, Object> x = m("block", "", "category_name", category, "created_at", created, "created_name", "", "deal_amount", (fen < 0 ? "-" : "+") + yuan(Math.abs(fen)),
                "total_amount", yuan(Math.abs(fen)), "impurity_weight", "0", "pay_type", "", "nickname", "", "username", "", "cr_serial", "", "withdraw", "",
                "serial", serial, "main_serial", "", "main_order_type", "", "type", type, "order_type", "0", "brokeName", "", "package_code", "",
                "payment_num", "P" + serial, "type_name", typeName, "updated_at", updated, "weight", "", "price", "");
        return x;
    }

    Map<String, Object> sellBill(Backend.SellOrder o) {
        Map<String, Object> x = bill("3", o.serial, b.catName(o.lines.get(0)), "销售收入", b.amount(o.lines, true), o.created_at, o.settled_at);
        x.put("username", o.sorting_name);
        x.put("created_name", o.sorting_name);
        x.put("weight", Backend.kg(Backend.weight(o.lines)));
        x.put("price", yuan(b.price(o.lines.get(0), true)));
        x.put("impurity_weight", Backend.kg(o.impurity_weight));
        x.put("cr_serial", o.order_type.equals("2") ? o.serial : "");
        return x;
    }

    /** The month's ledger: recycling paid to residents, sales settled, withdrawals; is_income "1" expenses only, "2" income only. */
    Object bills(Req r) {
        User u = r.user;
        java.time.YearMonth ym = month(r.p("time"));
        List<Map<String, Object>> all = new ArrayList<>();
        for (Backend.Order o : b.s.orders) {
            if (!o.assigned.equals(u.id) || !o.status.equals("6") || !in(o.payTime, ym)) continue;
            Map<String, Object> x = bill("1", o.serial, o.lines.stream().map(b::catName).collect(java.util.stream.Collectors.joining("、")), "回收支出",
                    -b.amount(o.lines, false), o.created_at, o.payTime);
            x.put("nickname", o.customerName);
            x.put("brokeName", o.brokeName);
            x.put("pay_type", "余额支付");
            x.put("weight", Backend.kg(Backend.weight(o.lines)));
            all.add(x);
        }
        for (Backend.SellOrder o : b.sells(u)) if (b.sellState(o).equals("settled") && in(o.settled_at, ym)) all.add(sellBill(o));
        for (Withdrawal w : st.withdrawals) {
            if (!w.user.equals(u.id) || rejected(w) || !in(w.created_at, ym)) continue;
            Map<String, Object> x = bill("6", w.serial, "提现至" + (w.platform.equals("1") ? "支付宝" : "微信"), "提现", -w.amount, w.created_at, w.created_at);
            x.put("withdraw", w.platform.equals("1") ? "支付宝" : "微信");
            all.add(x);
        }
        all.sort(Comparator.comparing((Map<String, Object> x) -> (String) x.get("updated_at")).reversed());
        long income = all.stream().filter(x -> ((String) x.get("deal_amount")).startsWith("+")).mapToLong(x -> fen(x)).sum();
        long expense = all.stream().filter(x -> ((String) x.get("deal_amount")).startsWith("-")).mapToLong(x -> fen(x)).sum();
        String only = r.p("is_income");
        List<Map<String, Object>> shown = all.stream().filter(x -> only.isEmpty() || ((String) x.get("deal_amount")).startsWith(only.equals("1") ? "-" : "+")).toList();
        int page = num(r.p("page"), 1), limit = num(r.p("limit"), 30);
        Map<String, Object> res = ok(m("allAmount", "", "expense", yuan(expense), "income", yuan(income), "list", Backend.page(shown, page, limit),
                "totalAmount", yuan(income - expense)));
        res.put("totalPage", Math.max(1, (shown.size() + limit - 1) / limit));
        return res;
    }

    static long fen(Map<String, Object> bill) {
        return Math.round(Double.parseDouble((String) bill.get("total_amount")) * 100);
    }

    /** Sales delivered but not yet settled: those of the month, and the sum of all. */
    Object pendingBills(Req r) {
        java.time.YearMonth ym = month(r.p("time"));
        List<Backend.SellOrder> waiting = b.sells(r.user).stream().filter(o -> b.sellState(o).equals("waiting"))
                .sorted(Comparator.comparing((Backend.SellOrder o) -> o.created_at).reversed()).toList();
        List<Map<String, Object>> list = waiting.stream().filter(o -> in(o.created_at, ym)).map(this::sellBill).toList();
        Map<String, Object> res = ok(m("allAmount", yuan(waiting.stream().mapToLong(o -> b.amount(o.lines, true)).sum()), "expense", "", "income", "",
                "list", list, "totalAmount", yuan(list.stream().mapToLong(WalletApi::fen).sum())));
        res.put("totalPage", 1);
        return res;
    }

    /**
     * The deposit (保证金) is settled by month and first category: what the recycler paid residents for it (outcome) against what the
     * sorting centres paid for it (income); a record's amount is income - outcome, the deposit the sum of all records.
     */
    static final class Deposit {
        String month, first, firstName, serial, broke = "", payTime = "";
        long income, outcome;
        double inWeight, outWeight;
        List<Backend.Order> recycled = new ArrayList<>();
        List<Backend.SellOrder> sold = new ArrayList<>();
    }

    List<Deposit> deposits(User u) {
        Map<String, Deposit> by = new java.util.TreeMap<>(Comparator.reverseOrder());
        for (Backend.Order o : b.s.orders) {
            if (!o.assigned.equals(u.id) || !o.status.equals("6") || o.payTime.isEmpty()) continue;
            for (Backend.Line l : o.lines) {
                Deposit d = deposit(by, o.payTime, l);
                if (d == null) continue;
                d.outcome += b.amount(l, false);
                d.outWeight += l.weight;
                if (!d.recycled.contains(o)) d.recycled.add(o);
                if (o.payTime.compareTo(d.payTime) > 0) d.payTime = o.payTime;
            }
        }
        for (Backend.SellOrder o : b.sells(u)) {
            if (!b.sellState(o).equals("settled") || o.settled_at.isEmpty()) continue;
            for (Backend.Line l : o.lines) {
                Deposit d = deposit(by, o.settled_at, l);
                if (d == null) continue;
                d.income += b.amount(l, true);
                d.inWeight += l.weight;
                d.broke = o.sorting_name;
                if (!d.sold.contains(o)) d.sold.add(o);
                if (o.settled_at.compareTo(d.payTime) > 0) d.payTime = o.settled_at;
            }
        }
        return new ArrayList<>(by.values());
    }

    Deposit deposit(Map<String, Deposit> by, String when, Backend.Line l) {
        Backend.Category c = b.cat(l.category);
        if (c == null) return null;
        String month = when.substring(0, 7);
        return by.computeIfAbsent(month + "/" + c.parent_id, k -> {
            Deposit d = new Deposit();
            d.month = month;
            d.first = c.parent_id;
            d.firstName = c.parent;
            d.serial = "BZJ" + month.replace("-", "") + c.parent_id;
            return d;
        });
    }

    Deposit deposit(User u, String serial, String first) {
        return deposits(u).stream().filter(d -> d.serial.equals(serial) && d.first.equals(first)).findFirst().orElse(null);
    }

    List<Object> lines(List<Backend.Line> lines, String first, boolean sell) {
        return lines.stream().filter(l -> b.cat(l.category) != null && b.cat(l.category).parent_id.equals(first))
                .map(l -> (Object) m("amount", yuan(b.amount(l, sell)), "price", yuan(b.price(l, sell)), "small_category_name", b.catName(l),
                        "weight", Backend.kg(l.weight), "icon", b.cat(l.category).icon)).toList();
    }
}
