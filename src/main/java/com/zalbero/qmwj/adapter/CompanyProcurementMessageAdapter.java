/*
 * Binds a NoticeBean to a procurement message row: title, class name, province, price with unit,
 * add time, company name and a round avatar. The trade label depends on two fields, with getType
 * picking the label set and getS_type picking the entry in it.
 */
package com.zalbero.qmwj.adapter;

import android.text.TextUtils;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseMethod;
import com.zalbero.qmwj.bean.NoticeBean;
import com.zalbero.qmwj.view.CircleImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CompanyProcurementMessageAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {

	public CompanyProcurementMessageAdapter(List<NoticeBean> list) {
		super(R.layout.item_procurement_layout, list);
	}

	@Override
	protected void convert(BaseViewHolder helper, NoticeBean item) {
		helper.setText(R.id.tv_title, item.getTitle())
				.setText(R.id.item_rectuit_tv_gangwei, item.getClassName())
				.setText(R.id.tv_address,item.getProvince())
				.setText(R.id.tv_money,item.getPrice()+"/"+item.getDanwei())
				.setText(R.id.tv_date1,BaseMethod.getStandardDate(item.getAddtime()))
				.setText(R.id.item_rectuit__tv_companyname,item.getGongsi());
		// The default avatar is used both while loading and when the load fails.
		Glide.with(mContext).load("https://www.app-server.example/" + item.getAvatar()).placeholder(R.drawable.userheadimg)
				.error(R.drawable.userheadimg)
				.into((CircleImageView) helper.getView(R.id.item_rectuit_iv_logo));
		// With type "1" the s_type values 1 to 4 map to the four labels below; any other type uses
		// only values 1 and 2. An s_type outside these cases sets no text on tv_type, so the view
		// keeps the text it already had.
		if(TextUtils.equals("1",item.getType())){
			switch (item.getS_type()){
				case "1"://采购
					helper.setText(R.id.tv_type, "采购");
					break;
				case "2"://出售
					helper.setText(R.id.tv_type, "出售");
					break;
				case "3"://出租
					helper.setText(R.id.tv_type, "出租");
					break;
				case "4"://求租
					helper.setText(R.id.tv_type, "求租");
					break;
			}
		}else {
			switch (item.getS_type()){
				case "1"://1供应
					helper.setText(R.id.tv_type, "供应");
					break;
				case "2"://2采购
					helper.setText(R.id.tv_type, "采购");
					break;
			}
		}


	}
}
