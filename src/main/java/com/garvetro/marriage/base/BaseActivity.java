/*
 * Base for the app's screens. It locks portrait orientation, inflates the layout each subclass
 * names through getLayoutResId, binds views with ButterKnife and sets status-bar flags. It scales
 * text by the user's stored font-size level: through attachBaseContext above Android N, and
 * through getResources on N and below, so exactly one path applies on a given device. addFragment
 * and addFragments attach TFragments to their containers and reuse any fragment already there.
 * getHandler lazily supplies a main-thread Handler.
 */
package com.garvetro.marriage.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.netease.nim.uikit.common.fragment.TFragment;

import util.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * app 基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Created lazily by getHandler, so it stays null until then unless something sets it directly.
     */
    public Handler handler;

    /**
     * Single-fragment form of addFragments. Returns the passed fragment if it was added, or the
     * fragment already in its container.
     */
    public TFragment addFragment(TFragment fragment) {
        List<TFragment> fragments = new ArrayList<TFragment>(1);
        fragments.add(fragment);
        fragments = addFragments(fragments);

        return fragments.get(0);
    }

    /**
     * Adds all given fragments in one transaction. A container that already holds a fragment keeps
     * it, and the existing one is returned in place of the new one, so result index i matches
     * input index i. Example: inputs [A for container 1, B for container 2] with X already in
     * container 1 give [X, B], and only B is added. The transaction is committed only if something
     * was added.
     */
    public List<TFragment> addFragments(List<TFragment> fragments) {
        List<TFragment> result = new ArrayList<>(fragments.size());
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        boolean commit = false;
        for (int index = 0; index < fragments.size(); index++) {
            TFragment fragment = fragments.get(index);
            int containerId = fragment.getContainerId();
            TFragment existFragment = (TFragment) fm.findFragmentById(containerId);
            if (existFragment == null) {
                transaction.add(containerId, fragment);
                existFragment = fragment;
                commit = true;
            }
            result.add(index, existFragment);
        }

        if (commit) {
            // commitAllowingStateLoss does not throw when state was already saved. Any other
            // exception from the commit is dropped and the list is still returned.
            try {
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {

            }
        }

        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The content view must be set before ButterKnife.bind, because binding looks up views
        // inside it.
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        // The translucent status bar is applied only on API 19 to 22 inclusive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Above API 24 the scale goes into a configuration context created here; at 24 or below
        // getResources applies it instead. The scale is 1 + 0.1 × (level − 1): level 1 gives 1.0,
        // level 3 gives 1.2 and level 0 gives 0.9.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            Configuration configuration = newBase.getResources().getConfiguration();
            configuration.fontScale = 1 + 0.1f * (UserSession.getFontSizeLevel() -1);
            super.attachBaseContext(newBase.createConfigurationContext(configuration));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Runs on every getResources call at API 24 and below and reads the level again each time,
        // so a changed level is picked up by the next call.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1 + 0.1f * (UserSession.getFontSizeLevel() -1);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * The layout resource that onCreate passes to setContentView. Each subclass supplies its own.
     */
    public abstract int getLayoutResId();

    /**
     * Creates the handler on the main looper on the first call and returns that same instance
     * afterwards.
     */
    public final Handler getHandler() {
        if (handler == null) {
            handler = new Handler(getMainLooper());
        }

        return handler;
    }
}
