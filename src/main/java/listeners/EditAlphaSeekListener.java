/*
 * Turns the seek bar position into an opacity and sets it on the one image view in the activity's
 * container whose id matches the activity's shared selected image id.
 */
package listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.pridefen.blendmephotomixture.activity.EditActivity;

public class EditAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditActivity activity;

    public EditAlphaSeekListener(EditActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The +30 offset keeps the image visible at the low end: progress 0 gives 0.30, and
        // progress 70 gives 1.0.
        float alpha=(progress+30)/100.0F;
        for(int loop=0; loop< activity.imageIds.size(); loop++)
        {
            View childLayout= activity.imageContainer.findViewById(activity.imageIds.get(loop));
            if(activity.imageIds.get(loop)== EditActivity.selectedImageId)
            {
                // findViewById may return null or a view of another kind, and this check skips
                // both.
                if(childLayout instanceof ImageView){
                    childLayout.setAlpha(alpha);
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
