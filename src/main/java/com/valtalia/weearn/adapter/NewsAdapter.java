/*
 * Binds News items to one of three row layouts and opens the item's article in AgentWebActivity
 * when a row is tapped. getItemViewType picks the layout from each item's template type, and
 * getViewTypeCount reports three types so recycled rows are kept apart by layout. Every layout
 * shows the title, the coin value converted by MoneyUtils and the read count. Each also shows
 * either a high-price badge or a share icon, and the three-picture layout also loads up to three
 * images.
 */
package com.valtalia.weearn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtalia.weearn.R;
import com.valtalia.weearn.activity.AgentWebActivity;
import com.valtalia.weearn.bean.News;
import com.valtalia.weearn.utils.GlideUtils;
import com.valtalia.weearn.utils.MoneyUtils;
import com.valtalia.weearn.utils.ViewHolder;

import java.util.List;

public class NewsAdapter extends BaseObjectListAdapter{

    public NewsAdapter(Context context, List<? extends Object> datas) {
        super(context, datas);
    }
    /**
     * View type ids must stay in the range 0 to getViewTypeCount() - 1, as Android adapters
     * require.
     */
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;

    final int TYPE_3 = 2;

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // The type is recomputed from the item, so the layout inflated here is the one
        // getItemViewType reported for recycling.
        int type = getItemViewType(position);
        final News news = (News)mDatas.get(position);
        switch (type) {

            case TYPE_1:
                convertView = getConvertView(convertView,R.layout.item_newst1);
                TextView tv_title = ViewHolder.get(convertView,R.id.tv_title);
                TextView tv_money = ViewHolder.get(convertView,R.id.tv_money);
                TextView tv_readnum = ViewHolder.get(convertView,R.id.tv_readnum);
                ImageView iv_pic1 = ViewHolder.get(convertView,R.id.iv_pic1);
                ImageView iv_pic2 = ViewHolder.get(convertView,R.id.iv_pic2);
                ImageView iv_pic3 = ViewHolder.get(convertView,R.id.iv_pic3);
                ImageView iv_highprice = ViewHolder.get(convertView,R.id.iv_highprice);
                ImageView iv_share = ViewHolder.get(convertView,R.id.iv_share);
                tv_title.setText(news.getTitle());
                tv_money.setText("" + MoneyUtils.coin2Money(news.getCoin()));
                // The "" prefix turns the value into a String, so setText always treats it as
                // text.
                tv_readnum.setText("" + news.getReadCount());
                List<String> imgUrls = news.getImages();
                // The three-picture layout needs at least three URLs; with fewer, the pictures are
                // cleared, so a recycled row shows none of the article it showed before.
                if(imgUrls != null && imgUrls.size() >= 3){
                    GlideUtils.loadNews(mContext,imgUrls.get(0),iv_pic1);
                    GlideUtils.loadNews(mContext,imgUrls.get(1),iv_pic2);
                    GlideUtils.loadNews(mContext,imgUrls.get(2),iv_pic3);
                } else {
                    GlideUtils.loadNews(mContext,null,iv_pic1);
                    GlideUtils.loadNews(mContext,null,iv_pic2);
                    GlideUtils.loadNews(mContext,null,iv_pic3);
                }
                // Only a type of exactly 高价 shows the badge and hides share; any other type, null
                // included, does the reverse. The literal is on the left, so a null type cannot
                // throw.
                iv_highprice.setVisibility("高价".equals(news.getType()) ?  View.VISIBLE : View.GONE);
                iv_share.setVisibility("高价".equals(news.getType()) ? View.GONE : View.VISIBLE);
                break;
            case TYPE_2:
                convertView = getConvertView(convertView,R.layout.item_newst2);
                TextView tv_title2 = ViewHolder.get(convertView,R.id.tv_title);
                TextView tv_money2 = ViewHolder.get(convertView,R.id.tv_money);
                TextView tv_readnum2 = ViewHolder.get(convertView,R.id.tv_readnum);
                ImageView iv_pic = ViewHolder.get(convertView,R.id.iv_pic1);
                ImageView iv_highprice2 = ViewHolder.get(convertView,R.id.iv_highprice);
                ImageView iv_share2 = ViewHolder.get(convertView,R.id.iv_share);
                tv_title2.setText(news.getTitle());
                tv_money2.setText("" + MoneyUtils.coin2Money(news.getCoin()));
                tv_readnum2.setText("" + news.getReadCount());
                List<String> imgUrls2 = news.getImages();
                // With no image URL the picture is cleared, so a reused row drops its previous image.
                if(imgUrls2 != null && imgUrls2.size() >= 1){
                    GlideUtils.loadNews(mContext,imgUrls2.get(0),iv_pic);
                } else {
                    GlideUtils.loadNews(mContext,null,iv_pic);
                }
                iv_highprice2.setVisibility("高价".equals(news.getType()) ?  View.VISIBLE : View.GONE);
                iv_share2.setVisibility("高价".equals(news.getType()) ? View.GONE : View.VISIBLE);
                break;
            // TYPE_3 binds the same fields as TYPE_2, including only the first image, but through
            // item_newst3.
            case TYPE_3:
                convertView = getConvertView(convertView,R.layout.item_newst3);
                TextView tv_title3 = ViewHolder.get(convertView,R.id.tv_title);
                TextView tv_money3 = ViewHolder.get(convertView,R.id.tv_money);
                TextView tv_readnum3 = ViewHolder.get(convertView,R.id.tv_readnum);
                ImageView iv_pic3_ = ViewHolder.get(convertView,R.id.iv_pic1);
                ImageView iv_highprice3 = ViewHolder.get(convertView,R.id.iv_highprice);
                ImageView iv_share3 = ViewHolder.get(convertView,R.id.iv_share);
                tv_title3.setText(news.getTitle());
                tv_money3.setText("" + MoneyUtils.coin2Money(news.getCoin()));
                tv_readnum3.setText("" + news.getReadCount());
                List<String> imgUrls3 = news.getImages();
                if(imgUrls3 != null && imgUrls3.size() >= 1){
                    GlideUtils.loadNews(mContext,imgUrls3.get(0),iv_pic3_);
                } else {
                    GlideUtils.loadNews(mContext,null,iv_pic3_);
                }
                iv_highprice3.setVisibility("高价".equals(news.getType()) ?  View.VISIBLE : View.GONE);
                iv_share3.setVisibility("高价".equals(news.getType()) ? View.GONE : View.VISIBLE);
                break;
        }
        
        // The listener is reset on every bind and captures this call's news, so a recycled row
        // opens the article it currently shows. The relationId is sent as a String, so 1024
        // becomes "1024".
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AgentWebActivity.openForArticle(mContext,news.getRelationId()+"");
            }
        });
        return convertView;
    }

    @Override
    public int getCount() {
        // The count and the items come straight from mDatas, so an empty list gives zero rows.
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = TYPE_1;
        News news = (News)mDatas.get(position);
        // templateType 1 maps to TYPE_3 and 2 maps to TYPE_2. Any other value, such as 0 or 3,
        // falls back to TYPE_1, the three-picture layout.
        switch (news.getTemplateType()){
            case 1:
                viewType = TYPE_3;
                break;
            case 2:
                viewType = TYPE_2;
                break;
        }
        return viewType;
    }

}
