/*
 * Base for the app's activities. onCreate tints the status bar with the color resource a subclass
 * returns. Helpers give subclasses a custom toast, keyboard hiding, class-based navigation and a
 * shared load-more footer for quick adapters.
 */
package com.zalbero.qmwj.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.zalbero.qmwj.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 状态栏颜色（颜色资源id，0为不设置）
     */
    public abstract int getStatusBarColor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A return of 0 skips the tint. The version check is needed because
        // Window.setStatusBarColor exists only from Lollipop on. getStatusBarColor is called twice
        // here, so it should return the same value each time.
        if (getStatusBarColor() != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, getStatusBarColor()));
        }
    }

    /**
     * 浅色状态栏上的深色文字
     */
    public void setStatuBarTextColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Available from API 23. setSystemUiVisibility replaces the current flags rather than
            // adding to them, so any other system UI flags set earlier are cleared.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * activit跳转
     */
    public void startActivity(Class<? extends BaseActivity> clazz) {
        // Only BaseActivity subclasses are accepted, and the intent carries no extras.
        startActivity(new Intent(this, clazz));
    }

    /**
     * 自定义布局吐司
     */
    public void showToast(String message) {
        View toastRoot = LayoutInflater.from(this).inflate(R.layout.toast, null);
        TextView mTextView = (TextView) toastRoot.findViewById(R.id.toast_tv);
        mTextView.setText(message);
        Toast toastStart = new Toast(this);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The offset is half the display height measured from the top, so the toast's top edge
        // sits at the middle; on a 1920px display that is 960px down.
        toastStart.setGravity(Gravity.TOP, 0, wm.getDefaultDisplay().getHeight() / 2);
        toastStart.setDuration(Toast.LENGTH_SHORT);
        toastStart.setView(toastRoot);
        toastStart.show();
    }

    public void hideInputMethod() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token, so there is no keyboard to hide.
        if (getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //上拉加载的View
    public LoadMoreView getLoadMoreView() {
        // Each call returns a new footer. The three ids must exist in layout_load_more_data,
        // because the base LoadMoreView shows one of them for the loading, failed and end states.
        return new LoadMoreView() {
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
    }
}
