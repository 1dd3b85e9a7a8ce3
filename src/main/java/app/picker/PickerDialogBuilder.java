/*
 * Collects picker settings into one PickerOptions and turns them into a list Dialog with limited
 * height and width. createDialog converts the chosen item source into SimpleListItem rows and
 * hands them, with the same options, to ListItemAdapter. It also forwards row taps to the
 * configured OnChoiceClickListener. Setters must run before createDialog for the item source and
 * the sizing to apply, and each call builds a new Dialog.
 */
package app.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;

import com.zenroto.tajicommunity.R;
import com.zenvirix.customview.LimitMaxHeightListView;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PickerDialogBuilder {

    private final Context context;
    private final PickerOptions options;

    public PickerDialogBuilder(Context context) {
        this.context = context;
        options = new PickerOptions();
    }

    public Dialog createDialog() {
        Dialog dialog = new Dialog(context, R.style.CommonDialog);
        View view = View.inflate(context, R.layout.dialog_list_pick, null);
        LimitMaxHeightListView listView = view.findViewById(R.id.lv_list);
        // Caps the list at three fifths of the screen height, for example 1200 px on a 2000 px
        // screen.
        listView.setmMaxHeight(ScreenUtils.getScreenHeight(context) * 3 / 5);
        // getSourceType returns the value from setDividerColor. A value of 0 picks the app_line
        // color; any other value is used as a color resource id.
        if (options.getSourceType() == 0) {
            listView.setDivider(new ColorDrawable(ContextCompat.getColor(context, R.color.app_line)));
        } else {
            listView.setDivider(new ColorDrawable(ContextCompat.getColor(context, options.getSourceType())));
        }
        listView.setDividerHeight(DpUtils.dip2px(context, 1.0F));

        List<ListItem> simpleListItems = new ArrayList<>();
        // getItemPaddingDp returns the value from setSourceType. A value of 3 selects the ListItem
        // choice list and keeps each item's own id.
        if (options.getItemPaddingDp() == 3) {
            for (int i = 0; i < options.getChoiceList().size(); i++) {
                SimpleListItem item = new SimpleListItem();
                item.setItemId(options.getChoiceList().get(i).getId());
                item.setItemName(options.getChoiceList().get(i).getName());
                simpleListItems.add(item);
            }
        } else {
            // 0: string-array resource, 1: String[], 2: List<String>
            List<String> dataList = new ArrayList<>();
            // A source type outside 0 to 3 matches no case, which leaves dataList empty and the
            // dialog without rows. Cases 1 and 2 throw NullPointerException if setItems or
            // setItemList was never given a list.
            switch (options.getItemPaddingDp()) {
                case 0:
                    // Reads the id stored by setArrayResId.
                    dataList = Arrays.asList(context.getResources().getStringArray(options.getArrayResId2()));
                    break;
                case 1:
                    dataList = Arrays.asList(options.getItems2());
                    break;
                case 2:
                    dataList.addAll(options.getItemList());
                    break;
            }
            for (int i = 0; i < dataList.size(); i++) {
                SimpleListItem item = new SimpleListItem();
                // Rows built from strings get their position as id, so the third string gets id
                // "2".
                item.setItemId("" + i);
                item.setItemName(dataList.get(i));
                simpleListItems.add(item);
            }
        }
        listView.setAdapter(new ListItemAdapter(context, simpleListItems, options));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener receives the row index. The dialog is not dismissed here, so the
                // listener decides whether to close it.
                if (options.getListener() != null) {
                    options.getListener().onItemClick(dialog, position);
                }
            }
        });
        dialog.setContentView(view);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // getArrayResId returns the margin from setMarginDp (16 dp by default). It is doubled so
        // the dialog is one margin narrower than the screen on each side, 32 dp in total by
        // default.
        int margin = DpUtils.dip2px(context, options.getArrayResId() * 2);
        params.width = ScreenUtils.getScreenWidth(context) - margin;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    /**
     * Takes a color resource id for the dividers; 0 keeps the default line color.
     */
    public PickerDialogBuilder setDividerColor(int dividerColor) {
        options.setDividerColor(dividerColor);
        return this;
    }

    public PickerDialogBuilder setMarginDp(int marginDp) {
        options.setMarginDp(marginDp);
        return this;
    }

    public PickerDialogBuilder setItemPaddingDp(int itemPaddingDp) {
        options.setItemPaddingDp(itemPaddingDp);
        return this;
    }

    public PickerDialogBuilder setListener(OnChoiceClickListener listener) {
        options.setListener(listener);
        return this;
    }

    public PickerDialogBuilder setArrayResId(int arrayResId) {
        options.setArrayResId(arrayResId);
        return this;
    }

    public PickerDialogBuilder setItems(String[] items) {
        options.setItems(items);
        return this;
    }

    public PickerDialogBuilder setItemList(List<String> itemList) {
        options.setItemList(itemList);
        return this;
    }

    public PickerDialogBuilder setChoiceList(List<? extends ListItem> choiceList) {
        options.setChoiceList(choiceList);
        return this;
    }

    /**
     * Chooses which item setter createDialog reads: 3 reads setChoiceList, and 0 to 2 follow the
     * mapping noted in createDialog.
     */
    public PickerDialogBuilder setSourceType(int sourceType) {
        options.setSourceType(sourceType);
        return this;
    }


    /**
     * 0 makes the rows use the blue color; any other value is a color resource id.
     */
    public PickerDialogBuilder setTextColorRes(int textColorRes) {
        options.setTextColorRes(textColorRes);
        return this;
    }

    public PickerDialogBuilder setTextSize(int textSize) {
        options.setTextSize(textSize);
        return this;
    }
}
