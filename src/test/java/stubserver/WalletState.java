package stubserver;

import java.util.List;

/** What the stand-in holds for the wallet tests: balances, pay passwords, withdrawals, appeals, recharges, bound accounts. */
public final class WalletState {
    private final Backend b;

    public WalletState(StubServer server) {
        b = server.backend;
    }

    private Backend.User user(String phone) {
        return b.byPhone(phone);
    }

    public long balance(String phone) {
        return user(phone).balance;
    }

    public String quickPay(String phone) {
        return user(phone).quick_pay;
    }

    public String payPassword(String phone) {
        return user(phone).pay_password;
    }

    /** Drops the user's withdrawal accounts (a user who has bound none). */
    public void unbind(String phone) {
        user(phone).accounts.clear();
    }

    /** The user's recycler status (the my page opens the withdrawal page with it when it isn't 1). */
    public void status(String phone, int status) {
        user(phone).status = status;
    }

    /** Whether the user's automatic withdrawal is on, as the withdrawal page's switch left it. */
    public boolean autoWithdraw(String phone) {
        return b.wallet.st.autoWithdraw.contains(user(phone).id);
    }

    public List<String> accounts(String phone) {
        return user(phone).accounts.stream().map(a -> a.platform + ":" + a.account).toList();
    }

    /** Withdrawals as "amount(fen):status:check" in the order made. */
    public List<String> withdrawals(String phone) {
        String id = user(phone).id;
        return b.wallet.st.withdrawals.stream().filter(w -> w.user.equals(id)).map(w -> w.amount + ":" + w.status + ":" + w.check).toList();
    }

    /** Adds n withdrawals of the user, copies of the first with amounts of 1.01 to (1 + n/100) yuan, one a day from three days ago back. */
    public void addWithdrawals(String phone, int n) {
        String id = user(phone).id;
        WalletApi.Withdrawal template = b.wallet.st.withdrawals.stream().filter(w -> w.user.equals(id)).findFirst().orElseThrow();
        for (int i = 1; i <= n; i++) {
            WalletApi.Withdrawal w = OrdersState.copy(template);
            w.id = w.serial = "TXC" + i;
            w.amount = 100 + i;
            w.created_at = Backend.abs("-" + (2 + i) + "d 10:00");
            b.wallet.st.withdrawals.add(w);
        }
    }

    /** Appeals as "withdrawal id:reason:photo count". */
    public List<String> appeals() {
        return b.wallet.st.appeals.stream().map(a -> a.withdraw_id + ":" + a.reason + ":" + a.img.size()).toList();
    }

    /** Recharge orders as "amount(fen):platform:status". */
    public List<String> recharges() {
        return b.wallet.st.recharges.stream().map(c -> c.amount + ":" + c.platform + ":" + c.status).toList();
    }

    /** The latest recharge order's serial, which its WeChat prepay carries. */
    public String lastRecharge() {
        return b.wallet.st.recharges.get(b.wallet.st.recharges.size() - 1).serial;
    }

    /** A card-holding resident's balance in fen, as the weighing area holds it. */
    public long residentBalance(String id) {
        return b.weighing.st.customers.stream().filter(c -> c.id.equals(id)).findFirst().orElseThrow().balance;
    }

    public void residentBalance(String id, long balance) {
        b.weighing.st.customers.stream().filter(c -> c.id.equals(id)).findFirst().orElseThrow().balance = balance;
    }

    /** Card withdrawals as "resident:amount(fen):bank:card:holder". */
    public List<String> cardWithdrawals() {
        return b.wallet.st.cardWithdrawals.stream().map(w -> w.customer + ":" + w.amount + ":" + w.bank + ":" + w.card + ":" + w.holder).toList();
    }
}
