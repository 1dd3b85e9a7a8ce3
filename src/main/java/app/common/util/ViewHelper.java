/*
 * Chooses a view's visibility from whether it is enabled.
 */
package app.common.util;

import android.view.View;

public class ViewHelper {

    /**
     * 可用的视图显示为 shown，不可用的为 hidden
     */
    public static void setVisibility(View view, int shown, int hidden) {
        view.setVisibility(view.isEnabled() ? shown : hidden);
    }
}
