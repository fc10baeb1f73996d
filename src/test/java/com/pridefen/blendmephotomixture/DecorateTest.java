/*
 * Robolectric tests of the decoration screen, EditImgActivity: stickers, a save that fails,
 * effects and the text dialog. open() seeds the static ImageHolder.bitmap with a solid 200x200
 * picture before building the screen. tap() sends a down and an up and then runs queued
 * main-thread work. Stickers are reached through the screen's public stickerViews and
 * stickerContainer, whose order follows the stacking order.
 */
package com.pridefen.blendmephotomixture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pridefen.blendmephotomixture.activity.EditImgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import data.ImageHolder;
import sticker.StickerView;

@RunWith(RobolectricTestRunner.class)
public class DecorateTest {

    static EditImgActivity open() {
        // One flat colour, so the centre pixel in the effect test depends only on the chosen
        // effect.
        ImageHolder.bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        ImageHolder.bitmap.eraseColor(Color.rgb(200, 120, 40));
        return Robolectric.buildActivity(EditImgActivity.class).setup().get();
    }

    static void tap(View view, float x, float y) {
        BlendTest.touch(view, MotionEvent.ACTION_DOWN, x, y);
        BlendTest.touch(view, MotionEvent.ACTION_UP, x, y);
        Flows.idle();
    }

    @Test
    public void stickersTakeTheFrameMoveAndDelete() {
        EditImgActivity activity = open();
        activity.findViewById(R.id.llSticker).performClick();
        FrameLayout container = activity.stickerContainer;
        // Two stickers are added; only the newest is left in edit.
        activity.stickerListView.row.getChildAt(0).performClick();
        activity.stickerListView.row.getChildAt(1).performClick();
        Flows.idle();
        StickerView first = (StickerView) activity.stickerViews.get(0);
        StickerView second = (StickerView) activity.stickerViews.get(1);
        assertFalse(first.inEdit);
        assertTrue(second.inEdit);

        // Both start centred, so the touch at the centre hits the top one, the second, and drags
        // it 60 px right. Touches go to the container, and since a StickerView declines touches
        // outside itself, the tap 30 px left of centre reaches the first sticker. That puts the
        // first in edit and, through onTop, at the end of stickerViews.
        float cx = container.getWidth() / 2f, cy = container.getHeight() / 2f;
        BlendTest.touch(container, MotionEvent.ACTION_DOWN, cx, cy);
        BlendTest.touch(container, MotionEvent.ACTION_MOVE, cx + 60, cy);
        BlendTest.touch(container, MotionEvent.ACTION_UP, cx + 60, cy);
        tap(container, cx - 30, cy);
        assertTrue(first.inEdit);
        assertFalse(second.inEdit);
        assertSame(first, activity.stickerViews.get(1));

        // corners()[0..1] is the top-left delete handle; tapping it removes the first sticker from
        // both the list and the container.
        float[] corners = first.corners();
        tap(container, corners[0], corners[1]);
        assertEquals(1, activity.stickerViews.size());
        assertEquals(1, container.getChildCount());
        assertSame(second, container.getChildAt(0));

        // A tap on the main frame's corner, away from the stickers, takes the remaining sticker
        // out of edit.
        tap(activity.mainFrame, 2, 2);
        assertFalse(second.inEdit);
    }

    @Test
    public void saveThatCannotWriteStaysOnTheScreen() throws Exception {
        EditImgActivity activity = open();
        File storage = Environment.getExternalStorageDirectory();
        storage.mkdirs();
        // A plain file sits where the app's save folder would go, so creating that folder fails.
        // The assert makes sure the file was new.
        assertTrue(new File(storage, activity.getString(R.string.app_name)).createNewFile());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity.findViewById(R.id.ivSave).performClick();
        Flows.idle();
        // No next screen was started after the failed save.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("Could not save the image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void namedEffectsGiveColoursOfTheirOwn() {
        EditImgActivity activity = open();
        activity.findViewById(R.id.llEffect).performClick();
        int[] colours = new int[4];
        // Each chosen effect must give a centre pixel unlike every earlier one. The adapter then
        // remembers the last one clicked, position 5.
        int[] positions = {0, 2, 4, 5};
        for (int i = 0; i < 4; i++) {
            activity.effectListView.row.getChildAt(positions[i]).performClick();
            // Renders the main frame the way saving does.
            Bitmap saved = activity.trimBitmap(activity.captureView(activity.mainFrame));
            colours[i] = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
            for (int j = 0; j < i; j++) {
                assertNotEquals(colours[j], colours[i]);
            }
        }
        assertEquals(5, activity.effectAdapter.selectedPosition);
    }

    @Test
    public void textDialogAddsAColouredTextSticker() {
        EditImgActivity activity = open();
        activity.findViewById(R.id.llText).performClick();
        activity.mEdt.setText("Hello");
        activity.ivchangefont.performClick();
        Flows.idle();
        Typeface before = activity.mAfltext.getTypeface();
        // Item 1 of the font list must change the preview's typeface.
        activity.rvtext.getChildAt(1).performClick();
        assertNotSame(before, activity.mAfltext.getTypeface());
        activity.ivchangecolor.performClick();
        Flows.idle();
        RecyclerView colours = activity.rvtext;
        // After the colour list is shown in the same RecyclerView, item 2 must set the text colour
        // from colors[2].
        colours.getChildAt(2).performClick();
        assertEquals(Color.parseColor(activity.colors[2]), activity.mAfltext.getCurrentTextColor());
        int before2 = activity.mainFrame.getChildCount();
        // Done closes the dialog, adds one view to the main frame, and leaves the new sticker
        // active and in edit.
        activity.done.performClick();
        assertFalse(activity.textDialog.isShowing());
        assertEquals(before2 + 1, activity.mainFrame.getChildCount());
        assertSame(activity.activeSticker, activity.stickerViews.get(0));
        assertTrue(activity.activeSticker.inEdit);
    }
}
