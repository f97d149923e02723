/*
 * Shows the VideoVideoTexts items of a ListDataAdapter in item_video rows, and a tapped row opens
 * its video in AgentWebActivity. When a refresh delivers new data, that list is serialized to JSON
 * with GsonUtils. It is then stored in ACache under a key built from the category given to the
 * constructor.
 */
package com.valtalia.weearn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtalia.weearn.R;
import com.valtalia.weearn.activity.AgentWebActivity;
import com.valtalia.weearn.bean.Category;
import com.valtalia.weearn.bean.video.VideoVideoTexts;
import com.valtalia.weearn.utils.ACache;
import com.valtalia.weearn.utils.GlideUtils;
import com.valtalia.weearn.utils.GsonUtils;
import com.valtalia.weearn.utils.MoneyUtils;
import com.valtalia.weearn.utils.ViewHolder;
import com.valtalia.weearn.utils.listhelper.impl.adapter.ListDataAdapter;

import java.util.List;

public class VideoAdapter extends ListDataAdapter {

    private Category mCategory;

    public VideoAdapter(Context context, List datas, Category category) {
        super(context, datas);
        mCategory = category;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        View itemView = getConvertView(convertView, R.layout.item_video);
        TextView tv_title = ViewHolder.get(itemView, R.id.tv_title);
        TextView tv_time = ViewHolder.get(itemView, R.id.tv_time);
        TextView tv_coin = ViewHolder.get(itemView, R.id.tv_coin);
        TextView tv_playcount = ViewHolder.get(itemView, R.id.tv_playcount);
        ImageView iv_video = ViewHolder.get(itemView, R.id.iv_video);
        // Every element must be a VideoVideoTexts; the item is final so the click listener below
        // can capture it.
        final VideoVideoTexts vvt = (VideoVideoTexts) mDatas.get(position);
        tv_title.setText(vvt.getTitle());
        tv_time.setText(vvt.getVideoDuration());
        tv_coin.setText("" + MoneyUtils.coin2Money(vvt.getCoin()));
        // The play count is wrapped as 播放N次, so 120 reads "播放120次".
        tv_playcount.setText("播放" + vvt.getReadCount() + "次");
        GlideUtils.loadVideo(mContext, vvt.getImage(), iv_video);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is reset on every bind, so a recycled row opens its current video.
                // The relationId goes as a String, so 77 becomes "77".
                AgentWebActivity.openForVideo(mContext, vvt.getRelationId() + "");
            }
        });
        return itemView;
    }

    @Override
    public void onGetData(List dataList, boolean isRefresh) {
        // The base class takes the new data first. Only refreshes are cached, so the entry is
        // replaced on each refresh, and other loads leave it untouched.
        super.onGetData(dataList, isRefresh);
        if (isRefresh) {
            // The key is "VIDEO_1" plus the category name, so Music gives "VIDEO_1Music", and
            // categories with the same name share one entry.
            ACache.get(mContext).put("VIDEO_1" + mCategory.getName(), GsonUtils.toJson(dataList));
        }
    }
}
