/*
 * Exposes the app's server calls as static methods. Each one builds a Retrofit Observable through
 * HttpServiceManager and passes it, with the caller's listener and a request-code tag, to one
 * private dispatcher. The dispatcher runs the call on the RxJava io scheduler and delivers results
 * on the Android main thread. It treats a response code of 200 as success and routes everything
 * else, transport errors included, to onFailure with a message and a code string. Two download
 * methods skip the dispatcher and stream a response body to a file on the io thread. init must run
 * first, because the stored Context is used for device ids, the network check on errors and
 * request-bean building, and every call shares the single static timeout listener.
 */
package com.garvetro.marriage.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import widget.DeviceUtils;
import util.NetworkUtils;
import app.core.RequestBeanFactory;

import io.reactivex.observers.DefaultObserver;

import util.UserSession;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import io.reactivex.Observable;

/**
 * There are no instances: all state is the static Context and the static timeout listener, so
 * every caller in the process shares both.
 */
public class HttpClient {

    private static final String TAG = "HttpClient";
    /**
     * Set by init and read by the device-id lookups in the login methods, the network check in
     * request's error path, and every RequestBeanFactory call. It stays null until init has been
     * called.
     */
    private static Context context;

    /**
     * Call this once at startup, before any method that reads context. A later call replaces the
     * stored Context for all requests made after it.
     */
    public static void init(Context context) {
        HttpClient.context = context;
    }

    /**
     * Dispatcher behind almost every endpoint method. subscribeOn moves the network work onto the
     * io scheduler, and observeOn brings every callback back to the main thread so listeners can
     * update UI. requestCode is passed through unchanged, which lets one listener serve several
     * calls and tell them apart.
     */
    private static void request(Observable<BaseResponseData> observable, final HttpInterface listener, final String requestCode) {
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponseData>() {

                    @Override
                    public void onNext(BaseResponseData result) {
                        // Logs the whole response through toString at error level for every call,
                        // whatever its outcome.
                        Log.e(TAG, "onNext: requestCode = " + requestCode + ", result = " + result.toString());
                        // With a null listener nothing is delivered, and the session check below
                        // is skipped too. The error path runs its timeout check even without a
                        // listener.
                        if (listener != null) {
                            // Only 200 counts as success. For example, a body with code 401 goes
                            // to onFailure with the body's msg and the text "401" as the code
                            // string.
                            if (result.getCode() == 200) {
                                listener.onSuccess(requestCode, result);
                            } else {
                                listener.onFailure(requestCode, result.getMsg(), String.valueOf(result.getCode()));
                            }
                            // Runs after the listener callback on every response, success or
                            // failure, whenever this UserSession flag is set. The timeout listener
                            // can therefore fire even after a 200 result.
                            if (UserSession.isNetEaseEnabled()) {
                                //需要重新登录
                                if (onTimeOutListener != null) {
                                    onTimeOutListener.onTimeout();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors arriving here are raised while making or reading the call, such
                        // as exceptions or HTTP status failures, and not a parsed body with a
                        // non-200 code.
                        Log.e(TAG, "onError: requestCode = " + requestCode + ", message = " + throwable.getMessage());
                        // The listener hears about every error, but which message it gets depends
                        // on whether the device has a network at that moment.
                        if (listener != null) {
                            // 检查网络连接
                            if (NetworkUtils.isNetworkAvailable(context)) {
                                //http请求失败，判断http响应码是否为429，如果是，则提示请求太频繁
                                String message = throwable.getMessage();
                                // This is an exact, case-sensitive match on the exception text.
                                // Any other wording, including a different status such as "HTTP
                                // 500 Internal Server Error", is forwarded unchanged.
                                if ("HTTP 429 Too Many Requests".equals(message)) {
                                    message = "操作太频繁了，休息一会吧！";
                                }
                                // -9999 is the fixed code string for every error that reaches this
                                // observer, which keeps these failures apart from the server codes
                                // passed on in onNext.
                                listener.onFailure(requestCode, message, "-9999");
                            } else {
                                // With no connectivity the exception's own message is dropped and
                                // a fixed no-network notice is sent instead.
                                listener.onFailure(requestCode, "无法连接网络，请开启移动或无线网络", "-9999");
                            }
                        }
                        //检查是否返回内容:timeout=30000ms"
                        String message = throwable.getMessage();
                        // Timeout detection is a substring test on the message, so any error text
                        // containing 30000ms triggers the timeout listener. This check sits
                        // outside the listener null check and runs even when the request had no
                        // listener.
                        if (!TextUtils.isEmpty(message) && message.contains("30000ms")) {
                            if (onTimeOutListener != null) {
                                onTimeOutListener.onTimeout();
                            }
                        }
                    }

                    // Nothing is done on completion; onNext and onError carry all results.
                    @Override
                    public void onComplete() {
                    }
                });

    }

    // 下载指定url的文件到本地
    public static void download(String fileUrl, String filePath, final DownloadInterface listener) {
        // The map step comes before observeOn, so the file write also runs on the io scheduler and
        // only the Boolean reaches the main thread. A failure in the network call skips map and
        // arrives in onError. Every callback dereferences listener, so callers must pass a
        // non-null one.
        HttpServiceManager.getRetrofit().downloadFileWithDynamicUrlSync(fileUrl)
                .subscribeOn(Schedulers.io())
                .map(responseBody -> writeResponseBodyToDisk(responseBody, filePath))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                        // Throwable.getMessage can be null for some exceptions, and such a null is
                        // passed to the listener as is.
                        listener.onFailure(e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean success) {
                        // Receives the writer's result: true once the whole body was copied, false
                        // when an IOException happened while writing. A false result does not go
                        // through onFailure.
                        listener.onSuccess(success);
                    }

                    @Override
                    public void onComplete() {
                        // Called after onNext on a normal finish. After onError it is not called.
                        listener.onComplete();
                    }
                });
    }

