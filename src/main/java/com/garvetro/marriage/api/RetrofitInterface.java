/*
 * Declares the app's HTTP API as a Retrofit service. Each method maps to one endpoint path,
 * resolved against the base URL of whatever Retrofit instance creates it, and returns an RxJava
 * Observable that sends its request when subscribed. Paths under im/app cover accounts, friends,
 * greetings, teams, announcements and reports, and paths under pay/app cover balances, bank cards,
 * packets, gifts, bills and certification. GET methods pass their parameters as @Query values in
 * the URL, while POST methods with parameters send them form-encoded in the body through @Field or
 * @FieldMap. All but two methods decode into BaseResponseData; those two hand back the raw
 * ResponseBody.
 */
package com.garvetro.marriage.api;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Retrofit builds an implementation of this interface at runtime and reads each method's
 * annotations the first time that method is called. A malformed declaration therefore throws
 * IllegalArgumentException on its first use, not at startup. The return types need an RxJava2 call
 * adapter and a converter that produces BaseResponseData to be registered on the Retrofit
 * instance.
 */
public interface RetrofitInterface {

    /**
     * The path has no im/app or pay/app prefix, so it resolves directly beneath the base URL's own
     * path.
     */
    @GET("appCode")
    Observable<BaseResponseData> getVerifyCode();


    @GET("im/app/getUserInfo")
    Observable<BaseResponseData> getUserInfo();

    /**
     * friendId is a primitive and is always sent. aesId and teamId are Strings, and Retrofit drops
     * a null query value. For example, friendId 42, aesId null and teamId "7" produce
     * ?friendId=42&teamId=7.
     */
    @GET("im/app/getUserRelation")
    Observable<BaseResponseData> getUserRelation(@Query("friendId") long friendId, @Query("aesId") String aesId, @Query("teamId") String teamId);

    /**
     * The credentials travel as form fields in the POST body, not in the URL. Retrofit leaves out
     * null String fields, but latitude and longitude are primitives and are always present. A
     * missing location therefore has to be passed as some number, such as 0.0, which is sent as
     * "0.0".
     */
    @FormUrlEncoded
    @POST("im/app/login/account")
    Observable<BaseResponseData> pwdLogin(@Field("accountNumber") String accountNumber,
                                    @Field("password") String password,
                                    @Field("unique") String unique,
                                    @Field("deviceType") String deviceType,
                                    @Field("cityCode") String cityCode,
                                    @Field("latitude") double latitude,
                                    @Field("longitude") double longitude,
                                    @Field("versions") String versions);

    /**
     * The trailing six fields, unique through versions, match pwdLogin and loginSms field for
     * field. Only the leading identity fields differ between the three login calls.
     */
    @FormUrlEncoded
    @POST("im/app/login/oneClick")
    Observable<BaseResponseData> directLogin(@Field("invitationCode") String invitationCode,
                                       @Field("accessToken") String accessToken,
                                       @Field("token") String token,
                                       @Field("unique") String unique,
                                       @Field("deviceType") String deviceType,
                                       @Field("cityCode") String cityCode,
                                       @Field("latitude") double latitude,
                                       @Field("longitude") double longitude,
                                       @Field("versions") String versions);

    /**
     * A null invitationCode is omitted from the body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("im/app/login/phoneNumber")
    Observable<BaseResponseData> loginSms(@Field("invitationCode") String invitationCode,
                                    @Field("phoneNumber") String phoneNumber,
                                    @Field("code") String code,
                                    @Field("unique") String unique,
                                    @Field("deviceType") String deviceType,
                                    @Field("cityCode") String cityCode,
                                    @Field("latitude") double latitude,
                                    @Field("longitude") double longitude,
                                    @Field("versions") String versions);

    @GET("im/app/getDictData")
    Observable<BaseResponseData> getDictData();

    /**
     * sex goes out as a String here, while editMarriagePreference sends sex as an int.
     */
    @FormUrlEncoded
    @POST("im/app/setBaseUserInfo")
    Observable<BaseResponseData> setBasicInfo(@Field("password") String password, @Field("avatar") String avatar,
                                        @Field("nickName") String nickName, @Field("sex") String sex);

    @GET("im/app/set/getUserPhone")
    Observable<BaseResponseData> getUserPhone();


    /**
     * Two overloads post to the same path. Java picks between them by argument list: this one
     * leaves isExists out of the body, and the next one adds it.
     */
    @FormUrlEncoded
    @POST("im/app/sms/sendCode")
    Observable<BaseResponseData> sendCode(@Field("phone") String phone, @Field("code") String code, @Field("uuid") String uuid);

    /**
     * isExists is a primitive boolean, so the body always carries isExists=true or isExists=false.
     */
    @FormUrlEncoded
    @POST("im/app/sms/sendCode")
    Observable<BaseResponseData> sendCode(@Field("isExists") boolean isExists,@Field("phone") String phone, @Field("code") String code, @Field("uuid") String uuid);

