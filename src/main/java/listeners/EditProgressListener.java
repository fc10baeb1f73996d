package listeners;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.pridefen.blendmephotomixture.activity.EditActivity;

public class EditProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final EditActivity activity;

    public EditProgressListener(EditActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

        for(int loop=0; loop< activity.imageIds.size(); loop++)
        {
            // The cast runs before the instanceof check, so that check only filters out a null
            // lookup.
            ImageView im= (ImageView) activity.imageContainer.findViewById(activity.imageIds.get(loop));
            if(activity.imageIds.get(loop)== EditActivity.selectedImageId)
            {
                if(im instanceof ImageView){
                    // a progress of 0 is treated as the minimum strength of 1
                    if(i==0){
                        Bitmap bitmap1=activity.blurEdges(activity.imageBitmaps.get(loop), 1);
                        im.setImageBitmap(bitmap1);
                        im.setContentDescription((1) + "");
                        activity.imageIndex =1;
                        // Returning skips the remaining ids.
                        return;
                    }

                    // Each change blurs the stored bitmap from imageBitmaps, not the displayed
                    // one; that list must stay parallel to imageIds.
                    Bitmap bitmap1=activity.blurEdges(activity.imageBitmaps.get(loop), i);
                    im.setImageBitmap(bitmap1);
                    im.setContentDescription((i) + "");
                    activity.imageIndex =i;
                }
            }

        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
