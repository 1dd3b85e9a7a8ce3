/*
 * Shows the users related to a coach in a RecyclerView. Each row has a circular head image, the
 * relation type name and a nickname. Tapping a row opens CoachInfoActivity for that user,
 * identified by a user token rather than an ID.
 */
package com.zenroto.tajicommunity.adapter2;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.activity.main.coach.CoachInfoActivity;
import com.zenroto.tajicommunity.model.coach.CoachDetailInfo;

import java.util.List;

/**
 * 教练关联的用户适配器
 */
public class CoachUserRelationAdapter extends RecyclerView.Adapter<CoachUserRelationAdapter.UserRelationViewHolder>{

    private Context context;
    private List<CoachDetailInfo.UserRelationInfo> userRelations;

    public CoachUserRelationAdapter(Context context, List<CoachDetailInfo.UserRelationInfo> userRelations) {
        this.context = context;
        this.userRelations = userRelations;
    }

    @NonNull
    @Override
    public UserRelationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserRelationViewHolder(LayoutInflater.from(context).inflate(R.layout.main_relation_user_item,
                parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull UserRelationViewHolder holder, int position) {
        // Final so the click listener captures the relation shown in this row.
        final CoachDetailInfo.UserRelationInfo relation = userRelations.get(position);

        ImageUtils.loadCircleImage(context ,
                R.drawable.head_default,
                relation.getHeadImg(),
                holder.headImage);

        // The relation type name comes straight from the model, with no mapping done here.
        holder.typeText.setText(relation.getRelationTypeName());

        holder.nicknameText.setText(relation.getNickName());

        // The token goes under the extra key "viewedUserToken". The listener is replaced each time
        // the holder is bound.
        holder.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, CoachInfoActivity.class)
                        .putExtra("viewedUserToken",relation.getUserToken()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return userRelations.size();
    }

    /**
     * Caches the head image, the two text views and the clickable container of a relation row.
     */
    class UserRelationViewHolder extends RecyclerView.ViewHolder{

        ImageView headImage;
        TextView nicknameText;
        TextView typeText;
        LinearLayout containerLayout;

        public UserRelationViewHolder(@NonNull View itemView) {
            super(itemView);
            this.headImage = itemView.findViewById(R.id.iv_head);
            this.nicknameText = itemView.findViewById(R.id.tv_nick_name);
            this.typeText = itemView.findViewById(R.id.tv_relation_name);
            this.containerLayout = itemView.findViewById(R.id.ll_relation_container);
        }
    }
}
