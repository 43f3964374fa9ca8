package com.zalbero.qmwj.utils.recycle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbero.qmwj.R;

/**
 * Swaps a data view in its parent with a loading, empty or error view and back. The shown view
 * takes the data view's place and layout params.
 */
public class VaryViewHelper {

    private View dataView;
    private View currentView;
    private View loadingView;
    private View emptyView;
    private View errorView;

    public VaryViewHelper(View dataView) {
        this.dataView = dataView;
        this.currentView = dataView;
    }

    public void showLoadingView() {
        if (loadingView == null) {
            loadingView = inflate(R.layout.layout_vary_loading);
        }
        showView(loadingView);
    }

    public void showDataView() {
        showView(dataView);
    }

    /**
     * "暂无数据"; a tap anywhere on it calls retry.
     */
    public void showEmptyView(View.OnClickListener retry) {
        showEmpty("暂无数据", retry);
    }

    /**
     * The empty view with the caller's text; a tap anywhere on it calls retry.
     */
    public void showEmptyView(View.OnClickListener retry, String text) {
        showEmpty(text, retry);
    }

    public void showAddressEmptyView() {
        showEmpty("暂无收货地址", null);
    }

    public void showSearchEmptyView() {
        showEmpty("没有找到相关内容", null);
    }

    /**
     * "加载失败，点击重试"; a tap anywhere on it calls retry.
     */
    public void showErrorView(View.OnClickListener retry) {
        if (errorView == null) {
            errorView = inflate(R.layout.layout_vary_error);
        }
        errorView.setOnClickListener(retry);
        showView(errorView);
    }

    private void showEmpty(String text, View.OnClickListener retry) {
        if (emptyView == null) {
            emptyView = inflate(R.layout.layout_vary_empty);
        }
        ((TextView) emptyView.findViewById(R.id.layout_vary_empty_tv)).setText(text);
        emptyView.setOnClickListener(retry);
        emptyView.setClickable(retry != null);
        showView(emptyView);
    }

    private View inflate(int layoutId) {
        return LayoutInflater.from(dataView.getContext()).inflate(layoutId, null);
    }

    /**
     * Puts view where the current view is. Nothing happens while the current view has no parent
     * (not yet attached).
     */
    private void showView(View view) {
        ViewGroup parent = (ViewGroup) currentView.getParent();
        if (view == currentView || parent == null) {
            return;
        }
        int index = parent.indexOfChild(currentView);
        parent.removeViewAt(index);
        parent.addView(view, index, dataView.getLayoutParams());
        currentView = view;
    }
}
