/*
 * Binds music entries to list rows showing a cover, title, duration, uploader avatar and name, and
 * a play count. Rows are inflated from item_music once, and their views are cached in a
 * MusicViewHolder tag. Every getView call rebinds all of them from the MusicInfo at that position
 * in getList.
 */
package com.zenroto.tajicommunity.adapter.music;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.music.MusicInfo;
import com.zenroto.tajicommunity.utils.MediaUtils;

import app.util.NumberUtils;

import java.util.List;

public class MusicAdapter extends BaseListAdapter<MusicInfo> {
    public MusicAdapter(Context context, List<MusicInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MusicViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_music, null);
            holder = new MusicViewHolder();
            holder.coverImage = findView(convertView, R.id.iv_cover_image);
            holder.avatar = findView(convertView, R.id.iv_music_avatar);
            holder.titleText = findView(convertView, R.id.tv_music_title);
            holder.durationText = findView(convertView, R.id.tv_duration);
            holder.nicknameText = findView(convertView, R.id.tv_music_nickname);
            holder.playCountText = findView(convertView, R.id.tv_play_count);
            convertView.setTag(holder);
        } else {
            holder = (MusicViewHolder) convertView.getTag();
        }
        MusicInfo info = getList().get(position);
        // Cover corners use four radius values of 6, with default_square_fil_img as placeholder.
        ImageUtils.loadRoundImage(getContext(), R.drawable.default_square_fil_img,info.getBackgroundImg(), holder.coverImage, new int[]{6, 6, 6, 6});
        holder.titleText.setText(info.getMusicTitle());
        // getHourTime goes through NumberUtils.parseLong with 0L as its fallback argument, and the
        // number is formatted by MediaUtils.formatDuration.
        holder.durationText.setText(MediaUtils.formatDuration(NumberUtils.parseLong(info.getHourTime(), 0L)));
        ImageUtils.loadCircleImage(getContext(), R.drawable.default_avatar,info.getThumbImg(), holder.avatar);
        // The displayed count is the sum of the invented and real play numbers, each parsed with 0
        // as fallback argument; for example "120" and "30" give 150, which is inserted into the
        // play_num format string.
        int invented = NumberUtils.parseInt(info.getInventedPlayNum(), 0);
        int playnum = NumberUtils.parseInt(info.getPlayNum(), 0);
        int total = invented + playnum;
        holder.playCountText.setText(String.format(getContext().getString(R.string.play_num), String.valueOf(total)));
        holder.nicknameText.setText(info.getNickName());
        return convertView;
    }

    class MusicViewHolder {
        ImageView coverImage, avatar;
        TextView titleText,durationText,nicknameText,playCountText;
    }
}
