/*
 * Builds the industry news screen. It fetches the news classes, makes one news page per class,
 * appends the login-only notice pages, then attaches all pages to a view pager with a scrollable
 * tab strip. A VaryViewHelper switches the area between loading, error and data views while the
 * request runs, and its error view retries the whole fetch. The titles and fragments lists are
 * filled side by side and must stay index-aligned, since the adapter receives them as two parallel
 * arrays.
 */
package com.zalbero.qmwj.fragment.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.adapter.fragment.MyFragmentAdapter;
import com.zalbero.qmwj.base.BaseFragment;
import com.zalbero.qmwj.base.Z_RequestParams;
import com.zalbero.qmwj.bean.TypeBean;
import com.zalbero.qmwj.base.BaseMethod;
import com.zalbero.qmwj.fragment.ApproveMessageFragment;
import com.zalbero.qmwj.fragment.CompanyBidinvitationMessageFragment;
import com.zalbero.qmwj.fragment.CompanyRecruitmentMessageFragmnet;
import com.zalbero.qmwj.fragment.IndustryNewsFragment;
import com.zalbero.qmwj.fragment.PersonalRecruitmentMessageFragmnet;
import com.zalbero.qmwj.fragment.ProcurementMessageFragmnet;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.recycle.VaryViewHelper;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行业资讯: one tab per news class from api.news, then the notice tabs of addNoticeTabs.
 */
public class IndustryMessageFragment extends BaseFragment {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.industroy_message_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.industroy_message_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.ll_helperview)
    LinearLayout helperview;

    /**
     * Created in OnActCreate from helperview before getNewsClass runs, because getNewsClass uses
     * it right away.
     */
    private VaryViewHelper helper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_industry_message, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        titleBar.setTitle("行业资讯");
        helper = new VaryViewHelper(helperview);
        getNewsClass();
    }

    /**
     * 获取新闻分类
     */
    private void getNewsClass() {
        helper.showLoadingView();
        // Tagged with this fragment so onDestroy can cancel it. Each retry sends a new request.
        OkHttpUtils.post().url("https://www.api-host.example/index.php?m=api.news").tag(this).params(Z_RequestParams.getEmptyParams()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure, the error view gets a listener whose click calls
                // getNewsClass again.
                helper.showErrorView(new onErrorListener());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("===========新闻分类", response);
                try {
                    JSONObject obj = new JSONObject(response);
                    if (TextUtils.equals("1", obj.getString("status"))) {
                        // Each class yields a page whose arguments carry its id as "classid", with
                        // the class title as the tab label. For example, three classes give three
                        // news tabs.
                        List<TypeBean> classes = FastJsonUtils.getObjectsList(obj.getString("list"), TypeBean.class);
                        List<String> titles = new ArrayList<>();
                        List<Fragment> fragments = new ArrayList<>();
                        for (TypeBean bean : classes) {
                            IndustryNewsFragment newsFragment = new IndustryNewsFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("classid", bean.getId());
                            newsFragment.setArguments(bundle);
                            titles.add(bean.getTitle());
                            fragments.add(newsFragment);
                        }
                        // Notice tabs are appended after the news tabs and before the pager is
                        // configured, so they come last.
                        addNoticeTabs(titles, fragments);
                        helper.showDataView();
                        configViews(titles, fragments);
                    } else {
                        // A status other than "1" shows the server's msg and offers a retry. A
                        // parse error offers the retry without the toast.
                        showToast(obj.getString("msg"));
                        helper.showErrorView(new onErrorListener());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    helper.showErrorView(new onErrorListener());
                }
            }
        });
    }

    /**
     * 通知列表（需要登录）：审核、招标、招聘（按用户类型）、采购
     */
    private void addNoticeTabs(List<String> titles, List<Fragment> fragments) {
        // Logged-out users see only the news tabs. When logged in, four more follow: three classes
        // give seven tabs.
        if (!BaseMethod.isLogin()) {
            return;
        }
        titles.add("审核通知");
        fragments.add(new ApproveMessageFragment());
        titles.add("招标通知");
        fragments.add(new CompanyBidinvitationMessageFragment());
        titles.add("招聘通知");
        // Personal accounts get the personal recruitment list; any other account gets the company
        // one.
        fragments.add(BaseMethod.isPersonal() ? new PersonalRecruitmentMessageFragmnet() : new CompanyRecruitmentMessageFragmnet());
        titles.add("采购通知");
        fragments.add(new ProcurementMessageFragmnet());
    }

    private void configViews(List<String> titles, List<Fragment> fragments) {
        mViewPager.setAdapter(new MyFragmentAdapter(getChildFragmentManager(), titles.toArray(new String[titles.size()]), fragments.toArray(new Fragment[fragments.size()])));
        // The offscreen limit equals the page count, so every page is kept once created instead of
        // being rebuilt on swipe.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager builds the tabs from the pager's adapter, so the adapter must be set
        // first.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the news class request if it is still pending when the fragment is destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * Shared retry listener: a click on the error view reruns getNewsClass from the loading state.
     */
    class onErrorListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            getNewsClass();
        }
    }
}
