package com.zenvirix.customview.pager.holder;

/** Gives a BannerView a new holder for each page. */
public interface HolderCreator {
    Holder createViewHolder();
}
