// Stand-in for MultiImageSelector's builder: opens the stand-in picker MultiImageSelectorActivity for result;
// the picked paths come back in the "select_result" string-list extra.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public class MultiImageSelector {
    private boolean single;

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    public MultiImageSelector single() {
        single = true;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(intent(activity), requestCode);
    }

    /** The result goes to the fragment's onActivityResult. */
    public void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(intent(fragment.getActivity()), requestCode);
    }

    private Intent intent(Activity activity) {
        return new Intent(activity, MultiImageSelectorActivity.class).putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE,
                single ? MultiImageSelectorActivity.MODE_SINGLE : MultiImageSelectorActivity.MODE_MULTI);
    }
}
