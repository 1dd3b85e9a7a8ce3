/*
 * Shows store categories as cells with an image and a name; tapping a cell opens
 * StoreClassListActivity for that category. A new cell is inflated on every call, and items are
 * read from the list reference kept by the constructor.
 */
package com.zenroto.tajicommunity.adapter.store;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.store.StoreClassListActivity;
import com.zenroto.tajicommunity.model.store.StoreTypeInfo;

import java.util.List;

public class StoreClassAdapter extends BaseListAdapter<StoreTypeInfo> {
    private Context context;
    /**
     * The list given to the constructor; getView reads the item for each position from it.
     */
    private List<StoreTypeInfo> storeClasses;

    public StoreClassAdapter(Context context, List<StoreTypeInfo> list) {
        super(context, list);
        this.context = context;
        storeClasses = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // without adding the view to it.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_store_class, parent, false);
        ImageView imgView = (ImageView) view.findViewById(R.id.img_adapter_store_class);
        TextView tv = (TextView) view.findViewById(R.id.tv_adapter_store_class_name);
        final StoreTypeInfo storeTypeInfo = storeClasses.get(position);
        tv.setText(storeTypeInfo.getClassName());
        // The image uses img_default_store_class as placeholder and 18 for each of the four corner
        // values.
        ImageUtils.loadRoundImage(context, R.drawable.img_default_store_class, storeTypeInfo.getClassImg(), imgView, new int[]{18, 18, 18, 18});


        // The category ID and name go to the activity as the "storeClassID" and "storeClassName"
        // extras.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), StoreClassListActivity.class);
                intent.putExtra("storeClassID",storeTypeInfo.getStoreClassID());
                intent.putExtra("storeClassName",storeTypeInfo.getClassName());
                getContext().startActivity(intent);
            }
        });
        return view;
    }
}
