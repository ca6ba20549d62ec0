// Part of the backend stand-in: the server's RSA key and the calls the app sends over IM.
// The app encrypts some request parameters with the key in its asset `default_certificate` and with
// the X.509 certificate it downloads (`pay/app/certificate/signCertificate`); both hold this key's
// public half. Calls over IM are custom messages (env "packet", NetEasyParamAttachment
// {type, token, data}); the IM cloud hands each to this server, whose answer comes back as the
// message's callback extension {type, data: {code, msg, data}}. Each type is answered by the handler of
// the HTTP path that does the same work, on the same store; type 0 asks whether the channel is served.
package com.garvetro.marriage.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.server.MarriageServer.ApiError;
import com.garvetro.marriage.server.MarriageServer.Handler;
import com.garvetro.marriage.server.MarriageServer.Request;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public class ImApi {

    /** The HTTP path of each IM call type, as NetEasyParamUtil numbers them (10 is the Alipay QR order, 17 the receivers of 5). */
    private static final String[] PATHS = {null, "pay/app/beanPacket/create", "pay/app/beanPacket/payBeanPacket",
            "pay/app/beanPacket/checkBeanPacket", "pay/app/beanPacket/grabBeanPacket", "pay/app/beanPacket/getBeanPacketInfo",
            "pay/app/xsPay/beanRegister", "pay/app/xsPay/beanRegisterConfirm", "pay/app/xsPay/exchangeBankCardApply",
            "pay/app/xsPay/exchangeBankCard", "pay/app/alipay/tradePreCreatePay", "pay/app/alipay/alipayWithdraw",
            "pay/app/alipay/transfer", "pay/app/alipay/queryRechargeStatus", "pay/app/common/getBankCardInfo",
            "pay/app/common/getBankCardList", "pay/app/bills/getOsBag", "pay/app/beanPacket/getBeanPacketInfo", "im/app/getUserInfo"};

    private static final String KEY = "MIICeAIBADANBgkqhkiG9w0BAQEFAASCAmIwggJeAgEAAoGBANmeTg6r/U2iVvPTXBeE9hUleQe0NNqW33Y6JNdcbQsc6TB+"
            + "Oc5OSQS7RV9eVwOYweoL7xbbDk+im22C/hsuIhA3rcEStyhKE1BKO9nm7Uj1pADtL8bmk3FlRvXfxdOzDyz4m4pIdXBSxYMe"
            + "zgj+1O+S+INWqRVnLXXFevGtbzzPAgMBAAECgYB3I0Kqp6ASa4jdDd6CBcnPQ+ehvxecgDKwgB6BRNlx1w8W/FPbTWKOU5Qk"
            + "JPrQPkYTQxtO0Phhwq0C5E8HRFditGtZQGb/zZVvjMrtYwOQxqE5cvZ368E674pHg3l2O1/PLCoBkF7HmL4VnyNYaF6cGYCv"
            + "sQ4SYJ7uFr7Au8CUYQJBAP268JQ4rqnN+fk/Ge1wAkcZmHCox0H+og2WVjPLvnBGT32FYj83ZnYh8qJRDGMAVkfjhs5wJP1A"
            + "Jb/hhFT9abECQQDbkKqbyfhVgfS6YiyJEbV9B74dBH+jQp2pmz1NUNc6w7WwRwMm8XqtoMlHsFO1dafpi/ode619Ieogv94a"
            + "2i5/AkEAuseGmlYvnaiXP7gH6hXuV1CsOyLDq/06Zi4pPu/ZPOVFVu19qXOq5YOQDZUEPUzeNwVzEzzSvese3uWweLAjwQJB"
            + "AMAIZB9DY04uDkQhb0Am2+vRpMYuVBAPSGO54cDIbqX32+WkBi6+TwSitshbgKsZj1VlVskIjbD+w44HIZOstbMCQQDYJpgm"
            + "VREzD5xuigd0vRK73/ja47iT/nRvKw6cWVzDUPoZ0YQ9uJz/DmniJuXZnji9oVtaVN6xmKJlUeiE+JxL";
    private static final String CERTIFICATE = "MIICJjCCAY+gAwIBAgIUPc21ZF5giCa2JzuU1VEfwgftUo8wDQYJKoZIhvcNAQELBQAwJDEiMCAGA1UEAwwZbWFycmlhZ2Ut"
            + "YmFja2VuZC1zdGFuZC1pbjAgFw0yNjEyMTgxNTQ1MzdaGA8yMTI2MTEyNDE1NDUzN1owJDEiMCAGA1UEAwwZbWFycmlhZ2Ut"
            + "YmFja2VuZC1zdGFuZC1pbjCBnzANBgkqhkiG9w0BAQEFAAOBjQAwgYkCgYEA2Z5ODqv9TaJW89NcF4T2FSV5B7Q02pbfdjok"
            + "11xtCxzpMH45zk5JBLtFX15XA5jB6gvvFtsOT6KbbYL+Gy4iEDetwRK3KEoTUEo72ebtSPWkAO0vxuaTcWVG9d/F07MPLPib"
            + "ikh1cFLFgx7OCP7U75L4g1apFWctdcV68a1vPM8CAwEAAaNTMFEwHQYDVR0OBBYEFBB+ImUs511uCIdLkuZvhsxySocBMB8G"
            + "A1UdIwQYMBaAFBB+ImUs511uCIdLkuZvhsxySocBMA8GA1UdEwEB/wQFMAMBAf8wDQYJKoZIhvcNAQELBQADgYEAl00icTnS"
            + "c/eplS5mK3ZoVsemSIx8YD9oEU8Uwwr96fDwtcCOrBls2zngeThZNxxnxNGexzblJhWZbVkaaQ46rQPjO1MbtxlB/72fWZ01"
            + "q9swJM4Q8HG2mCqrjrCnAVOeQe7czoPmgCrFXOhRgbSQXhf4jAKyI90e04j7Mx+gnBY=";

    private final Map<Integer, Handler> handlers = new HashMap<>();

    public ImApi(MarriageServer server, AccountApi accounts) {
        server.on("pay/app/certificate/signCertificate", r -> {
            accounts.user(r);
            return Base64.getDecoder().decode(CERTIFICATE);
        });
        NimServer.get().messageCallback = this::answer;
        for (int type = 1; type < PATHS.length; type++) {
            String path = PATHS[type];
            on(type, r -> server.call(path, r));
        }
        on(0, r -> {
            accounts.user(r);
            return "1";
        });
        // an ordinary packet (type 1) comes with the amount of one share; over HTTP the app sends the total
        on(1, r -> {
            if ("1".equals(r.get("packetType"))) {
                r.params.put("amount", new BigDecimal(r.get("amount")).multiply(new BigDecimal(r.get("packetCount"))).toPlainString());
            }
            return server.call(PATHS[1], r);
        });
        // the receivers five to a page
        on(17, r -> {
            r.params.put("pageSize", "5");
            return PacketApi.page(((JSONObject) server.call(PATHS[17], r)).getJSONArray("receiveList"), r);
        });
    }

    public void on(int type, Handler handler) {
        handlers.put(type, handler);
    }

    /** The text the app encrypted (Base64 of RSA/PKCS#1 blocks). */
    public static String decrypt(String base64) throws ApiError {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(KEY)));
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] data = Base64.getMimeDecoder().decode(base64);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += 128) {
                out.write(cipher.doFinal(data, offset, Math.min(128, data.length - offset)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new ApiError(500, "解密失败");
        }
    }

    private String answer(IMMessage message) {
        if (!"packet".equals(message.getEnv()) || message.getAttachment() == null) {
            return null;
        }
        JSONObject call = JSON.parseObject(message.getAttachment().toJson(false));
        int type = call.getIntValue("type");
        Request request = new Request();
        request.token = call.getString("token");
        Object data = call.get("data");
        if (data instanceof String) {
            request.params.put("request", (String) data); // encrypted, decrypted by the path as over HTTP
        } else if (data != null) {
            ((JSONObject) data).forEach((key, value) -> request.params.put(key, String.valueOf(value)));
        }
        JSONObject result = new JSONObject();
        try {
            Handler handler = handlers.get(type);
            if (handler == null) {
                throw new ApiError(404, "接口不存在");
            }
            result.put("data", handler.handle(request));
            result.put("code", 200);
            result.put("msg", "操作成功");
        } catch (ApiError e) {
            result.put("code", e.code);
            result.put("msg", e.getMessage());
        }
        JSONObject extension = new JSONObject();
        extension.put("type", type);
        extension.put("data", result);
        return extension.toJSONString();
    }
}
