/*
 * Keeps a list of GalleryUploadImageInfo and rebuilds its whole child tree in refresh() after
 * every change. The grid is rows of square cells: one per picture, plus an add tile while the view
 * is enabled and below maxCount. Nothing shows until init() supplies a Builder, which holds the
 * size settings and the listener. Loading, clicks, deletions and add taps are reported to that
 * listener. A delete also removes the picture here, but adding is left to the caller, who passes
 * the results back through addImages.
 */
package com.zenvirix.view.image;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of chosen pictures with a delete mark on each and an "add" tile while fewer than the maximum
 * are chosen.
 */
public class GalleryUploadImageView extends LinearLayout {

    public interface OnImageActionListener {
        void loadImage(String path, ImageView imageView);

        void onImageClick(int position, List<GalleryUploadImageInfo> list);

        /**
         * position is the index the picture had before it was removed; path is its thumbnail path.
         */
        void onImageDelete(int position, String path);

        /** count: how many more pictures may be added. */
        void onAddClick(int count);
    }

    public static class Builder {
        final Context context;
        /**
         * Defaults are 9 pictures, 3 columns, no spacing and no add icon. A totalWidth of 0 makes
         * refresh() use the screen width.
         */
        int maxCount = 9, columnCount = 3, itemSpace, addImageRes, totalWidth;
        OnImageActionListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMaxCount(int maxCount) { this.maxCount = maxCount; return this; }

        public Builder setColumnCount(int columnCount) { this.columnCount = columnCount; return this; }

        public Builder setItemSpace(int px) { itemSpace = px; return this; }

        public Builder setAddImageRes(int res) { addImageRes = res; return this; }

        public Builder setTotalWidth(int px) { totalWidth = px; return this; }

        public Builder setListener(OnImageActionListener listener) { this.listener = listener; return this; }
    }

    /**
     * Null until init(). While it is null, refresh() draws nothing and addImages applies no cap.
     */
    private Builder builder;
    private final ArrayList<GalleryUploadImageInfo> images = new ArrayList<>();

    public GalleryUploadImageView(Context context) {
        this(context, null);
    }

    public GalleryUploadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void init(Builder builder) {
        this.builder = builder;
        refresh();
    }

    /** Adds paths (String) or pictures (GalleryUploadImageInfo), up to the maximum count. */
    public void addImages(List<?> list) {
        for (Object item : list) {
            // The cap is checked before each add, so a long list is cut: with maxCount 9 and 7
            // chosen, only the first 2 items are kept. An item that is neither type fails the
            // String cast with a ClassCastException.
            if (builder != null && images.size() >= builder.maxCount) {
                break;
            }
            images.add(item instanceof GalleryUploadImageInfo ? (GalleryUploadImageInfo) item : new GalleryUploadImageInfo((String) item));
        }
        refresh();
    }

    /** The chosen pictures that are not yet on the server (no gallery id). */
    public List<GalleryUploadImageInfo> getLocalImageList() {
        List<GalleryUploadImageInfo> list = new ArrayList<>();
        for (GalleryUploadImageInfo info : images) {
            if (TextUtils.isEmpty(info.getGalleryId())) {
                list.add(info);
            }
        }
        return list;
    }

    public List<GalleryUploadImageInfo> getChooseImageList() {
        // Returns a copy, so changes the caller makes do not reach the internal list.
        return new ArrayList<>(images);
    }

    public int getChooseImageSize() {
        return images.size();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The enabled state decides whether delete marks and the add tile are drawn, so the grid
        // is rebuilt.
        refresh();
    }

    private void refresh() {
        removeAllViews();
        if (builder == null) {
            return;
        }
        int columns = Math.max(1, builder.columnCount);
        // Example: width 1080, 3 columns and itemSpace 15 give cells of (1080 - 2 * 15) / 3 = 350
        // px.
        int width = builder.totalWidth > 0 ? builder.totalWidth : getResources().getDisplayMetrics().widthPixels;
        int cell = (width - (columns - 1) * builder.itemSpace) / columns;
        boolean showAdd = isEnabled() && images.size() < builder.maxCount;
        // With 9 allowed and 4 chosen on an enabled view, 5 cells are laid out: 4 pictures and the
        // add tile, in two rows of 3 and 2.
        int count = images.size() + (showAdd ? 1 : 0);
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            // A new row starts every columns cells. Only the first row has no top margin.
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                rowParams.topMargin = i == 0 ? 0 : builder.itemSpace;
                addView(row, rowParams);
            }
            LayoutParams params = new LayoutParams(cell, cell);
            // The first cell of each row has no left margin, so the cells and gaps add up to the
            // width used for cell.
            params.leftMargin = i % columns == 0 ? 0 : builder.itemSpace;
            row.addView(i < images.size() ? imageCell(i) : addCell(), params);
        }
    }

    private FrameLayout imageCell(int position) {
        FrameLayout frame = new FrameLayout(getContext());
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        String path = images.get(position).thumbImage();
        // Every picture is loaded through ImageUtils. When a listener is set, its loadImage is
        // handed the same ImageView as well.
        ImageUtils.loadImage(getContext(), builder.addImageRes, path, imageView);
        if (builder.listener != null) {
            builder.listener.loadImage(path, imageView);
        }
        // The captured position stays valid because every change to images rebuilds all cells.
        imageView.setOnClickListener(v -> {
            if (builder.listener != null) {
                builder.listener.onImageClick(position, new ArrayList<>(images));
            }
        });
        if (isEnabled()) {
            TextView delete = new TextView(getContext());
            delete.setText("×");
            delete.setTextColor(Color.WHITE);
            delete.setGravity(Gravity.CENTER);
            delete.setBackgroundColor(0x99000000);
            int size = DpUtils.dip2px(getContext(), 20);
            frame.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.TOP));
            delete.setOnClickListener(v -> {
                // The picture is removed and the grid redrawn before the listener is told. The
                // reported position is the index the picture had before removal.
                GalleryUploadImageInfo removed = images.remove(position);
                refresh();
                if (builder.listener != null) {
                    builder.listener.onImageDelete(position, removed.thumbImage());
                }
            });
        }
        return frame;
    }

    private ImageView addCell() {
        ImageView add = new ImageView(getContext());
        add.setScaleType(ImageView.ScaleType.FIT_XY);
        if (builder.addImageRes != 0) {
            add.setImageResource(builder.addImageRes);
        }
        add.setOnClickListener(v -> {
            if (builder.listener != null) {
                // Reports the free slots: with maxCount 9 and 4 chosen, this calls onAddClick(5).
                builder.listener.onAddClick(builder.maxCount - images.size());
            }
        });
        return add;
    }
}
