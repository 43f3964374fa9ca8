/*
 * Full-screen category picker over a two-level TypeBean list, where the child entries carry the
 * ids that get picked. In single mode a tap reports that child's id through onClickSort and closes
 * the popup. In multi mode taps toggle ids in classids, rebuild classid as their comma-joined
 * string and refresh the adapter's highlight; only the confirm button reports the result, through
 * onConfirm. setClassid seeds both fields from an earlier selection.
 */
package com.zalbero.qmwj.utils.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.adapter.PositionNameAdapter;
import com.zalbero.qmwj.bean.TypeBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 筛选
 */

public class SortPopup extends PopupWindow {

    private PositionNameAdapter adapter;
    private RecyclerView recyclerView;
    private Activity context;
    private View view_background;
    private View contentView;
    //选中的classId
    private String classid;
    /**
     * Picked ids in tap order in multi mode; classid is kept equal to them joined with commas, so
     * ["3","7"] gives "3,7".
     */
    private List<String> classids = new ArrayList<>();

    public SortPopup(Activity context, List<TypeBean> list, final PopupLisenter lisenter, final boolean isSingle) {
        super();
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popup_sort, null);

        recyclerView = (RecyclerView) contentView.findViewById(R.id.popup_sort_rv);
        view_background = contentView.findViewById(R.id.popup_sort_v);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The listener reads the adapter field at click time, and by then the constructor has
        // assigned it.
        adapter = new PositionNameAdapter(new PositionNameAdapter.OnPositionNameClickListener() {
            @Override
            public void onClickName(int position, int childPosition) {
                if (isSingle) {
                    classid = adapter.getData().get(position).getChild().get(childPosition).getId();
                    adapter.setClassid(classid);
                    lisenter.onClickSort(classid);
                    dismiss();
                } else {
                    // Toggle: a tapped id already in the list is removed, otherwise it is
                    // appended, so the joined order follows tap order.
                    if (classids.contains(adapter.getData().get(position).getChild().get(childPosition).getId())) {
                        classids.remove(adapter.getData().get(position).getChild().get(childPosition).getId());
                    } else {
                        classids.add(adapter.getData().get(position).getChild().get(childPosition).getId());
                    }
                    // Rejoin: ids "3" then "7" give "3" and then "3,7"; removing the last id falls
                    // to the else branch and sets "".
                    if (classids.size() > 0) {
                        for (int i = 0; i < classids.size(); i++) {
                            if (i == 0) {
                                classid = classids.get(i);
                            } else {
                                classid = classid + "," + classids.get(i);
                            }
                        }
                    } else {
                        classid = "";
                    }
                    // Multi mode only refreshes the highlight; nothing is reported until confirm.
                    adapter.setClassid(classid);
                }
            }
        });
        adapter.setNewData(list);
        recyclerView.setAdapter(adapter);

        view_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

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

        TextView tv_reset = (TextView) contentView.findViewById(R.id.pop_sort_screen_tv_reset);
        TextView tv_confirm = (TextView) contentView.findViewById(R.id.pop_sort_screen_tv_confirm);
        LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.pop_sort_screen_ll);
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the selection and its highlight but keeps the popup open and does
                // not call onReset.
                classid = "";
                classids.clear();
                adapter.setClassid(classid);
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejoins classids. When the list is empty the loop does nothing and classid keeps
                // its current value: the last single-mode pick, "" after reset, or null if nothing
                // has set it yet.
                for (int i = 0; i < classids.size(); i++) {
                    if (i == 0) {
                        classid = classids.get(i);
                    } else {
                        classid = classid + "," + classids.get(i);
                    }
                }
                lisenter.onConfirm(classid);
                dismiss();
            }
        });

        setContentView(contentView);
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
     * Seeds the selection from a comma-separated string: "3,7" gives classids ["3","7"], while
     * null or "" leaves classids empty. The adapter gets the string exactly as passed.
     */
    public void setClassid(String classid) {
        this.classid = classid;
        classids.clear();
        if (!TextUtils.isEmpty(classid)) {
            classids.addAll(Arrays.asList(classid.split(",")));
        }
        adapter.setClassid(classid);
    }

    public interface PopupLisenter {
        void onClickSort(String classId);

        void onConfirm(String classId);

        void onReset();
    }
}
