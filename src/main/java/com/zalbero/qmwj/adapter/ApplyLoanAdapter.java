/*
 * Fills a loan application row from a LoanListBean. Title, end time, project needs and class id
 * are set as text, the image is loaded by Glide from a fixed server prefix plus the bean's image
 * path, and a right-side icon's visibility comes from one flag that the host sets for all rows.
 */
package com.zalbero.qmwj.adapter;

import android.widget.ImageView;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.bean.LoanListBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ApplyLoanAdapter extends BaseQuickAdapter<LoanListBean, BaseViewHolder> {
	
	/**
	 * Shared by every row and read in convert, so a change shows only on rows bound after it
	 * unless the host refreshes the list.
	 */
	private boolean rightImgVisible;

	public ApplyLoanAdapter() {
        super(R.layout.item_applyloan_layout);
    }
	
	public void setRightImgVisible(boolean rightImgVisible) {
		this.rightImgVisible = rightImgVisible;
	}

    @Override
    protected void convert(BaseViewHolder helper, LoanListBean item) {
    	helper.setText(R.id.item_applyloan_name, item.getTitle())
				.setText(R.id.item_applyloan_tv_enddate, item.getEndtime())
				.setText(R.id.item_applyloan_tv_need, item.getGongchengxuqiu())
				.setText(R.id.item_applyloan_tv_type, item.getClassid());
		// The placeholder is shown until Glide finishes loading the image.
		Glide.with(mContext).load("https://www.app-server.example/" + item.getImgurl()).placeholder(R.drawable.placehold_icon).into((ImageView) helper.getView(R.id.item_applyloan_img));
		helper.setVisible(R.id.item_applyloan_rightimg,rightImgVisible);
	}
}