    /**
     * Sends the same code and uuid fields as sendCode, with no phone, to a different path.
     */
    @FormUrlEncoded
    @POST("im/app/sms/sendCodeToken")
    Observable<BaseResponseData> sendCodeWithoutPhone(@Field("code") String code, @Field("uuid") String uuid);

    /**
     * This is a GET, so the code travels in the URL query string. changePhone sends its code in a
     * form body instead.
     */
    @GET("im/app/set/retrieveChangePhone")
    Observable<BaseResponseData> retrieveChangePhone(@Query("code") String code);

    /**
     * Carries the code, a codeToken and the new number together in one form body.
     */
    @FormUrlEncoded
    @POST("im/app/set/changePhone")
    Observable<BaseResponseData> changePhone(@Field("code") String code, @Field("codeToken") String codeToken, @Field("newPhone") String newPhone);

    @GET("im/app/set/getUserConfig")
    Observable<BaseResponseData> getUserConfig();

    @FormUrlEncoded
    @POST("im/app/set/updateUserConfig")
    Observable<BaseResponseData> updateUserConfig(@Field("type") int type);

    @GET("im/app/set/getUserBlackList")
    Observable<BaseResponseData> getUserBlackList();

    @GET("im/app/set/getLastApkVersion")
    Observable<BaseResponseData> getLastestApk(@Query("type") String type);

    /**
     * Both the old and the new password go out as plain form fields. No hashing happens in this
     * declaration.
     */
    @FormUrlEncoded
    @POST("im/app/updatePassWord")
    Observable<BaseResponseData> updatePwd(@Field("orderPassword") String orderPassword, @Field("newPassword") String newPassword);

    @FormUrlEncoded
    @POST("im/app/checkRetrievePassword")
    Observable<BaseResponseData> checkPetrievePassword(@Field("phone") String phone, @Field("code") String code);

    /**
     * Takes a codeToken in place of the code that checkPetrievePassword sends, along with the
     * phone and the new password.
     */
    @FormUrlEncoded
    @POST("im/app/updateRetrievePassword")
    Observable<BaseResponseData> updatePetrievePassword(@Field("phone") String phone, @Field("codeToken") String codeToken,
                                                  @Field("newPassword") String newPassword);

    /**
     * The Java parameter is params, but the wire field is named "map". The caller passes one
     * pre-serialized String, which form encoding percent-escapes as a whole.
     */
    @FormUrlEncoded
    @POST("im/app/contactsFriends")
    Observable<BaseResponseData> getLocalContactsFriend(@Field("map") String params);

    /**
     * A null msg or alias is omitted. aesId is always expected.
     */
    @FormUrlEncoded
    @POST("im/app/applyAddFriend")
    Observable<BaseResponseData> addFriend(@Field("aesId") String aesId, @Field("msg") String msg,@Field("alias") String alias);

    @GET("im/app/getUserDetail")
    Observable<BaseResponseData> getUserDetail( @Query("aesId") String aesId);

    @GET("im/app/getMatchmakerInfo")
    Observable<BaseResponseData> getMatchmakerInfo( @Query("aesId") String aesId);

    @GET("im/app/searchUser")
    Observable<BaseResponseData> searchUser(@Query("param") String param);

    @POST("im/app/applyFriendList")
    Observable<BaseResponseData> newFriendList();

    /**
     * option is serialized as "true" or "false". applyId is a long, so it is always sent.
     */
    @FormUrlEncoded
    @POST("im/app/disposeApply")
    Observable<BaseResponseData> newFriendOp(@Field("applyId") long applyId, @Field("option") boolean option);

    @FormUrlEncoded
    @POST("im/app/deleteFriend")
    Observable<BaseResponseData> deleteFriend(@Field("friendId") long friendId);

    @FormUrlEncoded
    @POST("im/app/friendAlias")
    Observable<BaseResponseData> setFriendAlias(@Field("friendId") long friendId, @Field("alias") String alias);

    /**
     * The request carries only beanId, with no on or off flag. setUserMute below has the same
     * shape.
     */
    @FormUrlEncoded
    @POST("im/app/setUserBlack")
    Observable<BaseResponseData> setUserBlack(@Field("beanId") long beanId);

    @FormUrlEncoded
    @POST("im/app/setUserMute")
    Observable<BaseResponseData> setUserMute(@Field("beanId") long beanId);

    @GET("im/app/getEditUserDetail")
    Observable<BaseResponseData> getEditUserInfo();

    /**
     * All three values are primitives and are always present in the body.
     */
    @FormUrlEncoded
    @POST("im/app/addOrUpdatePreferences")
    Observable<BaseResponseData> editMarriagePreference(@Field("sex") int sex, @Field("startAge") int startAge, @Field("endAge") int endAge);

    /**
     * type is an int code and data a String, both sent as-is. Any structure inside data is up to
     * the caller.
     */
    @FormUrlEncoded
    @POST("im/app/editUserInfo")
    Observable<BaseResponseData> editUserInfo(@Field("type") int type, @Field("data") String data);

