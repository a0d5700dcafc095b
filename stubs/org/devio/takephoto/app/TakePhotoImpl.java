// Stand-in for the TakePhoto library (not served): only what the app calls.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks an image through an ACTION_PICK intent (or takes one through ACTION_IMAGE_CAPTURE into the
 * output Uri); the picked image is cropped (centre, to the
 * aspect asked) into the output Uri and compressed (JPEG, longest side and byte size bounded)
 * here, then handed to the listener. Compression runs at once, so no progress dialog is shown.
 */
public class TakePhotoImpl implements TakePhoto {
    private static final int RC_PICK_PICTURE_FROM_CAPTURE = 1002;
    private static final int RC_PICK_PICTURE_FROM_GALLERY_ORIGINAL = 1005;
    private static final int RC_PICK_PICTURE_FROM_GALLERY_CROP = 1007;

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    private boolean showCompressDialog;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable("outPutUri");
            cropOptions = (CropOptions) savedInstanceState.getSerializable("cropOptions");
            compressConfig = (CompressConfig) savedInstanceState.getSerializable("compressConfig");
            showCompressDialog = savedInstanceState.getBoolean("showCompressDialog");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("outPutUri", outPutUri);
        outState.putSerializable("cropOptions", cropOptions);
        outState.putSerializable("compressConfig", compressConfig);
        outState.putBoolean("showCompressDialog", showCompressDialog);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
        this.showCompressDialog = showCompressDialog;
    }

    @Override
    public void onPickFromGallery() {
        pick(RC_PICK_PICTURE_FROM_GALLERY_ORIGINAL);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        pick(RC_PICK_PICTURE_FROM_GALLERY_CROP);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.outPutUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        try {
            activity.startActivityForResult(intent, RC_PICK_PICTURE_FROM_CAPTURE);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(TImage.of("", TImage.FromType.CAMERA)), "没有找到相机应用");
        }
    }

    private void pick(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(TImage.of("", TImage.FromType.OTHER)), "没有找到相册应用");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK_PICTURE_FROM_GALLERY_ORIGINAL && requestCode != RC_PICK_PICTURE_FROM_GALLERY_CROP
                && requestCode != RC_PICK_PICTURE_FROM_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        Uri picked = requestCode == RC_PICK_PICTURE_FROM_CAPTURE ? outPutUri : data == null ? null : data.getData();
        TImage image = TImage.of(picked == null ? "" : picked.toString(), TImage.FromType.OTHER);
        try {
            if (picked == null) {
                throw new IOException("没有获取到照片");
            }
            if (requestCode == RC_PICK_PICTURE_FROM_GALLERY_CROP) {
                crop(picked);
                image = TImage.of(pathOf(outPutUri), TImage.FromType.OTHER);
                image.setCropped(true);
            } else {
                // A camera capture is tagged OTHER here as well, while the library tags images
                // taken with the camera as CAMERA.
                image = TImage.of(pathOf(picked), TImage.FromType.OTHER);
            }
            if (compressConfig != null) {
                image.setCompressPath(compress(new File(image.getOriginalPath())).getPath());
                image.setCompressed(true);
            }
        } catch (IOException | RuntimeException e) {
            listener.takeFail(TResult.of(image), e.getMessage());
            return;
        }
        listener.takeSuccess(TResult.of(image));
    }

    /** The file behind uri: its own path for a file Uri, else a copy in the cache. */
    private String pathOf(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(cacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = open(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file.getPath();
    }

    private void crop(Uri picked) throws IOException {
        // This crop has no screen. It cuts the largest centred area of the asked aspect, or keeps
        // the whole image when no aspect is set, and never reads withOwnCrop. The library instead
        // opens a crop screen where the user picks the area, either its own screen or a
        // third-party one, chosen by withOwnCrop.
        Bitmap src = decode(picked, 2048);
        int w = src.getWidth(), h = src.getHeight(), cw = w, ch = h;
        int ax = cropOptions == null ? 0 : cropOptions.getAspectX();
        int ay = cropOptions == null ? 0 : cropOptions.getAspectY();
        if (ax > 0 && ay > 0) {
            if ((long) w * ay > (long) h * ax) {
                cw = (int) ((long) h * ax / ay);
            } else {
                ch = (int) ((long) w * ay / ax);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch);
        try (OutputStream out = "file".equals(outPutUri.getScheme()) ? new FileOutputStream(outPutUri.getPath())
                : activity.getContentResolver().openOutputStream(outPutUri)) {
            if (out == null) {
                throw new IOException("cannot write " + outPutUri);
            }
            cropped.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    private File compress(File file) throws IOException {
        Bitmap bitmap = decode(Uri.fromFile(file), compressConfig.getMaxPixel());
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        int maxPixel = compressConfig.getMaxPixel();
        if (maxPixel > 0 && longSide > maxPixel) {
            float scale = (float) maxPixel / longSide;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > compressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File out = new File(cacheDir(), "compress_" + file.getName());
        try (OutputStream stream = new FileOutputStream(out)) {
            bytes.writeTo(stream);
        }
        return out;
    }

    /** Decodes uri, sampled down by powers of two while the longest side stays above maxSide. */
    private Bitmap decode(Uri uri, int maxSide) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = open(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int longSide = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (maxSide > 0 && longSide / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        try (InputStream in = open(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("not an image: " + uri);
        }
        return bitmap;
    }

    private InputStream open(Uri uri) throws IOException {
        InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                : activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        return in;
    }

    private File cacheDir() {
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        File cache = new File(dir, "takephoto_cache");
        cache.mkdirs();
        return cache;
    }
}
