// Backend stand-in, main frame part: the latest APK (its download URL on this server, and the file), the
// two customer-service accounts, the scrolling notice and the home page's matchmakers (accounts that have
// a matchmaker text, by page).
package com.garvetro.marriage.server;

import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.server.AccountApi.Account;
import com.garvetro.marriage.server.MarriageServer.ApiError;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MainApi {
    public int versionCode = 241;
    public String versionName = "2.4.1", updateContent = "";
    /** The served APK's bytes (at `apk/marriage.apk`). */
    public byte[] apk = new byte[0];
    public final List<String> services = new ArrayList<>(List.of("800749", "930060"));
    public String rollNotice = "";
    /** Matchmaker text by account id. */
    public final Map<String, String> matchmakers = new LinkedHashMap<>();

    public MainApi(MarriageServer server, AccountApi accounts) {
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
                if (matchmakers.containsKey(a.beanId)) {
                    JSONObject o = new JSONObject();
                    o.put("beanId", Integer.valueOf(a.beanId));
                    o.put("nickName", a.nickName);
                    o.put("avatar", a.avatar);
                    o.put("matchmakerInfo", matchmakers.get(a.beanId));
                    o.put("aesId", "aes" + a.beanId);
                    list.add(o);
                }
            }
            return list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size));
        });
    }
}
