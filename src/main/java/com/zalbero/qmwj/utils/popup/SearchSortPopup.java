/*
 * Full-screen popup that lists TypeBean entries in a RecyclerView and reports the tapped entry's
 * id and title through PopupLisenter.onClickSort. The constructor does all the setup. The popup
 * stays open after a pick and closes only on a tap on the background view or a back key press.
 */
package com.zalbero.qmwj.utils.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.adapter.SearchSortAdapter;
import com.zalbero.qmwj.bean.TypeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 筛选
 */

public class SearchSortPopup extends PopupWindow {

    private RecyclerView recyclerView;
    private Activity context;
    private View view_background;
    private View contentView;
    private SearchSortAdapter adapter;

    public SearchSortPopup(Activity context, List<TypeBean> list, final PopupLisenter lisenter) {
        super();
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popup_search_sort, null);

        recyclerView = (RecyclerView) contentView.findViewById(R.id.popup_serarch_sort_rv);
        view_background = contentView.findViewById(R.id.popup_serarch_sort_v);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SearchSortAdapter();
        adapter.setNewData(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads SearchSortPopup.this.adapter because the callback's own adapter parameter
                // shadows the field. The popup is not dismissed here, so the caller decides
                // whether to close it after a pick.
                lisenter.onClickSort(SearchSortPopup.this.adapter.getData().get(position).getId(), SearchSortPopup.this.adapter.getData().get(position).getTitle());
            }
        });
        recyclerView.setAdapter(adapter);

        view_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Consumes every key event by returning true, and dismisses on the down press of back.
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(0x0000000000);
        this.setBackgroundDrawable(dw);
        // Being focusable lets the popup window receive key events, which the back-key listener on
        // contentView depends on.
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.update();
    }

    public interface PopupLisenter {
        void onClickSort(String classId, String title);
    }
}
