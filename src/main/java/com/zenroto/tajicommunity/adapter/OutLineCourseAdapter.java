/*
 * Binds offline course cards: rounded cover, title, introduction, applied count, and either a free
 * label or a price block. For paid items the price depends on the stored user identity: member
 * price for "1", market price otherwise. Rows reuse a ViewHolder from the view tag. Both branches
 * set the visibility of the free label and the price block, so a recycled row never shows both.
 */
package com.zenroto.tajicommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.zenvirix.hhsoftsdkkit.utils.ImageUtils;
import com.zenroto.tajicommunity.R;
import com.zenroto.tajicommunity.model.outlinecourse.OutLineCourseInfo;
import com.zenroto.tajicommunity.model.outlinecourse.PriceInfo;
import com.zenroto.tajicommunity.utils.UserSessionUtils;

import java.util.List;

public class OutLineCourseAdapter extends BaseListAdapter<OutLineCourseInfo> {
    private Context context;//上下文
    private List<OutLineCourseInfo> list;//数据资源
    public OutLineCourseAdapter(Context context, List<OutLineCourseInfo> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are inflated and looked up once per new row. Later binds read the holder back from
        // the tag.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_outlinecourse, null);
            holder = new ViewHolder();
            //封面
            holder.coverImage = (ImageView) findView(convertView,R.id.iv_img);
            //标题
            holder.titleText = (TextView) findView(convertView, R.id.tv_course_type_name);
            //简介
            holder.introText = (TextView) findView(convertView, R.id.tv_course_introduce);
            //是否免费
            holder.freeText = (TextView) findView(convertView, R.id.tv_course_price);
            //价格模块
            holder.priceContainer = (LinearLayout) findView(convertView, R.id.ll_course_price_container);
            //显示价格
            holder.priceText = (TextView) findView(convertView, R.id.tv_price_value);
            //已申请人数
            holder.appliedText = (TextView) findView(convertView, R.id.tv_apply_count);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        OutLineCourseInfo info = list.get(position);
        //设置封面
        ImageUtils.loadRoundImage(context, R.mipmap.bg_course_default,
                info.getCoverImg(), holder.coverImage, new int[]{8,8,8,8});
        //设置标题
        holder.titleText.setText(info.getTitle());
        //设置简介
        holder.introText.setText(info.getIntroduction());
        //判断是否收费
        if("1".equals(info.getIsFree())){
            // Only an isFree of exactly "1" counts as free. Null or any other value takes the paid
            // branch, which requires getPriceInfo() to be non-null.
            holder.freeText.setText(context.getString(R.string.rank_free));
            holder.freeText.setVisibility(View.VISIBLE);
            holder.priceContainer.setVisibility(View.GONE);
        }else{
            holder.freeText.setVisibility(View.GONE);
            holder.priceContainer.setVisibility(View.VISIBLE);
            //设置价格
            PriceInfo priceInfo = info.getPriceInfo();
            // The identity is read at bind time, so a row shows the price for whatever identity is
            // stored when it is drawn. After a change, rows already on screen update only when
            // they are bound again.
            String identity = UserSessionUtils.getUserIdentity(context);
            if("1".equals(identity)){//当为会员时
                String memberPrice = priceInfo.getMemberPrice();
                holder.priceText.setText(memberPrice);
            }else{
                // Non-member identities, including a null identity, see the market price text as
                // provided.
                String marketPrice = priceInfo.getMarketPrice();
                holder.priceText.setText(marketPrice);
            }
        }
        //申请人数
        holder.appliedText.setText(String.format(context.getString(R.string.applied_count),info.getAppliedCount()));
        return convertView;
    }
    class ViewHolder{
        ImageView coverImage;
        TextView titleText,introText,freeText,priceText,appliedText;
        LinearLayout priceContainer;
    }
}
