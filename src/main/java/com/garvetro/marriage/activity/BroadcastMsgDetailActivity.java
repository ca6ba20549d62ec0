/*
 * Shows one broadcast message. onCreate reads the id passed through start and fetches it with
 * msgDetail. The reply's title goes to the title bar, and its content is wrapped in an HTML page
 * and rendered in a WebView.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.netease.nim.uikit.support.toolbar.TitleBar;

public class BroadcastMsgDetailActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    public TitleBar titleBar;

    /**
     * The id travels as the "id" extra; onCreate reads it with a default of 0 when it is absent.
     */
    public static final void start(Context context,int messageId) {
        Intent intent = new Intent();
        intent.setClass(context, BroadcastMsgDetailActivity.class);
        intent.putExtra("id",messageId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_broadcast_msg_detail;
    }

    /**
     * The viewport tag fits the page to device width without zoom; the style stretches images to
     * full width with proportional height and removes every default margin.
     */
    public final String wrapHtml(String content) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}</style></head><body>"
                + content + "</body></html>";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up by an id from the uikit library's R, not through this activity's bound fields.
        WebView webView = (WebView) findViewById(com.netease.nim.uikit.R.id.content);
        HttpClient.msgDetail(getIntent().getIntExtra("id",0),new HttpInterface() {

            // Failures are ignored, so the title and page stay blank.
            @Override
            public void onFailure(String url, String msg,String  code) {

            }

            @Override
            public void onSuccess(String url, BaseResponseData data) {
                // A null response, or a payload that converts to no JSON object, is skipped
                // silently.
                if(data!=null){
                    JSONObject jsonObject = (JSONObject) JSON.toJSON(data.getData());
                    if(jsonObject!=null){
                        String title = jsonObject.getString("title");
                        String content = jsonObject.getString("content");
                        titleBar.setTitle(title);
                        webView.loadDataWithBaseURL(null, wrapHtml(content), "text/html", "utf-8", null);
                    }
                }
            }
        });

    }
}
