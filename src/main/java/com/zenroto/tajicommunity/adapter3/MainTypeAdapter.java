/*
 * Shows each module entry as a tile with its name and a rounded image loaded from the entry's
 * image address, with default_icon as the placeholder. Each getView call inflates a new tile
 * against the parent without attaching it, and the passed convertView is not reused.
 */
package com.zenroto.tajicommunity.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.main.MainTypeBean;

import java.util.List;

public class MainTypeAdapter extends BaseListAdapter<MainTypeBean> {

    private Context context;
    private List<MainTypeBean> items;

    public MainTypeAdapter(Context context, List<MainTypeBean> items) {
        super(context, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(R.layout.layout_image_text, parent, false);
        ImageView imageView = convertView.findViewById(R.id.image_module);
        TextView textView = convertView.findViewById(R.id.text);
        // position indexes the list stored here, which is also the list given to the base class.
        MainTypeBean bean = items.get(position);
        textView.setText(bean.getModuleName());
        // The same radius value, 18, is given for all four corners.
        ImageUtils.loadRoundImage(context, R.drawable.default_icon, bean.getModuleImg(), imageView, new int[]{18, 18, 18, 18});
        return convertView;
    }
}
