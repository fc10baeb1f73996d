// Replaces the image-cropper library's picker helper, written from this app's calls: a chooser of
// the gallery and the camera (whose photo goes to a cache file through the FileProvider), and the
// permission checks for reading the picked image and using the camera.
package helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;

public class ImagePicker {
    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;

    /**
     * Uses the FileProvider and the internal cache, where the library gives a file Uri in the
     * external cache.
     */
    public static Uri getCaptureImageOutputUri(Context context) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(context.getCacheDir(), "pickImageResult.jpeg"));
    }

    public static void startPicker(Activity activity) {
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, getCaptureImageOutputUri(activity));
        camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent chooser = Intent.createChooser(gallery, "Select source");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{camera});
        activity.startActivityForResult(chooser, PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    /** The picked image, or the camera's file when the result carries no data. */
    public static Uri getPickedImageUri(Context context, Intent data) {
        // Takes the data's Uri whenever there is one, where the library treats null data or a
        // capture action as the camera.
        if (data != null && data.getData() != null) {
            return data.getData();
        }
        return getCaptureImageOutputUri(context);
    }

    public static boolean needsReadPermission(Context context, Uri uri) {
        return Build.VERSION.SDK_INT >= 23
                && context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && !canOpen(context, uri);
    }

    public static boolean canOpen(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean needsCameraPermission(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }
        try {
            String[] requested = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            return requested != null && Arrays.asList(requested).contains(Manifest.permission.CAMERA)
                    && context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
