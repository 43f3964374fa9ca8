/*
 * Binds recruitment notices to rows showing the post, pay, experience, company, a standard-format
 * date and a round logo. Unlike the other adapters here, it takes its starting list in the
 * constructor and hands it to the base adapter.
 */
package com.zalbero.qmwj.adapter;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseMethod;
import com.zalbero.qmwj.bean.NoticeBean;
import com.zalbero.qmwj.view.CircleImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PersonalRecruitMessageAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {
    public PersonalRecruitMessageAdapter(List<NoticeBean> answerMessageBeans) {
        // The given list becomes the adapter's initial data, so rows can be bound as soon as it is
        // attached.
        super(R.layout.item_rectuit_layout, answerMessageBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBean item) {
        helper.setText(R.id.item_rectuit_tv_gangwei, item.getZhiwei())
                .setText(R.id.item_rectuit_money, "薪资：" + item.getYuexin())
                .setText(R.id.item_rectuit_experience, "从业经验：" + item.getCongye())
                .setText(R.id.item_rectuit__tv_companyname, item.getCompany())
                .setText(R.id.tv_date1, BaseMethod.getStandardDate(item.getAddtime()));
        // The default head image serves both while loading and when the load fails, so the round
        // view is never left blank.
        Glide.with(mContext).load("https://www.app-server.example/" + item.getAvatar())
                .placeholder(R.drawable.userheadimg).error(R.drawable.userheadimg)
                .into((CircleImageView) helper.getView(R.id.item_rectuit_iv_logo));
    }
}
