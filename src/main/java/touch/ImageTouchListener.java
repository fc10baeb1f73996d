/*
 * Moves and scales whichever view it is attached to. ACTION_DOWN stores the view's id in the
 * static EditActivity.selectedImageId along with the raw start point. One-finger moves add the
 * raw-coordinate delta to the view's translation. A second finger switches to pinching, where the
 * scale is the starting scale times the ratio of the current finger spacing to the spacing when
 * that finger went down. pinching, lastX and lastY carry state from one event of a gesture to the
 * next.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

import com.pridefen.blendmephotomixture.activity.EditActivity;

/**
 * Set on each overlay photo: a touch selects it (EditActivity.selectedImageId), one finger drags
 * it and two fingers pinch to scale it.
 */
public class ImageTouchListener implements View.OnTouchListener {
    public float lastX, lastY;
    public float startSpacing, startScale;
    public boolean pinching;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                EditActivity.selectedImageId = view.getId();
                // Raw screen coordinates are used because translating the view shifts its local
                // coordinates, which would feed the movement back into the delta.
                lastX = event.getRawX();
                lastY = event.getRawY();
                pinching = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpacing = spacing(event);
                startScale = view.getScaleX();
                // A spacing of 0 would divide by zero in the scale, so pinching stays off.
                pinching = startSpacing > 0;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                pinching = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pinching && event.getPointerCount() > 1) {
                    // Example: startScale 1, starting spacing 100 px, current spacing 150 px gives
                    // scale 1.5 on both axes.
                    float scale = startScale * spacing(event) / startSpacing;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else if (!pinching) {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            default:
                break;
        }
        return true;
    }

    public static float spacing(MotionEvent event) {
        // Reads pointers 0 and 1, so the event must hold at least two.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
