/*
 * Shows a user's album in a RecyclerView as square cells, with a check mark on each cell that
 * mirrors the item's isClicked flag. The cell size is recomputed on every bind from the screen
 * width. Selection state lives only in the items themselves, so the check mark changes only when
 * an item's flag changes and its row is bound again. A click anywhere in the cell container
 * forwards the position and view to the ItemClickListener.
 */
package com.zenroto.tajicommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.imp.ItemClickListener;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.coach.UserAlbumGalleyInfo;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {
    private Context context;
    private List<UserAlbumGalleyInfo> images;
    private ItemClickListener listener;

    public AlbumAdapter(Context context, List<UserAlbumGalleyInfo> images, ItemClickListener listener) {
        this.context = context;
        this.images = images;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final AlbumViewHolder holder, int position) {
        // The margin and screen width set the cell side: if the margin comes to 132 px on a 1080
        // px-wide screen, each cell is (1080 - 132) / 3 = 316 px, and integer division drops any
        // remainder.
        int margin = DpUtils.dip2px(context, 44.0F);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int weith = (screenWidth - margin) / 3;
        // The MATCH_PARENT and WRAP_CONTENT values are placeholders only; both are overwritten
        // right after so the container becomes a square.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = weith;
        params.width = weith;
        holder.container.setLayoutParams(params);
        UserAlbumGalleyInfo info = images.get(position);
        ImageUtils.loadRoundImage(context, R.drawable.logo_square_pic, info.getSourceImg(), holder.photoView,new int[]{8,8,8,8});
        // The check mark is set in both branches so a recycled cell never keeps the previous
        // item's state.
        if (info.isClicked()){
            holder.checkMark.setImageResource(R.drawable.check_choose);
        }else {
            holder.checkMark.setImageResource(R.drawable.check_un_choose);
        }
        AlbumClickListener divisionClickListener = new AlbumClickListener(position);
        holder.container.setOnClickListener(divisionClickListener);
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the layout's own params while
        // letting RecyclerView attach the view itself.
        return new AlbumViewHolder(LayoutInflater.from(context).inflate(R.layout.item_album,parent,false));
    }

    @Override
    public int getItemCount() {
        // The images list must be non-null, since its size is read directly.
        return images.size();
    }

    class AlbumClickListener implements View.OnClickListener {
        private int position;

        public AlbumClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(position, v);
            }
        }
    }

    class AlbumViewHolder extends RecyclerView.ViewHolder {
        FrameLayout container;
        ImageView photoView;
        ImageView checkMark;
        public AlbumViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.fl_container);
            photoView = itemView.findViewById(R.id.iv_pic);
            checkMark = itemView.findViewById(R.id.iv_check);
        }
    }
}
