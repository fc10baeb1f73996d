// Replaces the image-cropper library, written from this app's calls: only the crop result type.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

/**
 * Unlike the library's CropImageView, which is a widget, this class is no View.
 */
public class CropImageView {
    public static class CropResult {
        public Uri uri;
        public Exception error;
    }
}
