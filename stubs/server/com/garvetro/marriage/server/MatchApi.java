// Backend stand-in, profiles and matchmaking: the editable profile (photos, texts, birthday, tags,
// personal info and requirements), the dictionary, publishing a posting and the marriage list over
// the postings, a user's detail, greetings stored per receiver, and the partner preference.
package com.garvetro.marriage.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.server.AccountApi.Account;
import com.garvetro.marriage.server.MarriageServer.ApiError;
import com.garvetro.marriage.server.MarriageServer.Request;
import com.netease.nimlib.NimServer;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MatchApi {

    public static class Profile {
        public String photo, manifesto, matchmaker, birthday;
        public final Map<Integer, List<String>> tags = new LinkedHashMap<>();
        public final Map<Integer, JSONObject> info = new HashMap<>(); // 6: personal info, 7: requirements
        public JSONObject preference;
    }

    public static final String[] TAG_TYPES = {"", "兴趣爱好", "性格特点"};
    private final AccountApi accounts;
    public final Map<String, Profile> profiles = new HashMap<>();
    /** Published postings by beanId, newest last: {cityCode, latitude, longitude}. */
    public final Map<String, JSONObject> postings = new LinkedHashMap<>();
    /** Greetings by receiver beanId. */
    public final Map<String, List<JSONObject>> greetings = new HashMap<>();
    private int nextGreeting = 1;

    public MatchApi(MarriageServer server, AccountApi accounts) {
        this.accounts = accounts;
        server.on("im/app/getDictData", r -> dict());
        server.on("im/app/getEditUserDetail", r -> {
            Account a = accounts.user(r);
            JSONObject d = detail(a);
            d.put("searchId", a.beanId);
            d.put("maker", profile(a).matchmaker != null ? "1" : "0");
            return d;
        });
        server.on("im/app/editUserInfo", r -> edit(accounts.user(r), Integer.parseInt(r.get("type")), r.get("data")));
        server.on("im/app/editUserTag", r -> {
            profile(accounts.user(r)).tags.put(Integer.valueOf(r.get("tagTypeId")), JSON.parseArray(r.get("tags"), String.class));
            return null;
        });
        server.on("im/app/getPersonalInfo", r -> profile(accounts.user(r)).info.getOrDefault(Integer.parseInt(r.get("type")) + 5, new JSONObject()));
        server.on("im/app/publishMarriage", r -> {
            Account a = accounts.user(r);
            Profile p = profile(a);
            if (p.photo == null || p.birthday == null) {
                throw new ApiError(500, "请先上传头像并选择出生日期");
            }
            JSONObject place = new JSONObject();
            place.put("cityCode", r.get("cityCode"));
            place.put("latitude", Double.parseDouble(r.get("latitude")));
            place.put("longitude", Double.parseDouble(r.get("longitude")));
            synchronized (postings) {
                postings.remove(a.beanId);
                postings.put(a.beanId, place);
            }
            return null;
        });
        server.on("im/app/getMarriageList", r -> list(accounts.user(r), r));
        server.on("im/app/getUserDetail", r -> {
            accounts.user(r);
            return detail(byAes(r.get("aesId")));
        });
        server.on("im/app/greeting/createGreeting", r -> {
            Account from = accounts.user(r);
            Account to = byId(r.get("receiveId"));
            if (to == from) {
                throw new ApiError(500, "自己不可以和自己打招呼");
            }
            JSONObject g = new JSONObject();
            g.put("id", nextGreeting++);
            g.put("beanId", Integer.valueOf(from.beanId));
            g.put("aesId", "aes" + from.beanId);
            g.put("nickName", from.nickName);
            g.put("avatar", from.avatar);
            g.put("sex", from.sex);
            g.put("content", r.get("content"));
            g.put("dateFormat", LocalDate.now().toString());
            synchronized (greetings) {
                greetings.computeIfAbsent(to.beanId, k -> new ArrayList<>()).add(0, g);
            }
            ChatApi.tell("269465", to, from.nickName + " 向你打招呼：" + r.get("content"));
            return null;
        });
        server.on("im/app/greeting/greetingList", r -> greetings.getOrDefault(accounts.user(r).beanId, new ArrayList<>()));
        server.on("im/app/greeting/isGreeting", r -> { // a non-friend's chat opens when that user greeted this one
            JSONObject d = new JSONObject();
            synchronized (greetings) {
                d.put("reply", greetings.getOrDefault(accounts.user(r).beanId, new ArrayList<>()).stream().anyMatch(g -> r.get("beanId").equals(g.getString("beanId"))));
            }
            d.put("aesId", "aes" + r.get("beanId"));
            return d;
        });
        server.on("im/app/getPreferencesInfo", r -> profile(accounts.user(r)).preference);
        server.on("im/app/addOrUpdatePreferences", r -> {
            JSONObject p = new JSONObject();
            for (String k : new String[]{"sex", "startAge", "endAge"}) {
                p.put(k, Integer.valueOf(r.get(k)));
            }
            if (p.getIntValue("startAge") > p.getIntValue("endAge")) {
                throw new ApiError(500, "年龄范围不正确");
            }
            profile(accounts.user(r)).preference = p;
            return null;
        });
    }

    public synchronized Profile profile(Account a) {
        return profiles.computeIfAbsent(a.beanId, k -> new Profile());
    }

    private Object edit(Account a, int type, String data) throws ApiError {
        Profile p = profile(a);
        switch (type) {
            case 1:
                List<String> photos = JSON.parseArray(data, String.class);
                photos.removeIf(String::isEmpty);
                p.photo = photos.isEmpty() ? null : String.join(",", photos);
                a.avatar = photos.isEmpty() ? null : photos.get(0);
                NimServer.get().updateUser(a.beanId, a.nickName, a.avatar);
                return null;
            case 2:
                a.nickName = data;
                NimServer.get().updateUser(a.beanId, a.nickName, a.avatar);
                return null;
            case 3: p.manifesto = data; return null;
            case 4: p.matchmaker = data; return null;
            case 5:
                p.birthday = data;
                return age(p);
            case 6: case 7:
                p.info.put(type, labels(JSON.parseObject(data)));
                return null;
            default:
                throw new ApiError(500, "不支持的类型 " + type);
        }
    }

    static Integer age(Profile p) {
        return p.birthday == null ? null : Period.between(LocalDate.parse(p.birthday), LocalDate.now()).getYears();
    }

    static String city(Profile p) {
        return p.info.containsKey(6) ? p.info.get(6).getString("city") : null;
    }

    private JSONObject detail(Account a) {
        Profile p = profile(a);
        JSONObject d = new JSONObject();
        d.put("beanId", Long.valueOf(a.beanId));
        d.put("aesId", "aes" + a.beanId);
        d.put("nickName", a.nickName);
        d.put("photo", p.photo);
        d.put("manifesto", p.manifesto);
        d.put("matchmaker", p.matchmaker);
        d.put("birthday", p.birthday);
        d.put("age", age(p) == null ? null : String.valueOf(age(p))); // a string, so the app's Gson keeps it whole
        d.put("account", a.isAccount);
        d.put("relation", "0");
        JSONObject info = p.info.getOrDefault(6, new JSONObject());
        for (String k : new String[]{"province", "city", "district", "description"}) {
            d.put(k, info.get(k));
        }
        d.put("userInfoList", new ArrayList<>(info.values()));
        d.put("demandList", new ArrayList<>(p.info.getOrDefault(7, new JSONObject()).values()));
        JSONArray types = new JSONArray();
        for (int id = 1; id < TAG_TYPES.length; id++) {
            JSONArray tags = new JSONArray();
            for (String t : p.tags.getOrDefault(id, new ArrayList<>())) {
                tags.add(new JSONObject().fluentPut("tagName", t));
            }
            types.add(new JSONObject().fluentPut("id", id).fluentPut("typeName", TAG_TYPES[id]).fluentPut("tagList", tags));
        }
        d.put("tagTypeList", types);
        d.put("receiveCount", 0);
        d.put("giveCount", 0);
        d.put("earningsCount", 0);
        return d;
    }

    /** Type 0: the postings that meet the viewer's preference, newest first; type 1: all, nearest first; pinned ones before the rest. */
    private List<JSONObject> list(Account viewer, Request r) {
        double lat = Double.parseDouble(r.get("latitude")), lng = Double.parseDouble(r.get("longitude"));
        JSONObject pref = profile(viewer).preference;
        List<JSONObject> all = new ArrayList<>();
        synchronized (postings) {
            postings.forEach((id, place) -> {
                Account a = byId(id);
                Profile p = profile(a);
                Integer age = age(p);
                if ("0".equals(r.get("type")) && pref != null && (pref.getIntValue("sex") != 2 && !String.valueOf(pref.getIntValue("sex")).equals(a.sex)
                        || age < pref.getIntValue("startAge") || age > pref.getIntValue("endAge"))) {
                    return;
                }
                JSONObject b = new JSONObject();
                b.put("beanId", Long.valueOf(id));
                b.put("aesId", "aes" + id);
                b.put("nickName", a.nickName);
                b.put("avatar", a.avatar);
                b.put("age", age);
                b.put("birthday", p.birthday);
                b.put("sex", a.sex.matches("[01]") ? Integer.valueOf(a.sex) : 2);
                b.put("realName", a.isAccount ? 1 : 0);
                b.put("city", place.getString("cityCode"));
                List<String> first = p.tags.getOrDefault(1, new ArrayList<>());
                b.put("label", first.isEmpty() ? null : first.get(0));
                b.put("distance", km(lat, lng, place.getDoubleValue("latitude"), place.getDoubleValue("longitude")));
                all.add(0, b);
            });
        }
        if ("1".equals(r.get("type"))) {
            all.sort((x, y) -> Double.compare(x.getDoubleValue("distance"), y.getDoubleValue("distance")));
        }
        all.sort(java.util.Comparator.comparing(b -> !byId(b.getString("beanId")).marriageTop)); // pinned postings first
        int size = Integer.parseInt(r.get("pageSize")), from = (Integer.parseInt(r.get("pageNum")) - 1) * size;
        return all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private Account byId(String beanId) {
        return accounts.byPhone.values().stream().filter(a -> a.beanId.equals(beanId)).findFirst().orElse(null);
    }

    private Account byAes(String aesId) throws ApiError {
        Account a = aesId == null ? null : byId(aesId.substring(3));
        if (a == null) {
            throw new ApiError(500, "用户不存在");
        }
        return a;
    }

    private static JSONObject dict() {
        JSONObject d = new JSONObject();
        String[][] options = {{"house_or_car", "有房有车", "有房", "有车", "无"}, {"user_info_marriage", "未婚", "离异", "丧偶"},
                {"user_info_family", "独生子女", "非独生子女"}, {"os_user_info_education", "高中", "大专", "本科", "硕士", "博士"},
                {"os_user_info_occupation", "职员", "教师", "医生", "自由职业"}, {"os_user_info_blood_type", "A", "B", "AB", "O"},
                {"os_user_info_earning", "5千以下", "5千-1万", "1万以上"}};
        for (String[] o : options) {
            JSONArray list = new JSONArray();
            for (int i = 1; i < o.length; i++) {
                list.add(new JSONObject().fluentPut("dictValue", String.valueOf(i - 1)).fluentPut("dictLabel", o[i]));
            }
            d.put(o[0], list);
        }
        return d;
    }

    /** The dictionary fields of a personal info or requirements form, their values (an option's index) turned into labels, as they are kept and shown. */
    private static JSONObject labels(JSONObject form) {
        String[][] fields = {{"houseOrCar", "house_or_car"}, {"marriage", "user_info_marriage"}, {"family", "user_info_family"}, {"education", "os_user_info_education"},
                {"occupation", "os_user_info_occupation"}, {"bloodType", "os_user_info_blood_type"}, {"earning", "os_user_info_earning"}};
        JSONObject dict = dict();
        for (String[] f : fields) {
            if (form.containsKey(f[0])) {
                form.put(f[0], dict.getJSONArray(f[1]).getJSONObject(form.getIntValue(f[0])).getString("dictLabel"));
            }
        }
        return form;
    }
}
