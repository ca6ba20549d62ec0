// Backend stand-in, video-call part: a user applies to video-call another (videoCallApply) and the
// called user confirms taking that call (videoCallAffirm); open applications are kept by callee.
// Each application is paid from the caller's red-bean balance (555 when it is too low).
package com.garvetro.marriage.server;

import com.garvetro.marriage.server.AccountApi.Account;
import com.garvetro.marriage.server.MarriageServer.ApiError;

import java.math.BigDecimal;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class CallApi {

    /** The beanIds that applied to call each callee's beanId, and have not been taken yet. */
    public final Map<String, Set<String>> applications = new ConcurrentHashMap<>();
    /** What a video call costs in red beans: no screen of the app states a price, so the stand-in sets one. */
    public static final BigDecimal CALL_PRICE = new BigDecimal("10");

    public CallApi(MarriageServer server, AccountApi accounts) {
        server.on("pay/app/common/videoCallApply", r -> {
            Account caller = accounts.user(r);
            Account callee = byId(accounts, r.get("receiveId"));
            if (callee == caller) {
                throw new ApiError(500, "自己不可以和自己视频聊天");
            }
            if (caller.balance.compareTo(CALL_PRICE) < 0) {
                throw new ApiError(555, "余额不足");
            }
            caller.balance = caller.balance.subtract(CALL_PRICE);
            applications.computeIfAbsent(callee.beanId, k -> ConcurrentHashMap.newKeySet()).add(caller.beanId);
            return null;
        });
        server.on("pay/app/common/videoCallAffirm", r -> {
            Set<String> callers = applications.get(accounts.user(r).beanId);
            if (callers == null || !callers.remove(r.get("applyBeanId"))) {
                throw new ApiError(500, "通话已失效");
            }
            return null;
        });
    }

    private static Account byId(AccountApi accounts, String beanId) throws ApiError {
        for (Account a : accounts.byPhone.values()) {
            if (a.beanId.equals(beanId)) {
                return a;
            }
        }
        throw new ApiError(500, "用户不存在");
    }
}
