/*
 * Shows one of four fixed web pages in a WebView, chosen by the "type" extra that start puts in
 * the intent. The values "0" to "3" each set a title on the title bar and load a matching page.
 * initView configures the WebView and a progress listener that fills the progress bar and hides it
 * near completion, and onPause and onResume are forwarded to the WebView.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.garvetro.marriage.R;
import com.garvetro.marriage.base.BaseActivity;
import com.netease.nim.uikit.support.toolbar.TitleBar;

public class HtmlUrlActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.webView)
    public WebView webView;
    @BindView(R.id.progress)
    public ProgressBar progress;

    /**
     * type must be "0" to "3" for a title and page to appear; any other value leaves the default
     * title and a blank WebView.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, HtmlUrlActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_web_view;
    }

    /**
     * Runs from onCreate right after super.onCreate; titleBar and progress must already be bound
     * by then, since they are used without a null check.
     */
    public final void initView() {
        Bundle bundle = getIntent().getExtras();
        // start always adds this extra, so getExtras is non-null when the screen is opened through
        // it.
        String type = bundle.getString("type");

        if ("0".equals(type)) {
            titleBar.setTitle("用户协议");
        } else if ("1".equals(type)) {
            titleBar.setTitle("隐私政策");

        } else if ("2".equals(type)) {
            titleBar.setTitle("邀请说明");

        } else if ("3".equals(type)) {
            titleBar.setTitle("兑换说明");

        }

        // Looks the WebView up again by the same id that the binding uses.
        webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();

        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setGeolocationEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // The app cache and geolocation database live in private app directories that getDir
        // creates with mode 0 when they are missing.
        String appCachePath = getDir("appcache", 0).getPath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setGeolocationDatabasePath(getDir("geolocation", 0).getPath());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progress.setProgress(newProgress);
                // Progress runs from 0 to 100; once it passes 98 the bar is hidden and is never
                // shown again on this screen.
                if (newProgress > 98) {
                    progress.setVisibility(View.GONE);
                }
            }
        });
        if ("0".equals(type)) {
            webView.loadUrl("https://www.webapp.example/agreement.html");
        } else if ("1".equals(type)) {
            webView.loadUrl("https://www.webapp.example/privacy.html");
        } else if ("2".equals(type)) {
            webView.loadUrl("https://www.webapp.example/description.html");
        } else if ("3".equals(type)) {
            webView.loadUrl("https://www.webapp.example/exchange.html");
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lets the WebView pause its processing while the activity is not in front; onResume below
        // undoes it.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }
}
