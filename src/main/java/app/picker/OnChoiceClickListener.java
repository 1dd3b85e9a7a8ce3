/*
 * Receives a picker row tap together with the showing dialog and the row's position.
 */
package app.picker;

import android.app.Dialog;

public interface OnChoiceClickListener {
    void onItemClick(Dialog dialog, int index);
}
