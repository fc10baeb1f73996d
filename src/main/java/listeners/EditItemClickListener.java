/*
 * Handles taps in the frame list. The first entry starts picking a background from the gallery,
 * and any other entry shows that entry's drawable as the background.
 */
package listeners;

import android.view.View;
import android.widget.AdapterView;

import com.pridefen.blendmephotomixture.activity.EditActivity;

public class EditItemClickListener implements AdapterView.OnItemClickListener {
    public final EditActivity activity;
    public EditItemClickListener(EditActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.frameAdapter.notifyDataSetChanged();
        if(position==0){
            activity.isBackgroundMode=true;
            activity.openGallery();
        }else {
            // frameItems is indexed by the list position, so its entry 0 is never drawn here.
            activity.backgroundImage.setImageDrawable(activity.getResources().getDrawable(activity.frameItems.get(position).drawableId));
        }
    }
}
