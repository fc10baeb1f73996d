/*
 * One static Bitmap shared process-wide; whoever writes last wins.
 */
package data;

import android.graphics.Bitmap;

/**
 * The picture handed from one screen to the next.
 */
public class ImageHolder {
    public static Bitmap bitmap;
}
