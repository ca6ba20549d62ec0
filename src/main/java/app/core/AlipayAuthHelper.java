package app.core;

import android.app.Activity;

import com.alipay.sdk.app.AuthTask;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;

import java.util.Map;

import common.AppExecutors;

/**
 * Binds the user's Alipay account: the server signs the auth request (getAuthInfo), Alipay's
 * AuthTask asks the user off the main thread, and the auth code goes back to the server
 * (alipayOauthLogin). Result status 9000 is success, 6001 a cancel, anything else an error; every
 * run that started ends with onComplete and onFinish.
 */
public class AlipayAuthHelper {

    private final Activity activity;
    private AlipayAuthCallback callback = new AlipayAuthCallback() {
    };

    public AlipayAuthHelper(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(AlipayAuthCallback callback) {
        this.callback = callback;
    }

    public void authorize() {
        callback.onStart();
        HttpClient.getAuthInfo(new HttpInterface() {
            @Override
            public void onSuccess(String url, BaseResponseData data) {
                if (data.getData() == null) {
                    fail("支付宝授权失败");
                    return;
                }
                String authInfo = data.getData().toString();
                AppExecutors.executor.execute(() -> {
                    Map<String, String> result = new AuthTask(activity).authV2(authInfo, true);
                    activity.runOnUiThread(() -> onAuthResult(result));
                });
            }

            @Override
            public void onFailure(String url, String msg, String code) {
                fail(msg);
            }
        });
    }

    private void onAuthResult(Map<String, String> result) {
        String status = result == null ? null : result.get("resultStatus");
        if ("6001".equals(status)) {
            callback.onCancel();
            finish();
            return;
        }
        String authCode = "9000".equals(status) ? authCode(result.get("result")) : null;
        if (authCode == null) {
            fail(result == null || result.get("memo") == null ? "支付宝授权失败" : result.get("memo"));
            return;
        }
        HttpClient.alipayOauthLogin(authCode, new HttpInterface() {
            @Override
            public void onSuccess(String url, BaseResponseData data) {
                callback.onSuccess();
                finish();
            }

            @Override
            public void onFailure(String url, String msg, String code) {
                fail(msg);
            }
        });
    }

    /** The auth_code field of Alipay's "k=v&k=v" result string. */
    private static String authCode(String result) {
        if (result != null) {
            for (String pair : result.split("&")) {
                if (pair.startsWith("auth_code=") && pair.length() > 10) {
                    return pair.substring(10);
                }
            }
        }
        return null;
    }

    private void fail(String msg) {
        callback.onError(msg);
        finish();
    }

    private void finish() {
        callback.onComplete();
        callback.onFinish();
    }

    /** Callers implement the subset they need, so every method has a no-op default. */
    public interface AlipayAuthCallback {
        default void onStart() {
        }

        default void onSuccess() {
        }

        default void onCancel() {
        }

        default void onError(String msg) {
        }

        default void onComplete() {
        }

        default void onFinish() {
        }
    }
}
