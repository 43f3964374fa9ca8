/*
 * Shows talent categories as groups, each row holding a title and a nested chip list of that
 * group's child entries. Each bind builds a fresh TalentScreenAdapter2 for the row's RecyclerView
 * and passes it the current classid, so the child whose id matches is highlighted. A click on a
 * chip is reported to the listener as the group's adapter position and the chip's position.
 * setClassid stores the selection and rebinds every group, which rebuilds the nested adapters with
 * the new highlight.
 */
package com.zalbero.qmwj.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.bean.TypeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TalentNameAdapter extends BaseQuickAdapter<TypeBean, BaseViewHolder> {
    public OnTalentNameClickListener listener;

    private String classid;

    public void setClassid(String classid) {
        this.classid = classid;
        // The nested adapters only read classid when they are created in convert, so a full rebind
        // is what makes the new highlight visible.
        notifyDataSetChanged();
    }

    public interface OnTalentNameClickListener {
        void onClickMain(int groupPosition, int childPosition);
    }


    public TalentNameAdapter(OnTalentNameClickListener listener) {
        super(R.layout.item_talent_name);
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, TypeBean item) {
        helper.setText(R.id.item_popup_screen_tv_position, item.getTitle());

        // A new inner adapter is created on every bind instead of being cached per holder, so it
        // always reflects the current item and classid.
        final TalentScreenAdapter2 itemAdapter = new TalentScreenAdapter2();

        RecyclerView mRecyclerView = helper.getView(R.id.popup_screen_gridview_main_constructor);
        // Scrolling is off and up to 100 chips may fit in a row, so the chip list grows to its
        // full height inside the outer list and wraps its chips left-aligned.
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(mContext)
                .setChildGravity(Gravity.TOP)
                .setScrollingEnabled(false)//子控件不能滚动
                .setMaxViewsInRow(100)//每一行最多的个数
                .setGravityResolver(new IChildGravityResolver() {
                    @Override
                    public int getItemGravity(int position) {
                        return Gravity.LEFT;
                    }
                }) //Optional
                .setOrientation(1)//方向
                .setRowStrategy(1) //行策略
                .withLastRow(true)//指定是否要在可见区域之外布局视图以获得更平滑的动画期间行改变。这对于项目改变其大小的动画可能是有用的值。
                .build();
        // Turning off nested scrolling stops the inner list from taking scroll gestures meant for
        // the outer list.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(chipsLayoutManager);
        mRecyclerView.setAdapter(itemAdapter);
        // classid is set before the data so that the first bind of the chips already compares
        // against it.
        itemAdapter.setClassid(classid);
        itemAdapter.setNewData(item.getChild());
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The group position is read when the click happens, not when the row is bound, so
                // it stays correct if rows shift after binding.
                listener.onClickMain(helper.getAdapterPosition(), position);
            }
        });
        // Only the first group shows the divider; every other group hides it explicitly because
        // holders are reused.
        if (helper.getPosition() == 0) {
            helper.setVisible(R.id.item_talent_name_divider, true);
        } else {
            helper.setVisible(R.id.item_talent_name_divider, false);
        }
    }
}
