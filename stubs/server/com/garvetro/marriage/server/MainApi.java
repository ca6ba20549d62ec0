// Backend stand-in, main frame part: the latest APK (its download URL on this server, and the file), the
// two customer-service accounts, the scrolling notice and the home page's matchmakers (accounts whose
// profile in MatchApi has a matchmaker text, with their age, city and the IM teams they own, by page).
package com.garvetro.marriage.server;

import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.server.AccountApi.Account;
import com.garvetro.marriage.server.MarriageServer.ApiError;
import com.netease.nimlib.NimServer;

import java.util.ArrayList;
import java.util.List;

public class MainApi {
    public int versionCode = 241;
    public String versionName = "2.4.1", updateContent = "";
    /** The served APK's bytes (at `apk/marriage.apk`). */
    public byte[] apk = new byte[0];
    public final List<String> services = new ArrayList<>(List.of("800749", "930060"));
    public String rollNotice = "";

    public MainApi(MarriageServer server, AccountApi accounts, MatchApi match) {
        server.file("apk/marriage.apk", () -> apk);
        server.on("im/app/set/getLastApkVersion", r -> {
            JSONObject data = new JSONObject();
            data.put("versioncode", versionCode);
            data.put("versionName", versionName);
            data.put("updateContent", updateContent);
            data.put("downloadUrl", server.url() + "apk/marriage.apk");
            return data;
        });
        server.on("im/app/getCustomerService", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (String s : services) {
                JSONObject o = new JSONObject();
                o.put("servicevalue", s);
                list.add(o);
            }
            return list;
        });
        server.on("im/app/getRollNotice", r -> rollNotice);
        server.on("im/app/getHomePageMatchmaker", r -> {
            accounts.user(r);
            int page = Integer.parseInt(r.get("pageNum")), size = Integer.parseInt(r.get("pageSize"));
            if (page < 1 || size < 1) {
                throw new ApiError(500, "分页参数错误");
            }
            List<JSONObject> list = new ArrayList<>();
            for (Account a : accounts.byPhone.values()) {
                MatchApi.Profile p = match.profiles.get(a.beanId);
                if (p != null && p.matchmaker != null) {
                    JSONObject o = new JSONObject();
                    o.put("beanId", Integer.valueOf(a.beanId));
                    o.put("nickName", a.nickName);
                    o.put("avatar", a.avatar);
                    o.put("matchmakerInfo", p.matchmaker);
                    o.put("aesId", "aes" + a.beanId);
                    o.put("age", MatchApi.age(p));
                    o.put("city", MatchApi.city(p));
                    synchronized (NimServer.get()) { // the IM teams the matchmaker owns
                        o.put("groupCount", NimServer.get().teams.values().stream().filter(t -> a.beanId.equals(t.creator)).count());
                    }
                    list.add(o);
                }
            }
            return list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size));
        });
    }
}
