// Replaces the image-cropper library, written from this app's calls: the crop's options.
package crop;

import android.os.Parcel;
import android.os.Parcelable;

public class CropOptions implements Parcelable {
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public boolean fixAspectRatio;

    public CropOptions() {
    }

    /** Refuses options that can't crop. */
    public void validate() {
        // Checks only the aspect ratio, where the library's options also refuse bad zoom, touch
        // radius, window sizes and other fields.
        if (aspectRatioX < 1 || aspectRatioY < 1) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(aspectRatioX);
        dest.writeInt(aspectRatioY);
        dest.writeInt(fixAspectRatio ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropOptions> CREATOR = new Creator<CropOptions>() {
        @Override
        public CropOptions createFromParcel(Parcel in) {
            CropOptions options = new CropOptions();
            options.aspectRatioX = in.readInt();
            options.aspectRatioY = in.readInt();
            options.fixAspectRatio = in.readInt() != 0;
            return options;
        }

        @Override
        public CropOptions[] newArray(int size) {
            return new CropOptions[size];
        }
    };
}