    /**
     * The wire names come from the annotations: the Java parameter type is sent as tagTypeId and
     * data as tags. Renaming the Java parameters leaves the request unchanged.
     */
    @FormUrlEncoded
    @POST("im/app/editUserTag")
    Observable<BaseResponseData> editUserLabel(@Field("tagTypeId") int type, @Field("tags") String data);

    @GET("im/app/getCustomerService")
    Observable<BaseResponseData> getCustomerService();

    @GET("im/app/getDescription")
    Observable<BaseResponseData> getDescription(@Query("type") String type);

    /**
     * All three doubles always appear in the query. For example, distance 5.0, userLat 31.2 and
     * userLng 121.5 give ?distance=5.0&userLat=31.2&userLng=121.5.
     */
    @GET("im/app/nearbyUser")
    Observable<BaseResponseData> nearByUser(@Query("distance") double distance, @Query("userLat") double userLat, @Query("userLng") double userLng);

    /**
     * A parameterless POST with an empty body, like newFriendList.
     */
    @POST("im/app/cancellation")
    Observable<BaseResponseData> cancellation();

    @GET("im/app/cardDetails")
    Observable<BaseResponseData> cardQueryInfo(@Query("beanId") long beanId);

    /**
     * Sends a receiving user's long id and the text. A null content is dropped from the body.
     */
    @FormUrlEncoded
    @POST("im/app/greeting/createGreeting")
    Observable<BaseResponseData> createGreeting(@Field("receiveId") long receiveId, @Field("content") String content);

    @GET("im/app/greeting/getGreetingMsgList")
    Observable<BaseResponseData> greetMsgList(@Query("beanId") long beanId);

    /**
     * A GET keyed by beanId, like greetMsgList above.
     */
    @GET("im/app/greeting/isGreeting")
    Observable<BaseResponseData> isGreetingConversation(@Query("beanId") long beanId);

    @GET("im/app/greeting/greetingList")
    Observable<BaseResponseData> greetList();

    @GET("im/app/getRollNotice")
    Observable<BaseResponseData> getRollNotice();

    @FormUrlEncoded
    @POST("im/app/greeting/greetingReply")
    Observable<BaseResponseData> greetReply(@Field("beanId") long beanId);

    /**
     * Unlike most ids in this interface, id is an int.
     */
    @GET("im/app/getOsNoticeInfo")
    Observable<BaseResponseData> msgDetail(@Query("id") int id);

    /**
     * teamId is a String here, while getTeamManageInfo and most other team calls take a long.
     * Callers have to convert between the two forms.
     */
    @GET("im/app/team/getTeamInfo")
    Observable<BaseResponseData> getTeamInfo( @Query("teamId") String teamId);

    @GET("im/app/team/getTeamManagerInfo")
    Observable<BaseResponseData> getTeamManageInfo( @Query("teamId") long teamId);

    /**
     * editTeamInfo sends data as a String, while manageTeam sends data as a boolean.
     */
    @FormUrlEncoded
    @POST("im/app/team/editTeamInfo")
    Observable<BaseResponseData> editTeamInfo(@Field("data") String data, @Field("teamId") long teamId, @Field("type") int type);

    @FormUrlEncoded
    @POST("im/app/team/muteTeamAll")
    Observable<BaseResponseData> muteTeam(@Field("teamId") long teamId);

    @FormUrlEncoded
    @POST("im/app/team/teamChangeOwner")
    Observable<BaseResponseData> teamChangeOwner(@Field("teamId") long teamId, @Field("toBeanId") long toBeanId);

    /**
     * Each map entry becomes one form field, with its value converted through toString. Retrofit
     * throws IllegalArgumentException while building the request if the map holds a null key or
     * value.
     */
    @FormUrlEncoded
    @POST("im/app/team/createTeamVip")
    Observable<BaseResponseData> createTeamVIP(@FieldMap Map<String, Object> params);

    /**
     * fee is a boxed Double, so passing null drops the fee field entirely, while feeSwitch is
     * always sent. For example, feeSwitch false and fee null produce
     * members=…&feeSwitch=false&teamType=…
     */
    @FormUrlEncoded
    @POST("im/app/team/createTeam")
    Observable<BaseResponseData> createTeam(@Field("members") String members, @Field("feeSwitch") boolean feeSwitch,
                                      @Field("fee") Double fee,@Field("teamType") String teamType);

    @FormUrlEncoded
    @POST("im/app/team/removeTeam")
    Observable<BaseResponseData> removeTeam(@Field("teamId") long teamId);

    @FormUrlEncoded
    @POST("im/app/team/leaveTeam")
    Observable<BaseResponseData> leaveTeam(@Field("teamId") long teamId);

    /**
     * Shares its path with updateTeamMemberAlias below. This form sends only teamId and alias.
     */
    @FormUrlEncoded
    @POST("im/app/team/updateTeamAlias")
    Observable<BaseResponseData> updateTeamAlias(@Field("teamId") long teamId,@Field("alias") String alias);

    /**
     * Adds beanId to the same path that updateTeamAlias uses. The two differ only in whether
     * beanId is present in the body.
     */
    @FormUrlEncoded
    @POST("im/app/team/updateTeamAlias")
    Observable<BaseResponseData> updateTeamMemberAlias(@Field("teamId") long teamId, @Field("beanId") long beanId,
                                                 @Field("alias") String alias);

