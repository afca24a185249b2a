// Stand-in for MultiImageSelector's builder: opens the stand-in picker MultiImageSelectorActivity for result;
// the picked paths come back in the "select_result" string-list extra.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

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
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, single ? MultiImageSelectorActivity.MODE_SINGLE
                : MultiImageSelectorActivity.MODE_MULTI);
        activity.startActivityForResult(intent, requestCode);
    }
}
