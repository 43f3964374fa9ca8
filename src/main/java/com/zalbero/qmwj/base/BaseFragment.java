/*
 * Base class for the app's fragments that sets up shared system services once the host activity
 * exists, then passes control to the subclass's OnActCreate for layout setup. It also offers
 * helpers for launching activities, showing a custom toast, hiding the soft keyboard and making
 * load-more footers for list adapters.
 */
package com.zalbero.qmwj.base;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.zalbero.qmwj.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

public abstract class BaseFragment extends Fragment {
    protected NotificationManager notificationManager;
    protected InputMethodManager manager;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before OnActCreate so subclass setup can already call hideInputMethod;
        // notificationManager is assigned only after OnActCreate returns, so it is still null
        // during that call.
        manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        OnActCreate(savedInstanceState);
        notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 布局初始化
     *
     * @param savedInstanceState
     */
    public abstract void OnActCreate(Bundle savedInstanceState);


    /**
     * activit跳转
     *
     * @param clazz
     */
    public void startActivity(Class<? extends BaseActivity> clazz) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clazz);
        startActivity(intent);
    }


    /**
     * 自定义布局吐司
     */
    public void showToast(String message) {
        View toastRoot = LayoutInflater.from(getActivity()).inflate(R.layout.toast, null);
        TextView mTextView = (TextView) toastRoot.findViewById(R.id.toast_tv);
        mTextView.setText(message);
        Toast toastStart = new Toast(getActivity());
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // The y offset is half the display height, e.g. 960 px on a 1920 px screen, so the toast's
        // top edge sits at about the middle of the screen rather than at the top.
        toastStart.setGravity(Gravity.TOP, 0, wm.getDefaultDisplay().getHeight() / 2);
        toastStart.setDuration(Toast.LENGTH_SHORT);
        toastStart.setView(toastRoot);
        toastStart.show();
    }

    public void hideInputMethod() {
        // Compares the whole softInputMode value, so it skips only when the mode is exactly
        // SOFT_INPUT_STATE_HIDDEN; the focus check is needed because the window token comes from
        // the focused view, and HIDE_NOT_ALWAYS leaves a keyboard opened with SHOW_FORCED showing.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null) {
                manager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }

    //上拉加载的View
    public LoadMoreView getLoadMoreView() {
        // Returns a new instance on each call, so every adapter gets its own footer state; the
        // three view ids must exist inside layout_load_more_data, because the adapter switches
        // between the loading, failed and end views by these ids.
        LoadMoreView loadMoreView = new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.layout_load_more_data;
            }

            @Override
            protected int getLoadingViewId() {
                return R.id.layout_load_more_data_loading;
            }

            @Override
            protected int getLoadFailViewId() {
                return R.id.layout_load_more_data_failed;
            }

            @Override
            protected int getLoadEndViewId() {
                return R.id.layout_load_more_data_end;
            }


        };
        return loadMoreView;
    }
}