    // 下载用户证书
    public static void downloadCertificate(String verificationCode, String filePath, final CertificateDownInterface listener) {
        // Same stream-to-file pipeline as download, except the request is keyed by a verification
        // code rather than a URL, and the Boolean is turned into a success or failure callback.
        HttpServiceManager.getRetrofit().downloadCertificate(verificationCode)
                .subscribeOn(Schedulers.io())
                .map(responseBody -> writeResponseBodyToDisk(responseBody, filePath))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                        listener.onFailure(e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean success) {
                        // A false write result becomes onFailure with a fixed
                        // certificate-download-failed message, so this listener uses one failure
                        // callback for both network and disk problems.
                        if (success) {
                            listener.onSuccess();
                        } else {
                            listener.onFailure("证书下载失败");
                        }
                    }

                    // Completion is ignored here; unlike the download listener, this listener has
                    // no completion callback.
                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Copies the body into filePath in 4096-byte chunks and reports the outcome as a Boolean
     * instead of throwing. An existing file is opened by FileOutputStream from the start, so
     * earlier contents are overwritten rather than appended to.
     */
    private static boolean writeResponseBodyToDisk(ResponseBody body, String filePath) {
        try {
            // The parent directory must already exist. Otherwise createNewFile throws IOException,
            // and the outer catch turns that into false.
            File file = new File(filePath);
            // 检查目标位置是否存在
            if (!file.exists()) {
                file.createNewFile();
            }

            InputStream inputStream = null;
            OutputStream outputStream = null;
            // The inner try owns the streams. Its finally block closes whichever of them was
            // opened, even when a read or write fails partway.
            try {
                // The buffer size only decides the chunking. For example, a 10,000-byte body is
                // written as 4096, 4096 and then 1808 bytes.
                byte[] fileReader = new byte[4096];
                body.contentLength();
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);

                // Reads until the stream returns -1 at the end of the body. Each write uses the
                // count actually read, because read can return fewer bytes than the buffer holds.
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                }

                outputStream.flush();

                // The finally block still runs after this return. If a close call throws there,
                // the outer catch replaces this true with false.
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }


    //region 接口
    public static void sendCode(String phone, String type, String areaCode, HttpInterface listener) {
        // The tag strings passed to request have the form of endpoint paths. Listeners receive
        // them as requestCode and compare against them to see which call answered.
        request(HttpServiceManager.getRetrofit().sendCode(phone, type, areaCode), listener, "im/app/sms/sendCode");
    }

    public static void sendCode(boolean multiPlat, String phone, String type, String areaCode, HttpInterface listener) {
        // Shares its tag with the three-argument overload, so a listener cannot tell the two apart
        // by requestCode.
        request(HttpServiceManager.getRetrofit().sendCode(multiPlat, phone, type, areaCode), listener, "im/app/sms/sendCode");
    }

    public static void sendCodeWithoutPhone(String type, String areaCode, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().sendCodeWithoutPhone(type, areaCode), listener, "im/app/sms/sendCodeToken");
    }

    //手机验证码登录
    public static void loginSms(String phone, String captcha, String areaCode, String clientId, HttpInterface listener) {
        // All three login methods attach the same data, read when the method is called: the stored
        // longitude, latitude and area code from UserSession, plus the device id. The device id
        // lookup needs context, which init must have set.
        double longitude = UserSession.getLongitude();
        double latitude = UserSession.getLatitude();
        String city = UserSession.getAreaCode();
        String deviceId = DeviceUtils.getDeviceId(context);
        // The literal "1" is sent in the same argument position by each login method; callers
        // cannot change it.
        request(HttpServiceManager.getRetrofit().loginSms(phone, captcha, areaCode, clientId, "1", city, longitude, latitude, deviceId), listener, "im/app/login/phoneNumber");
    }

    public static void directLogin(String captcha, String accessToken, String areaCode, String clientId, HttpInterface listener) {
        double longitude = UserSession.getLongitude();
        double latitude = UserSession.getLatitude();
        String city = UserSession.getAreaCode();
        String deviceId = DeviceUtils.getDeviceId(context);
        // One-click login sends an access token in place of a phone number and is tagged oneClick,
        // but otherwise carries the same location and device fields.
        request(HttpServiceManager.getRetrofit().directLogin(captcha, accessToken, areaCode, clientId, "1", city, longitude, latitude, deviceId), listener, "im/app/login/oneClick");
    }

    //密码登录
    public static void pwdLogin(String account, String password, String clientId, HttpInterface listener) {
        double longitude = UserSession.getLongitude();
        double latitude = UserSession.getLatitude();
        String city = UserSession.getAreaCode();
        String deviceId = DeviceUtils.getDeviceId(context);
        // Password login takes an account string and sends no area code argument of its own; the
        // area code from UserSession goes in the city position.
        request(HttpServiceManager.getRetrofit().pwdLogin(account, password, clientId, "1", city, longitude, latitude, deviceId), listener, "im/app/login/account");
    }

