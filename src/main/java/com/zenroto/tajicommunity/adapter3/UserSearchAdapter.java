/*
 * Shows searched users in a RecyclerView, each row with an avatar, name, account ID, role label
 * and a RelationShipTypeLayout built from the user's relation list. onBindViewHolder fills these
 * and installs two callbacks on the layout. Tapping a title sets it as current, rebuilds the
 * layout and reports the choice to OnRangeSelectListener. Tapping more flips setHide and rebuilds.
 * Each rebuild runs clearViews and then setData with the same user's list.
 */
package com.zenroto.tajicommunity.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.listener.OnRangeSelectListener;
import com.zenroto.tajicommunity.model.main.SearchedUserInfoBean;
import com.zenroto.tajicommunity.model.main.UserRelationShipTypeBean;
import com.zenroto.tajicommunity.view.RelationShipTypeLayout;

import java.util.List;

public class UserSearchAdapter extends RecyclerView.Adapter<UserSearchAdapter.UserViewHolder> {
    private Context context;
    private List<SearchedUserInfoBean> users;
    /**
     * May be null; only the title callback uses it, after a null check.
     */
    private OnRangeSelectListener listener;

    public UserSearchAdapter(Context context, List<SearchedUserInfoBean> users,OnRangeSelectListener listener) {
        this.context = context;
        this.users = users;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        SearchedUserInfoBean user = users.get(position);
        ImageUtils.loadCircleImage(context, R.drawable.default_avatar,user.getHeadImg(), holder.avatar);
        // Each bind resets setHide to true, so a recycled holder does not keep the state left by
        // the more callback for another user.
        holder.relationLayout.setHide(true);
        // Only positions 0 and 1 set a name: row 0 shows the nickname as it is, and row 1 appends
        // (我).
        if(position == 0){
            holder.nameText.setText(user.getNickName());
        }else if(position == 1){
            holder.nameText.setText(user.getNickName()+"(我)");
        }
        holder.relationLayout.setData(user.getUserRelationShipTypeInfo());
        holder.accountText.setText(String.format(context.getString(R.string.user_id), user.getUserAccountID()));
        // Both anonymous callbacks capture this holder, user and position and are replaced on
        // every bind, so a reused holder reports its current row.
        holder.relationLayout.setOnItemTitleClickListener(new RelationShipTypeLayout.ItemTitleClickListener() {
            @Override
            public void onItemTitleClick(String title, int pos) {
                holder.relationLayout.setCurrentPos(pos);
                holder.relationLayout.clearViews();
                holder.relationLayout.setData(user.getUserRelationShipTypeInfo());
                if(listener != null){
                    // The element at pos is cast, so the relation list must hold
                    // UserRelationShipTypeBean items. The listener receives the relation type ID,
                    // the user token, the row position and the index of the tapped title.
                    UserRelationShipTypeBean bean = (UserRelationShipTypeBean) user.getUserRelationShipTypeInfo().get(pos);
                    listener.onRangeSelected(bean.getRelationTypeID(),user.getUserToken(),position,pos);
                }
            }
        });
        holder.relationLayout.setOnMoreClickListener(new RelationShipTypeLayout.MoreClickListener() {
            @Override
            public void onMoreClick(boolean isMore) {
                // isMore true passes false to setHide and isMore false passes true; the items are
                // then rebuilt from the user's list.
                holder.relationLayout.setHide(!isMore);
                holder.relationLayout.clearViews();
                holder.relationLayout.setData(user.getUserRelationShipTypeInfo());
            }
        });
        // Role labels follow the same rule as names: the master string for row 0, the me string
        // for row 1, and nothing set for later rows.
        if(position == 0){
            holder.roleText.setText(context.getString(R.string.master));
        }else if(position == 1){
            holder.roleText.setText(context.getString(R.string.me));
        }
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_user,parent,false));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nameText,accountText,roleText;
        RelationShipTypeLayout relationLayout;
        public UserViewHolder(View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.iv_avatar);
            nameText = itemView.findViewById(R.id.tv_user_nickname);
            accountText = itemView.findViewById(R.id.tv_id);
            roleText = itemView.findViewById(R.id.tv_type);
            relationLayout = itemView.findViewById(R.id.ll_relation_layout);
        }
    }
}
