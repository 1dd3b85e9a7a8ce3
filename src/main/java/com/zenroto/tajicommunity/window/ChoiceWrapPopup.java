/*
 * Popup with the same list-and-highlight behaviour as the full-width choice list, but sized to its
 * content and built from popup_choice_wrap. A row click stores the position in selectedIndex,
 * refreshes the adapter and passes the position to the listener, and the popup stays open. No
 * dismiss listener is set, so the host window's attributes are left untouched when it closes.
 */
package com.zenroto.tajicommunity.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.listener.OnItemSelectListener;

import java.util.List;

public class ChoiceWrapPopup extends PopupWindow {
    private Context context;
    private ListView listView;
    private List<String> items;
    private ChoiceWrapAdapter adapter;
    /**
     * Shared with the inner adapter, which colours the row whose position equals it; the
     * constructor value is not range-checked.
     */
    private int selectedIndex = 0;
    OnItemSelectListener listener;

    /**
     * The view is built here, so items and listener must be final before construction.
     */
    public ChoiceWrapPopup(Context context, List<String> items, int selectedIndex, OnItemSelectListener listener) {
        super(context);
        this.context = context;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
        initView();
    }

    private void initView() {

        View view = LayoutInflater.from(context).inflate(R.layout.popup_choice_wrap, null);
        listView = view.findViewById(R.id.listview);
        adapter = new ChoiceWrapAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When listener is null, clicks change neither the highlight nor anything else.
                if (listener != null) {
                    selectedIndex = position;
                    // The highlight is redrawn before the listener is called.
                    adapter.notifyDataSetChanged();
                    listener.onItemSelected(position);
                }
            }
        });
        setClippingEnabled(false);
        setContentView(view);
        // Width and height both follow the inflated content, unlike the full-width list popup.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//popWindow的大小根据你的填充的到的View而定
        setAnimationStyle(R.style.PopupFadeAnimation);//pop的动画效果
        new ColorDrawable();
        // The background drawable, together with outside-touchable, lets an outside tap dismiss
        // the popup.
        setBackgroundDrawable(new ColorDrawable());//代表背景可以点击
        setFocusable(true);//可以获得焦点
        setOutsideTouchable(true);//可以触摸外部消失

        // The popup can take keyboard input, and its window resizes when the keyboard shows.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        /**
         * 设置popupwindow全屏
         */
        setClippingEnabled(false);
        setTouchable(true);
        setFocusable(true);
        /**
         * 刷新状态
         */
        update();
    }

    /**
     * Inner class, so getView sees the popup's current selectedIndex.
     */
    class ChoiceWrapAdapter extends BaseListAdapter<String> {
        private List<String> items;

        public ChoiceWrapAdapter(Context context, List<String> items) {
            super(context, items);
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated every time; convertView is not reused.
            convertView = LayoutInflater.from(context).inflate(R.layout.popup_choice_list, null);
            TextView tv = (TextView) findView(convertView, R.id.tx);
            tv.setText(items.get(position));

            // Selected and unselected rows differ only in text colour.
            if (selectedIndex == position) {
                tv.setTextColor(context.getResources().getColor(R.color.color_tab_selected));
            } else {
                tv.setTextColor(context.getResources().getColor(R.color.color_tab_unselected));
            }
            return convertView;
        }
    }


}
