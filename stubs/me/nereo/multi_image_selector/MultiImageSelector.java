// Stand-in for MultiImageSelector's builder: opens the stand-in picker for result; the picked path comes back
// in the "select_result" string-list extra. The app only asks for single mode, the picker's one mode.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public class MultiImageSelector {
    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    public MultiImageSelector single() {
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MultiImageSelectorActivity.class), requestCode);
    }

    /** The result goes to the fragment's onActivityResult. */
    public void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), MultiImageSelectorActivity.class), requestCode);
    }
}
