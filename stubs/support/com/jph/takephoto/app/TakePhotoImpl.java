/*
 * Stand-in for TakePhoto (com.jph.takephoto:takephoto_library:4.x), which no registry here serves:
 * only the members this project calls, written from those calls.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Camera: ACTION_IMAGE_CAPTURE into a fresh MediaStore entry (a content Uri, so no file Uri leaves
 * the app), which is copied to the output and deleted afterwards. Gallery: ACTION_PICK, or
 * ACTION_GET_CONTENT when nothing answers ACTION_PICK. Cropping is done here: the largest centred
 * part with the asked aspect ratio, scaled to the asked size. The photo is written to the output
 * Uri (a file Uri), or to the app's cache when there is none; it is then compressed if
 * {@link #onEnableCompress} was called, and reported on the main thread.
 */
public class TakePhotoImpl implements TakePhoto {

    private static final int REQUEST_CAPTURE = 0x7A51;
    private static final int REQUEST_PICK = 0x7A52;
    private static final String STATE_OUT = "takephoto.outUri";
    private static final String STATE_CROP = "takephoto.cropOptions";
    private static final String STATE_CAPTURE = "takephoto.captureUri";

    private final TContextWrap contextWrap;
    private final TakeResultListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CompressConfig compressConfig;
    private Uri outUri;
    private CropOptions cropOptions;
    /** The MediaStore entry the camera writes to, while a capture is out. */
    private Uri captureUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(activity);
        this.listener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(fragment);
        this.listener = listener;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        capture(outPutUri, null);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        capture(outPutUri, options);
    }

    @Override
    public void onPickFromGallery() {
        pick(null, null);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        pick(outPutUri, options);
    }

    /** {@code showCompressDialog} is not honoured: compression runs without a progress dialog. */
    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outUri = savedInstanceState.getParcelable(STATE_OUT);
            cropOptions = (CropOptions) savedInstanceState.getSerializable(STATE_CROP);
            captureUri = savedInstanceState.getParcelable(STATE_CAPTURE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(STATE_OUT, outUri);
        outState.putSerializable(STATE_CROP, cropOptions);
        outState.putParcelable(STATE_CAPTURE, captureUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK) {
            return;
        }
        Uri capture = requestCode == REQUEST_CAPTURE ? captureUri : null;
        captureUri = null;
        if (resultCode != Activity.RESULT_OK) {
            deleteEntry(resolver(), capture);
            listener.takeCancel();
            return;
        }
        Uri source = capture != null ? capture : (data == null ? null : data.getData());
        if (source == null) {
            fail("no photo came back");
            return;
        }
        Context context = contextWrap.getActivity().getApplicationContext();
        Uri out = outUri;
        CropOptions crop = cropOptions;
        CompressConfig compress = compressConfig;
        new Thread(() -> {
            try {
                TImage image = process(context, source, out, crop, compress);
                mainHandler.post(() -> listener.takeSuccess(new TResult(image)));
            } catch (IOException | RuntimeException e) {
                mainHandler.post(() -> fail(String.valueOf(e.getMessage())));
            } finally {
                deleteEntry(context.getContentResolver(), capture);
            }
        }, "TakePhoto").start();
    }

    // ---------------------------------------------------------------- starting the camera / gallery

    private void capture(Uri out, CropOptions crop) {
        outUri = out;
        cropOptions = crop;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            captureUri = resolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            captureUri = null;
        }
        if (captureUri == null) {
            fail("no place to store the photo");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, captureUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, REQUEST_CAPTURE);
    }

    private void pick(Uri out, CropOptions crop) {
        outUri = out;
        cropOptions = crop;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (intent.resolveActivity(contextWrap.getActivity().getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        }
        start(intent, REQUEST_PICK);
    }

    private void start(Intent intent, int requestCode) {
        try {
            contextWrap.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            deleteEntry(resolver(), captureUri);
            captureUri = null;
            fail("no app can take or pick a photo");
        }
    }

    private ContentResolver resolver() {
        return contextWrap.getActivity().getContentResolver();
    }

    private static void deleteEntry(ContentResolver resolver, Uri entry) {
        if (entry == null) {
            return;
        }
        try {
            resolver.delete(entry, null, null);
        } catch (RuntimeException ignored) {
            // the entry is left behind; nothing else depends on it
        }
    }

    private void fail(String msg) {
        listener.takeFail(new TResult(null), msg);
    }

    // ---------------------------------------------------------------- off the main thread

    private static TImage process(Context context, Uri source, Uri out, CropOptions crop,
            CompressConfig compress) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        File raw;
        if (out != null && "file".equals(out.getScheme())) {
            raw = new File(out.getPath());
        } else {
            raw = new File(cacheDir(context), "IMG_" + System.currentTimeMillis() + ".jpg");
        }
        File parent = raw.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        // Cropping runs here on the worker thread and starts no activity, unlike the TakePhoto
        // library, which hands cropping to a crop activity (the system cropper or its own) and
        // only reports the photo once that activity returns.
        if (crop != null) {
            crop(resolver, source, crop, raw);
        } else {
            try (InputStream in = open(resolver, source); OutputStream os = new FileOutputStream(raw)) {
                copy(in, os);
            }
        }
        if (out != null && !"file".equals(out.getScheme())) {
            try (InputStream in = open(resolver, Uri.fromFile(raw)); OutputStream os = resolver.openOutputStream(out)) {
                if (os == null) {
                    throw new IOException("cannot write " + out);
                }
                copy(in, os);
            }
        }
        String compressed = compress == null ? null : compress(context, raw, compress);
        return new TImage(compressed);
    }

    private static File cacheDir(Context context) {
        return new File(context.getCacheDir(), "takephoto");
    }

    private static void copy(InputStream in, OutputStream os) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            os.write(buffer, 0, n);
        }
    }

    private static InputStream open(ContentResolver resolver, Uri uri) throws IOException {
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        return in;
    }

    /** The largest centred part with the asked ratio, scaled to outputX x outputY when both are set. */
    private static void crop(ContentResolver resolver, Uri source, CropOptions crop, File target) throws IOException {
        int outX = crop.getOutputX();
        int outY = crop.getOutputY();
        Bitmap bitmap = decode(resolver, source, Math.max(outX, outY));
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float ratio;
        if (crop.getAspectX() > 0 && crop.getAspectY() > 0) {
            ratio = crop.getAspectX() / (float) crop.getAspectY();
        } else if (outX > 0 && outY > 0) {
            ratio = outX / (float) outY;
        } else {
            ratio = width / (float) height;
        }
        int cropWidth = width;
        int cropHeight = Math.round(width / ratio);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.min(width, Math.round(height * ratio));
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                Math.max(1, cropWidth), Math.max(1, cropHeight));
        if (outX > 0 && outY > 0) {
            cropped = Bitmap.createScaledBitmap(cropped, outX, outY, true);
        }
        try (OutputStream os = new FileOutputStream(target)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 100, os);
        }
    }

    /**
     * Lowers the JPEG quality in steps of 10 until the file is at most maxSize bytes (quality
     * compression; pixel compression is left off by this project). Returns the compressed file, or
     * {@code raw} itself when it already fits.
     */
    private static String compress(Context context, File raw, CompressConfig config) throws IOException {
        boolean shrink = config.isEnableQualityCompress() && config.getMaxSize() > 0 && raw.length() > config.getMaxSize();
        if (!shrink) {
            return raw.getPath();
        }
        Bitmap bitmap = decode(context.getContentResolver(), Uri.fromFile(raw), 0);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 100;
        while (true) {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            if (bytes.size() <= config.getMaxSize() || quality <= 10) {
                break;
            }
            quality -= 10;
        }
        File dir = cacheDir(context);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = new File(dir, "compress_" + raw.getName());
        try (OutputStream os = new FileOutputStream(target)) {
            bytes.writeTo(os);
        }
        if (!config.isEnableReserveRaw()) {
            raw.delete();
        }
        return target.getPath();
    }

    /**
     * Decodes {@code uri} upright (by its EXIF orientation), subsampled by powers of two while the
     * long side stays at least {@code minLongSide} (0: full size).
     */
    private static Bitmap decode(ContentResolver resolver, Uri uri, int minLongSide) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = open(resolver, uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + uri);
        }
        int sample = 1;
        if (minLongSide > 0) {
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= minLongSide) {
                sample *= 2;
            }
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = open(resolver, uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("not an image: " + uri);
        }
        int degrees = rotation(resolver, uri);
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    private static int rotation(ContentResolver resolver, Uri uri) {
        try {
            ExifInterface exif;
            if ("file".equals(uri.getScheme())) {
                exif = new ExifInterface(uri.getPath());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try (InputStream in = open(resolver, uri)) {
                    exif = new ExifInterface(in);
                }
            } else {
                return 0;
            }
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }
}
