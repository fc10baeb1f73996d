// Replaces the image-cropper library, written from this app's calls: the crop result as it
// travels in an Intent.
package crop;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.theartofdev.edmodo.cropper.CropImageView;

public class CropResult extends CropImageView.CropResult implements Parcelable {

    /**
     * Holds only the uri and the error, where the library's result also carries crop points,
     * rectangles and rotation.
     */
    public CropResult(Uri uri, Exception error) {
        this.uri = uri;
        this.error = error;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeSerializable(error);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropResult> CREATOR = new Creator<CropResult>() {
        @Override
        public CropResult createFromParcel(Parcel in) {
            return new CropResult((Uri) in.readParcelable(Uri.class.getClassLoader()), (Exception) in.readSerializable());
        }

        @Override
        public CropResult[] newArray(int size) {
            return new CropResult[size];
        }
    };
}
