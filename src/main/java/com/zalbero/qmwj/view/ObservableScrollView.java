/*
 * Forwards each vertical scroll change to one optional listener after the superclass has handled
 * it. The listener gets only the new top offset, e.g. scrolling from 0 to 120 px reports 120.
 */
package com.zalbero.qmwj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its vertical scroll offset to a listener.
 */
public class ObservableScrollView extends ScrollView {

    private ScrollViewListener scrollViewListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A later call replaces the listener; null stops the reports.
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener, scrolling works as in a plain ScrollView.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(t);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(int scrollY);
    }
}
