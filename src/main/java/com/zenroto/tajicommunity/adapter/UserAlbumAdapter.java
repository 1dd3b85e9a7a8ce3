/*
 * Lists a user's albums. Each row shows the album name and a nested grid whose cells come from an
 * AlbumGalleryAdapter built from the album's gallery list and total count. Taps on the container,
 * the name and the three side images go to the caller's listener with the row position. A touch
 * listener on the grid turns a finger lift into a container click, so tapping the pictures also
 * reports the album.
 */
package com.zenroto.tajicommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.customview.HHAtMostGridView;
import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.coach.UserAlbumInfo;

import java.util.List;

/**
 * 个人相册的adapter
 */
public class UserAlbumAdapter extends BaseListAdapter<UserAlbumInfo> {
    private com.zenvirix.imp.ItemClickListener listener;// 点击事件的监听器

    public UserAlbumAdapter(Context context, List<UserAlbumInfo> list,
                            com.zenvirix.imp.ItemClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.item_user_album, null);
            viewHolder = new ViewHolder();
            // 相册容器
            viewHolder.albumContainer = (LinearLayout) findView(
                    convertView, R.id.ll_user_album);
            // 相册名称
            viewHolder.albumName = (TextView) findView(convertView,
                    R.id.tv_album_name);
            // 相册中的图片(中间的)
            viewHolder.imageCenter = (ImageView) findView(
                    convertView, R.id.iv_person_img_center);
            // 相册中的图片(左边的)
            viewHolder.imageLeft = (ImageView) findView(convertView,
                    R.id.iv_person_img_left);
            // 相册中的图片(右边的)
            viewHolder.imageRight = (ImageView) findView(convertView,
                    R.id.iv_person_img_right);
            // 图片的GridView
            viewHolder.galleryGrid = (HHAtMostGridView) findView(convertView,
                    R.id.hhagv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        UserAlbumInfo info = getList().get(position);
        // 相册的名称
        viewHolder.albumName.setText(info.getAlbumName());
        // 图片的适配器
        AlbumGalleryAdapter galleryAdapter = new AlbumGalleryAdapter(getContext(),
                info.getAlbumGalleryList(), info.getAlbumNum());
        // A new gallery adapter replaces the grid's adapter on every bind, so a recycled row shows
        // this album's pictures. getAlbumNum() must be a parseable integer string, because the
        // gallery adapter parses it.
        viewHolder.galleryGrid.setAdapter(galleryAdapter);
        // 手指在图片网格上抬起时触发相册容器的点击
        final ViewHolder holder = viewHolder;
        // holder is a final copy of viewHolder so the anonymous listener can use it. Each
        // ACTION_UP calls performClick on the container, which runs the ItemClickListener set
        // below. Returning false leaves the event unconsumed, so the grid still handles it itself.
        viewHolder.galleryGrid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    holder.albumContainer.performClick();
                }
                return false;
            }
        });
        // 设置点击事件
        ItemClickListener clickListener = new ItemClickListener(position);
        // One listener instance serves all five views. The receiver can tell them apart by the
        // view passed to onItemClick.
        viewHolder.albumContainer.setOnClickListener(clickListener);
        viewHolder.albumName.setOnClickListener(clickListener);
        viewHolder.imageLeft.setOnClickListener(clickListener);
        viewHolder.imageCenter.setOnClickListener(clickListener);
        viewHolder.imageRight.setOnClickListener(clickListener);
        return convertView;
    }

    class ViewHolder {
        // 相册容器
        LinearLayout albumContainer;
        // 相册名称
        TextView albumName;
        // 相册中的图片(左边的)
        ImageView imageLeft;
        // 相册中的图片(中间的)
        ImageView imageCenter;
        // 相册中的图片(右边的)
        ImageView imageRight;
        // 图片的GridView
        HHAtMostGridView galleryGrid;
    }

    /**
     * 条目中点击事件的监听器
     */
    class ItemClickListener implements View.OnClickListener {
        /**
         * The row index captured at bind time and passed to the outer listener.
         */
        private int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // If no listener was supplied, taps are ignored.
            if (listener != null) {
                listener.onItemClick(position, v);
            }
        }

    }
}
