/*
 * Builds the release-management screen from button lists defined in fixed JSON strings, and routes
 * taps to other activities, some only after permission checks pass. OnActCreate picks the layout
 * from BaseMethod.isPersonal(). Personal users get a two-entry list above three main sections, and
 * the is_show request then decides whether the main list is visible. Other users get five main
 * sections and no such request. Taps in the main list reach onClickRelease through the adapter and
 * are dispatched by initIntent on each button's type string. getUserInfo saves three
 * authentication values to shared preferences at startup and again when a CertificateEventbusBean
 * reports isReleaseOk, and onDestroy undoes the EventBus registration and cancels this fragment's
 * tagged requests.
 */
package com.zalbero.qmwj.fragment.main;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbero.qmwj.MyApplication;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.activity.CompanyApproveActivity;
import com.zalbero.qmwj.activity.CompanyDataActivity;
import com.zalbero.qmwj.activity.CompanyManagementActivity;
import com.zalbero.qmwj.activity.IntentionalCustomerActivity;
import com.zalbero.qmwj.activity.LibraryManagementActivity;
import com.zalbero.qmwj.activity.MachineryLeasingActivity;
import com.zalbero.qmwj.activity.MachineryManagementActivity;
import com.zalbero.qmwj.activity.MachineryTradingActivity;
import com.zalbero.qmwj.activity.MaterialsManageActivity;
import com.zalbero.qmwj.activity.MyReleaseActivity;
import com.zalbero.qmwj.activity.MyResumeActivity;
import com.zalbero.qmwj.activity.ProjectManagementActivity;
import com.zalbero.qmwj.activity.PurchasingMaterialsActivity;
import com.zalbero.qmwj.activity.ReleasePositionActivity;
import com.zalbero.qmwj.activity.ReleaseProjectActivity;
import com.zalbero.qmwj.activity.SupplyMaterialsActivity;
import com.zalbero.qmwj.activity.TalentManagementActivity;
import com.zalbero.qmwj.adapter.ReleaseManagerAdapter;
import com.zalbero.qmwj.adapter.ReleasePersonalManagerAdapter;
import com.zalbero.qmwj.base.BaseFragment;
import com.zalbero.qmwj.base.BaseMethod;
import com.zalbero.qmwj.base.S_RequestParams;
import com.zalbero.qmwj.bean.CertificateEventbusBean;
import com.zalbero.qmwj.bean.PersonalInfoBean;
import com.zalbero.qmwj.bean.ReleaseManagerBean;
import com.zalbero.qmwj.bean.ReleaseManagerButtonBean;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.UIUtils;
import com.zalbero.qmwj.utils.recycle.VaryViewHelper;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's click interface so that ReleaseManagerAdapter, given this fragment at
 * construction, can report each tap as a section index and a button index.
 */
