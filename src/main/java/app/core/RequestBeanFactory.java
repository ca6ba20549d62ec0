/*
 * Wraps RSA-encrypted request text in a BaseRequestBean under the "request" key. The key is either
 * the bundled asset key or a certificate read from the account-named path that
 * ApkFileUtils.getApkPath gives.
 */
package app.core;

import android.content.Context;

import com.garvetro.marriage.api.BaseRequestBean;

public class RequestBeanFactory {

    public static BaseRequestBean buildRequestBean(Context context,String rawData){
        // If encryption fails, the resulting null is stored as the parameter as is.
        String encryptedParam = RsaUtils.encryptWithAssetKey(context,rawData);
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        baseRequestBean.addParams("request", encryptedParam);
        return baseRequestBean;
    }

    public static BaseRequestBean buildApkRequestBean(Context context,String rawData){
        String encryptedParams=RsaUtils.encryptWithCertFile(ApkFileUtils.getApkPath(context),rawData);
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        baseRequestBean.addParams("request", encryptedParams);
        return baseRequestBean;
    }

}
