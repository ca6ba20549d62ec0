package util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.nim.uikit.view.RoundedCornersTransform;

/**
 * Image loading through Glide, and the size and keyboard helpers the screens use beside it.
 */
public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView view, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    /** A local path (picked photo) or a URL. */
    public static void loadImage(Context context, String pathOrUrl, ImageView view) {
        Glide.with(context).load(pathOrUrl).into(view);
    }

    public static void loadRoundImage(Context context, int radius, String url, ImageView view) {
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransform(context, dpToPx(context, radius))))
                .into(view);
    }

    public static void loadResource(Context context, int resId, ImageView view) {
        Glide.with(context).load(resId).into(view);
    }

    public static void setRoundBackground(Context context, int radius, int drawableRes, View target) {
        Glide.with(context).load(drawableRes)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransform(context, dpToPx(context, radius))))
                .into(new CustomViewTarget<View, Drawable>(target) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        getView().setBackground(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                    }

                    @Override
                    protected void onResourceCleared(Drawable placeholder) {
                    }
                });
    }

    /** A base64 image, with or without a data: prefix. */
    public static Bitmap decodeBitmap(String base64) {
        String data = base64.contains(",") ? base64.substring(base64.indexOf(',') + 1) : base64;
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static float pxToSp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
