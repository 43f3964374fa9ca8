/*
 * Binds mixed search results to one of several row layouts, chosen by each item's view type. The
 * constructor maps type codes 1, 2, 3, 4, 6 and 7 to layouts; types 2 and 3 share one layout but
 * fill it differently. For every row, convert switches on the holder's view type and fills only
 * that layout's views. Selection icons are hidden here, and divider views are hidden on the first
 * row. Text comes straight from item getters, and dates are formatted through
 * BaseMethod.getDateTime.
 */
package com.zalbero.qmwj.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseContent;
import com.zalbero.qmwj.base.BaseMethod;
import com.zalbero.qmwj.bean.SearchResultBean;
import com.zalbero.qmwj.utils.UIUtils;
import com.zalbero.qmwj.view.CircleImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchResultAdapter extends BaseMultiItemQuickAdapter<SearchResultBean, BaseViewHolder> {
    public SearchResultAdapter(List<SearchResultBean> data) {
        super(data);
        // Each code passed here must match a case in convert, because convert switches on the same
        // numbers to decide which view ids exist in the inflated layout.
        addItemType(1, R.layout.item_talent);
        addItemType(2, R.layout.item_home_common);
        addItemType(3, R.layout.item_home_common);
        addItemType(4, R.layout.item_project);
        addItemType(6, R.layout.item_personal_talent);
        addItemType(7, R.layout.item_company);

    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultBean item) {
        switch (helper.getItemViewType()) {
            case 1://人
                // The talent row also has accept/reject controls from the management screen; both
                // are forced to GONE below so that search results never show review state.
                LinearLayout ll_rejectoraccept = helper.getView(R.id.item_talent_ll_rejectoraccept);
                ImageView iv_yesno = helper.getView(R.id.item_talent_iv_yesno);
                helper.setText(R.id.item_talent_tv_name, item.getName())
                        .setText(R.id.item_talent_tv_info, "从业经验：" + item.getNianxian() + " | " + item.getProvince() + " " + item.getCity() + " " + item.getArea())
                        .setText(R.id.item_talent_tv_job, item.getGangwei())
                        .setText(R.id.item_talent_tv_type, "1".equals(item.getType()) ? "个人" : "团体")
                        .setVisible(R.id.item_talent_iv_select, false);
                // The portrait path is turned into a full address by
                // BaseContent.getCompleteImageUrl, and a gray color is shown until it loads.
                Glide.with(mContext).load(BaseContent.getCompleteImageUrl(item.getHeadimgurl()))
                        .placeholder(R.color.background_gray).into((ImageView) helper.getView(R.id.item_talent_iv_portrait));

                ll_rejectoraccept.setVisibility(View.GONE);
                iv_yesno.setVisibility(View.GONE);
                break;

            case 2:
                // The divider is hidden only at adapter position 0, so the list does not start
                // with a line, and the select icon is always hidden in search results.
                helper.setVisible(R.id.item_home_common_v_divider, helper.getAdapterPosition() != 0)
                        .setVisible(R.id.item_home_common_iv_select, false);
                helper.getView(R.id.item_home_common_iv_select).setSelected(item.isSelected());
                String type;
                // Type "1", "2" and "3" get their own status labels; anything else, including
                // null, falls through to the last label.
                if (TextUtils.equals("1", item.getType())) {
                    type = "采购";
                } else if (TextUtils.equals("2", item.getType())) {
                    type = "出售";
                } else if (TextUtils.equals("3", item.getType())) {
                    type = "出租";
                } else {
                    type = "求租";
                }

                // The class id is shown in brackets before the title, for example classid "5" and
                // title "Pipe" give "[5] Pipe".
                SpannableStringBuilder style = new SpannableStringBuilder("[" + item.getClassid() + "] " + item.getTitle());
                // The color span covers only the bracket prefix with its trailing space, so in the
                // "[5] Pipe" example it runs from 0 to 4 and the title keeps its default color.
                style.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.title_bar_bg)), 0, ("[" + item.getClassid() + "] ").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                helper.setText(R.id.item_common_tv_title, style)
                        .setText(R.id.item_common_tv_status, type)
                        .setText(R.id.item_common_tv_address, item.getCity())
                        .setText(R.id.item_common_tv_date, BaseMethod.getDateTime(item.getAddtime(), "yyyy-MM-dd"));
                break;
            case 3:
                helper.setVisible(R.id.item_home_common_v_divider, helper.getAdapterPosition() != 0);
                helper.getView(R.id.item_home_common_iv_select).setSelected(item.isSelected());

                SpannableStringBuilder style2 = new SpannableStringBuilder("[" + item.getClassid() + "] " + item.getTitle());
                style2.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.title_bar_bg)), 0, ("[" + item.getClassid() + "] ").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                helper.setText(R.id.item_common_tv_title, style2)
                        .setText(R.id.item_common_tv_status, TextUtils.equals("1", item.getType()) ? "供应" : "采购")
                        .setText(R.id.item_common_tv_address, item.getCity())
                        .setText(R.id.item_common_tv_date, BaseMethod.getDateTime(item.getAddtime(), "yyyy-MM-dd"));
                // Only type "1" rows show a price, built as price, the unit text and the unit, for
                // example "120元/吨". Other rows set an empty string so a recycled view does not
                // keep an old price.
                if (TextUtils.equals("1", item.getType())) {
                    helper.setText(R.id.item_common_tv_price, item.getPrice() + "元/" + item.getDanwei());
                } else {
                    helper.setText(R.id.item_common_tv_price, "");
                }

                break;
            case 4://工程
                // The project layout shows the class id in a separate view rather than as a
                // colored prefix, and it labels the date as the bid deadline taken from
                // getEndtime.
                helper.setVisible(R.id.item_project_v_divider, helper.getAdapterPosition() != 0)
                        .setText(R.id.item_project_tv_class, "[" + item.getClassid() + "]")
                        .setText(R.id.item_project_tv_title, item.getTitle())
                        .setText(R.id.item_project_tv_type, "工程需求：" + item.getGongchengxuqiu())
                        .setText(R.id.item_project_tv_time, "投标截止：" + BaseMethod.getDateTime(item.getEndtime(), "yyyy-MM-dd"));
                break;
            case 6://个人人才
                helper.setText(R.id.item_personal_talent_tv_gangwei, item.getTitle())
                        .setText(R.id.item_personal_talent_tv_salary, item.getYuexin())
                        .setText(R.id.item_personal_talent_tv_experience, "从业经验：" + item.getCongye())
                        .setText(R.id.item_personal_talent_tv_date, BaseMethod.getDateTime(item.getAddtime(), "MM月dd日"))
                        .setText(R.id.item_personal_talent_tv_companyname, item.getCompany());
                Glide.with(mContext).load(BaseContent.getCompleteImageUrl(item.getCompanylogo()))
                        .dontAnimate().placeholder(R.drawable.userheadimg).into((ImageView) helper.getView(R.id.item_personal_talent_iv_logo));
                helper.setVisible(R.id.item_personal_talent_iv_select, false);
                // The select icon is hidden but its selected state is still synced to the item,
                // which keeps a recycled view consistent.
                helper.getView(R.id.item_personal_talent_iv_select).setSelected(item.isSelected());
                View view1 = helper.getView(R.id.item_personal_talent_view1);
                View view2 = helper.getView(R.id.item_personal_talent_view2);
                // Both separator views are hidden on the first row and shown on every other row.
                // Both branches set visibility because holders are reused.
                if (helper.getAdapterPosition() == 0) {
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                } else {
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.VISIBLE);
                }
                break;
            case 7://公司
                helper.setVisible(R.id.item_company_v_divider, helper.getAdapterPosition() != 0);
                helper.setText(R.id.item_company_tv_name, item.getCompany())
                        .setText(R.id.item_company_tv_type, "公司类型：" + (TextUtils.isEmpty(item.getCompanytype()) ? "暂无填写" : item.getCompanytype()) + " | " + item.getCity());
                // Unlike the other cases, the logo address is built by prefixing a fixed host to
                // the stored path instead of going through getCompleteImageUrl.
                Glide.with(mContext).load("https://www.imagehost.example/"+item.getCompanylogo())
                        .dontAnimate().placeholder(R.drawable.userheadimg).into((CircleImageView) helper.getView(R.id.item_company_headimg));
                break;
        }
    }
}
