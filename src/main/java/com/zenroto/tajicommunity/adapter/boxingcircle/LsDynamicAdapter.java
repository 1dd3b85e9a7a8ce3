/*
 * Supplies square, round-cornered preview images of a circle's dynamics, one LSDynamic per cell,
 * to the grid built in BoxingCircleListAdapter.
 */
package com.zenroto.tajicommunity.adapter.boxingcircle;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.boxingcircle.UserBoxinfCircleInfo;

import java.util.List;

public class LsDynamicAdapter extends BaseListAdapter<UserBoxinfCircleInfo.LSDynamic> {
    private Context context;

    public LsDynamicAdapter(Context context, List<UserBoxinfCircleInfo.LSDynamic> list) {
        super(context, list);
        this.context=context;
        Log.i("dev", "lsDynamic222=="+list.size());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh item_dynamic row, then sizes and fills its image.
        convertView= LayoutInflater.from(context).inflate(R.layout.item_dynamic,null);
        // Three cells share the screen width minus 48dp. For example, if 48dp is 144px on a
        // 1080px-wide screen, each side is (1080 - 144) / 3 = 312px, used for both width and
        // height.
        int l=(ScreenUtils.getScreenWidth(context)- DpUtils.dip2px(context,48))/3;
        ImageView imgDynamic=(ImageView) findView(convertView,R.id.img_dynamic);
        ViewGroup.LayoutParams p = imgDynamic.getLayoutParams();
        p.width=l;
        p.height=l;

        UserBoxinfCircleInfo.LSDynamic lsDynamic= (UserBoxinfCircleInfo.LSDynamic) getList().get(position);
        // Each of the four corners gets radius 8, with default_rec_bg passed as the default image
        // for the dynamic's URL.
        ImageUtils.loadRoundImage(context,R.drawable.default_rec_bg,lsDynamic.getDynamicImg(),imgDynamic,new int[]{8,8,8,8});
        return convertView;
    }
}
