/*
 * Full-screen single-choice talent category picker over a two-level TypeBean list. Tapping a child
 * entry stores its id in classid, highlights it, reports it through onClickSort and closes the
 * popup. Reset clears the pick in place, and confirm reports the stored id through onConfirm and
 * closes. setClassid lets the caller restore an earlier pick.
 */
package com.zalbero.qmwj.utils.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.adapter.TalentNameAdapter;
import com.zalbero.qmwj.bean.TypeBean;

import java.util.List;

/**
 * 才艺筛选
 */
public class TalentSortPopup extends PopupWindow {
    private Activity context;
    private TalentNameAdapter screenAdapter;
    /**
     * Picked child id; starts empty, and reset sets it back to empty.
     */
    private String classid = "";

    public TalentSortPopup(final Activity context, List<TypeBean> list, final PopupLisenter lisenter) {
        super();
        this.context = context;
        View screenView = context.getLayoutInflater().inflate(R.layout.popup_talent_screen, null);
        RecyclerView rcv = (RecyclerView) screenView.findViewById(R.id.pop_talent_screen_rv);
        rcv.setLayoutManager(new LinearLayoutManager(context));
        WindowManager wm = context.getWindowManager();
        // The list is fixed at two thirds of the display height, dividing in integers first: 1920
        // gives 640 × 2 = 1280 pixels, and 1000 gives 333 × 2 = 666.
        int height = wm.getDefaultDisplay().getHeight();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height / 3 * 2);
        rcv.setLayoutParams(params);
        // A click that lands on the root view itself closes the popup.
        screenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        screenAdapter = new TalentNameAdapter(new TalentNameAdapter.OnTalentNameClickListener() {
            @Override
            public void onClickMain(int position,int childPosition) {
                classid = screenAdapter.getData().get(position).getChild().get(childPosition).getId();
                screenAdapter.setClassid(classid);
                lisenter.onClickSort(classid);
                dismiss();
            }
        });
        TextView tv_reset = (TextView) screenView.findViewById(R.id.pop_sort_screen_tv_reset);
        TextView tv_confirm = (TextView) screenView.findViewById(R.id.pop_sort_screen_tv_confirm);
        LinearLayout layout = (LinearLayout) screenView.findViewById(R.id.pop_sort_screen_ll);
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the pick and its highlight without closing the popup or calling onReset.
                classid = "";
                screenAdapter.setClassid(classid);
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes "" (all classes) if nothing was picked.
                lisenter.onConfirm(classid);
                dismiss();
            }
        });

        rcv.setAdapter(screenAdapter);
        screenAdapter.setNewData(list);

        setContentView(screenView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(0x0000000000);
        this.setBackgroundDrawable(dw);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.update();
    }

    /**
     * Stores the id for the next confirm and highlights it; it calls no listener.
     */
    public void setClassid(String classid) {
        this.classid = classid;
        screenAdapter.setClassid(classid);
    }


    public interface PopupLisenter {
        void onClickSort(String classId);

        void onConfirm(String classId);

        void onReset();
    }
}
