// Part of the stand-in for the app's backend server (stubs/server; see StubServer).
package com.prirara.stubserver;

import java.time.LocalTime;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Wallet and withdrawals: the wallet (counselor/wallet: balance, blocked = applied and not paid
 * out, amount = paid out) and its history, withdrawals (apply, list) and the WeChat payout account they go to
 * (shroffAccount, its save checked by the VERIFY code of the user's phone). Earnings come from finished orders
 * (Store.credit).
 */
public class WalletRoutes implements RouteFile {
    private static final int REFUSED = 400;

    @Override
    public void register(Routes routes) {
        routes.get("counselor/wallet", request -> {
            Store.User user = request.user();
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("balance", user.balance);
            body.put("amount", user.withdrawn);
            body.put("blocked", user.blocked);
            return body;
        });
        routes.get("counselor/wallet/list",
            request -> Store.page(request.store().walletRecordsOf(request.userId), current(request), 10));

        routes.post("counselor/withdraw/apply", WalletRoutes::apply);
        routes.get("counselor/withdraw/list",
            request -> Store.page(request.store().withdrawalsOf(request.userId), current(request), 10));

        routes.get("counselor/withdraw/shroffAccount", request -> request.store().payoutAccount(request.userId));
        routes.post("counselor/withdraw/shroffAccount/save", WalletRoutes::saveAccount);
    }

    /** {amount, cashAccount}: to the caller's payout account, within the window, min..max and the balance. */
    private static Object apply(Request request) {
        Store store = request.store();
        Store.User user = request.user();
        Store.SystemConfig system = store.system;
        String amountText = request.bodyString("amount");
        double amount = amountText == null ? 0 : Double.parseDouble(amountText);
        if (store.payoutAccount(user.id) == null) {
            throw new ApiError(REFUSED, "请先绑定收款账户");
        }
        if (!inWindow(system.withdrawalStartTime, system.withdrawalEndTime)) {
            throw new ApiError(REFUSED, "当前不在提现时间内");
        }
        if (amount <= 0) {
            throw new ApiError(REFUSED, "请输入提现金额");
        }
        if (amount < Double.parseDouble(system.minimumAmount)) {
            throw new ApiError(REFUSED, "最小提现金额不得低于" + system.minimumAmount + "元");
        }
        if (amount > Double.parseDouble(system.platformAmount)) {
            throw new ApiError(REFUSED, "最大提现金额不得超过" + system.platformAmount + "元");
        }
        if (amount > user.balance) {
            throw new ApiError(REFUSED, "可用余额不足");
        }
        store.withdraw(user, amount);
        return null;
    }

    /**
     * {accountType, openId, nickName, realName, phone, code, id?}: binds the WeChat user as the caller's payout
     * account; id, when sent, must be that account's. Answers the account's id.
     */
    private static Object saveAccount(Request request) {
        Store store = request.store();
        Store.User user = request.user();
        String openId = request.bodyString("openId");
        String id = request.bodyString("id");
        Store.PayoutAccount account = store.payoutAccount(user.id);
        if (openId == null || openId.isEmpty()) {
            throw new ApiError(REFUSED, "请先绑定微信");
        }
        if (id != null && !id.isEmpty() && (account == null || !account.id.equals(id))) {
            throw new ApiError(REFUSED, "收款账户不存在");
        }
        if (!store.checkCode(user.phone, Store.VERIFY, request.bodyString("code"))) {
            throw new ApiError(REFUSED, "验证码错误");
        }
        return store.bindPayoutAccount(user.id, openId, request.bodyString("nickName"),
            request.bodyString("realName"), user.phone).id;
    }

    /** Now within [start, end] ("HH:mm:ss"); an empty end means no window. */
    private static boolean inWindow(String start, String end) {
        if (start == null || start.isEmpty() || end == null || end.isEmpty()) {
            return true;
        }
        LocalTime now = LocalTime.now();
        return !now.isBefore(LocalTime.parse(start)) && !now.isAfter(LocalTime.parse(end));
    }

    private static int current(Request request) {
        String current = request.query("current");
        return current == null || current.isEmpty() ? 1 : Integer.parseInt(current);
    }
}
