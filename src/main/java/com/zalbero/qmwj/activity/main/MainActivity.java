/*
 * Drives a five-tab bottom bar. The tab labels and a parallel fragment array share one index, and
 * current records which index is shown, with -1 before the first. On a fresh start, showTab(0)
 * creates the first fragment. After recreation, the fragments restored by the fragment manager are
 * found by their index tags and hidden first, so showTab starts from a state where nothing is
 * shown. Taps on indices 2 and up pass a login check before switching. Location permission is
 * requested through the first fragment, so that fragment must exist before the request.
 */
package com.zalbero.qmwj.activity.main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.activity.LoginActivity;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.BaseMethod;
import com.zalbero.qmwj.fragment.chat.EaseConversationListFragment;
import com.zalbero.qmwj.fragment.main.HomeFragment;
import com.zalbero.qmwj.fragment.main.IndustryMessageFragment;
import com.zalbero.qmwj.fragment.main.MyFragment;
import com.zalbero.qmwj.fragment.main.ReleaseManagerFragment;
import com.zalbero.qmwj.utils.UIUtils;

/**
 * 主页面：首页、行业资讯、消息、发布管理、我的
 * 每个页面只添加一次，切换时显示/隐藏（我的、发布管理在创建时注册EventBus）
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.activity_main_tab_home)
    TextView mTabHome;
    @BindView(R.id.activity_main_tab_news)
    TextView mTabNews;
    @BindView(R.id.activity_main_tab_message)
    TextView mTabMessage;
    @BindView(R.id.activity_main_tab_release)
    TextView mTabRelease;
    @BindView(R.id.activity_main_tab_my)
    TextView mTabMy;

    /**
     * Label views in the same order as createFragment's cases, so tabs[i] and fragments[i] refer
     * to the same page.
     */
    private TextView[] tabs;
    /**
     * Slots stay null until their tab is first shown or restored; showTab creates a slot's
     * fragment only when the slot is empty.
     */
    private Fragment[] fragments = new Fragment[5];
    /**
     * -1 means no tab has been shown yet, so the first showTab skips hiding a previous page.
     */
    private int current = -1;

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        tabs = new TextView[]{mTabHome, mTabNews, mTabMessage, mTabRelease, mTabMy};
        if (savedInstanceState != null) {
            FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.length; i++) {
                // Tags are the index as a string, as written by showTab's add. Slot i therefore
                // finds the fragment the manager restored for tab i, or null if that tab was never
                // opened.
                fragments[i] = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
                if (fragments[i] != null) {
                    restored.hide(fragments[i]);
                }
            }
            // commitNow runs the hides before showTab(0) begins its own transaction, so only tab 0
            // ends up shown, whichever tab was visible before recreation.
            restored.commitNow();
        }
        // With current at -1, this only adds or shows fragment 0 and colours its label. Afterwards
        // fragments[0] is non-null, which the permission request below depends on.
        showTab(0);
        // Asking through the fragment delivers the result to that fragment's callback with request
        // code 0.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 首页处理定位权限的结果
            fragments[0].requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
        }
    }

    @OnClick({R.id.activity_main_tab_home, R.id.activity_main_tab_news, R.id.activity_main_tab_message,
            R.id.activity_main_tab_release, R.id.activity_main_tab_my})
    public void onClick(View view) {
        // Each tab view is matched by identity. For example, a tap on mTabMessage matches i = 2;
        // without a login it opens LoginActivity and the shown tab stays the same.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == view) {
                // 消息、发布管理、我的需要登录
                if (i >= 2 && !BaseMethod.isLogin()) {
                    // The tab is not switched here, so current and the highlighted label remain on
                    // the previous page.
                    startActivity(LoginActivity.class);
                } else {
                    showTab(i);
                }
            }
        }
    }

    private void showTab(int index) {
        // Re-selecting the shown tab does nothing, which avoids an empty transaction and a second
        // add.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The previous page is hidden, not removed, so its fragment and state survive; its label
        // goes back to gray.
        if (current >= 0) {
            transaction.hide(fragments[current]);
            tabs[current].setTextColor(UIUtils.getColor(R.color.text_gray_858585));
        }
        // On the first visit the fragment is created and added with its index as tag, which the
        // restore code in onCreate relies on; later visits only show it.
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.activity_main_fl, fragments[index], String.valueOf(index));
        } else {
            transaction.show(fragments[index]);
        }
        // commitNow applies the change at once, so the fragment is added or shown before this
        // method returns; it throws if called after the activity's state has been saved.
        transaction.commitNow();
        tabs[index].setTextColor(UIUtils.getColor(R.color.title_bar_bg));
        current = index;
    }

    /**
     * Index order is the tab order; any index other than 0 to 3, including 4, yields MyFragment.
     */
    private Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new IndustryMessageFragment();
            case 2:
                return new EaseConversationListFragment();
            case 3:
                return new ReleaseManagerFragment();
            default:
                return new MyFragment();
        }
    }
}
