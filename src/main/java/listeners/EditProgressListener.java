/*
 * Re-blurs the edges of the selected image each time the seek bar moves. For the view that matches
 * the activity's selected id, it blurs the bitmap at the same index in imageBitmaps and shows the
 * result. It records the strength both in the view's content description and in the activity's
 * shared blurStrength.
 */
package listeners;

import android.widget.ImageView;
import android.widget.SeekBar;

import com.pridefen.blendmephotomixture.activity.EditActivity;

public class EditProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final EditActivity activity;

    public EditProgressListener(EditActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // imageIds and imageBitmaps are read with the same index, so the two lists must stay the
        // same length and in the same order.
        for(int loop=0; loop< activity.imageIds.size(); loop++)
        {
            // The lookup is cast to ImageView before the instanceof check, so that check only
            // filters out a null lookup.
            ImageView im= activity.imageContainer.findViewById(activity.imageIds.get(loop));
            if(activity.imageIds.get(loop)== EditActivity.selectedImageId)
            {
                if(im instanceof ImageView){
                    // a progress of 0 is treated as the minimum strength of 1
                    if(progress==0){
                        im.setImageBitmap(activity.blurEdges(activity.imageBitmaps.get(loop), 1));
                        im.setContentDescription("1");
                        activity.blurStrength =1;
                        return;
                    }

                    // Blurring starts from the stored bitmap, not from the view's current image,
                    // so each strength is applied once to that bitmap.
                    im.setImageBitmap(activity.blurEdges(activity.imageBitmaps.get(loop), progress));
                    im.setContentDescription(progress + "");
                    activity.blurStrength =progress;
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
