/*
 * Fills a ListView-style list of relations on the main page, showing a circular head image, a
 * nickname and a relation type for each. Rows are recycled through a holder stored in the row's
 * tag.
 */
package com.zenroto.tajicommunity.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.main.MainRelationShipBean;

import java.util.List;

/**
 * 主页面关系
 */
public class MainRelationAdapter extends BaseListAdapter<MainRelationShipBean> {
	private Context context;
	private List<MainRelationShipBean> relations;

	public MainRelationAdapter(Context context, List<MainRelationShipBean> relations) {
		super(context, relations);
		this.context = context;
		this.relations = relations;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MainRelationViewHolder viewHolder;

		// Inflates and caches the views only for a new row. Recycled rows return their holder from
		// the tag.
		if (convertView == null){
			viewHolder = new MainRelationViewHolder();
			convertView =LayoutInflater.from(context).inflate(R.layout.main_relation_item,null);
			viewHolder.headImage = findView(convertView,R.id.iv_head);
			viewHolder.nicknameText = findView(convertView, R.id.tv_relation_nick_name);
			viewHolder.typeText = findView(convertView, R.id.tv_relation_name);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (MainRelationViewHolder) convertView.getTag();
		}
		// Reads from the list passed to the constructor, which is also the list given to the base
		// adapter, so both stay in step.
		MainRelationShipBean bean = relations.get(position);
		viewHolder.nicknameText.setText(bean.getRelationNickName());
		viewHolder.typeText.setText(bean.getRelationTypeName());

		ImageUtils.loadCircleImage(context,R.drawable.head_default,bean.getRelationHeadImg(),viewHolder.headImage);
		return convertView;
	}

	class MainRelationViewHolder {
		ImageView headImage;
		TextView typeText;
		TextView nicknameText;
	}
}
