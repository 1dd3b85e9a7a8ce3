// Replacement for Android-PickerView (not served): builds an option picker.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The multiplier is ignored here, unlike Android-PickerView, which spaces the rows of its
     * wheel by it.
     */
    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) { return this; }

    public <T> OptionsPickerView<T> build() { return new OptionsPickerView<>(context, listener); }
}
