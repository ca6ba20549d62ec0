/*
 * Glide bitmap transformation that center-crops the loaded bitmap to the aspect ratio of the
 * requested output size and draws it with rounded corners into a pooled bitmap. The constructor
 * fixes a radius in output pixels, and setNeedCorner picks which corners stay rounded. All four
 * corners are squared off unless setNeedCorner is called with true values. transform computes the
 * crop size, scales the radius to the crop, paints through a shader offset to the center, then
 * squares the unwanted corners.
 */
package com.netease.nim.uikit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/**
 * 本地图片圆角
 */

public class RoundedCornersTransform implements Transformation<Bitmap> {

    private final BitmapPool mBitmapPool;
    /**
     * Radius in pixels of the requested output size; transform rescales it to the cropped bitmap's
     * size.
     */
    private float radius;
    private boolean isLeftTop,isRightTop,isLeftBottom,isRightBotoom; //是否需要展示圆角 默认全不展示

    public RoundedCornersTransform(Context context,float radiusOfPx) {
        mBitmapPool = Glide.get(context).getBitmapPool();
        radius = radiusOfPx;
    }

    public void setNeedCorner(boolean isLeftTop,boolean isRightTop,boolean isLeftBottom,boolean isRightBotoom){
        this.isLeftTop = isLeftTop;
        this.isRightTop = isRightTop;
        this.isLeftBottom = isLeftBottom;
        this.isRightBotoom = isRightBotoom;
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        int width = 0;
        int height = 0;

        int outW = outWidth;
        int outH = outHeight;
        Bitmap finalBitmap = resource.get();

        // Takes the largest crop with the output's aspect ratio that fits inside the source.
        // Example: output 200x100 and a 400x300 source give ratio 0.5, width 400 and height 200,
        // which fits under 300, so no fallback is needed.
        if (outW > outH) {
            float ratio = outH /(float) outW;
            width = finalBitmap.getWidth();
            height = (int)(finalBitmap.getWidth() * ratio);
            // The source is too short for full width, so the crop uses full height and derives the
            // width instead; a 300x100 source with a 200x100 output gives height 100 and width
            // 200.
            if (height > finalBitmap.getHeight()){
                height = finalBitmap.getHeight();
                width = (int) (finalBitmap.getHeight() * (outW / (float) outH));
            }
        } else if (outW < outH) {
            float ratio = outW / (float) outH;
            height = finalBitmap.getHeight();
            width = (int) (finalBitmap.getHeight() * ratio);
            if (width > finalBitmap.getWidth()){
                width = finalBitmap.getWidth();
                height = (int) (finalBitmap.getWidth() * (outH / (float) outW));
            }
        } else {
            // A square output crops a square of the source's shorter side.
            width = Math.min(finalBitmap.getWidth(), finalBitmap.getHeight());
            height = width;
        }


        // 圆角半径换算到位图尺寸，不改动原始半径
        float scaledRadius = radius * (height / (float)outH);
        // Reuses a pooled bitmap of the crop size when one is available and allocates one
        // otherwise; BitmapResource.obtain at the end hands it back to the same pool.
        Bitmap bitmap = mBitmapPool.get(width, height, Bitmap.Config.ARGB_8888);

        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();

        //设置渲染器
        BitmapShader shader = new BitmapShader(finalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // 居中截取bitmap
        int w = (finalBitmap.getWidth() - width)/2;
        int h = (finalBitmap.getHeight() - height)/2;
        // Offset of the crop from the source's top-left corner; the shader is shifted by its
        // negative so the canvas origin maps onto it. For example, a 400x300 source with a 400x200
        // crop shifts the image up by 50.
        if(w !=0 || h != 0) {
            // 调整位置，从图片区域的正中心开始截取
            Matrix matrix = new Matrix();
            matrix.setTranslate(-w, -h);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);

        //抗锯齿
        paint.setAntiAlias(true);
        //先以圆角矩形全部圆角
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        // scaledRadius is radius times crop height over outH; radius 20 with outH 100 and crop
        // height 200 gives 40.
        canvas.drawRoundRect(rectF, scaledRadius, scaledRadius, paint);
        //左上角
        if(!isLeftTop){
            // All corners were drawn rounded first; each unwanted corner is covered by a
            // radius-sized square painted through the same shader, which restores the image there
            // as a sharp corner.
            canvas.drawRect(0f,0f,scaledRadius,scaledRadius,paint);
        }
        //右上角
        if(!isRightTop){
            canvas.drawRect(canvas.getWidth()-scaledRadius,0f,canvas.getWidth(),scaledRadius,paint);
        }
        //左下角
        if(!isLeftBottom){
            canvas.drawRect(0f,canvas.getHeight()-scaledRadius,scaledRadius,canvas.getHeight(),paint);
        }
        //右下角
        if(!isRightBotoom){
            canvas.drawRect(canvas.getWidth()-scaledRadius,canvas.getHeight()-scaledRadius,canvas.getWidth(),canvas.getHeight(), paint);
        }
        // Wraps the result so Glide can recycle it into the pool it came from.
        return BitmapResource.obtain(bitmap, mBitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
