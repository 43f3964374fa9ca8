// Stand-in for BaseRecyclerViewAdapterHelper (not served): only the members this app calls.
package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The footer an adapter uses when no LoadMoreView is set. This stand-in has no resources of its
 * own, so it builds its views in code.
 */
public class SimpleLoadMoreView extends LoadMoreView {

    /**
     * Each instance generates its view ids at run time, unlike the library's SimpleLoadMoreView,
     * whose view ids are fixed resource ids.
     */
    private final int loadingId = View.generateViewId();
    private final int failId = View.generateViewId();
    private final int endId = View.generateViewId();

    @Override
    public View createView(Context context, ViewGroup parent) {
        int height = (int) (40 * context.getResources().getDisplayMetrics().density);
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        LinearLayout loading = new LinearLayout(context);
        loading.setId(loadingId);
        loading.setGravity(Gravity.CENTER);
        loading.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        loading.addView(text(context, "正在加载..."));
        root.addView(loading, fill());

        TextView fail = text(context, "加载失败");
        fail.setId(failId);
        root.addView(fail, fill());

        TextView end = text(context, "没有更多数据");
        end.setId(endId);
        root.addView(end, fill());
        return root;
    }

    private static TextView text(Context context, String value) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(value);
        return view;
    }

    private static FrameLayout.LayoutParams fill() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getLayoutId() {
        // Returns 0 because this stub builds its views in createView; the library's
        // SimpleLoadMoreView returns a layout resource here.
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return loadingId;
    }

    @Override
    protected int getLoadFailViewId() {
        return failId;
    }

    @Override
    protected int getLoadEndViewId() {
        return endId;
    }
}
