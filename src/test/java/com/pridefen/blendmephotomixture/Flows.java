/*
 * Steps the tests share to move between screens as a user would. Each step clicks a button or
 * item, takes the intent the current screen started, checks its target class and builds that
 * activity with the intent. pickAndCrop plays both outside screens, the photo picker (request 200)
 * and the cropper (203), and feeds each one's result back. openChooser first clears static state
 * that otherwise carries over between tests, and idle() runs posted main-thread work before views
 * or results are read.
 */
package com.pridefen.blendmephotomixture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;

import androidx.core.content.FileProvider;

import com.pridefen.blendmephotomixture.activity.EditActivity;
import com.pridefen.blendmephotomixture.activity.MainActivity;
import com.pridefen.blendmephotomixture.activity.SecondActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

/** The steps that a user takes between screens, as the tests share them. */
public class Flows {

    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Taking the next started intent consumes it, so repeated calls move forward through the
        // screens.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** FileProvider caches its paths statically, while each test has a data folder of its own. */
    public static void forgetFileProviderPaths() throws Exception {
        // Depends on the private field name; if it is absent, getDeclaredField throws
        // NoSuchFieldException.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Start → Start button → the background at position → the blend screen. */
    public static EditActivity openEditor(int position) throws Exception {
        return pickBackground(openChooser(), position);
    }

    /** A new start, then the Start button: the background chooser. */
    public static SecondActivity openChooser() throws Exception {
        forgetFileProviderPaths();
        EditActivity.lastImageId = -1; // as in a new process: the tests share one
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_start).performClick();
        return next(main, SecondActivity.class);
    }

    public static EditActivity pickBackground(SecondActivity second, int position) {
        GridView grid = second.findViewById(R.id.gv_background);
        idle();
        // The position is passed as both the position and the id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        return next(second, EditActivity.class);
    }

    public static Uri photo(Context context, String name, int width, int height, int color) throws Exception {
        // A solid-colour PNG in the cache folder returned as a file Uri; PNG is lossless, so the
        // quality value is ignored.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Hands the picker's result to the blend screen and runs the crop activity it opens. */
    public static int pickAndCrop(EditActivity edit, Uri uri) {
        ShadowActivity.IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
        // The picker must have been started with request code 200, and the crop that follows with
        // 203.
        assertEquals(200, picker.requestCode);
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode);
        // Creating the crop activity is enough for it to set its result.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).create().get();
        // The cropper's own result code: -1 on success, 204 on a failed read in these tests.
        int code = shadowOf(cropper).getResultCode();
        shadowOf(edit).receiveResult(crop.intent, code, shadowOf(cropper).getResultIntent());
        // Lets work posted while handling the result, such as adding the overlay, finish before
        // the caller checks.
        idle();
        return code;
    }

    public static void addPhoto(EditActivity edit, Uri uri) {
        edit.findViewById(R.id.ll_gallery).performClick();
        pickAndCrop(edit, uri);
    }

    public static void idle() {
        // Runs every task queued on the main looper, which in paused mode runs nothing until it is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
