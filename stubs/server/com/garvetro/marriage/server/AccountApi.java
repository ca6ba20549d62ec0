// Backend stand-in, sign-in part: accounts by phone, the picture captcha, SMS codes it issues and checks,
// login by password / SMS code / one-click access code (the quick-login stand-in hands out the phone
// number), password reset, base info, user info and the phone change. Each login registers the account
// in the IM stand-in with its IM token. Later routes are added beside it on the same MarriageServer.
package com.garvetro.marriage.server;

import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.server.MarriageServer.ApiError;
import com.garvetro.marriage.server.MarriageServer.Request;
import com.netease.nimlib.NimServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

public class AccountApi {

    public static class Account {
        public String beanId, phone, password, token, imToken, nickName, avatar, invitationCode;
        public String sex = "2"; // "2": profile not filled yet
        public boolean isAccount; // real-name verified
        public java.math.BigDecimal balance = java.math.BigDecimal.ZERO; // red beans
        public String payPassword;
        public boolean marriageTop; // the posting is pinned first in the marriage list
    }

    public final Map<String, Account> byPhone = new LinkedHashMap<>();
    /** The captcha text by uuid, and the last one issued. */
    public final Map<String, String> captchas = new HashMap<>();
    public String captcha;
    /** The SMS code last issued per phone. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Each login as "path phone". */
    public final List<String> logins = new ArrayList<>();
    private final Map<String, String> codeTokens = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 100001;

