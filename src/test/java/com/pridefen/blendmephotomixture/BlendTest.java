/*
 * Robolectric tests of the blend screen, EditActivity. Overlay photos are added through the
 * gallery, picker and cropper steps in Flows. Touching an overlay selects and drags it, and the
 * seek bars and delete then act on that overlay only. The tests also cover reset, the crop result,
 * failure codes, permission denial and background mode. touch() sends single-pointer events at
 * view-local points through dispatchTouchEvent, so the view's touch listener receives them as it
 * would a real touch.
 */
package com.pridefen.blendmephotomixture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.pridefen.blendmephotomixture.activity.EditActivity;
import com.pridefen.blendmephotomixture.activity.SecondActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import crop.CropOptions;
import crop.CropResult;

@RunWith(RobolectricTestRunner.class)
public class BlendTest {

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // downTime and eventTime are both now and metaState is 0. With no offset set, the raw
        // coordinates equal x and y.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void touchedOverlayTakesOpacityAndDrags() throws Exception {
        EditActivity edit = Flows.openEditor(0);
        Flows.addPhoto(edit, Flows.photo(edit, "a.png", 600, 400, Color.RED));
        Flows.addPhoto(edit, Flows.photo(edit, "b.png", 400, 600, Color.GREEN));
        View first = edit.imageContainer.getChildAt(0);
        View second = edit.imageContainer.getChildAt(1);
        // A new overlay starts at alpha 0.5 with content description "90", the values the seek-bar
        // steps below are compared against.
        assertEquals(0.5f, second.getAlpha(), 0.001f);
        assertEquals("90", second.getContentDescription());

        // Raw coordinates equal the given ones, so the drag delta is (40 - 10, 30 - 10) = (30,
        // 20).
        touch(second, MotionEvent.ACTION_DOWN, 10, 10);
        touch(second, MotionEvent.ACTION_MOVE, 40, 30);
        touch(second, MotionEvent.ACTION_UP, 40, 30);
        assertEquals(second.getId(), EditActivity.selectedImageId);
        assertEquals(30f, second.getTranslationX(), 0.001f);
        assertEquals(20f, second.getTranslationY(), 0.001f);

