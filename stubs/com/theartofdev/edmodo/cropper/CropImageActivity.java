// Replaces the image-cropper library, written from this app's calls: it crops the source to the
// options' aspect ratio (the largest centred area) when fixAspectRatio is set, writes a JPEG in
// the cache and finishes with RESULT_OK and the result, or with 204 and the error.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import crop.CropOptions;
import crop.CropResult;

public class CropImageActivity extends Activity {
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    /**
     * Crops at once without showing any screen, so the user never picks the area and the result is
     * never a cancel, unlike the library's activity, where the user moves the crop window.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        Uri source = bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE");
        CropOptions options = bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS");
        Intent data = new Intent();
        try {
            Bitmap bitmap = crop(read(source), options);
            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            data.putExtra("CROP_IMAGE_EXTRA_RESULT", new CropResult(Uri.fromFile(file), null));
            setResult(RESULT_OK, data);
        } catch (Exception e) {
            data.putExtra("CROP_IMAGE_EXTRA_RESULT", new CropResult(source, e));
            setResult(CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, data);
        }
        finish();
    }

    public final Bitmap read(Uri source) throws Exception {
        try (InputStream in = getContentResolver().openInputStream(source)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new FileNotFoundException("Not an image: " + source);
            }
            return bitmap;
        }
    }

    public static Bitmap crop(Bitmap bitmap, CropOptions options) {
        if (!options.fixAspectRatio) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = width * options.aspectRatioY / options.aspectRatioX;
        if (height > bitmap.getHeight()) {
            height = bitmap.getHeight();
            width = height * options.aspectRatioX / options.aspectRatioY;
        }
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
    }
}