    public AccountApi(MarriageServer server) {
        server.on("appCode", r -> captcha());
        server.on("im/app/sms/sendCode", r -> {
            String phone = need(r, "phone");
            checkCaptcha(r);
            if ("true".equals(r.get("isExists")) && byPhone.containsKey(phone)) {
                throw new ApiError(500, "该手机号已注册，请直接登录");
            }
            return sms(phone);
        });
        server.on("im/app/sms/sendCodeToken", r -> {
            Account a = user(r);
            checkCaptcha(r);
            return sms(a.phone);
        });
        server.on("im/app/login/account", r -> {
            Account a = byPhone.get(need(r, "accountNumber"));
            if (a == null) {
                throw new ApiError(-2, "该手机号未注册，请使用验证码登录");
            }
            if (a.password == null) {
                throw new ApiError(-3, "未设置密码");
            }
            if (!a.password.equals(r.get("password"))) {
                throw new ApiError(500, "账号或密码错误");
            }
            return login(a, "account");
        });
        server.on("im/app/login/phoneNumber", r -> {
            String phone = need(r, "phoneNumber");
            useCode(phone, r.get("code"));
            return login(account(phone, r.get("invitationCode")), "phoneNumber");
        });
        server.on("im/app/login/oneClick", r -> {
            String phone = r.get("accessToken");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new ApiError(558, "一键登录不可用");
            }
            return login(account(phone, r.get("invitationCode")), "oneClick");
        });
        server.on("im/app/checkRetrievePassword", r -> {
            String phone = need(r, "phone");
            if (!byPhone.containsKey(phone)) {
                throw new ApiError(500, "该手机号未注册");
            }
            useCode(phone, r.get("code"));
            return codeToken(phone);
        });
        server.on("im/app/updateRetrievePassword", r -> {
            String phone = need(r, "phone");
            if (!phone.equals(codeTokens.remove(r.get("codeToken")))) {
                throw new ApiError(500, "验证已失效，请重新验证");
            }
            byPhone.get(phone).password = need(r, "newPassword");
            return null;
        });
        server.on("im/app/setBaseUserInfo", r -> {
            Account a = user(r);
            a.password = need(r, "password");
            a.nickName = r.get("nickName");
            a.avatar = r.get("avatar");
            a.sex = need(r, "sex");
            NimServer.get().updateUser(a.beanId, a.nickName, a.avatar);
            return null;
        });
        server.on("im/app/getUserInfo", r -> info(user(r)));
        server.on("im/app/set/getUserPhone", r -> user(r).phone);
        server.on("im/app/set/retrieveChangePhone", r -> {
            Account a = user(r);
            useCode(a.phone, r.get("code"));
            return codeToken(a.phone);
        });
        server.on("im/app/set/changePhone", r -> {
            Account a = user(r);
            String phone = need(r, "newPhone");
            if (!a.phone.equals(codeTokens.get(r.get("codeToken")))) {
                throw new ApiError(500, "请先验证原手机号");
            }
            if (byPhone.containsKey(phone)) {
                throw new ApiError(500, "该手机号已注册");
            }
            useCode(phone, r.get("code"));
            codeTokens.remove(r.get("codeToken"));
            byPhone.remove(a.phone);
            a.phone = phone;
            byPhone.put(phone, a);
            return null;
        });
    }

    /** The account of a phone, created when the phone is new. */
    public synchronized Account account(String phone, String invitationCode) {
        return byPhone.computeIfAbsent(phone, p -> {
            Account a = new Account();
            a.beanId = String.valueOf(nextId++);
            a.phone = p;
            a.invitationCode = invitationCode;
            a.token = UUID.randomUUID().toString();
            a.imToken = UUID.randomUUID().toString();
            return a;
        });
    }

    /** The account a logged-in request's `token` header names. */
    public Account user(Request r) throws ApiError {
        return byToken(r.token);
    }

    public Account byToken(String token) throws ApiError {
        for (Account a : byPhone.values()) {
            if (a.token.equals(token)) {
                return a;
            }
        }
        throw new ApiError(401, "登录已过期，请重新登录");
    }

    private JSONObject login(Account a, String path) {
        logins.add(path + " " + a.phone);
        NimServer.get().registerAccount(a.beanId, a.imToken, a.nickName, a.avatar);
        JSONObject data = info(a);
        data.put("token", a.token);
        data.put("imToken", a.imToken);
        return data;
    }

    private static JSONObject info(Account a) {
        JSONObject data = new JSONObject();
        data.put("beanId", a.beanId);
        data.put("searchId", a.beanId);
        data.put("aesId", "aes" + a.beanId);
        data.put("invitationCode", SettingsApi.code(a)); // the account's own share code
        data.put("nickName", a.nickName);
        data.put("avatar", a.avatar);
        data.put("sex", a.sex);
        data.put("isAccount", a.isAccount);
        return data;
    }

    private static String need(Request r, String name) throws ApiError {
        String value = r.get(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError(500, "缺少参数 " + name);
        }
        return value;
    }

    private String digits(int n) {
        StringBuilder s = new StringBuilder();
        while (s.length() < n) {
            s.append(random.nextInt(10));
        }
        return s.toString();
    }

    private String codeToken(String phone) {
        String token = UUID.randomUUID().toString();
        codeTokens.put(token, phone);
        return token;
    }

    private synchronized Object sms(String phone) {
        smsCodes.put(phone, digits(6));
        return null;
    }

    private synchronized void useCode(String phone, String code) throws ApiError {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            throw new ApiError(500, "验证码错误");
        }
        smsCodes.remove(phone);
    }

    private synchronized void checkCaptcha(Request r) throws ApiError {
        String text = captchas.remove(String.valueOf(r.get("uuid")));
        if (text == null || !text.equals(r.get("code"))) {
            throw new ApiError(500, "人机验证码错误");
        }
    }

    // 3x5 digit glyphs, one bit per cell, rows top down
    private static final int[] GLYPHS = {0x7B6F, 0x2C97, 0x73E7, 0x73CF, 0x5BC9, 0x79CF, 0x79EF, 0x7249, 0x7BEF, 0x7BCF};

    /** A new four-digit captcha as {img: base64 PNG, uuid}. */
    private synchronized JSONObject captcha() throws ApiError {
        captcha = digits(4);
        String uuid = UUID.randomUUID().toString();
        captchas.put(uuid, captcha);
        BufferedImage image = new BufferedImage(80, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 80; x++) {
            for (int y = 0; y < 32; y++) {
                int i = x / 20, cx = (x % 20 - 4) / 4, cy = (y - 6) / 4;
                boolean on = x % 20 >= 4 && cx < 3 && y >= 6 && cy < 5 && (GLYPHS[captcha.charAt(i) - '0'] >> (14 - cy * 3 - cx) & 1) == 1;
                image.setRGB(x, y, on ? 0x303030 : 0xF0F0F0);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new ApiError(500, e.getMessage());
        }
        JSONObject data = new JSONObject();
        data.put("img", "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray()));
        data.put("uuid", uuid);
        return data;
    }
}
