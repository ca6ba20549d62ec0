/*
 * Shows a closable greeting card in a dialog-like window. onCreate inflates the layout and then
 * calls setupWindow. setupWindow makes the window background transparent, sets its width to the
 * display width minus 70 converted by dp2px, and gives the container a rounded background with
 * radius 20. The close icon finishes the activity.
 */
package com.garvetro.marriage.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import util.ImageLoader;

public class GlobalGreetActivity extends Activity implements View.OnClickListener {

    /**
     * Must run after setContentView, because it looks up views in the inflated layout.
     */
    public final void setupWindow() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The height wraps the content, and the width leaves a fixed margin: the display width
        // minus the pixel value dp2px returns for 70.
        getWindow().setLayout(ScreenUtil.getDisplayWidth() - ImageLoader.dpToPx(this, 70.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.iv_close).setOnClickListener(this);
        RelativeLayout container = findViewById(R.id.container);
        ImageLoader.setRoundBackground(this, 20, R.drawable.global_greet_bg, container);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_greet);
        setupWindow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
        }
    }
}
