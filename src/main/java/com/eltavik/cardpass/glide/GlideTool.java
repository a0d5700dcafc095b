package com.eltavik.cardpass.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * Glide loads (an address, a file path or a resource) into an ImageView, and the size and clearing
 * of Glide's disk cache.
 */
public class GlideTool {

    public interface ClearLinstener {
        void onClearFinished();
    }

    public static void load(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).into(imageView);
    }

    public static void loadWithoutCrossFade(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).apply(new RequestOptions().dontAnimate()).into(imageView);
    }

    /**
     * Frosted glass: the image shrunk by radius and drawn back at its size, which blurs it.
     */
    public static void loadWithGlass(Context context, Object model, ImageView imageView, final int radius) {
        Glide.with(context).load(model).apply(new RequestOptions().transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                Bitmap small = Bitmap.createScaledBitmap(toTransform, Math.max(1, toTransform.getWidth() / radius),
                        Math.max(1, toTransform.getHeight() / radius), true);
                return Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
            }

            @Override
            public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                messageDigest.update(("glass" + radius).getBytes());
            }
        })).into(imageView);
    }

    /**
     * The disk cache's size, e.g. "1.25MB".
     */
    public static String getCacheSize(Context context) {
        return String.format(Locale.CHINA, "%.2fMB", sizeOf(Glide.getPhotoCacheDir(context)) / 1024f / 1024f);
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Clears off the main thread (as Glide requires); the listener runs on the main thread.
     */
    public static void clearImageDiskCache(final Context context, final ClearLinstener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onClearFinished();
                    }
                });
            }
        }).start();
    }
}
