/*
 * Keeps one RadioButton checked among all buttons anywhere below this layout, not just direct
 * children. Each child's subtree is scanned when the child is added. Its buttons share one
 * listener, which unchecks every other button in the tree and then reports the checked id.
 */
package com.zenvirix.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/** Radio group whose RadioButtons may sit inside nested layouts; one is checked at a time. */
public class NestRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(NestRadioGroup group, int checkedId);
    }

    private OnCheckedChangeListener listener;
    /**
     * True while uncheckOthers runs, so the checked-state changes it causes are not handled as
     * user choices.
     */
    private boolean updating;
    private final CompoundButton.OnCheckedChangeListener childListener = (button, isChecked) -> {
        // Unchecks are ignored; only a button becoming checked starts the exclusion. Checking a
        // button that is already checked fires nothing, so the outer listener is not called twice.
        if (updating || !isChecked) {
            return;
        }
        updating = true;
        uncheckOthers(this, button);
        updating = false;
        if (listener != null) {
            // Reports the button's view id, so buttons need ids for callers to tell them apart.
            listener.onCheckedChanged(this, button.getId());
        }
    };

    public NestRadioGroup(Context context) {
        super(context);
    }

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Runs once for each direct child as it is added. Buttons placed into a nested layout
        // after that layout was added are not hooked.
        hook(child);
    }

    /**
     * Replaces any OnCheckedChangeListener already set on each button it reaches.
     */
    private void hook(View view) {
        if (view instanceof RadioButton) {
            ((RadioButton) view).setOnCheckedChangeListener(childListener);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                hook(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Walks the whole subtree from the given group, so buttons at any nesting depth are unchecked.
     */
    private void uncheckOthers(ViewGroup group, CompoundButton checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton && child != checked) {
                ((RadioButton) child).setChecked(false);
            } else if (child instanceof ViewGroup) {
                uncheckOthers((ViewGroup) child, checked);
            }
        }
    }
}
