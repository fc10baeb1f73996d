/*
 * Draws one bitmap through a Matrix and lets touches change that matrix. place() sets the first
 * transform lazily, fitting and centring the bitmap once the view has a size, and both onDraw and
 * onTouchEvent call it first so that corners() and contains() always see the transform actually
 * used. ACTION_DOWN picks what a gesture does (delete, TURN from the bottom-right handle, DRAG
 * inside the bitmap, or declining the touch), and each ACTION_MOVE applies that mode using lastX
 * and lastY from the previous event. The listener hears of deletion, of a tap that should start
 * editing, and of the view being raised to the front.
 */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * One sticker over the picture. It is dragged to move; the handle at the bottom-right corner turns
 * and scales it, the one at the top-left deletes it. Frame and handles show only in edit mode.
 * A touch outside the sticker is not taken, so it reaches the views below.
 */
public class StickerView extends View {

    public interface StickerViewListener {
        void onDelete();

        void onEdit(StickerView view);

        void onTop(StickerView view);
    }

    /**
     * Gesture modes set on ACTION_DOWN; with NONE, move events change nothing.
     */
    public static final int NONE = 0, DRAG = 1, TURN = 2;
    public Bitmap bitmap;
    public final Matrix matrix = new Matrix();
    public boolean inEdit;
    /**
     * False until place() has run for the current bitmap; setBitmap clears it so a new bitmap is
     * fitted again.
     */
    public boolean placed;
    public int mode = NONE;
    /**
     * Previous touch point in view coordinates, stored after every handled event and used as the
     * start of the next move delta.
     */
    public float lastX, lastY;
    public StickerViewListener listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fixed at 14 dp: at density 2 it is 28 px, and near() accepts touches up to 1.5 times that,
     * 42 px.
     */
    public final float handleRadius;

    public StickerView(Context context) {
        super(context);
        handleRadius = 14 * context.getResources().getDisplayMetrics().density;
        // Width of the frame lines drawn in edit mode.
        paint.setStrokeWidth(3);
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Clearing placed makes the next draw or touch fit and centre the new bitmap.
        placed = false;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(StickerViewListener listener) {
        this.listener = listener;
    }

    /**
     * Centres the sticker once the view has a size, shrunk to fit when it is larger than the view.
     */
    public final void place() {
        // Before layout the width is 0 and the scale would come out 0, so it returns with placed
        // still false and tries again on the next call.
        if (placed || bitmap == null || getWidth() == 0) {
            return;
        }
        // Capped at 1 so small bitmaps are never enlarged. Example: view 500x400 and bitmap
        // 1000x400 give min(0.5, 1.0) = 0.5, so the bitmap is drawn at 500x200 and then translated
        // by (0, 100) to centre it.
        float scale = Math.min(1f, Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight()));
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        placed = true;
    }

    /** The corners top-left, top-right, bottom-right, bottom-left as x, y pairs in view coordinates. */
    public final float[] corners() {
        // Bitmap-space corners are mapped through the matrix, so after a turn they are no longer
        // axis-aligned. Needs a non-null bitmap.
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        place();
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] c = corners();
            paint.setColor(Color.WHITE);
            for (int i = 0; i < 8; i += 2) {
                // (i + 2) % 8 wraps the last corner round to the first, so at i = 6 the
                // bottom-left corner is joined back to the top-left and the frame closes.
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], paint);
            }
            paint.setColor(Color.RED);
            // Red marks the top-left delete handle and blue the bottom-right turn handle, the same
            // corners that onTouchEvent tests.
            canvas.drawCircle(c[0], c[1], handleRadius, paint);
            paint.setColor(Color.BLUE);
            canvas.drawCircle(c[4], c[5], handleRadius, paint);
        }
    }

    public final boolean near(float x, float y, float px, float py) {
        return Math.hypot(x - px, y - py) <= handleRadius * 1.5;
    }

    public final boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // Mapping the touch back into bitmap space makes the bounds test hold for a turned or
        // scaled sticker. Example: with scale 0.5 and translation (0, 100), a touch at (250, 200)
        // maps to (500, 200), inside a 1000x400 bitmap.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            // Returning false lets the touch reach the views below.
            return false;
        }
        // Placing first means corners are right even when the first touch comes before the first
        // draw.
        place();
        float x = event.getX(), y = event.getY();
        float[] c = corners();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The delete handle is tested first because its corner also lies inside the
                // bitmap. Deleting returns at once, without raising the view or storing the point.
                if (inEdit && near(x, y, c[0], c[1])) {
                    mode = NONE;
                    if (listener != null) {
                        listener.onDelete();
                    }
                    return true;
                }
                if (inEdit && near(x, y, c[4], c[5])) {
                    // Tested before contains() because the handle's radius reaches beyond the
                    // bitmap's edge.
                    mode = TURN;
                } else if (contains(x, y)) {
                    mode = DRAG;
                    // The view does not set inEdit itself; a tap on a sticker that is not in edit
                    // only asks the listener to make it the edited one.
                    if (!inEdit && listener != null) {
                        listener.onEdit(this);
                    }
                } else {
                    // Declining ACTION_DOWN means this view gets none of the gesture's later
                    // events, so they go to the views underneath.
                    return false;
                }
                // Raised within its parent, and onTop lets the listener follow the new order.
                bringToFront();
                if (listener != null) {
                    listener.onTop(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == TURN) {
                    // Midpoint of the top-left to bottom-right diagonal, which is the sticker's
                    // centre after any turn.
                    float cx = (c[0] + c[4]) / 2, cy = (c[1] + c[5]) / 2;
                    // Example: a last point at (cx + 100, cy) and a new point at (cx, cy + 100)
                    // give atan2 values of π/2 and 0, a 90° turn with scale 100/100 = 1. A move to
                    // (cx + 200, cy) instead gives no turn and scale 2.
                    double turn = Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx);
                    float scale = (float) (Math.hypot(x - cx, y - cy) / Math.hypot(lastX - cx, lastY - cy));
                    matrix.postRotate((float) Math.toDegrees(turn), cx, cy);
                    matrix.postScale(scale, scale, cx, cy);
                }
                invalidate();
                break;
            // Up, cancel and pointer events reset the mode, so a second finger also stops the drag
            // or turn for the rest of the gesture.
            default:
                mode = NONE;
                break;
        }
        lastX = x;
        lastY = y;
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }
}
