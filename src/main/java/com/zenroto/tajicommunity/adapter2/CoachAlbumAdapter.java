/*
 * Shows a coach's photo albums as square tiles, three to a row, in a RecyclerView.
 * onCreateViewHolder inflates each tile and AlbumViewHolder looks up its views once.
 * onBindViewHolder sizes the tile from the screen width, loads the rounded cover and fills the
 * name and count. Tapping a tile opens MoreAlbumGalleryActivity for that album. The adapter reads
 * the list it was given and does not copy it, so the caller must call the notify methods after
 * changing that list.
 */
package com.zenroto.tajicommunity.adapter2;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.hhsoftsdkkit.utils.DpUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.main.coach.MoreAlbumGalleryActivity;
import com.zenroto.tajicommunity.model.coach.UserAlbumInfo;

import java.util.List;

/**
 * 教练相册的适配器
 */
public class CoachAlbumAdapter extends RecyclerView.Adapter<CoachAlbumAdapter.AlbumViewHolder>{

    /**
     * Used to inflate tiles, measure the screen, load images and start the gallery activity, so it
     * must be a Context that can start activities.
     */
    private Context context;
    private List<UserAlbumInfo> albums;

    public CoachAlbumAdapter(Context context, List<UserAlbumInfo> albums) {
        this.context = context;
        this.albums = albums;
    }

    @NonNull
    @Override
    public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AlbumViewHolder(LayoutInflater.from(context).inflate(R.layout.search_fragment_picture_item,
                parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumViewHolder holder, int position) {
        // Final so the click listener below can capture the album that was bound at this position.
        final UserAlbumInfo album  = albums.get(position);

        // 一行三张图片，减去两侧及间隔的边距
        int itemWidth = (ScreenUtils.getScreenWidth(context) - DpUtils.dip2px(context,44.0F)) / 3;
        // Each tile is square and takes a third of the usable width. For example, on a 1080px
        // screen where dip2px gives 132px for 44dp, itemWidth is (1080 - 132) / 3 = 316px. The
        // width is computed again on every bind.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth;
        holder.albumLayout.setLayoutParams(layoutParams);

        // The image's existing params are changed in place so the image fills the square
        // container.
        ViewGroup.LayoutParams params = holder.albumImage.getLayoutParams();
        params.width = itemWidth;
        params.height = itemWidth;

        // Loads the cover with 8 on each of the four corners, showing picture_bg until the image
        // is ready.
        ImageUtils.loadRoundImage(context,R.drawable.picture_bg,album.getAlbumImg(),holder.albumImage,new int[]{8,8,8,8});
        holder.albumNameText.setText(album.getAlbumName());
        holder.albumNumText.setText(album.getAlbumNum());

        // A new listener is set on each bind and replaces the one from the previous album this
        // holder showed. The album ID and name are passed under the extra keys "albumID" and
        // "albumName".
        holder.albumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, MoreAlbumGalleryActivity.class)
                        .putExtra("albumID",album.getAlbumID())
                        .putExtra("albumName",album.getAlbumName()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    /**
     * Looks up the container, cover and two text views once per inflated tile so that binds do not
     * search the view tree again.
     */
    class AlbumViewHolder extends RecyclerView.ViewHolder{

        FrameLayout albumLayout;
        ImageView albumImage;
        TextView albumNumText;
        TextView albumNameText;

        public AlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            this.albumLayout = itemView.findViewById(R.id.fl_container);
            this.albumImage = itemView.findViewById(R.id.iv_image);
            this.albumNumText = itemView.findViewById(R.id.tv_num);
            this.albumNameText = itemView.findViewById(R.id.tv_desc);
        }
    }
}
