// Backend stand-in, real-name part: the name and ID number a user submits (RSA-encrypted with the key the
// app ships; ImApi holds its private half), the face image of the liveness check, and the record
// they make. An account is verified (AccountApi's isAccount) once a face is on file for its record; from then
// getRealInfo answers the name, ID number and mobile that the real-name, certificate and pay-password screens read.
package com.garvetro.marriage.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.server.MarriageServer.ApiError;
import com.garvetro.marriage.server.MarriageServer.Request;

import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;


public class RealNameApi {

    public static class Record {
        public String realName, idCard, userSn;
        /** The JPEG of the face that passed the liveness check; null until then. */
        public byte[] face;
    }

    /** Records by beanId. */
    public final Map<String, Record> records = new ConcurrentHashMap<>();

    public RealNameApi(MarriageServer server, AccountApi accounts) {
        server.on("pay/app/account/getRealInfo", r -> {
            AccountApi.Account a = accounts.user(r);
            Record record = records.get(a.beanId);
            if (record == null || record.face == null) {
                return null;
            }
            JSONObject data = new JSONObject();
            data.put("realName", record.realName);
            data.put("idCard", record.idCard);
            data.put("mobile", a.phone);
            return data;
        });
        server.on("pay/app/account/accountCertification", r -> {
            AccountApi.Account a = accounts.user(r);
            JSONObject form = JSON.parseObject(ImApi.decrypt(r.get("request")));
            String name = form.getString("realName"), idCard = form.getString("idCard");
            if (name == null || name.trim().isEmpty() || idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
                throw new ApiError(500, "姓名或身份证号码有误");
            }
            Record record = records.computeIfAbsent(a.beanId, id -> new Record());
            if (record.face != null) {
                throw new ApiError(500, "已实名认证");
            }
            record.realName = name.trim();
            record.idCard = idCard.toUpperCase();
            throw new ApiError(561, "请进行人脸识别认证");
        });
        server.on("pay/app/faceBody/tyFaceIdCardVerification", r -> {
            AccountApi.Account a = accounts.user(r);
            Record record = records.get(a.beanId);
            if (record == null || record.realName == null) {
                throw new ApiError(500, "请先提交实名信息");
            }
            byte[] face;
            try {
                face = Base64.getMimeDecoder().decode(String.valueOf(r.get("request")));
            } catch (IllegalArgumentException e) {
                face = new byte[0];
            }
            if (face.length < 3 || (face[0] & 0xFF) != 0xFF || (face[1] & 0xFF) != 0xD8) {
                throw new ApiError(500, "未检测到人脸");
            }
            record.face = face;
            record.userSn = UUID.randomUUID().toString().replace("-", "");
            a.isAccount = true;
            return record.userSn;
        });
    }
}
