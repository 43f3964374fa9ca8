/*
 * Binds news items to rows showing a cover image, a title and the add date formatted as
 * yyyy-MM-dd. BaseContent turns the stored image path into a full URL, and Glide then loads it
 * center-cropped and without animation into the row's ImageView.
 */
package com.zalbero.qmwj.adapter;

import android.widget.ImageView;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseContent;
import com.zalbero.qmwj.base.BaseMethod;
import com.zalbero.qmwj.bean.NewsListBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class IndustryNewsAdapter extends BaseQuickAdapter<NewsListBean, BaseViewHolder> {

    public IndustryNewsAdapter() {
        super(R.layout.item_industry_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListBean item) {
        Glide.with(mContext).load(BaseContent.getCompleteImageUrl(item.getImgurl())).dontAnimate().centerCrop().into((ImageView) helper.getView(R.id.item_industry_news_iv_image));
        helper.setText(R.id.item_industry_news_tv_title, item.getTitle());
        helper.setText(R.id.item_industry_news_tv_date, BaseMethod.getDateTime(item.getAddtime(), "yyyy-MM-dd"));
    }
}
