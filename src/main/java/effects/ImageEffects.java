/*
 * Each method replaces the ImageView's colour filter, so effects don't stack; the matrices are 4x5
 * row-major, the last column an offset.
 */
package effects;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The effects at positions 2, 4 and 5 of the effect list, each a colour filter of its own.
 */
public class ImageEffects {

    /** Sepia: a warm brown tone over the luminance. */
    public static void applySepiaEffect(ImageView imageView) {
        // The red and green rows sum above 1 (1.351, 1.203), so white saturates in those channels.
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[] {
                .393f, .769f, .189f, 0, 0,
                .349f, .686f, .168f, 0, 0,
                .272f, .534f, .131f, 0, 0,
                0, 0, 0, 1.0f, 0 }));
    }

    /** Negative: each colour channel is inverted. */
    public static void applyNegativeEffect(ImageView imageView) {
        // Each channel becomes 255 minus itself, e.g. red 200 turns to 55; alpha is unchanged.
        imageView.setColorFilter(new ColorMatrixColorFilter(new float[] {
                -1.0f, 0, 0, 0, 255f,
                0, -1.0f, 0, 0, 255f,
                0, 0, -1.0f, 0, 255f,
                0, 0, 0, 1.0f, 0 }));
    }

    /** Vivid: saturation doubled. */
    public static void applyVividEffect(ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        // 1 is the identity and 0 gives grey, so 2 pushes colours away from grey.
        matrix.setSaturation(2.0f);
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
