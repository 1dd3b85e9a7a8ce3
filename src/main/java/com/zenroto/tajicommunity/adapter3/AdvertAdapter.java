/*
 * Binds a list of adverts to RecyclerView rows that each hold one rounded image. Each bind resizes
 * the image to the screen width minus 10dp with a 7:36 height-to-width ratio, loads the advert
 * image with a placeholder, and hands taps to CommonUtils.handleAdvertClick along with the bound
 * advert.
 */
package com.zenroto.tajicommunity.adapter3;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.main.AdvertInfo;
import com.zenroto.tajicommunity.utils.CommonUtils;

import java.util.List;

public class AdvertAdapter extends RecyclerView.Adapter<AdvertAdapter.AdvertViewHolder> {

    private List<AdvertInfo> adverts;
    private Context context;

    public AdvertAdapter(List<AdvertInfo> adverts, Context context) {
        this.adverts = adverts;
        this.context = context;
        // The list must be non-null here, since its size is read and logged during construction.
        Log.i("devlog", "MainAdviceAdapter: " + this.adverts.size());
    }

    @Override
    public AdvertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdvertViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_advert_1, parent, false));
    }

    @Override
    public int getItemCount() {
        return adverts.size();
    }

    @Override
    public void onBindViewHolder(AdvertViewHolder holder, int position) {
        //宽为屏幕宽减10dp，高宽比7:36
        int width = ScreenUtils.getScreenWidth(context) - DpUtils.dip2px(context, 10);
        // The existing layout params object is edited in place rather than replaced.
        ViewGroup.LayoutParams params = holder.image.getLayoutParams();
        params.width = width;
        // Integer division truncates: a 1080px screen at density 3 gives 1080 - 30 = 1050 wide and
        // 1050 * 7 / 36 = 204 high.
        params.height = width * 7 / 36;

        // Captured as final so that the click lambda opens the advert bound at this time.
        final AdvertInfo info = adverts.get(position);
        ImageUtils.loadRoundImage(context,
                R.drawable.default_picture, info.getImgUrl()
                , holder.image, new int[]{8, 8, 8, 8});
        //广告图点击
        holder.image.setOnClickListener(v -> CommonUtils.handleAdvertClick(context, info));
    }

    class AdvertViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public AdvertViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_item_advert_image);
        }
    }
}