        ((SeekBar) edit.findViewById(R.id.seek_opacity)).setProgress(70);
        // Only the selected overlay changes; the first one keeps 0.5.
        assertEquals(1.0f, second.getAlpha(), 0.001f);
        assertEquals(0.5f, first.getAlpha(), 0.001f);
        ((SeekBar) edit.findViewById(R.id.seek_sideblur)).setProgress(10);
        // The side-blur value lands in the selected overlay's content description only.
        assertEquals("10", second.getContentDescription());
        assertEquals("90", first.getContentDescription());
        // Deletes the touched second overlay, leaving the first as the only child.
        edit.findViewById(R.id.iv_delete).performClick();
        assertEquals(1, edit.imageContainer.getChildCount());
        assertSame(first, edit.imageContainer.getChildAt(0));
    }

    @Test
    public void deleteFindsTheTouchedOverlayOnALaterScreenAndAfterReset() throws Exception {
        SecondActivity chooser = Flows.openChooser();
        Uri red = Flows.photo(chooser, "a.png", 300, 300, Color.RED);
        Uri green = Flows.photo(chooser, "b.png", 300, 300, Color.GREEN);
        // An earlier blend screen gets overlays of its own first, so the later screen's delete
        // must still find the view touched on that screen.
        EditActivity before = Flows.pickBackground(chooser, 0);
        Flows.addPhoto(before, red);
        Flows.addPhoto(before, green);
        EditActivity edit = Flows.pickBackground(chooser, 1);
        Flows.addPhoto(edit, red);
        Flows.addPhoto(edit, green);
        View first = edit.imageContainer.getChildAt(0);
        View second = edit.imageContainer.getChildAt(1);
        // Touched only to select it; no move follows.
        touch(first, MotionEvent.ACTION_DOWN, 10, 10);
        touch(first, MotionEvent.ACTION_UP, 10, 10);
        edit.findViewById(R.id.iv_delete).performClick();
        assertEquals(1, edit.imageContainer.getChildCount());
        assertSame(second, edit.imageContainer.getChildAt(0));

        // After reset, the newly added overlays have not been touched, so delete finds no
        // selection: it shows the toast and removes nothing.
        edit.findViewById(R.id.iv_refresh).performClick();
        Flows.addPhoto(edit, red);
        Flows.addPhoto(edit, green);
        edit.findViewById(R.id.iv_delete).performClick();
        assertEquals("No Image Selected", ShadowToast.getTextOfLatestToast());
        assertEquals(2, edit.imageContainer.getChildCount());
    }

    @Test
    public void cropGivesTheLargestCentredSquare() throws Exception {
        EditActivity edit = Flows.openEditor(0);
        edit.findViewById(R.id.ll_gallery).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
        // -1 is Activity.RESULT_OK; the 600x400 photo is the picker's result.
        shadowOf(edit).receiveResult(picker.intent, -1, new android.content.Intent().setData(Flows.photo(edit, "c.png", 600, 400, Color.BLUE)));
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).create().get();
        CropResult result = shadowOf(cropper).getResultIntent().getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
        Bitmap cropped = BitmapFactory.decodeFile(result.uri.getPath());
        // The largest centred square is limited by the shorter side: 600x400 gives 400x400.
        assertEquals(400, cropped.getWidth());
        assertEquals(400, cropped.getHeight());
    }

    @Test
    public void unreadablePhotoEndsIn204AndAddsNothing() throws Exception {
        EditActivity edit = Flows.openEditor(0);
        edit.findViewById(R.id.ll_gallery).performClick();
        // Granted first so the read step goes ahead and the missing file fails inside the cropper,
        // which ends with code 204.
        shadowOf(edit).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        assertEquals(204, Flows.pickAndCrop(edit, Uri.parse("file:///no/such/photo.png")));
        assertEquals(0, edit.imageContainer.getChildCount());
    }

    @Test
    public void deniedReadPermissionCancels() throws Exception {
        EditActivity edit = Flows.openEditor(0);
        edit.findViewById(R.id.ll_gallery).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
        shadowOf(edit).receiveResult(picker.intent, -1, new android.content.Intent().setData(Uri.parse("content://media/external/images/1")));
        // A content Uri makes the screen ask for read permission with request code 201 before any
        // crop.
        assertEquals(201, shadowOf(edit).getLastRequestedPermission().requestCode);
        edit.onRequestPermissionsResult(201, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Cancelling, required permissions are not granted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstFrameItemReplacesTheBackground() throws Exception {
        EditActivity edit = Flows.openEditor(0);
        edit.findViewById(R.id.ll_background).performClick();
        // The first frame item switches to background mode, so the next picked photo replaces the
        // background instead of becoming an overlay.
        edit.frameList.row.getChildAt(0).performClick();
        assertTrue(edit.isBackgroundMode);
        // The crop ends with -1, RESULT_OK, and no overlay is added.
        assertEquals(-1, Flows.pickAndCrop(edit, Flows.photo(edit, "bg.png", 300, 300, Color.YELLOW)));
        assertEquals(0, edit.imageContainer.getChildCount());
        ImageView background = edit.findViewById(R.id.iv_backgroundimg);
        assertSame(edit.baseBitmap, ((BitmapDrawable) background.getDrawable()).getBitmap());
        // A later frame item sets a drawable resource as the background.
        edit.frameList.row.getChildAt(3).performClick();
        assertEquals(R.drawable.back_3, shadowOf(background.getDrawable()).getCreatedFromResId());
    }

    @Test(expected = IllegalArgumentException.class)
    public void cropOptionsRefuseAZeroRatio() {
        // A zero aspect ratio makes validate() throw IllegalArgumentException.
        CropOptions options = new CropOptions();
        options.aspectRatioX = 0;
        options.validate();
    }
}