    @GET("im/app/team/getTeamList")
    Observable<BaseResponseData> getTeamList();


    @GET("im/app/team/getTeamHelperInfo")
    Observable<BaseResponseData> getTeamHelper(@Query("teamId") long teamId);

    /**
     * Posts only the teamId.
     */
    @FormUrlEncoded
    @POST("im/app/team/teamHelperRefreshToken")
    Observable<BaseResponseData> refreshTeamToken(@Field("teamId") long teamId);


    /**
     * A null memberName is omitted from the query, so the list comes back unfiltered by name. The
     * paging ints are always sent.
     */
    @GET("im/app/team/getTeamMemberList")
    Observable<BaseResponseData> getTeamMemberList(@Query("teamId") long teamId, @Query("type") int type, @Query("pageSize")
            int pageSize, @Query("pageNum") int pageNum, @Query("memberName") String memberName);

    /**
     * memberIds is a single String, so several ids have to be joined by the caller before the
     * call. relieveTeamMemberRose below takes the same three fields.
     */
    @FormUrlEncoded
    @POST("im/app/team/banTeamMember")
    Observable<BaseResponseData> banTeamMemberRose(@Field("memberIds") String memberIds, @Field("teamId") long teamId, @Field("type") int type);

    @FormUrlEncoded
    @POST("im/app/team/relieveTeamMember")
    Observable<BaseResponseData> relieveTeamMemberRose(@Field("memberIds") String memberIds, @Field("teamId") long teamId, @Field("type") int type);

    @GET("im/app/team/queryGroupDevote")
    Observable<BaseResponseData> teamContribution(@Query("teamId") long teamId);

    /**
     * inviter is a boxed Long, so null leaves the inviter field out. teamId and type are always
     * sent.
     */
    @FormUrlEncoded
    @POST("im/app/team/applyTeamMember")
    Observable<BaseResponseData> applyTeam(@Field("inviter") Long inviter, @Field("teamId") long teamId, @Field("type") int type);

    @GET("im/app/team/applyTeamList")
    Observable<BaseResponseData> applyTeamList(@Query("teamId") long teamId);

    /**
     * param is serialized as "true" or "false".
     */
    @FormUrlEncoded
    @POST("im/app/team/applyMemberCheck")
    Observable<BaseResponseData> applyCheck(@Field("applyId") long applyId, @Field("param") boolean param);

    @FormUrlEncoded
    @POST("im/app/team/muteTeamMember")
    Observable<BaseResponseData> muteMember(@Field("teamId") long teamId, @Field("memberId") long memberId, @Field("type") int type);

    @FormUrlEncoded
    @POST("im/app/team/muteTeamRelieve")
    Observable<BaseResponseData> removeMuteMember(@Field("teamId") long teamId, @Field("memberId") long memberId);

    /**
     * addFriends is one String holding whatever the caller has packed into it.
     */
    @FormUrlEncoded
    @POST("im/app/team/addTeamMember")
    Observable<BaseResponseData> invite2Team(@Field("teamId") long teamId, @Field("addFriends") String addFriends);

    @FormUrlEncoded
    @POST("im/app/team/removeMember")
    Observable<BaseResponseData> removeTeamMember(@Field("teamId") long teamId, @Field("memberIds") String memberIds);

    @GET("im/app/team/managerList")
    Observable<BaseResponseData> getTeamManagerList(@Query("teamId") long teamId);

    @FormUrlEncoded
    @POST("im/app/team/removeManager")
    Observable<BaseResponseData> removeManager(@Field("teamId") long teamId, @Field("memberIds") String memberIds);