public class ReleaseManagerFragment extends BaseFragment implements ReleaseManagerAdapter.OnReleaseManagerClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.fragment_release_manager_rv)
    RecyclerView mRecyclerView;
    /**
     * Holds the two personal entries; it is hidden in the non-personal layout.
     */
    @BindView(R.id.fragment_release_manager_rv0)
    RecyclerView personal_rv0;
    /**
     * The scroll container that VaryViewHelper switches between its loading, error and data views.
     */
    @BindView(R.id.release_helper)
    ScrollView release_helper;

    /**
     * Main section list. It is created in both branches of OnActCreate, and initIntent and both
     * item decorations read its data.
     */
    private ReleaseManagerAdapter adapter;
    /**
     * Only created for personal users; it stays null otherwise.
     */
    private ReleasePersonalManagerAdapter pAdapter;
    /**
     * Only getData drives this helper's loading, error and data views.
     */
    private VaryViewHelper helper;
    /**
     * Last user info parsed by getUserInfo; it stays null until a response with status "1"
     * arrives.
     */
    private PersonalInfoBean mPersonalInfoBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_release_manager, container, false);
        // Must run before OnActCreate touches any bound view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onEventMainThread receives
        // CertificateEventbusBean posts between those two points.
        EventBus.getDefault().register(this);
        titleBar.setTitle("发布管理");
        helper = new VaryViewHelper(release_helper);
        personal_rv0.setLayoutManager(new LinearLayoutManager(getActivity()));
        BaseMethod.getInstance();
        // Personal users get the extra list and a shorter main list, and only this branch runs the
        // is_show request.
        if (BaseMethod.isPersonal()) {
            personal_rv0.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Puts a 20dp gap above each personal entry.
                    outRect.top = UIUtils.dp2px(20);
                }
            });
            // Both lists sit inside the ScrollView, so nested scrolling is turned off and the
            // outer view scrolls them as one.
            personal_rv0.setNestedScrollingEnabled(false);
            personal_rv0.setFocusable(true);
            personal_rv0.setFocusableInTouchMode(true);
            pAdapter = new ReleasePersonalManagerAdapter();
            pAdapter.setLoadMoreView(getLoadMoreView());
            pAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            pAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // Entries are matched by type string, not by position. Type "17" opens the
                    // resume only if the personal authentication check passes, type "18" opens
                    // directly, and any other type does nothing.
                    if (TextUtils.equals(pAdapter.getData().get(position).getType(), "17")) {
//               我的简历
                        if (BaseMethod.isPersonalAuthentication(getActivity())) {
                            startActivity(MyResumeActivity.class);
                        }

                    } else if (TextUtils.equals(pAdapter.getData().get(position).getType(), "18")) {
//               我的收藏
                        startActivity(LibraryManagementActivity.class);
                    }
                }
            });
            personal_rv0.setAdapter(pAdapter);
            // The JSON uses single quotes, and its two types, 17 and 18, are the ones the click
            // listener above expects.
            List<ReleaseManagerButtonBean> pBuuons = FastJsonUtils.getObjectsList("[{ 'type':'17', 'btnName':'我的简历'},{ 'type':'18', 'btnName':'我的收藏'}]", ReleaseManagerButtonBean.class);
            pAdapter.setNewData(pBuuons);

            // Main list setup: the same as in the non-personal branch below, except for the
            // sections that are loaded.
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.top = UIUtils.dp2px(10);
                    // Adds 20dp below the last section, so the list end has extra room; with three
                    // sections that is position 2. The decoration reads adapter at layout time,
                    // which comes after the assignment below.
                    if (parent.getChildPosition(view) == adapter.getData().size() - 1)
                        outRect.bottom = UIUtils.dp2px(20);
                }
            });
            // Passing this makes the fragment the adapter's click listener, so taps come back
            // through onClickRelease.
            adapter = new ReleaseManagerAdapter(this);
            adapter.setLoadMoreView(getLoadMoreView());
            adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            mRecyclerView.setAdapter(adapter);
            // Three sections (talent, materials, machinery) whose button types "1" to "11" match
            // the cases in initIntent. The button of type "0" with an empty name has no case
            // there.
            List<ReleaseManagerBean> releaseManagerBeen = FastJsonUtils.getObjectsList("[{ 'title':'人才','image':'1', 'buttons':[{ 'type':'1', 'btnName':'发布职位'},{ 'type':'2', 'btnName':'人才管理'},{ 'type':'3', 'btnName':'我发布的'},{ 'type':'0', 'btnName':''}]},{ 'title':'材料','image':'2', 'buttons':[{ 'type':'4', 'btnName':'供应材料'},{ 'type':'5', 'btnName':'采购材料'},{ 'type':'6', 'btnName':'材料管理'},{ 'type':'7', 'btnName':'意向客户'}]},{ 'title':'机械','image':'3', 'buttons':[{ 'type':'8', 'btnName':'机械买卖'},{ 'type':'9', 'btnName':'机械租赁'},{ 'type':'10', 'btnName':'机械管理'},{ 'type':'11', 'btnName':'意向客户'}]}]", ReleaseManagerBean.class);
            adapter.setNewData(releaseManagerBeen);
            // Only personal users ask the server whether the main list is shown. Passing -1 makes
            // getData show the loading view first.
            getData(-1);
        } else {
            // Non-personal users never see the personal list and never call getData, so the main
            // list stays visible.
            personal_rv0.setVisibility(View.GONE);
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.top = UIUtils.dp2px(10);
                    if (parent.getChildPosition(view) == adapter.getData().size() - 1)
                        outRect.bottom = UIUtils.dp2px(20);
                }
            });
            adapter = new ReleaseManagerAdapter(this);
            adapter.setLoadMoreView(getLoadMoreView());
            adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            mRecyclerView.setAdapter(adapter);
            // Adds a project section (types 12 and 13) and an enterprise section (types 14 to 16)
            // to the three sections above. The enterprise section again ends with a type "0" entry
            // that initIntent ignores.
            List<ReleaseManagerBean> releaseManagerBeen = FastJsonUtils.getObjectsList("[{ 'title':'人才','image':'1', 'buttons':[{ 'type':'1', 'btnName':'发布职位'},{ 'type':'2', 'btnName':'人才管理'},{ 'type':'3', 'btnName':'我发布的'},{ 'type':'0', 'btnName':''}]},{ 'title':'材料','image':'2', 'buttons':[{ 'type':'4', 'btnName':'供应材料'},{ 'type':'5', 'btnName':'采购材料'},{ 'type':'6', 'btnName':'材料管理'},{ 'type':'7', 'btnName':'意向客户'}]},{ 'title':'机械','image':'3', 'buttons':[{ 'type':'8', 'btnName':'机械买卖'},{ 'type':'9', 'btnName':'机械租赁'},{ 'type':'10', 'btnName':'机械管理'},{ 'type':'11', 'btnName':'意向客户'}]},{ 'title':'项目','image':'4', 'buttons':[{ 'type':'12', 'btnName':'发布项目'},{ 'type':'13', 'btnName':'项目管理'}]},{ 'title':'企业','image':'5', 'buttons':[{ 'type':'14', 'btnName':'企业资料管理'},{ 'type':'15', 'btnName':'企业认证'},{ 'type':'16', 'btnName':'公司库'},{ 'type':'0', 'btnName':''}]}]", ReleaseManagerBean.class);
            adapter.setNewData(releaseManagerBeen);
        }

        // Runs for both kinds of user, so the stored authentication values are refreshed each time
        // the screen is set up.
        getUserInfo();

    }

    /**
     * position is the section index and childPosition is the button index within it; initIntent
     * uses both directly as list indexes.
     */
    @Override
    public void onClickRelease(int position, int childPosition) {
        initIntent(position, childPosition);
    }

    /**
     * Posts the user-id params. When status is "1" it parses data into mPersonalInfoBean and saves
     * authentication, cauthentication and qyzlshenhe into the application's shared preferences. A
     * failed request leaves the stored values as they were.
     */
    private void getUserInfo() {
        // Tagged with this fragment so that cancelTag in onDestroy can drop the request.
        OkHttpUtils.post().url("https://www.app-server.example/index.php?m=api.userInfo").tag(this).params(S_RequestParams.getUserIdParams()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("===============", response);
                try {
                    JSONObject obj = new JSONObject(response);
                    // status is compared as the string "1", and any other value shows msg as a
                    // toast. A malformed body or missing key throws JSONException, which is only
                    // printed.
                    if (TextUtils.equals("1", obj.getString("status"))) {
                        mPersonalInfoBean = FastJsonUtils.parseObject(obj.getString("data"), PersonalInfoBean.class);
                        String authentication = mPersonalInfoBean.getAuthentication();
                        String causetication = mPersonalInfoBean.getCauthentication();
                        String qyzlshenhe = mPersonalInfoBean.getQyzlshenhe();
                        MyApplication.getInstance().getBaseSharePreference().saveAuthentication(authentication);
                        MyApplication.getInstance().getBaseSharePreference().saveCAuthentication(causetication);
                        MyApplication.getInstance().getBaseSharePreference().saveCompanyZLSH(qyzlshenhe);
                    } else {
                        showToast(obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Finds the tapped button by section and button index in the main adapter's data and switches
     * on its type string; a type with no case, such as "0", does nothing. Where a case calls a
     * BaseMethod check, the activity starts only if the check returns true.
     */
    private void initIntent(int pos, int bPos) {
        switch (adapter.getData().get(pos).getButtons().get(bPos).getType()) {
            // Publishing a position requires the personal authentication check.
            case "1":
//               人才发布职位
                if (BaseMethod.isPersonalAuthentication(getActivity())) {
                    startActivity(ReleasePositionActivity.class);
                }
                break;
            case "2":
//               人才管理
                startActivity(TalentManagementActivity.class);
                break;
            case "3":
//               人才我发布的
                startActivity(MyReleaseActivity.class);
                break;
            case "4":
//               供应材料
                if (BaseMethod.isPersonalAuthentication(getActivity())) {
                    startActivity(SupplyMaterialsActivity.class);
                }
                break;
            case "5":
//               采购材料
                if (BaseMethod.isPersonalAuthentication(getActivity())) {
                    startActivity(PurchasingMaterialsActivity.class);
                }
                break;
            case "6":
//               材料管理
                startActivity(MaterialsManageActivity.class);
                break;
            case "7":
//               材料意向客户
                Intent intent7 = new Intent(getActivity(), IntentionalCustomerActivity.class);
                intent7.putExtra("flag", "3");
                startActivity(intent7);
                break;
            case "8":
//               机械买卖
                if (BaseMethod.isPersonalAuthentication(getActivity())) {
                    startActivity(MachineryTradingActivity.class);
                }
                break;
            case "9":
//               机械租赁
                if (BaseMethod.isPersonalAuthentication(getActivity())) {
                    startActivity(MachineryLeasingActivity.class);
                }
                break;
            case "10":
//               机械管理
                startActivity(MachineryManagementActivity.class);
                break;
            case "11":
//               机械意向客户
                Intent intent11 = new Intent(getActivity(), IntentionalCustomerActivity.class);
                intent11.putExtra("flag", "4");
                startActivity(intent11);
                break;
            // Publishing a project needs both authentication and company certification. Because of
            // &&, the company check is skipped when the first check fails.
            case "12":
//               项目发布
                if (BaseMethod.isAuthentication(getActivity()) && BaseMethod.isCompanyCertificate(getActivity()))
                    startActivity(ReleaseProjectActivity.class);
                break;
            case "13":
//               项目管理
                startActivity(ProjectManagementActivity.class);
                break;
            // Company data management needs only isAuthentication, unlike project publishing.
            case "14":
//               企业资料管理
                if (BaseMethod.isAuthentication(getActivity()))
                    startActivity(CompanyDataActivity.class);
                break;
            case "15":
//               企业认证
                startActivity(CompanyApproveActivity.class);
                break;
            case "16":
//               公司库
                startActivity(CompanyManagementActivity.class);
                break;
        }
    }


    /**
     * 是否显示页面
     */
    private void getData(final int isFirst) {
        // Only -1 shows the loading view, and every caller in this class passes -1.
        if (-1 == isFirst)
        helper.showLoadingView();
        // The request carries no params; its tag lets onDestroy cancel it.
        OkHttpUtils.post().url("https://www.app-server.example/index.php?m=api.is_show").tag(this).build().execute(
                new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure, tapping the error view calls getData(-1) again,
                        // which restarts with the loading view.
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData(-1);
                            }
                        });
                    }
                    @Override
                    public void onResponse(String s, int p_id) {
                        LogUtils.d("release_seeting",
                                s);
                        try {
                            JSONObject json = new JSONObject(s);
                            // The data view is shown as soon as the body parses and before errno
                            // is checked, so a server-side error leaves the content visible with
                            // only a toast.
                            helper.showDataView();
                            // This endpoint uses errno, rst and errmsg in place of status, data
                            // and msg. An is_show of "1" shows the main list and any other value
                            // hides it; with "0", for example, only the personal list remains.
                            if (TextUtils.equals("1", json.getString("errno"))) {
                                if (TextUtils.equals("1", json.getJSONObject("rst").getString("is_show")))
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                else
                                    mRecyclerView.setVisibility(View.GONE);
                            } else {
                                showToast(json.getString("errmsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed body or a missing key shows the same retry view as a
                            // network failure.
                            helper.showErrorView(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getData(-1);
                                }
                            });
                        }
                    }
                });
    }


    @Subscribe
    public void onEventMainThread(CertificateEventbusBean event) {
        if (event.isReleaseOk())
        getUserInfo();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        /**注销EventBus事件**/
        EventBus.getDefault().unregister(this);
        // Cancels any getUserInfo or getData request still in flight, since both are tagged with
        // this fragment.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
