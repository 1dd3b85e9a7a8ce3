/*
 * A vertical stack of horizontal rows holding tappable relationship-type labels. Each label wraps
 * to a new row when it would pass maxWidth, and the layout can optionally collapse to two rows
 * behind an arrow. setData builds the rows from a list in one pass, measuring each row's content
 * as it goes; createItemView and createArrowView build the pieces, and getLinearLayout appends a
 * new row. setCurrentPos must be called before setData, because selection is fixed when each label
 * is created. setData only appends, so clearViews is needed before a rebuild.
 */
package com.zenroto.tajicommunity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.main.UserRelationShipTypeBean;

import java.util.List;

/**
 *
 * 关系类型控件
 */

public class RelationShipTypeLayout extends LinearLayout {

    /**
     * When true, setData stops after the second row and shows an arrow in place of the rest; this
     * value is also passed to the more-click listener.
     */
    private boolean hideEnabled = true;

    private float itemTextSize;
    private boolean useBackground;

    /**
     * Index of the label drawn as selected; it is read only while labels are being created.
     */
    private int currentPos = 0;

    private ItemTitleClickListener itemTitleClickListener;
    private MoreClickListener moreClickListener;

    public interface ItemTitleClickListener {
        void onItemTitleClick(String action, int position);
    }


    public RelationShipTypeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rows may use the screen width minus 53 dp; at density 3 on a 1080 px screen that is 1080
        // - 159 = 921 px.
        maxWidth = context.getResources().getDisplayMetrics().widthPixels - dpToPx(53);
        TypedArray mAttrs = context.obtainStyledAttributes(attrs, R.styleable.RelationShipTypeLayout);
        // Index 0 decides whether arrows also get the arrow drawable as background; index 2 is the
        // label text size in pixels, and 0 when unset.
        useBackground = mAttrs.getBoolean(0, false);
        mAttrs.getBoolean(1, false);
        itemTextSize = mAttrs.getDimension(2, 0);
        mAttrs.recycle();
        setOrientation(LinearLayout.VERTICAL);
    }

    public int dpToPx(float dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 53 dp at density 2.75 is 145.75,
        // which gives 146.
        return (int) (dp * scale + 0.5f);
    }

    private final int maxWidth;

    public ImageView createArrowView(boolean isExpandable) {
        ImageView imageView = new ImageView(getContext());
        if (useBackground) {
            imageView.setBackgroundResource(R.drawable.ic_arrow_down);
        }
        imageView.setImageResource(R.drawable.ic_arrow_down);

        // setData passes true for the arrow placed after the last label and false for the arrow
        // that marks the collapsed state.
        if (isExpandable) {
            imageView.setRotation(180);
        }
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(DpUtils.dip2px(getContext(), 22.0f), DpUtils.dip2px(getContext(), 22.0f));
        imageParams.setMargins(dpToPx(8.0f), dpToPx(8.0f), dpToPx(8.0f), dpToPx(8.0f));
        imageView.setLayoutParams(imageParams);
        return imageView;
    }

    public TextView createItemView(int index) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
        textView.setLines(1);
        textView.setBackgroundResource(R.drawable.selector_relationship_type_bg);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        textView.setPadding(dpToPx(8.0f), dpToPx(4.0f), dpToPx(8.0f), dpToPx(4.0f));
        // Selection and text colour are fixed here, so a later setCurrentPos changes nothing until
        // the labels are rebuilt.
        if (index == currentPos) {
            textView.setSelected(true);
            textView.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            textView.setSelected(false);
            textView.setTextColor(getContext().getResources().getColor(R.color.color_2B2B2B));
        }
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        itemParams.setMargins(dpToPx(8.0f), dpToPx(8.0f), dpToPx(8.0f), dpToPx(8.0f));
        textView.setLayoutParams(itemParams);
        return textView;
    }

    public void clearViews() {
        removeAllViews();
    }

    public LinearLayout getLinearLayout() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(params);
        // Each call adds a new, empty row at the bottom of this layout and returns it as the row
        // to fill.
        addView(linearLayout);
        return linearLayout;
    }

    public void setCurrentPos(int pos) {
        this.currentPos = pos;
    }

    public void setData(List<UserRelationShipTypeBean> titleList) {
        // An empty list adds no row at all; a null list throws when isEmpty is called.
        if (titleList.isEmpty()) {
            return;
        }

        LinearLayout linearLayout;
        linearLayout = getLinearLayout();
        for (int i = 0; i < titleList.size(); i++) {
            final String name = titleList.get(i).getRelationTypeName();

            // width already taken by the items of the current row
            int screenWidth = 0;
            // Only the current row is summed. Its children are all labels at this point, because
            // arrows are added only just before the method returns.
            int childCount = linearLayout.getChildCount();
            for (int j = 0; j < childCount; j++) {
                TextView childAt = (TextView) linearLayout.getChildAt(j);
                LayoutParams layoutParams = (LayoutParams) childAt.getLayoutParams();
                int leftMargin = layoutParams.leftMargin;
                int rightMarginm = layoutParams.rightMargin;
                childAt.measure(getMeasuredWidth(), getMeasuredHeight());
                screenWidth += childAt.getMeasuredWidth() + leftMargin + rightMarginm;
            }

            final int finalIndex1 = i;
            TextView textView = createItemView(finalIndex1);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemTitleClickListener != null) {
                        itemTitleClickListener.onItemTitleClick(name, finalIndex1);
                    }
                }
            });
            textView.setText(name);
            textView.measure(getMeasuredWidth(), getMeasuredHeight());
            // This label's width, padding included, decides below whether the label joins the
            // current row.
            int itemWidth = textView.getMeasuredWidth() + textView.getPaddingLeft() + textView.getPaddingRight();

            // Two existing rows mean the second row is being filled, which is where collapse mode
            // decides where to stop.
            if (hideEnabled && getChildCount() == 2) {
                ImageView expandView = createArrowView(false);
                LayoutParams layoutParams = (LayoutParams) expandView.getLayoutParams();
                int leftMargin = layoutParams.leftMargin;
                int rightMarginm = layoutParams.rightMargin;
                expandView.measure(getMeasuredWidth(), getMeasuredHeight());
                // Room needed for the row so far, this label, and an arrow with its margins; for
                // example, 600 + 200 + 114 = 914 is under a maximum of 921, so the label stays.
                int totalWidth = screenWidth + itemWidth + (leftMargin + rightMarginm + (expandView.getMeasuredWidth() + expandView.getPaddingLeft() + expandView.getPaddingRight()));
                if (totalWidth < maxWidth) {
                    // If this is the last label there is nothing to look ahead to, so control
                    // falls to the general code below, which places the label without an arrow.
                    if (i + 1 <= titleList.size() - 1) {
                        final String name2 = titleList.get(i + 1).getRelationTypeName();
                        final int finalIndex = i + 1;
                        TextView textView2 = createItemView(finalIndex);
                        textView2.setText(name2);
                        textView2.measure(getMeasuredWidth(), getMeasuredHeight());
                        int itemWidth2 = textView2.getMeasuredWidth() + textView2.getPaddingLeft() + textView2.getPaddingRight();

                        // The next label is measured only to check whether it would also fit
                        // beside an arrow. If it would, this label is added and the loop
                        // continues; otherwise this label and the arrow end the layout.
                        if (maxWidth >= totalWidth + itemWidth2) {
                            linearLayout.addView(textView);
                            continue;
                        } else {
                            expandView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (moreClickListener != null) {
                                        moreClickListener.onMoreClick(hideEnabled);
                                    }
                                }
                            });
                            linearLayout.addView(textView);
                            linearLayout.addView(expandView);
                            return;
                        }
                    }
                } else if (totalWidth > maxWidth) {
                    expandView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (moreClickListener != null) {
                                moreClickListener.onMoreClick(hideEnabled);
                            }
                        }
                    });
                    linearLayout.addView(expandView);
                    return;
                } else {
                    expandView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (moreClickListener != null) {
                                moreClickListener.onMoreClick(hideEnabled);
                            }
                        }
                    });
                    linearLayout.addView(textView);
                    linearLayout.addView(expandView);
                    return;
                }
            }
            // The expanded-state arrow appears after the last label only when the labels take a
            // third row, either already or because this label would overflow the second row.
            if (i == titleList.size() - 1 && (getChildCount() >= 3 || maxWidth < (screenWidth + itemWidth) && getChildCount() == 2)) {
                ImageView expandView = createArrowView(true);
                LayoutParams layoutParams = (LayoutParams) expandView.getLayoutParams();
                int leftMargin = layoutParams.leftMargin;
                int rightMarginm = layoutParams.rightMargin;
                expandView.measure(getMeasuredWidth(), getMeasuredHeight());
                int temp = leftMargin + rightMarginm + (expandView.getMeasuredWidth() + expandView.getPaddingLeft() + expandView.getPaddingRight());
                expandView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (moreClickListener != null) {
                            moreClickListener.onMoreClick(hideEnabled);
                        }
                    }
                });
                // The label and arrow share the current row when both fit. Otherwise the label
                // stays and the arrow starts a new row, or, if even the label does not fit, both
                // go to a new row.
                if (maxWidth >= screenWidth + itemWidth + temp) {
                    linearLayout.addView(textView);
                    linearLayout.addView(expandView);
                } else {
                    if (maxWidth >= screenWidth + itemWidth) {
                        linearLayout.addView(textView);
                        linearLayout = getLinearLayout();
                        linearLayout.addView(expandView);
                    } else {
                        linearLayout = getLinearLayout();
                        linearLayout.addView(textView);
                        linearLayout.addView(expandView);
                    }
                }

                return;
            }
            // Ordinary wrapping: a label that does not fit opens a new row, and on the next pass
            // it is counted as that row's first item.
            if (maxWidth >= screenWidth + itemWidth) {
                linearLayout.addView(textView);
            } else {
                linearLayout = getLinearLayout();
                linearLayout.addView(textView);
            }
        }

    }

    public void setHide(boolean enabled) {
        this.hideEnabled = enabled;
    }

    public interface MoreClickListener {
        void onMoreClick(boolean enabled);
    }

    public void setOnItemTitleClickListener(ItemTitleClickListener titleClickListener) {
        this.itemTitleClickListener = titleClickListener;
    }

    public void setOnMoreClickListener(MoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

}