    /**
     * The ints are positional: pageSize comes before pageNum here, while getInviteUserList takes
     * pageNum first. Swapping them compiles silently.
     */
    @GET("im/app/team/memberList")
    Observable<BaseResponseData> getTeamNormalMemberList(@Query("teamId") long teamId, @Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    @FormUrlEncoded
    @POST("im/app/team/addManager")
    Observable<BaseResponseData> addManager(@Field("teamId") long teamId, @Field("memberIds") String memberIds);

    /**
     * data is a boolean in this call, unlike the String data of editTeamInfo.
     */
    @FormUrlEncoded
    @POST("im/app/team/managerTeamConfig")
    Observable<BaseResponseData> manageTeam(@Field("teamId") long teamId, @Field("type") int type, @Field("data") boolean data);

    /**
     * fee is a primitive double here, unlike createTeam's boxed Double, so it is always present,
     * for example as fee=0.0 when feeSwitch is false.
     */
    @FormUrlEncoded
    @POST("im/app/team/teamApplyRule")
    Observable<BaseResponseData> teamApplyReluer(@Field("teamId") long teamId, @Field("feeSwitch") boolean feeSwitch, @Field("fee") double fee);

    @GET("im/app/team/teamApplyInfo")
    Observable<BaseResponseData> teamApplyInfo(@Query("teamId") long teamId);

    /**
     * applyId is a String in this call but a long in applyCheck and newFriendOp.
     */
    @FormUrlEncoded
    @POST("im/app/team/addTeamApply")
    Observable<BaseResponseData> teamInvitedConfirm(@Field("applyId") String applyId);

    @FormUrlEncoded
    @POST("im/app/team/teamRemind")
    Observable<BaseResponseData> teamMessageNotify(@Field("teamId") long teamId);

    @FormUrlEncoded
    @POST("im/app/team/leaveAnewInvite")
    Observable<BaseResponseData> leaveAnewinvite(@Field("leaveId") String leaveId);

    /**
     * Paging order is pageSize then pageNum, as in getTeamNormalMemberList.
     */
    @GET("im/app/team/getTeamLeaveList")
    Observable<BaseResponseData> getTeamLeaveList(@Query("teamId") long teamId, @Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    /**
     * The field name is uId with that exact casing.
     */
    @FormUrlEncoded
    @POST("im/app/team/createNERTCToken")
    Observable<BaseResponseData> createNertcToken(@Field("uId") long uId);

    /**
     * The pay/app paths start here. They share the same base URL as the im/app paths.
     */
    @GET("pay/app/common/getBalance")
    Observable<BaseResponseData> getBalance();

    @GET("pay/app/common/getBankCardList")
    Observable<BaseResponseData> getBanCardList();

    @GET("pay/app/common/getBankCardInfo")
    Observable<BaseResponseData> getBankCardInfo(@Query("id") String id);

    /**
     * Card details, including cvv2, travel as form fields in the POST body.
     */
    @FormUrlEncoded
    @POST("pay/app/xsPay/signContractApply")
    Observable<BaseResponseData> signContractApply(@Field("idCard") String idCard, @Field("mobile") String mobile,
                                             @Field("cardAvailableDate") String cardAvailableDate, @Field("cvv2") String cvv2);

    /**
     * Takes an orderId and an smsCode, the same names that the confirm step of this apply/affirm
     * pair uses on the server path.
     */
    @FormUrlEncoded
    @POST("pay/app/xsPay/signContractAffirm")
    Observable<BaseResponseData> signContractConfirm(@Field("orderId") String orderId, @Field("smsCode") String smsCode);

    @FormUrlEncoded
    @POST("pay/app/xsPay/signCancel")
    Observable<BaseResponseData> unbindCard(@Field("id") String id);

    /**
     * amount is a double, so 10 is sent as "10.0". cardId is a String.
     */
    @FormUrlEncoded
    @POST("pay/app/xsPay/beanRegister")
    Observable<BaseResponseData> rechargeBankCard(@Field("amount") double amount, @Field("cardId") String cardId);

    @FormUrlEncoded
    @POST("pay/app/xsPay/beanRegisterConfirm")
    Observable<BaseResponseData> rechargeBankCardConfirm(@Field("code") String code, @Field("token") String token);

    /**
     * Takes the amount and a bankCardId. bankCardWithdrawConfirm below takes a FieldMap instead of
     * fixed fields.
     */
    @FormUrlEncoded
    @POST("pay/app/xsPay/exchangeBankCardApply")
    Observable<BaseResponseData> bankCardWithdraw(@Field("amount") double amount, @Field("bankCardId") String bankCardId);

    /**
     * Null map keys or values make Retrofit throw IllegalArgumentException before any request is
     * sent.
     */
    @FormUrlEncoded
    @POST("pay/app/xsPay/exchangeBankCard")
    Observable<BaseResponseData> bankCardWithdrawConfirm(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("pay/app/account/addPayPassword")
    Observable<BaseResponseData> setPayPwd(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("pay/app/account/updatePayPwdConfirm")
    Observable<BaseResponseData> update_paypwd_confirm(@FieldMap Map<String, Object> params);

    /**
     * An empty POST that sends no parameters.
     */
    @POST("pay/app/account/sendCodeNotPhone")
    Observable<BaseResponseData> send_code_without_phone();

    /**
     * Sends only the code.
     */
    @FormUrlEncoded
    @POST("pay/app/account/verifyUpdatePayPwdByCode")
    Observable<BaseResponseData> verifySmsCode(@Field("code") String code);

    @GET("pay/app/account/getRealInfo")
    Observable<BaseResponseData> getRealNameInfo();

    @FormUrlEncoded
    @POST("pay/app/account/accountCertification")
    Observable<BaseResponseData> accountCertification(@FieldMap Map<String, Object> params);

    /**
     * The whole payload goes in one "request" field. Form encoding percent-escapes every reserved
     * character in it, which makes the body larger than the raw string.
     */
    @FormUrlEncoded
    @POST("pay/app/faceBody/tyFaceIdCardVerification")
    Observable<BaseResponseData> uploadFaceImage(@Field("request") String request);

    @GET("pay/app/common/getGroupVIP")
    Observable<BaseResponseData> getGroupMember();

    @GET("pay/app/common/inviterBinding")
    Observable<BaseResponseData> inviteBinding(@Query("invitationCode") String invitationCode);

    @GET("pay/app/common/isBinding")
    Observable<BaseResponseData> isBinding();

    @GET("pay/app/common/inviteUserAndEarning")
    Observable<BaseResponseData> inviteUserAndEarning();

    /**
     * Paging order here is pageNum then pageSize, the reverse of the team member lists.
     */
    @GET("pay/app/common/getInviteUserList")
    Observable<BaseResponseData> getInviteUserList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("pay/app/bills/inviteEarnings")
    Observable<BaseResponseData> getShareBenefit();

    @GET("pay/app/bills/dailyInviterIncomeInfo")
    Observable<BaseResponseData> dailyInviterIncomeInfo(@Query("id") String id);

    /**
     * A null yearAndMonth is dropped from the query, so no month filter is sent. The same holds
     * for the other yearAndMonth lists below.
     */
    @GET("pay/app/bills/inviteEarningsList")
    Observable<BaseResponseData> getMoreBenefitList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,@Query("yearAndMonth") String yearAndMonth);

    @GET("pay/app/bills/transactionRecord")
    Observable<BaseResponseData> transactionRecord(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,@Query("yearAndMonth") String yearAndMonth);


    @GET("pay/app/bills/getOsBag")
    Observable<BaseResponseData> getCurrentBeanCount();

    @GET("pay/app/bills/osBeanBills")
    Observable<BaseResponseData> getRedBeanDetailList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,@Query("yearAndMonth") String yearAndMonth);


    /**
     * An empty-body POST with no filter, unlike deleteBeanBills.
     */
    @POST("pay/app/bills/deleteAllBeanBills")
    Observable<BaseResponseData> deleteAllOrders();

    /**
     * Retrofit repeats the field once for each list element, so [3, 8] becomes ids=3&ids=8. Null
     * elements are skipped, and an empty list yields a body with no ids field.
     */
    @FormUrlEncoded
    @POST("pay/app/bills/deleteBeanBills")
    Observable<BaseResponseData> deleteBeanBills(@Field("ids") ArrayList<Integer> ids);

    /**
     * Both parameters are Strings, and a null one is omitted from the query.
     */
    @GET("pay/app/bills/getBeanBillInfo")
    Observable<BaseResponseData> billDetailInfo(@Query("orderId") String orderId,@Query("billType") String billType);

    @FormUrlEncoded
    @POST("pay/app/common/videoCallApply")
    Observable<BaseResponseData> videoCallApply(@Field("receiveId") long receiveId);

    @FormUrlEncoded
    @POST("pay/app/common/videoCallAffirm")
    Observable<BaseResponseData> videoCallConfirm(@Field("applyBeanId") long applyBeanId);

    /**
     * Takes no parameters and sends an empty POST body.
     */
    @POST("pay/app/common/earningExchangeBean")
    Observable<BaseResponseData> earningExchangeBean();

    @FormUrlEncoded
    @POST("pay/app/common/defaultBank")
    Observable<BaseResponseData> setDefaultCard(@Field("id") String id);

    @GET("pay/app/alipay/getAuthInfo")
    Observable<BaseResponseData> getAuthInfo();

    /**
     * Like the other FieldMap calls, this rejects null keys and values while the request is being
     * built.
     */
    @FormUrlEncoded
    @POST("pay/app/certificate/verification")
    Observable<BaseResponseData> verification(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("pay/app/certificate/signCertificate")
    Observable<ResponseBody> downloadCertificate(@Field("token") String token);

    /**
     * amount is a String here, unlike the doubles used for recharge and withdrawal. exclusive and
     * teamId are primitive longs, so both are always sent and the caller must pass a value even
     * where one does not apply.
     */
    @FormUrlEncoded
    @POST("pay/app/beanPacket/create")
    Observable<BaseResponseData> createRedBeanPacket(@Field("chatType") int chatType, @Field("exclusive") long exclusive, @Field("amount") String amount,
                                               @Field("packetCount") int packetCount, @Field("packetType") int packetType, @Field("teamId") long teamId,@Field("remark") String remark);

    /**
     * Null keys or values in the map throw before the request is built.
     */
    @FormUrlEncoded
    @POST("pay/app/beanPacket/payBeanPacket")
    Observable<BaseResponseData> payRedBeanPacket(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("pay/app/beanPacket/checkBeanPacket")
    Observable<BaseResponseData> checkRedBean(@Field("orderId") String orderId);

    /**
     * A single orderId in a form body, the same shape as checkRedBean above.
     */
    @FormUrlEncoded
    @POST("pay/app/beanPacket/grabBeanPacket")
    Observable<BaseResponseData> grapRedBean(@Field("orderId") String orderId);

    @GET("pay/app/beanPacket/getBeanPacketInfo")
    Observable<BaseResponseData> beanPacketDetail(@Query("orderId") String orderId);

    @GET("pay/app/beanPacket/packetRecord")
    Observable<BaseResponseData> getRedBeanRecord(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,@Query("yearAndMonth") String yearAndMonth);

    @GET("pay/app/bills/osBeanExchange")
    Observable<BaseResponseData> withDrawRecord(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,@Query("yearAndMonth") String yearAndMonth);

    @GET("pay/app/bills/giftExchange")
    Observable<BaseResponseData> getRedBeanExchangeRecord(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,@Query("yearAndMonth") String yearAndMonth);

    /**
     * A GET whose boolean option is written into the query as true or false.
     */
    @GET("pay/app/beanPacket/delayGrantDispose")
    Observable<BaseResponseData> delayGrantDispose(@Query("id") String id, @Query("option") boolean option);

    @GET("pay/app/bills/countGiftExchange")
    Observable<BaseResponseData> getRedBeanExchangeTotalAmount();


    /**
     * The ints are positional: teamId first, then pageNum, then pageSize.
     */
    @GET("pay/app/beanPacket/getDelayGrantList")
    Observable<BaseResponseData> getRedBeanDelayList(@Query("teamId") long teamId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);


    /**
     * Shares its path with setRedBeanDelayTime. This variant sends delayAmount and never
     * delayTime.
     */
    @FormUrlEncoded
    @POST("im/app/team/packetSetDelay")
    Observable<BaseResponseData> setRedBeanDelayCount(@Field("delayAmount") int delayAmount, @Field("teamId") long teamId);


    /**
     * Sends delayTime and never delayAmount. Each request therefore carries only one of the two
     * settings.
     */
    @FormUrlEncoded
    @POST("im/app/team/packetSetDelay")
    Observable<BaseResponseData> setRedBeanDelayTime(@Field("delayTime") int delayTime, @Field("teamId") long teamId);

    /**
     * leftRedBeanList and leftRedBean both post just the teamId, to different paths.
     */
    @FormUrlEncoded
    @POST("pay/app/beanPacket/getCanReceiveTeamPacket")
    Observable<BaseResponseData> leftRedBeanList(@Field("teamId") long teamId);

    @FormUrlEncoded
    @POST("pay/app/beanPacket/batchGetTeamBeanPacket")
    Observable<BaseResponseData> leftRedBean(@Field("teamId") long teamId);

    /**
     * Announcements are addressed by a String id, while the team they belong to is a long teamId.
     */
    @FormUrlEncoded
    @POST("im/app/team/teamNoticeTop")
    Observable<BaseResponseData> setTopTeamAnnouncement(@Field("id") String id);

    @FormUrlEncoded
    @POST("im/app/team/updateTeamNotice")
    Observable<BaseResponseData> updateTeamAnnouncement(@Field("id") String id, @Field("content") String content);

    /**
     * Paging order is teamId, pageNum, pageSize.
     */
    @GET("im/app/team/teamNoticeList")
    Observable<BaseResponseData> teamAnnouncementList(@Query("teamId") long teamId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("im/app/team/addTeamNotice")
    Observable<BaseResponseData> addTeamAnnouncement(@Field("teamId") long teamId, @Field("content") String content);

    @FormUrlEncoded
    @POST("im/app/team/deleteTeamNotice")
    Observable<BaseResponseData> deleteTeamAnnouncement(@Field("id") String id);
    
    /**
     * Posts a single authCode field.
     */
    @FormUrlEncoded
    @POST("pay/app/alipay/alipayOauthLogin")
    Observable<BaseResponseData> alipayOauthLogin(@Field("authCode")String authCode);
    
    @GET("pay/app/alipay/queryAlipay")
    Observable<BaseResponseData> queryAlipayBind();

    @POST("pay/app/alipay/relieveAlipay")
    Observable<BaseResponseData> relieveAlipay();

    /**
     * amount is a double, sent in decimal form such as 50.0.
     */
    @FormUrlEncoded
    @POST("pay/app/alipay/alipayWithdraw")
    Observable<BaseResponseData> alipayWithdraw(@Field("amount")double amount);

    @FormUrlEncoded
    @POST("pay/app/alipay/appPayRecharge")
    Observable<BaseResponseData> aliPay(@Field("amount")double amount);

    @FormUrlEncoded
    @POST("pay/app/alipay/queryRechargeStatus")
    Observable<BaseResponseData> queryRechargeStatus(@Field("orderId")String orderId);

    /**
     * Takes an arbitrary FieldMap. Null entries make Retrofit throw before sending.
     */
    @FormUrlEncoded
    @POST("pay/app/alipay/transfer")
    Observable<BaseResponseData> realWithdraw(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("pay/app/alipay/tradePreCreatePay")
    Observable<BaseResponseData> tradePreCreatePay(@Field("amount")double amount);

    @GET
    Observable<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);

    /**
     * Reads preferences from a path separate from the one editMarriagePreference writes to.
     */
    @GET("im/app/getPreferencesInfo")
    Observable<BaseResponseData> getMarriagePreference();

    @GET("pay/app/gift/statistics")
    Observable<BaseResponseData> giftStatistics();

    @GET("pay/app/gift/exhibition")
    Observable<BaseResponseData> exhibition(@Query("beanId") long beanId);

    @GET("pay/app/gift/giftExchangeList")
    Observable<BaseResponseData> gift2RedBean();

    @GET("pay/app/gift/giftExchangeBeanAll")
    Observable<BaseResponseData> giftAllExchange();

    /**
     * The Java parameter key is sent as giftKey.
     */
    @GET("pay/app/gift/giftExchangeBean")
    Observable<BaseResponseData> exchange(@Query("giftKey") int key);

    /**
     * amount is an int here, while createRedBeanPacket sends its amount as a String.
     */
    @FormUrlEncoded
    @POST("pay/app/gift/createPacket")
    Observable<BaseResponseData> createRosePacket(@Field("amount") int amount, @Field("packetCount") int packetCount, @Field("teamId") long teamId);

    @FormUrlEncoded
    @POST("pay/app/gift/payGiftPacket")
    Observable<BaseResponseData> payRosePacket(@FieldMap Map<String, Object> params);

    /**
     * teamId is a primitive long, so it is sent even for a gift that is not tied to a team.
     */
    @FormUrlEncoded
    @POST("pay/app/gift/giveGift")
    Observable<BaseResponseData> sendGift(@Field("beanId")long beanId, @Field("teamId")long teamId, @Field("giftKey")int giftKey, @Field("amount")int amount);

    @FormUrlEncoded
    @POST("pay/app/gift/checkPacket")
    Observable<BaseResponseData> checkRose(@Field("orderId") String orderId);

    /**
     * The Java parameters pageNumm and time are sent as pageNum and yearAndMonth. The annotations,
     * not the Java names, fix the wire names.
     */
    @GET("pay/app/gift/record")
    Observable<BaseResponseData> getGiftRecord(@Query("pageNum")int pageNumm, @Query("pageSize")int pageSize,@Query("yearAndMonth")String time);

    @GET("pay/app/gift/packetRecord")
    Observable<BaseResponseData> getRoseRecord(@Query("pageNum")int pageNumm, @Query("pageSize")int pageSize,@Query("yearAndMonth")String time);

    @GET("pay/app/gift/packetInfo")
    Observable<BaseResponseData> getRoseDetail(@Query("orderId")String orderId);

    @FormUrlEncoded
    @POST("pay/app/gift/grabGiftPacket")
    Observable<BaseResponseData> grapRosePacket(@Field("orderId")String orderId);

    /**
     * A FieldMap payment call placed under im/app rather than pay/app. It carries the same
     * null-entry restriction as the others.
     */
    @FormUrlEncoded
    @POST("im/app/team/payTeamApply")
    Observable<BaseResponseData> payTeamApply(@FieldMap Map<String, Object> params);

    @GET("im/app/getPersonalInfo")
    Observable<BaseResponseData> getPersonalInfo(@Query("type") int type);

    /**
     * Sends the cityCode and both coordinates. The coordinates are always present.
     */
    @FormUrlEncoded
    @POST("im/app/publishMarriage")
    Observable<BaseResponseData> publishMarriageSolicitation(@Field("cityCode") String cityCode, @Field("latitude") double latitude, @Field("longitude") double longitude);

    @FormUrlEncoded
    @POST("pay/app/account/updateMarriageTop")
    Observable<BaseResponseData> setMarriageTop(@Field("flag") boolean flag);

    /**
     * Query order here is cityCode, latitude, longitude, pageNum, pageSize, type. Null cityCode is
     * omitted.
     */
    @GET("im/app/getMarriageList")
    Observable<BaseResponseData>  getMarriageSolicitation(@Query("cityCode") String cityCode, @Query("latitude") double latitude,
                                                    @Query("longitude") double longitude, @Query("pageNum") int pageNumm, @Query("pageSize") int pageSize,@Query("type") int type);

    /**
     * The order differs from getMarriageSolicitation: type comes first and cityCode follows the
     * coordinates. Positional arguments must follow this order.
     */
    @GET("im/app/getHomePageMatchmaker")
    Observable<BaseResponseData>  getHomePageMatchmaker(@Query("type") int type, @Query("latitude") double latitude,
                                                  @Query("longitude") double longitude, @Query("cityCode") String cityCode, @Query("pageNum") int pageNumm, @Query("pageSize") int pageSize);


    /**
     * reportedId is an int, unlike the long user ids elsewhere. Each String field that is null,
     * such as idCardFront or idCardBack, is omitted from the body.
     */
    @FormUrlEncoded
    @POST("im/app/question/addReport")
    Observable<BaseResponseData> addReport(@Field("content")String content, @Field("reportedId")int reportedId,
                                     @Field("type")String type,
                                     @Field("targetId")String targetId,
                                     @Field("reportContent")String reportContent,
                                     @Field("images")String images,
                                     @Field("idCardFront")String idCardFront,
                                     @Field("idCardBack")String idCardBack);

    @GET("im/app/question/questionInfo")
    Observable<BaseResponseData> getQuestion();

    /**
     * A null type is dropped from the query.
     */
    @GET("im/app/question/getReportItem")
    Observable<BaseResponseData> getReportItem(@Query("type")String type);
}
