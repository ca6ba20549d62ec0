/*
 * Modal privacy-policy dialog that shows a bundled HTML asset in a WebView and reports the user's
 * choice through PrivacyListener. initViews stops it from closing on outside touches or the back
 * key, so only its buttons close it. onClick routes by view id: one button reports onCancel and
 * leaves the dialog open, another reports onAgree and closes it, and the close icon closes it
 * without telling the listener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import com.netease.nim.uikit.R;

public class PrivacyDialog extends Dialog implements View.OnClickListener {
    public final Context context;
    public ImageView closeButton;
    public Button disagreeButton, agreeButton;
    public WebView webView;
    public PrivacyListener listener;

    public PrivacyDialog(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_privacy, null, false);
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Returning true consumes the back key so pressing it does nothing; every other key goes
        // to default handling.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Fully transparent, so only the inflated layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        closeButton = view.findViewById(R.id.closeButton);
        webView = view.findViewById(R.id.web_view);
        agreeButton = view.findViewById(R.id.agree);
        disagreeButton = view.findViewById(R.id.agree2);

        closeButton.setOnClickListener(this);
        disagreeButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);

        // Links followed inside the policy page load in this same WebView rather than being handed
        // to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl("file:///android_asset/privacy.html");
    }

    public void setListener(PrivacyListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agree:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.agree2:
                // Both onAgree and the following dismiss run only when a listener is set; without
                // one this button does nothing.
                if (listener != null) {
                    listener.onAgree();
                    dismiss();
                }
                break;
            case R.id.closeButton:
                dismiss();
                break;
        }
    }

    public interface PrivacyListener {
        void onAgree();

        void onCancel();
    }
}