    //获取个人信息
    public static void getUserInfo(HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().getUserInfo(), listener, "im/app/getUserInfo");
    }

    //修改登录密码
    public static void updatePwd(String oldPassword, String newPassword, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().updatePwd(oldPassword, newPassword), listener, "im/app/updatePassWord");
    }

    //获取个人详情
    public static void getPersonalInfo(int userId, HttpInterface listener) {
        // Takes an int user id, while getUserDetail takes a String; the two hit different
        // endpoints with different tags.
        request(HttpServiceManager.getRetrofit().getPersonalInfo(userId), listener, "im/app/getPersonalInfo");
    }

    //获取版本号
    public static void getLastestApk(HttpInterface listener) {
        // Sends a fixed "1" argument instead of taking one from the caller.
        request(HttpServiceManager.getRetrofit().getLastestApk("1"), listener, "im/app/set/getLastApkVersion");
    }

    //获取浮动广告牌
    public static void getRollNotice(HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().getRollNotice(), listener, "im/app/getRollNotice");
    }

    //婚恋偏好设置
    public static void editMarriagePreference(int sex, int minAge, int maxAge, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().editMarriagePreference(sex, minAge, maxAge), listener, "im/app/addOrUpdatePreferences");
    }

    //婚恋偏好显示
    public static void getMarriagePreference(HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().getMarriagePreference(), listener, "im/app/getPreferencesInfo");
    }

    //婚恋征集发布
    public static void publishMarriageSolicitation(String city, double longitude, double latitude, HttpInterface listener) {
        // Fallback rule shared with getMarriageSolicitation and getHomePageMatchmaker: if the city
        // is null or empty, or either coordinate is exactly 0, all three values are replaced
        // together. For example, a non-empty city with longitude 12.5 and latitude 0 is sent with
        // the fixed city code and both fixed coordinates, not only a fixed latitude.
        if (TextUtils.isEmpty(city) || longitude == 0 || latitude == 0) {
            city = "010";
            longitude = 39.915056;
            latitude = 116.403963;
        }
        request(HttpServiceManager.getRetrofit().publishMarriageSolicitation(city, longitude, latitude), listener, "im/app/publishMarriage");
    }

    //婚恋征集列表
    public static void getMarriageSolicitation(String city, double longitude, double latitude, int page, int sex, int size, HttpInterface listener) {
        // Same all-or-nothing fallback as publishMarriageSolicitation. The paging, sex and size
        // arguments pass through unchanged.
        if (TextUtils.isEmpty(city) || longitude == 0 || latitude == 0) {
            city = "010";
            longitude = 39.915056;
            latitude = 116.403963;
        }
        request(HttpServiceManager.getRetrofit().getMarriageSolicitation(city, longitude, latitude, page, sex, size), listener, "im/app/getMarriageList");
    }

    //申请添加好友
    public static void addFriend(String friendUid, String greet, String greetKey, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().addFriend(friendUid, greet, greetKey), listener, "im/app/applyAddFriend");
    }

    //处理好友申请
    public static void newFriendOp(long applyId, boolean agree, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().newFriendOp(applyId, agree), listener, "im/app/disposeApply");
    }

    //设置好友备注
    public static void setFriendAlias(long friendId, String alias, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().setFriendAlias(friendId, alias), listener, "im/app/friendAlias");
    }

    //首页列表显示
    public static void getHomePageMatchmaker(int page, double longitude, double latitude, String city, int minAge, int maxAge, HttpInterface listener) {
        // Same fallback again. The service method takes page first, then longitude, latitude and
        // city, so keep that order if the signature changes.
        if (TextUtils.isEmpty(city) || longitude == 0 || latitude == 0) {
            city = "010";
            longitude = 39.915056;
            latitude = 116.403963;
        }
        request(HttpServiceManager.getRetrofit().getHomePageMatchmaker(page, longitude, latitude, city, minAge, maxAge), listener, "im/app/getHomePageMatchmaker");
    }

    //设置基本信息
    public static void setBasicInfo(String name, String gender, String birthday, String avatar, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().setBasicInfo(name, gender, birthday, avatar), listener, "im/app/setBaseUserInfo");
    }

    //编辑个人信息-显示
    public static void getEditUserInfo(HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().getEditUserInfo(), listener, "im/app/getEditUserDetail");
    }

    //新的朋友申请列表
    public static void newFriendList(HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().newFriendList(), listener, "im/app/applyFriendList");
    }

    //消息公告列表
    public static void getQuestion(HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().getQuestion(), listener, "im/app/getOsNoticeInfo");
    }

    //黑名单列表
    public static void getUserBlackList(HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().getUserBlackList(), listener, "im/app/set/getUserBlackList");
    }

    //拉黑用户
    public static void setUserBlack(long targetId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().setUserBlack(targetId), listener, "im/app/setUserBlack");
    }

    //获取特定用户信息
    public static void getUserDetail(String userId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().getUserDetail(userId), listener, "im/app/getUserDetail");
    }

    // 获取用户手机号
    public static void getUserPhone(HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().getUserPhone(), listener, "im/app/set/getUserPhone");
    }

    // 更换手机号
    public static void changePhone(String areaCode, String phone, String code, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().changePhone(areaCode, phone, code), listener, "im/app/set/changePhone");
    }

    //验证原手机验证码
    public static void retrieveChangePhone(String code, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().retrieveChangePhone(code), listener, "im/app/set/retrieveChangePhone");
    }

    //获取客服信息
    public static void getCustomerService(HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().getCustomerService(), listener, "im/app/getCustomerService");
    }

    //注销账号
    public static void cancellation(HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().cancellation(), listener, "im/app/cancellation");
    }

    //搜索好友
    public static void searchUser(String info, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().searchUser(info), listener, "im/app/searchUser");
    }

    //红娘信息
    public static void getMatchmakerInfo(String friendUid, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().getMatchmakerInfo(friendUid), listener, "im/app/getMatchmakerInfo");
    }

    //忘记密码验证密码
    public static void checkPetrievePassword(String phone, String code, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().checkPetrievePassword(phone, code), listener, "im/app/checkRetrievePassword");
    }

    //重置登录密码
    public static void updatePetrievePassword(String phone, String code, String password, HttpInterface listener) {
        // Uses the same tag as checkPetrievePassword, so a listener serving both the check step
        // and the reset step gets the same requestCode value for both.
        request(HttpServiceManager.getRetrofit().updatePetrievePassword(phone, code, password), listener, "im/app/checkRetrievePassword");
    }

    //好友关系
    public static void getUserRelation(long from, String featureId, String tolerance, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().getUserRelation(from, featureId, tolerance), listener, "im/app/getUserRelation");
    }

    //通讯录列表
    public static void getLocalContactsFriend(String phoneList, HttpInterface listener) {
        // The phone list is sent as one String, so any joining of several numbers has to happen in
        // the caller.
        request(HttpServiceManager.getRetrofit().getLocalContactsFriend(phoneList), listener, "im/app/contactsFriends");
    }

    //获取举报项
    public static void getReportItem(String type, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().getReportItem(type), listener, "im/app/question/getReportItem");
    }

    //提交举报
    public static void addReport(String targetId, int type, String reportItem, String content, String image1, String image2, String image3, String image4, HttpInterface listener) {
        // Exactly four image slots are passed by position; callers with fewer images must fill the
        // rest themselves.
        request(HttpServiceManager.getRetrofit().addReport(targetId, type, reportItem, content, image1, image2, image3, image4), listener, "im/app/question/addReport");
    }

    //通用接口
    //查询是否实名认证
    public static void getRealNameInfo(HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().getRealNameInfo(), listener, "pay/app/account/getRealInfo");
    }

    //实名认证
    public static void accountCertification(String userName, String idNum, HttpInterface listener) {
        // Builds a two-field JSON object and passes its string through RequestBeanFactory, so the
        // service gets the bean's body rather than the raw fields. The keys are constants and the
        // values are Strings, so org.json put does not throw here, and a null value leaves its key
        // out.
        JSONObject json = new JSONObject();
        try {
            json.put("realName", userName);
            json.put("idCard", idNum);
        } catch (Exception e) {

        }
        // This method and verification build their bean with buildRequestBean. The
        // payment-confirmation methods further down use buildApkRequestBean instead.
        BaseRequestBean baseRequestBean = RequestBeanFactory.buildRequestBean(context, json.toString());
        request(HttpServiceManager.getRetrofit().accountCertification(baseRequestBean.getBody()), listener, "pay/app/account/accountCertification");
    }

    //获取uid
    public static void getVerifyCode(HttpInterface listener) {
        // The tag here is appCode rather than a path, so a listener switching on requestCode must
        // match that exact string.
        request(HttpServiceManager.getRetrofit().getVerifyCode(), listener, "appCode");
    }

    //查看所有银行卡列表
    public static void getBanCardList(HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().getBanCardList(), listener, "pay/app/common/getBankCardList");
    }

    //查询银行卡信息
    public static void getBankCardInfo(String bankCard, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().getBankCardInfo(bankCard), listener, "pay/app/common/getBankCardInfo");
    }

    //绑定银行卡第一步申请签约
    public static void signContractApply(String cardType, String bankCard, String phone, String idNum, HttpInterface listener) {
        // First of two binding calls. signContractConfirm below sends the code and an id, and the
        // id is the only value the two calls have in common in this class.
        request(HttpServiceManager.getRetrofit().signContractApply(cardType, bankCard, phone, idNum), listener, "pay/app/xsPay/signContractApply");
    }

    //绑定银行卡第二步签约确认(在手机信息验证)
    public static void signContractConfirm(String code, String ortherPayId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().signContractConfirm(code, ortherPayId), listener, "pay/app/xsPay/signContractAffirm");
    }

    //解绑银行卡
    public static void unbindCard(String ortherId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().unbindCard(ortherId), listener, "pay/app/xsPay/signCancel");
    }

    //设置默认银行卡
    public static void setDefaultCard(String ortherId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().setDefaultCard(ortherId), listener, "pay/app/common/defaultBank");
    }

    //上传人脸图片认证
    public static void uploadFaceImage(String imageUrl, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().uploadFaceImage(imageUrl), listener, "pay/app/faceBody/tyFaceIdCardVerification");
    }

    //证书验证
    public static void verification(String idNum, String bankCard, HttpInterface listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("idCard", idNum);
            // The second argument, named bankCard, is sent under the smsCode key.
            json.put("smsCode", bankCard);
        } catch (Exception e) {

        }
        BaseRequestBean baseRequestBean = RequestBeanFactory.buildRequestBean(context, json.toString());
        request(HttpServiceManager.getRetrofit().verification(baseRequestBean.getBody()), listener, "pay/app/certificate/verification");
    }

    //展示豆的数量
    public static void getCurrentBeanCount(HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().getCurrentBeanCount(), listener, "pay/app/bills/getOsBag");
    }

    //查询余额
    public static void getBalance(HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().getBalance(), listener, "pay/app/common/getBalance");
    }

    // 我的红豆跳转详情
    public static void getRedBeanDetailList(int page, int size, String type, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().getRedBeanDetailList(page, size, type), listener, "pay/app/bills/osBeanBills");
    }

    // 账单详情
    public static void billDetailInfo(String billId, String type, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().billDetailInfo(billId, type), listener, "pay/app/bills/getBeanBillInfo");
    }

    // 礼物兑换记录
    public static void getRedBeanExchangeRecord(int page, int size, String type, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().getRedBeanExchangeRecord(page, size, type), listener, "pay/app/bills/giftExchange");
    }

    // 礼物兑换统计
    public static void getRedBeanExchangeTotalAmount(HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().getRedBeanExchangeTotalAmount(), listener, "pay/app/bills/countGiftExchange");
    }

    // 更多红豆收益
    public static void getRedBeanRecord(int page, int size, String type, HttpInterface listener) {
        // The transactionRecord tag is shared by getRedBeanRecord, getMoreBenefitList,
        // getRoseRecord and getTransactionRecord. A listener registered for more than one of them
        // cannot tell the responses apart by requestCode.
        request(HttpServiceManager.getRetrofit().getRedBeanRecord(page, size, type), listener, "pay/app/bills/transactionRecord");
    }

    // 更多收益
    public static void getMoreBenefitList(int page, int size, String type, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().getMoreBenefitList(page, size, type), listener, "pay/app/bills/transactionRecord");
    }

    // 礼物红包记录
    public static void getRoseRecord(int page, int size, String type, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().getRoseRecord(page, size, type), listener, "pay/app/bills/transactionRecord");
    }

    // 礼物记录
    public static void getGiftRecord(int page, int size, String type, HttpInterface listener) {
        // Shares the osBeanBills tag with getRedBeanDetailList, though it calls a different
        // service method.
        request(HttpServiceManager.getRetrofit().getGiftRecord(page, size, type), listener, "pay/app/bills/osBeanBills");
    }

    // 提现记录
    public static void withDrawRecord(int page, int size, String type, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().withDrawRecord(page, size, type), listener, "pay/app/bills/osBeanExchange");
    }

    // 消息详情
    public static void msgDetail(int id, HttpInterface listener) {
        // Shares the getOsNoticeInfo tag with getQuestion, though it calls a different service
        // method and takes an id.
        request(HttpServiceManager.getRetrofit().msgDetail(id), listener, "im/app/getOsNoticeInfo");
    }

    // 校验礼物红包
    public static void checkRose(String giftId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().checkRose(giftId), listener, "pay/app/gift/checkPacket");
    }

    public static void checkRedBean(String giftId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().checkRedBean(giftId), listener, "pay/app/beanPacket/checkBeanPacket");
    }

    // 赠送礼物
    public static void sendGift(long receiver_userId, long packetId, int count, int type, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().sendGift(receiver_userId, packetId, count, type), listener, "pay/app/gift/giveGift");
    }

    // 支付礼物红包
    public static void payRosePacket(String payPwd, String payToken, HttpInterface listener) {
        // The payment password and token are wrapped in JSON and passed through
        // buildApkRequestBean. realWithdraw, bankCardWithdrawConfirm, update_paypwd_confirm,
        // payRedBeanPacket, createTeamVIP and payTeamApply build their bodies the same way.
        JSONObject json = new JSONObject();
        try {
            json.put("payPwd", payPwd);
            json.put("payToken", payToken);
        } catch (Exception e) {

        }
        BaseRequestBean baseRequestBean = RequestBeanFactory.buildApkRequestBean(context, json.toString());
        request(HttpServiceManager.getRetrofit().payRosePacket(baseRequestBean.getBody()), listener, "pay/app/gift/payGiftPacket");
    }

    // 提现确认
    public static void realWithdraw(String payPwd, String payToken, HttpInterface listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("payPwd", payPwd);
            json.put("payToken", payToken);
        } catch (Exception e) {

        }
        BaseRequestBean baseRequestBean = RequestBeanFactory.buildApkRequestBean(context, json.toString());
        // Shares its tag with alipayWithdraw, which sends a plain amount instead of a wrapped
        // body.
        request(HttpServiceManager.getRetrofit().realWithdraw(baseRequestBean.getBody()), listener, "pay/app/alipay/alipayWithdraw");
    }

    // 解绑支付宝
    public static void relieveAlipay(HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().relieveAlipay(), listener, "pay/app/alipay/relieveAlipay");
    }

    // 兑换礼物 在礼物中心
    public static void exchange(int giftType, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().exchange(giftType), listener, "pay/app/gift/giftExchangeBean");
    }

    // 兑换所有红豆
    public static void giftAllExchange(HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().giftAllExchange(), listener, "pay/app/gift/giftExchangeBeanAll");
    }

    // 红豆提现
    public static void bankCardWithdraw(double beanAmount, String otherPayId, HttpInterface listener) {
        // The bean amount goes out as a double, as given; no rounding or range check happens here.
        request(HttpServiceManager.getRetrofit().bankCardWithdraw(beanAmount, otherPayId), listener, "pay/app/xsPay/exchangeBankCardApply");
    }

    // 邀请收益
    public static void getShareBenefit(HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().getShareBenefit(), listener, "pay/app/bills/inviteEarnings");
    }

    // 获取群VIP
    public static void getGroupMember(HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().getGroupMember(), listener, "pay/app/common/getGroupVIP");
    }

    // 红豆提现后 验证码校验
    public static void bankCardWithdrawConfirm(String payToken, String payPwd, HttpInterface listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("payToken", payToken);
            json.put("payPwd", payPwd);
        } catch (Exception e) {

        }
        BaseRequestBean baseRequestBean = RequestBeanFactory.buildApkRequestBean(context, json.toString());
        // Shares the certificate verification tag with verification, but sends payToken and payPwd
        // through buildApkRequestBean.
        request(HttpServiceManager.getRetrofit().bankCardWithdrawConfirm(baseRequestBean.getBody()), listener, "pay/app/certificate/verification");
    }

    // 银行卡充值红豆
    public static void rechargeBankCard(double beanNum, String marketOrderId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().rechargeBankCard(beanNum, marketOrderId), listener, "pay/app/xsPay/beanRegister");
    }

    // 红豆充值 验证码校验
    public static void rechargeBankCardConfirm(String messageCode, String orderId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().rechargeBankCardConfirm(messageCode, orderId), listener, "pay/app/xsPay/beanRegisterConfirm");
    }

    // 消耗折换豆查询
    public static void earningExchangeBean(HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().earningExchangeBean(), listener, "pay/app/common/earningExchangeBean");
    }

    // 查询是否绑定
    public static void isBinding(HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().isBinding(), listener, "pay/app/common/isBinding");
    }

    // 校验修改支付密码的验证码
    public static void verifySmsCode(String code, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().verifySmsCode(code), listener, "pay/app/account/verifyUpdatePayPwdByCode");
    }

    // 修改支付密码确认
    public static void update_paypwd_confirm(String smsCode, String payPwd, HttpInterface listener) {
        JSONObject json = new JSONObject();
        try {
            // The argument named smsCode is sent under the payToken key.
            json.put("payToken", smsCode);
            json.put("payPwd", payPwd);
        } catch (Exception e) {

        }
        BaseRequestBean baseRequestBean = RequestBeanFactory.buildApkRequestBean(context, json.toString());
        request(HttpServiceManager.getRetrofit().update_paypwd_confirm(baseRequestBean.getBody()), listener, "pay/app/account/updatePayPwdConfirm");
    }

    // 绑定邀请码
    public static void inviteBinding(String inviterCode, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().inviteBinding(inviterCode), listener, "pay/app/common/inviterBinding");
    }

    // 邀请用户及收益
    public static void inviteUserAndEarning(HttpInterface listener) {
        // Shares its tag with getInviteUserList, which adds page and size and calls a different
        // service method.
        request(HttpServiceManager.getRetrofit().inviteUserAndEarning(), listener, "pay/app/common/getInviteUserList");
    }

    // 邀请用户列表
    public static void getInviteUserList(int page, int size, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().getInviteUserList(page, size), listener, "pay/app/common/getInviteUserList");
    }

    // 设置支付密码
    public static void setPayPwd(String payPwd, HttpInterface listener) {
        // Unlike the other buildApkRequestBean callers, this one passes the raw password string to
        // the factory with no JSON wrapper.
        BaseRequestBean baseRequestBean = RequestBeanFactory.buildApkRequestBean(context, payPwd);
        request(HttpServiceManager.getRetrofit().setPayPwd(baseRequestBean.getBody()), listener, "pay/app/account/addPayPassword");
    }

    // 发送验证码（无需手机号）
    public static void send_code_without_phone(HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().send_code_without_phone(), listener, "pay/app/account/sendCodeNotPhone");
    }

    // 红豆红包详情
    public static void beanPacketDetail(String giftId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().beanPacketDetail(giftId), listener, "pay/app/beanPacket/getBeanPacketInfo");
    }

    // 支付红豆红包
    public static void payRedBeanPacket(String verifyCode, String orderId, HttpInterface listener) {
        JSONObject json = new JSONObject();
        try {
            // Argument names and keys differ: verifyCode goes under payPwd and orderId under
            // payToken.
            json.put("payPwd", verifyCode);
            json.put("payToken", orderId);
        } catch (Exception e) {

        }
        BaseRequestBean baseRequestBean = RequestBeanFactory.buildApkRequestBean(context, json.toString());
        request(HttpServiceManager.getRetrofit().payRedBeanPacket(baseRequestBean.getBody()), listener, "pay/app/beanPacket/payBeanPacket");
    }

    // 抢金豆红豆
    public static void grapRedBean(String packetId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().grapRedBean(packetId), listener, "pay/app/beanPacket/grabBeanPacket");
    }



    // 创建红包(红豆礼物)
    public static void createRedBeanPacket(int bidType, long userId, String packetId, int count, int num, long rankType, String toAccId, HttpInterface listener) {
        // Seven values are passed by position to the service method, so the caller's argument
        // order has to match it exactly.
        request(HttpServiceManager.getRetrofit().createRedBeanPacket(bidType, userId, packetId, count, num, rankType, toAccId), listener, "pay/app/beanPacket/create");
    }

    // 红豆延迟支付数据列表
    public static void getRedBeanDelayList(long bidUserId, int packetId, int page, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().getRedBeanDelayList(bidUserId, packetId, page), listener, "pay/app/beanPacket/getDelayGrantList");
    }

    // 处理延时发放
    public static void delayGrantDispose(String packetId, boolean isTranspond, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().delayGrantDispose(packetId, isTranspond), listener, "pay/app/beanPacket/delayGrantDispose");
    }

    //消息删除
    public static void deleteBeanBills(ArrayList<Integer> ids, HttpInterface listener) {
        // The list is handed over without checks, so an empty or null list reaches the service
        // call unchanged.
        request(HttpServiceManager.getRetrofit().deleteBeanBills(ids), listener, "pay/app/bills/deleteBeanBills");
    }

    //清空红豆消息
    public static void deleteAllOrders(HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().deleteAllOrders(), listener, "pay/app/bills/deleteAllBeanBills");
    }

    //推荐人每日收益
    public static void dailyInviterIncomeInfo(String dateTime, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().dailyInviterIncomeInfo(dateTime), listener, "pay/app/bills/dailyInviterIncomeInfo");
    }

    //交易记录
    public static void getTransactionRecord(int page, int size, String type, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().transactionRecord(page, size, type), listener, "pay/app/bills/transactionRecord");
    }

    //编辑个人信息
    public static void editUserInfo(int type, String info, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().editUserInfo(type, info), listener, "im/app/editUserInfo");
    }

    //获取会话列表（打招呼）
    public static void greetList(HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().greetList(), listener, "im/app/greeting/greetingList");
    }

    //回复打招呼
    public static void greetReply(long userId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().greetReply(userId), listener, "im/app/greeting/greetingReply");
    }

    //获取字典数据
    public static void getDictData(HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().getDictData(), listener, "im/app/getDictData");
    }

    //编辑个人标签
    public static void editUserLabel(int type, String info, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().editUserLabel(type, info), listener, "im/app/editUserTag");
    }

    //删除好友
    public static void deleteFriend(long friendId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().deleteFriend(friendId), listener, "im/app/deleteFriend");
    }

    //礼物统计
    public static void giftStatistics(HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().giftStatistics(), listener, "pay/app/gift/statistics");
    }

    //礼物展示
    public static void exhibition(long giftId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().exhibition(giftId), listener, "pay/app/gift/exhibition");
    }

    //礼物兑换列表
    public static void gift2RedBean(HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().gift2RedBean(), listener, "pay/app/gift/giftExchangeList");
    }

    //是否为会话用户（打招呼）
    public static void isGreetingConversation(long userId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().isGreetingConversation(userId), listener, "im/app/greeting/isGreeting");
    }

    //发起会话
    public static void createGreeting(long userId, String friendType, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().createGreeting(userId, friendType), listener, "im/app/greeting/createGreeting");
    }

    //申请视频通话
    public static void videoCallApply(long userId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().videoCallApply(userId), listener, "pay/app/common/videoCallApply");
    }

    //视频确认
    public static void videoCallConfirm(String type, HttpInterface listener) {
        // The String argument is parsed before any request exists, so "42" becomes 42L. A null or
        // non-numeric value throws NumberFormatException on the calling thread, and the listener
        // is never called.
        request(HttpServiceManager.getRetrofit().videoCallConfirm(Long.parseLong(type)), listener, "pay/app/common/videoCallAffirm");
    }

    //打招呼消息列表
    public static void greetMsgList(long userId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().greetMsgList(userId), listener, "im/app/greeting/getGreetingMsgList");
    }
    // 获取说明
    public static void getDescription(String eventId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().getDescription(eventId), listener, "im/app/getDescription");
    }


    //领取礼物红包
    public static void grapRosePacket(String type, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().grapRosePacket(type), listener, "pay/app/gift/grabGiftPacket");
    }

    //获取礼物详情
    public static void getRoseDetail(String packetId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().getRoseDetail(packetId), listener, "pay/app/gift/packetInfo");
    }

    // 创建礼物红包
    public static void createRosePacket(int count, int num, long rankType, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().createRosePacket(count, num, rankType), listener, "pay/app/gift/createPacket");
    }

    // 支付宝预下单支付
    public static void tradePreCreatePay(double amount, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().tradePreCreatePay(amount), listener, "pay/app/alipay/tradePreCreatePay");
    }

    // 红豆支付宝支付
    public static void aliPay(double amount, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().aliPay(amount), listener, "pay/app/alipay/appPayRecharge");
    }

    // 获取授权凭证
    public static void getAuthInfo(HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().getAuthInfo(), listener, "pay/app/alipay/getAuthInfo");
    }

    // 查询是否绑定支付宝
    public static void queryAlipayBind(HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().queryAlipayBind(), listener, "pay/app/alipay/queryAlipay");
    }

    // 支付宝授权登录
    // authCode 官方获取的授权字符串
    public static void alipayOauthLogin(String authCode, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().alipayOauthLogin(authCode), listener, "pay/app/alipay/alipayOauthLogin");
    }


    // 支付宝余额提现
    public static void alipayWithdraw(double amount, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().alipayWithdraw(amount), listener, "pay/app/alipay/alipayWithdraw");
    }

    // 检测是否充值成功
    public static void queryRechargeStatus(String outTradeNo, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().queryRechargeStatus(outTradeNo), listener, "pay/app/alipay/queryRechargeStatus");
    }

    // 设置征婚置顶
    public static void setMarriageTop(boolean top, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().setMarriageTop(top), listener, "pay/app/account/updateMarriageTop");
    }

    public static void getUserConfig(HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().getUserConfig(), listener, "im/app/set/getUserConfig");
    }

    public static void updateUserConfig(int openConfig, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().updateUserConfig(openConfig), listener, "im/app/set/updateUserConfig");
    }


    //endregion

    public static OnTimeOutListener onTimeOutListener = null;

    /**
     * A single static slot: setting a listener replaces the previous one for every request, and
     * passing null turns off both timeout callbacks in request.
     */
    public static void setOnTimeOutListener(OnTimeOutListener onTimeOutListener) {
        HttpClient.onTimeOutListener = onTimeOutListener;
    }


    //region 群聊相关
    public static void createTeamVIP(String token, long teamId, String memberId, HttpInterface listener) {
        // token is sent under payPwd and memberId under type, while teamId is stored as a number.
        JSONObject json = new JSONObject();
        try {
            json.put("payPwd", token);
            json.put("teamId", teamId);
            json.put("type", memberId);
        } catch (Exception e) {

        }
        BaseRequestBean baseRequestBean = RequestBeanFactory.buildApkRequestBean(context, json.toString());
        request(HttpServiceManager.getRetrofit().createTeamVIP(baseRequestBean.getBody()), listener, "im/app/team/createTeamVip");
    }

    //创建群聊
    public static void createTeam(String auth, boolean vip, Double price, String intro, HttpInterface listener) {
        // price is a boxed Double and is passed on without a null check.
        request(HttpServiceManager.getRetrofit().createTeam(auth, vip, price, intro), listener, "im/app/team/createTeam");
    }

    //获取群聊列表
    public static void getTeamList(HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().getTeamList(), listener, "im/app/team/getTeamList");
    }

    //获取指定群聊信息
    public static void getTeamInfo(String teamId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().getTeamInfo(teamId), listener, "im/app/team/getTeamInfo");
    }

    //退出群聊
    public static void leaveTeam(long teamId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().leaveTeam(teamId), listener, "im/app/team/leaveTeam");
    }

    //获取离开群聊列表
    public static void getTeamLeaveList(long teamId, int page, int size, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().getTeamLeaveList(teamId, page, size), listener, "im/app/team/getTeamLeaveList");
    }

    //重新邀请已离开的成员
    public static void leaveAnewinvite(String id, HttpInterface listener) {
        // Calls leaveAnewinvite but uses the getTeamLeaveList tag, so its responses arrive under
        // the same requestCode as getTeamLeaveList.
        request(HttpServiceManager.getRetrofit().leaveAnewinvite(id), listener, "im/app/team/getTeamLeaveList");
    }

    //获取群聊成员列表
    public static void getTeamNormalMemberList(long teamId, int size, int page, HttpInterface listener) {
        // The order here is size, then page, the reverse of getTeamLeaveList and
        // teamAnnouncementList. Swapping them at a call site still compiles.
        request(HttpServiceManager.getRetrofit().getTeamNormalMemberList(teamId, size, page), listener, "im/app/team/memberList");
    }

    //踢出群聊成员
    public static void removeTeamMember(long teamId, String removeAccIds, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().removeTeamMember(teamId, removeAccIds), listener, "im/app/team/removeMember");
    }

    //添加成员到指定群
    public static void invite2Team(long teamId, String addAccIds, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().invite2Team(teamId, addAccIds), listener, "im/app/team/addTeamMember");
    }

    //查询群贡献
    public static void teamContribution(long teamId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().teamContribution(teamId), listener, "im/app/team/queryGroupDevote");
    }

    //查询群帮助助手
    public static void getTeamHelper(long teamId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().getTeamHelper(teamId), listener, "im/app/team/getTeamHelperInfo");
    }

    //更新群成员昵称
    public static void updateTeamMemberAlias(String alias, long teamId, long accId, HttpInterface listener) {
        // The caller passes alias, teamId, accId, and this method reorders them to teamId, accId,
        // alias for the service. The tag is shared with updateTeamAlias.
        request(HttpServiceManager.getRetrofit().updateTeamMemberAlias(teamId, accId, alias), listener, "im/app/team/updateTeamAlias");
    }

    //修改群昵称
    public static void updateTeamAlias(String alias, long teamId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().updateTeamAlias(teamId, alias), listener, "im/app/team/updateTeamAlias");
    }

    //更新群信息
    public static void editTeamInfo(String change, long teamId, int type, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().editTeamInfo(change, teamId, type), listener, "im/app/team/editTeamInfo");
    }

    //获取群成员列表
    public static void getTeamMemberList(long teamId, int size, int page, int type, String account, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().getTeamMemberList(teamId, size, page, type, account), listener, "im/app/team/getTeamMemberList");
    }

    //设置用户免打扰
    public static void setUserMute(long targetId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().setUserMute(targetId), listener, "im/app/setUserMute");
    }

    //移除群成员禁言
    public static void removeMuteMember(long teamId, long accId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().removeMuteMember(teamId, accId), listener, "im/app/team/muteTeamRelieve");
    }

    //禁言群成员
    public static void muteMember(long teamId, long accId, int second, HttpInterface listener) {
        // The duration is passed through as an int with no range check.
        request(HttpServiceManager.getRetrofit().muteMember(teamId, accId, second), listener, "im/app/team/muteTeamMember");
    }

    //全员禁言
    public static void muteTeam(long teamId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().muteTeam(teamId), listener, "im/app/team/muteTeamAll");
    }

    //更新群公告
    public static void updateTeamAnnouncement(String id, String announcement, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().updateTeamAnnouncement(id, announcement), listener, "im/app/team/updateTeamNotice");
    }

    //获取群公告列表
    public static void teamAnnouncementList(long teamId, int page, int size, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().teamAnnouncementList(teamId, page, size), listener, "im/app/team/teamNoticeList");
    }

    //新增群公告
    public static void addTeamAnnouncement(long teamId, String announcement, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().addTeamAnnouncement(teamId, announcement), listener, "im/app/team/addTeamNotice");
    }

    //删除群公告
    public static void deleteTeamAnnouncement(String announcementId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().deleteTeamAnnouncement(announcementId), listener, "im/app/team/deleteTeamNotice");
    }

    //设置群公告置顶
    public static void setTopTeamAnnouncement(String noticeId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().setTopTeamAnnouncement(noticeId), listener, "im/app/team/teamNoticeTop");
    }

    //更新群主
    public static void teamChangeOwner(long teamId, long targetId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().teamChangeOwner(teamId, targetId), listener, "im/app/team/teamChangeOwner");
    }

    //获取群管理信息
    public static void getTeamManageInfo(long teamId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().getTeamManageInfo(teamId), listener, "im/app/team/getTeamManagerInfo");
    }

    //设置管理员
    public static void addManager(long teamId, String targetId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().addManager(teamId, targetId), listener, "im/app/team/addManager");
    }

    //删除管理人员
    public static void removeManager(long teamId, String targetId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().removeManager(teamId, targetId), listener, "im/app/team/removeManager");
    }

    //获取群聊的入群申请设置
    public static void teamApplyInfo(long teamId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().teamApplyInfo(teamId), listener, "im/app/team/teamApplyInfo");
    }

    //获取入群申请列表
    public static void applyTeamList(long teamId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().applyTeamList(teamId), listener, "im/app/team/applyTeamList");
    }

    //审批入群申请
    public static void applyCheck(long targetId, boolean isPass, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().applyCheck(targetId, isPass), listener, "im/app/team/applyMemberCheck");
    }

    //设置入群申请规则
    public static void teamApplyReluer(long teamId, boolean openApply, double price, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().teamApplyReluer(teamId, openApply, price), listener, "im/app/team/teamApplyRule");
    }

    //管理群配置
    public static void manageTeam(long teamId, int type, boolean open, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().manageTeam(teamId, type, open), listener, "im/app/team/managerTeamConfig");
    }

    //查询名片详情
    public static void cardQueryInfo(long cardNum, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().cardQueryInfo(cardNum), listener, "im/app/cardDetails");
    }

    //群成员申请
    public static void applyTeam(Long payToken, long targetId, int memberId, HttpInterface listener) {
        // payToken is a boxed Long and is passed through as is.
        request(HttpServiceManager.getRetrofit().applyTeam(payToken, targetId, memberId), listener, "im/app/team/applyTeamMember");
    }

    //群聊注销
    public static void dismissTeam(long teamId, HttpInterface listener) {
        // The public name dismissTeam maps to the service method removeTeam.
        request(HttpServiceManager.getRetrofit().removeTeam(teamId), listener, "im/app/team/removeTeam");
    }

    public static void leftRedBeanList(long teamId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().leftRedBeanList(teamId), listener, "pay/app/beanPacket/getCanReceiveTeamPacket");
    }

    public static void teamMessageNotify(long conversationId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().teamMessageNotify(conversationId), listener, "im/app/team/teamRemind");
    }

    public static void leftRedBean(long teamId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().leftRedBean(teamId), listener, "pay/app/beanPacket/batchGetTeamBeanPacket");
    }

    public static void teamInvitedConfirm(String token, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().teamInvitedConfirm(token), listener, "im/app/team/addTeamApply");
    }

    /**
     * On Android's org.json, putting a null inviter removes that key, so the body then carries
     * only payPwd, teamId and type. teamId and type are stored as numbers.
     */
    public static void payTeamApply(Long inviter, int type, String payPwd, long teamId, HttpInterface listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("payPwd", payPwd);
            json.put("teamId", teamId);
            json.put("type", type);
            json.put("inviter", inviter);
        } catch (Exception e) {

        }
        BaseRequestBean baseRequestBean = RequestBeanFactory.buildApkRequestBean(context, json.toString());
        request(HttpServiceManager.getRetrofit().payTeamApply(baseRequestBean.getBody()), listener, "im/app/team/payTeamApply");
    }

    /**
     * Shares the packetSetDelay tag with setRedBeanDelayTime. This one sends a count for a user
     * id, the other a delay time for a packet id.
     */
    public static void setRedBeanDelayCount(int count, long uid, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().setRedBeanDelayCount(count, uid), listener, "im/app/team/packetSetDelay");
    }

    public static void setRedBeanDelayTime(int delayTime, long packetId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().setRedBeanDelayTime(delayTime, packetId), listener, "im/app/team/packetSetDelay");
    }

    public static void createNertcToken(long teamId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().createNertcToken(teamId), listener, "im/app/team/createNERTCToken");
    }

    /**
     * Shares the banTeamMember tag with relieveTeamMemberRose, so the two calls come back under
     * the same requestCode.
     */
    public static void banTeamMemberRose(String memberId, long teamId, int memberType, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().banTeamMemberRose(memberId, teamId, memberType), listener, "im/app/team/banTeamMember");
    }

    public static void relieveTeamMemberRose(String memberId, long teamId, int memberType, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().relieveTeamMemberRose(memberId, teamId, memberType), listener, "im/app/team/banTeamMember");
    }

    /**
     * Takes only the team id; the response is delivered through the shared dispatcher like every
     * other team call.
     */
    public static void refreshTeamToken(long teamId, HttpInterface listener) {
        request(HttpServiceManager.getRetrofit().refreshTeamToken(teamId), listener, "im/app/team/teamHelperRefreshToken");
    }


}
