package com.garvetro.marriage.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import util.PrefsHelper;
import util.UserSession;

/** Every screen's backend call goes through HttpClient to the server that api.base.url names. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private HttpServer server;
    private final List<String> tokens = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            tokens.add(exchange.getRequestHeaders().getFirst("token"));
            String body = exchange.getRequestURI().getPath().endsWith("getUserInfo")
                    ? "{\"code\":200,\"msg\":\"ok\",\"data\":{\"nickName\":\"Ann\",\"isAccount\":true}}"
                    : "{\"code\":401,\"msg\":\"请重新登录\",\"data\":null}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        com.garvetro.marriage.Backend.reset();
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        HttpClient.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private void await(List<String> results, int n) throws InterruptedException {
        for (int i = 0; i < 200 && results.size() < n; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void handsTheParsedReplyToSuccessOrFailureWithTheSessionToken() throws Exception {
        UserSession.setToken("tok-1");
        List<String> results = new ArrayList<>();
        HttpInterface listener = new HttpInterface() {
            @Override
            public void onSuccess(String url, BaseResponseData data) {
                results.add("ok " + JSON.parseObject(JSON.toJSONString(data.getData())).getString("nickName"));
            }

            @Override
            public void onFailure(String url, String msg, String code) {
                results.add("fail " + msg + " " + code);
            }
        };
        HttpClient.getUserInfo(listener);
        await(results, 1);
        HttpClient.getLastestApk(listener);
        await(results, 2);
        assertEquals("[ok Ann, fail 请重新登录 401]", results.toString());
        assertEquals("[tok-1, tok-1]", tokens.toString());
    }
}
