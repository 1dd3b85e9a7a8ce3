package com.zenvirix.customview.pager.holder;

import android.content.Context;
import android.view.View;

/** Builds one page of a BannerView and binds its data. */
public interface Holder<T> {
    View createView(Context context);

    void updateView(Context context, int position, T data);
}
