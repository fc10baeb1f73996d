/*
 * Applies the colour effect chosen in the effect list to the activity's main image view. Most
 * positions build a 4x5 colour matrix inline. In it, each output channel is a weighted sum of the
 * input red, green, blue and alpha plus an offset, clamped to 0–255. Positions 2, 4 and 5 hand the
 * view to ImageEffects instead. Each matrix branch replaces the view's current filter, so those
 * effects do not stack. A position above 13 leaves the previous filter in place.
 */
package listeners;

import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.AdapterView;

import effects.ImageEffects;

import com.pridefen.blendmephotomixture.activity.EditImgActivity;

public class FilterItemClickListener implements AdapterView.OnItemClickListener {
    public final EditImgActivity activity;

    public FilterItemClickListener( EditImgActivity activity){
      this.activity=activity;
    }
    @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The selection is stored before notifyDataSetChanged so that the list redraws using the
        // new position.
        activity.effectAdapter.selectedPosition=position;
        activity.effectAdapter.notifyDataSetChanged();
        if(position==0){
            // Identity matrix: every channel passes through unchanged, which removes any earlier
            // matrix effect.
            activity.imageView.setColorFilter(new ColorMatrixColorFilter(new float[] {
                    1.0f, 0, 0, 0, 0,
                    0, 1.0f, 0, 0, 0,
                    0, 0, 1.0f, 0, 0,
                    0, 0, 0, 1.0f, 0 }));
        }else if(position==1){
            // Every output colour gets the same weighted sum, which gives grey. Pure red (255, 0,
            // 0) becomes about 54 in each channel, since 255 × 0.213 ≈ 54.
            activity.imageView.setColorFilter(new ColorMatrixColorFilter(new float[] {
                    .213f, .715f, .072f, 0, 0,
                    .213f, .715f, .072f, 0, 0,
                    .213f, .715f, .072f, 0, 0,
                    0, 0, 0, 1.0f, 0
            }));
        }else if(position==2){
            ImageEffects.applySepiaEffect(activity.imageView);
        }else if(position==3){
            activity.imageView.setColorFilter(new ColorMatrixColorFilter(new float[] {
                    1.1953125f, 0, 0, 0, 0,
                    0, 0.671875f, 0, 0, 0,
                    0, 0, 0.3984375f, 0, 0,
                    0, 0, 0,1.8671875f, 0 }));
        }else if(position==4){
            ImageEffects.applyNegativeEffect(activity.imageView);
        }else if(position==5){
            ImageEffects.applyVividEffect(activity.imageView);
        }else if(position==6){
            // Doubles red, green and blue and halves alpha. A channel of 150 becomes 300, which is
            // clamped to 255.
            activity.imageView.setColorFilter(new ColorMatrixColorFilter(new float[] {
                    2.0f, 0, 0, 0, 0,
                    0, 2.0f, 0, 0, 0,
                    0, 0, 2.0f, 0, 0,
                    0, 0, 0, 0.5f, 0 }));
        }else if(position==7){
            activity.imageView.setColorFilter(new ColorMatrixColorFilter(new float[] {
                    2.0f, 0, 0, 0, 0,
                    0, 2.0f, 0, 0, 0,
                    0, 0, 2.0f, 0, 0,
                    0, 0, 0, 1.0f, 0 ,
                    -0.1f, -0.1f, -0.1f, 0, 1 }));
        }else if(position==8){
            activity.imageView.setColorFilter(new ColorMatrixColorFilter(new float[] {
                    1.1953125f, 0, 0, 0, 0,
                    0, 0.671875f, 0, 0, 0,
                    0, 0, 0.3984375f, 0, 0,
                    0, 0, 0, 0.7265625f, 0 }));
        }else if(position==9){
            // Subtracts fixed offsets, so a pixel of (200, 200, 200) becomes (140, 140, 110).
            activity.imageView.setColorFilter(new ColorMatrixColorFilter(new float[] {
                    1.0f, 0, 0, 0, -60f,
                    0, 1.0f, 0, 0, -60f,
                    0, 0, 1.0f, 0, -90f,
                    0, 0, 0, 1.0f, 0 }));
        }else if(position==10){
            // Uses the same colour offsets as position 9. Alpha is computed from the colour plus
            // 255, so it is at least 255 and always clamps to fully opaque.
            activity.imageView.setColorFilter(new ColorMatrixColorFilter(new float[] {
                    1.0f, 0, 0, 0, -60f,
                    0, 1.0f, 0, 0, -60f,
                    0, 0, 1.0f, 0, -90f,
                    .213f, .715f, .072f, 0, 255f }));
        }else if(position==11){
            activity.imageView.setColorFilter(new ColorMatrixColorFilter(new float[] {
                    1.0703125f, 0, 0, 0, 0,
                    0, 1.25f, 0, 0, 0,
                    0, 0, 1.140625f, 0, 0,
                    0, 0, 0, 1.4140625f, 0 }));
        }else if(position==12){
            // Adds 90 to blue only, so a blue of 100 becomes 190. Alpha is forced opaque as in
            // position 10.
            activity.imageView.setColorFilter(new ColorMatrixColorFilter(new float[] {
                    1.0f, 0, 0, 0, 0,
                    0, 1.0f, 0, 0, 0,
                    0, 0, 1.0f, 0, 90f,
                    .213f, .715f, .072f, 0, 255f }));
        }else if(position==13){
            activity.imageView.setColorFilter(new ColorMatrixColorFilter(new float[] {
                    0.7109375f, 0, 0, 0, 0,
                    0, 1.34375f, 0, 0, 0,
                    0, 0, 1.35625f, 0, 0,
                    0, 0, 0, 1.9921875f, 0 }));
        }
    }
}
