/*
 * Builds the home screen: a banner carousel plus project, hot, company, machine, material and mall
 * sections, all filled from one index request keyed by the selected city ID kept in shared
 * preferences. OnActCreate wires every adapter and click handler, then initMap decides where the
 * city comes from. If IDs are saved, getData runs at once; otherwise a location fix is turned into
 * a city ID by getcityCode before getData runs. When no city can be settled, SelectCityActivity
 * opens under chosecityRCode, and onActivityResult reloads behind a progress dialog once a city
 * comes back. Requests are tagged with the fragment so onDestroy can cancel them, along with
 * banner turning and location updates.
 */
package com.zalbero.qmwj.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.zalbero.qmwj.MyApplication;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.activity.CommonWebActivity;
import com.zalbero.qmwj.activity.CompanyDetailsActivity;
import com.zalbero.qmwj.activity.GoodsDetailsActivity;
import com.zalbero.qmwj.activity.HomeCompanyActivity;
import com.zalbero.qmwj.activity.HomeMachineActivity;
import com.zalbero.qmwj.activity.HomeMaterialActivity;
import com.zalbero.qmwj.activity.HomeProjectActivity;
import com.zalbero.qmwj.activity.HomeTalentActivity;
import com.zalbero.qmwj.activity.IntegralMallActivity;
import com.zalbero.qmwj.activity.LoginActivity;
import com.zalbero.qmwj.activity.MachineDetailsActivity;
import com.zalbero.qmwj.activity.MaterialsDetailActivity;
import com.zalbero.qmwj.activity.PersonalTalentActivity;
import com.zalbero.qmwj.activity.ProjectDetailsActivity;
import com.zalbero.qmwj.activity.SearchActivity;
import com.zalbero.qmwj.activity.SelectCityActivity;
import com.zalbero.qmwj.adapter.HomeCommonAdapter;
import com.zalbero.qmwj.adapter.HomeCompanyAdapter;
import com.zalbero.qmwj.adapter.HomeHotAdapter;
import com.zalbero.qmwj.adapter.HomeMainAdapter;
import com.zalbero.qmwj.adapter.HomeMallAdapter;
import com.zalbero.qmwj.adapter.HomeMechanicsAdapter;
import com.zalbero.qmwj.adapter.HomeProjectAdapter;
import com.zalbero.qmwj.base.BaseContent;
import com.zalbero.qmwj.base.BaseFragment;
import com.zalbero.qmwj.base.BaseMethod;
import com.zalbero.qmwj.base.S_RequestParams;
import com.zalbero.qmwj.base.Z_RequestParams;
import com.zalbero.qmwj.bean.HomeCommonBean;
import com.zalbero.qmwj.bean.IndexBean;
import com.zalbero.qmwj.holder.NetworkImageHolderView;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LocationService;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.permissions.PermissionUtils;
import com.zalbero.qmwj.utils.recycle.VaryViewHelper;
import com.zalbero.qmwj.view.CustomProgress;
import com.zalbero.qmwj.view.NoScrollGridView;
import com.zalbero.qmwj.view.NoScrollListView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */

public class HomeFragment extends BaseFragment implements View.OnClickListener, OnItemClickListener {

    @BindView(R.id.fragment_home_convenientBanner)
    ConvenientBanner mBanner;
    @BindView(R.id.fragment_home_scroll)
    ScrollView mScroll;
    @BindView(R.id.fragment_home_gridview_project)
    NoScrollGridView projectGridView;
    @BindView(R.id.fragment_home_gridview_main)
    NoScrollGridView mainGridView;
    @BindView(R.id.fragment_home_gridview_mall)
    NoScrollGridView mallGridView;
    @BindView(R.id.fragment_home_listview_hot)
    NoScrollListView listview_hot;
    /**
     * Image URLs handed to the banner, rebuilt from bannerList on each successful load. Both lists
     * are filled in one loop, so the same index refers to the same IndexBean in each.
     */
    private List imagsList = new ArrayList();
    /**
     * Null until the first successful index response. The banner click listener is attached only
     * after this is assigned, so onItemClick always has a list to index.
     */
    private List<IndexBean> bannerList;
    /**
     * Shared by every click handler and callback. Each path assigns a new Intent before starting
     * it, so extras from an earlier tap never carry over.
     */
    private Intent intent;
    /**
     * Switches the scroll area between loading, error and content states. It is created in
     * OnActCreate before initMap, because getData and getcityCode both call into it.
     */
    private VaryViewHelper mHelper;
    private HomeMainAdapter mainAdapter;
    private HomeHotAdapter hotAdapter;
    private HomeCompanyAdapter companyAdapter;
    private HomeMallAdapter mallAdapter;
    private HomeCommonAdapter materialAdapter;
    private HomeMechanicsAdapter deviceAdapter;
    private HomeProjectAdapter projectAdapter;
    /**
     * Backing lists for the project grid, hot list and mall grid. They are passed to each
     * adapter's setData, and the click handlers index into them by the tapped position.
     */
    private List<IndexBean> projectList = new ArrayList<>();
    private List<IndexBean> hotList = new ArrayList<>();
    private List<IndexBean> mallList = new ArrayList<>();
    @BindView(R.id.fragment_home_recyclerview_company)
    RecyclerView companyRecyclerView;
    @BindView(R.id.fragment_home_recyclerview_device)
    RecyclerView deviceRecyclerView;
    @BindView(R.id.fragment_home_recyclerview_material)
    RecyclerView materialRecyclerView;
    @BindView(R.id.fragment_home_tv_city)
    TextView tv_city;
    @BindView(R.id.fragment_home_ll_city)
    LinearLayout ll_city;
    @BindView(R.id.fragment_home_ll_morecompany)
    LinearLayout ll_morecompany;
    @BindView(R.id.fragment_home_ll_moredevice)
    LinearLayout ll_moredevice;
    @BindView(R.id.fragment_home_ll_morematerial)
    LinearLayout ll_morematerial;
    @BindView(R.id.fragment_home_ll_moreproject)
    LinearLayout ll_moreproject;
    @BindView(R.id.fragment_home_ll_moremall)
    LinearLayout ll_moremall;
    private int LOCALPERCODE = 49;   //定位权限
    /**
     * One request code shared by every SelectCityActivity launch. onActivityResult accepts a
     * picked city only when it arrives under this code.
     */
    private int chosecityRCode = 35;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding happens here, so the @BindView fields can be used only after onCreateView
        // returns; OnActCreate relies on that order.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // The helper wraps the page's ScrollView, so loading and error states replace the whole
        // scrolling content.
        mHelper = new VaryViewHelper(mScroll);
        mainAdapter = new HomeMainAdapter();
        mainGridView.setAdapter(mainAdapter);
        mainGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 5 map to fixed entries in the main grid. Position 0 picks the
                // talent screen by account type, and position 5 (the points mall) needs login;
                // positions 1 to 4 open with no login check.
                if (position == 0) {
                    if (BaseMethod.getInstance().isPersonal()) {
                        startActivity(PersonalTalentActivity.class);
                    } else {
                        startActivity(HomeTalentActivity.class);
                    }
                } else if (position == 1) {
                    intent = new Intent(getActivity(), HomeMaterialActivity.class);
                    // The material, machine and project list screens always get jump_type "1" from
                    // this fragment, both here and from the more buttons in onClick.
                    intent.putExtra("jump_type", "1");
                    startActivity(intent);
                } else if (position == 2) {
                    intent = new Intent(getActivity(), HomeMachineActivity.class);
                    intent.putExtra("jump_type", "1");
                    startActivity(intent);
                } else if (position == 3) {
                    intent = new Intent(getActivity(), HomeProjectActivity.class);
                    intent.putExtra("jump_type", "1");
                    startActivity(intent);
                } else if (position == 4) {
                    startActivity(HomeCompanyActivity.class);
                } else if (position == 5) {
                    if (BaseMethod.getInstance().isLogin()) {
                        startActivity(IntegralMallActivity.class);
                    } else {
                        startActivity(LoginActivity.class);
                    }
                }
            }
        });

        projectAdapter = new HomeProjectAdapter();
        projectGridView.setAdapter(projectAdapter);
        projectGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (BaseMethod.getInstance().isLogin()) {
                    intent = new Intent(getActivity(), HomeProjectActivity.class);
                    // classid comes from projectList at the tapped position. projectList is the
                    // list given to projectAdapter.setData, so grid rows and list entries share
                    // indices.
                    intent.putExtra("classid", projectList.get(position).getId());
                    intent.putExtra("jump_type", "1");
                    startActivity(intent);
                } else {
                    startActivity(LoginActivity.class);
                }
            }
        });
        hotAdapter = new HomeHotAdapter();
        listview_hot.setAdapter(hotAdapter);
        listview_hot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (BaseMethod.getInstance().isLogin()) {
                    // The row's flag selects one of four detail screens by comparing it with fixed
                    // category values. An unmatched flag returns before startActivity, so that tap
                    // does nothing. For example, a row flagged with the machine value opens
                    // MachineDetailsActivity with that row's id.
                    if ("材料".equals(hotList.get(position).getFlag())) {
                        intent = new Intent(getActivity(), MaterialsDetailActivity.class);
                    } else if ("机械".equals(hotList.get(position).getFlag())) {
                        intent = new Intent(getActivity(), MachineDetailsActivity.class);
                    } else if ("公司".equals(hotList.get(position).getFlag())) {
                        intent = new Intent(getActivity(), CompanyDetailsActivity.class);
                    } else if ("项目".equals(hotList.get(position).getFlag())) {
                        intent = new Intent(getActivity(), ProjectDetailsActivity.class);
                    } else {
                        return;
                    }
                    intent.putExtra("id", hotList.get(position).getId());
                    startActivity(intent);
                } else {
                    startActivity(LoginActivity.class);
                }
            }
        });

        companyAdapter = new HomeCompanyAdapter();
        companyAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // A horizontal LinearLayoutManager lays the companies out as a single sideways-scrolling
        // row inside the vertical page.
        companyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        companyRecyclerView.setAdapter(companyAdapter);
        // Uses child-click rather than item-click, so only child views that the adapter registers
        // for clicks lead here. The item is read from the adapter, not from a fragment list.
        companyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (BaseMethod.getInstance().isLogin()) {
                    intent = new Intent(getActivity(), CompanyDetailsActivity.class);
                    intent.putExtra("id", companyAdapter.getItem(position).getId());
                    startActivity(intent);
                } else {
                    startActivity(LoginActivity.class);
                }
            }
        });

        deviceAdapter = new HomeMechanicsAdapter();
        deviceAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Turning off vertical scrolling lets the enclosing ScrollView take the gesture, so this
        // list moves with the page instead of scrolling on its own.
        deviceRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        deviceRecyclerView.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (BaseMethod.getInstance().isLogin()) {
                    intent = new Intent(getActivity(), MachineDetailsActivity.class);
                    intent.putExtra("id", deviceAdapter.getItem(position).getId());
                    startActivity(intent);
                } else {
                    startActivity(LoginActivity.class);
                }
            }
        });

        materialAdapter = new HomeCommonAdapter();
        materialAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Same non-scrolling vertical layout as the device list, for the same reason.
        materialRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        materialRecyclerView.setAdapter(materialAdapter);
        materialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (BaseMethod.getInstance().isLogin()) {
                    intent = new Intent(getActivity(), MaterialsDetailActivity.class);
                    intent.putExtra("id", materialAdapter.getItem(position).getId());
                    startActivity(intent);
                } else {
                    startActivity(LoginActivity.class);
                }
            }
        });
        mallAdapter = new HomeMallAdapter();
        mallGridView.setAdapter(mallAdapter);
        mallGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Mall goods open their detail screen with no login check, unlike the project,
                // hot, company, machine and material items.
                intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                intent.putExtra("id", mallList.get(position).getId());
                startActivity(intent);
            }
        });
        // Called last so every adapter and listener exists before a response can arrive and fill
        // them.
        initMap();
    }

    @Override
    public void onItemClick(int position) {
        // Only banners with a non-empty http link open CommonWebActivity, which gets the banner's
        // title and url; other banners ignore the tap. The position indexes bannerList, which
        // lines up with imagsList.
        if (!TextUtils.isEmpty(bannerList.get(position).getHttp())) {
            intent = new Intent(getActivity(), CommonWebActivity.class);
            intent.putExtra("title", bannerList.get(position).getTitle());
            intent.putExtra("url", bannerList.get(position).getHttp());
            startActivity(intent);
        }
    }

    /**
     * ButterKnife binds this to the city, search and more views, and the switch matches those same
     * ids.
     */
    @OnClick({R.id.fragment_home_ll_city, R.id.fragment_home_ll_search, R.id.fragment_home_ll_moreproject, R.id.fragment_home_ll_morecompany, R.id.fragment_home_ll_moredevice, R.id.fragment_home_ll_morematerial, R.id.fragment_home_ll_moremall})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_home_ll_city:
                Intent chosecity = new Intent(getActivity(), SelectCityActivity.class);
                // type "3" marks a manual pick from the city button. The other launches pass "0"
                // after a failed location fix and "1" when the city name lookup fails.
                chosecity.putExtra("type", "3");
                startActivityForResult(chosecity, chosecityRCode);
                break;
            case R.id.fragment_home_ll_search:
                intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("type", "5");
                startActivity(intent);
                break;
            case R.id.fragment_home_ll_moreproject:
                intent = new Intent(getActivity(), HomeProjectActivity.class);
                intent.putExtra("jump_type", "1");
                startActivity(intent);
                break;
            case R.id.fragment_home_ll_morecompany:
                startActivity(HomeCompanyActivity.class);
                break;
            case R.id.fragment_home_ll_moredevice:
                intent = new Intent(getActivity(), HomeMachineActivity.class);
                intent.putExtra("jump_type", "1");
                startActivity(intent);
                break;
            case R.id.fragment_home_ll_morematerial:
                intent = new Intent(getActivity(), HomeMaterialActivity.class);
                intent.putExtra("jump_type", "1");
                startActivity(intent);
                break;
            case R.id.fragment_home_ll_moremall:
                // The mall's more button has the same login gate as position 5 of the main grid.
                if (BaseMethod.getInstance().isLogin()) {
                    startActivity(IntegralMallActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
        }
    }


    /**
     * isFirst picks the loading UI: -2 shows a modal progress dialog, and any other value uses the
     * helper's loading view. onActivityResult passes -2; initMap, getcityCode and every retry
     * button pass -1, so retries never bring back the dialog.
     */
    private void getData(final int isFirst) {
        if (-2 == isFirst)
            CustomProgress.show(getActivity(), "加载中...", true, null);
        else
            mHelper.showLoadingView();

        // The request carries the selected city ID read from preferences at call time, so a city
        // must already be saved when this runs.
        OkHttpUtils.post().url("https://api.example/index.php?m=api.index").tag(this).params(Z_RequestParams.getIndexParams(MyApplication.getInstance().getBaseSharePreference().readSelectCityID())).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only the -2 path opened the dialog, so only that path hides it. In both cases
                // the error view replaces the content and offers a retry.
                if (-2 == isFirst)
                    CustomProgress.hideProgress();
                mHelper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData(-1);
                    }
                });
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("================获取页面展示数据", response);
                // The dialog is hidden before parsing, so it also closes when the status is not
                // "1" or the response cannot be read.
                if (-2 == isFirst)
                    CustomProgress.hideProgress();
                try {
                    JSONObject obj = new JSONObject(response);
                    // A status other than "1", a missing key or an unreadable body all end in the
                    // same retryable error view. Any sections filled before a missing key was
                    // reached keep their new data.
                    if (TextUtils.equals("1", obj.getString("status"))) {
                        mHelper.showDataView();
                        //轮播图
                        imagsList.clear();
                        // bannerList is replaced wholesale. Each image path is turned into a full
                        // URL in the same order, keeping the two banner lists index-aligned.
                        bannerList = FastJsonUtils.getObjectsList(obj.getString("topad"), IndexBean.class);
                        for (IndexBean bean : bannerList) {
                            imagsList.add(BaseContent.getCompleteImageUrl(bean.getImgurl()));
                        }
                        // setPages runs on every successful load, replacing the pages and
                        // attaching this fragment again as the banner click listener.
                        mBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                            @Override
                            public NetworkImageHolderView createHolder() {
                                return new NetworkImageHolderView();
                            }
                        }, imagsList)
                                //设置指示器的方向
                                .setPageIndicator(new int[]{R.drawable.home_point_normal, R.drawable.home_point_true})
                                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                                .setOnItemClickListener(HomeFragment.this);
                        //招标信息
                        projectList.clear();
                        // The list is cleared and the adapter notified before parsing. setData
                        // runs only for a non-null, non-empty result, so an empty project section
                        // leaves projectList empty.
                        projectAdapter.notifyDataSetChanged();
                        List<IndexBean> projectObj = FastJsonUtils.getObjectsList(obj.getString("project"), IndexBean.class);
                        if (projectObj != null && projectObj.size() > 0) {
                            projectList.addAll(projectObj);
                            projectAdapter.setData(projectList);
                        }
                        //好生意
                        hotList.clear();
                        hotAdapter.notifyDataSetChanged();
                        // Hot listings use the same clear, notify, then refill-if-non-empty
                        // sequence as projects, and mall items use it too.
                        List<IndexBean> hotObj = FastJsonUtils.getObjectsList(obj.getString("hot"), IndexBean.class);
                        if (hotObj != null && hotObj.size() > 0) {
                            hotList.addAll(hotObj);
                            hotAdapter.setData(hotList);
                        }
                        //机械设备
                        List<HomeCommonBean> shebeiObj = FastJsonUtils.getObjectsList(obj.getString("shebei"), HomeCommonBean.class);
                        // Machines, materials and companies go straight to setNewData with
                        // whatever was parsed; there is no null or empty check here.
                        deviceAdapter.setNewData(shebeiObj);
                        //材料分类
                        List<HomeCommonBean> cailiaoObj = FastJsonUtils.getObjectsList(obj.getString("cailiao"), HomeCommonBean.class);
                        materialAdapter.setNewData(cailiaoObj);
                        //企业
                        List<IndexBean> companyObj = FastJsonUtils.getObjectsList(obj.getString("company"), IndexBean.class);
                        companyAdapter.setNewData(companyObj);
                        //积分商城
                        mallList.clear();
                        mallAdapter.notifyDataSetChanged();
                        List<IndexBean> mallObj = FastJsonUtils.getObjectsList(obj.getString("shop"), IndexBean.class);
                        if (mallObj != null && mallObj.size() > 0) {
                            mallList.addAll(mallObj);
                            mallAdapter.setData(mallList);
                        }
                    } else {
                        // A non-"1" status still ends in a retryable error, just as a parse
                        // failure does below.
                        showIndexErrorView();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showIndexErrorView();
                }
            }
        });
    }


    /**
     * Shared error state for a bad index response. Its retry button reloads with -1, so it uses
     * the helper's loading view, not the dialog.
     */
    private void showIndexErrorView() {
        mHelper.showErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData(-1);
            }
        });
    }

    /**
     * The loading view is shown first and stays until getData or an error replaces it. When both
     * the saved province and city IDs are non-empty, the saved city name is shown and data loads
     * at once. Otherwise the location service starts and the outcome arrives in mListener.
     */
    private void initMap() {
        mHelper.showLoadingView();
        if (!TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readSelectProvinceID()) && !TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readSelectCityID())) {
            tv_city.setText(MyApplication.getInstance().getBaseSharePreference().readSelectCity());
            ll_city.setVisibility(View.VISIBLE);
            getData(-1);
        } else {
            locationService = ((MyApplication) getActivity().getApplication()).locationService;
            locationService = MyApplication.getInstance().locationService;
            locationService.registerListener(mListener); //注册监听
            locationService.start();// 定位SDK
        }

    }

    /**
     * Kept in a field so mListener and onDestroy stop the same service instance. It stays null
     * when saved IDs skip location, which is why onDestroy checks it.
     */
    private LocationService locationService;


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // On success, location starts the same way as in initMap. Cancelling the permission dialog
        // falls back to manual city selection through locationFailure.
        PermissionUtils.perMissionLocationResult(getActivity(), 0, grantResults, new PermissionUtils.OnRequestCarmerCall() {
            @Override
            public void onSuccess() {
                locationService = ((MyApplication) getActivity().getApplication()).locationService;
                locationService = MyApplication.getInstance().locationService;
                locationService.registerListener(mListener); //注册监听
                locationService.start();// 定位SDK
            }

            @Override
            public void onDilogCancal() {
                locationFailure();
            }
        });
    }

    /*定位回调 */
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {

            // Only GPS and network fixes count as success. A null location, or any other location
            // type including network and criteria errors, leads to manual city selection.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                if (location.getLocType() == BDLocation.TypeGpsLocation) {
                    locationSuccess(location);
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    locationSuccess(location);
                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    locationFailure();
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    locationFailure();
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    locationFailure();
                } else {
                    locationFailure();
                }
            } else {
                locationFailure();
            }
            // Unregistering and stopping after the first callback means each start handles a
            // single outcome, good or bad. A later update cannot start a second lookup or open a
            // second city screen.
            locationService.unregisterListener(mListener); //注销掉监听
            locationService.stop(); //停止定位服务
        }
    };

    private void locationFailure() {
        // Opens city selection with type "0"; the picked city returns through onActivityResult.
        Intent chosecity = new Intent(getActivity(), SelectCityActivity.class);
        chosecity.putExtra("type", "0");
        startActivityForResult(chosecity, chosecityRCode);
    }

    private void locationSuccess(BDLocation location) {
        // Only the city name from the fix is used; getcityCode turns it into the IDs that the
        // index request needs.
        getcityCode(location.getCity()); //"北京市"
    }

    /**
     * Resolves a city name to IDs through the server. Network errors and unreadable bodies show a
     * retry button that repeats the lookup with the same name.
     */
    private void getcityCode(final String city) {
        OkHttpUtils.post().url("https://api.example/index.php?m=api.getcityidbyname").tag(this).params(S_RequestParams.getCityId(city)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mHelper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getcityCode(city);
                    }
                });
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("===========获取城市", response);
                try {
                    JSONObject obj = new JSONObject(response);
                    // The name is saved before the status check, so it is stored even when the
                    // lookup fails and the picker opens.
                    MyApplication.getInstance().getBaseSharePreference().saveLocationCity(city);
                    if (TextUtils.equals("1", obj.getString("status"))) {
                        tv_city.setText(MyApplication.getInstance().getBaseSharePreference().readLocationCity());
                        ll_city.setVisibility(View.VISIBLE);
                        MyApplication.getInstance().getBaseSharePreference().saveLocationCityId(obj.getString("cityid"));
                        MyApplication.getInstance().getBaseSharePreference().saveLocationProvId(obj.getString("provinceid"));
                        // The city ID is saved both as the location city and as the selected city.
                        // getData reads the selected city ID, so this save has to come before
                        // getData(-1).
                        MyApplication.getInstance().getBaseSharePreference().saveSelectCityID(obj.getString("cityid"));
                        ll_city.setVisibility(View.VISIBLE);
                        getData(-1);
                    } else {
                        //  没有获取到城市 跳转到选择城市页面
                        Intent chosecity = new Intent(getActivity(), SelectCityActivity.class);
                        chosecity.putExtra("type", "1");
                        // A non-"1" status opens the picker with type "1" under the shared request
                        // code.
                        startActivityForResult(chosecity, chosecityRCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHelper.showErrorView(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getcityCode(city);
                        }
                    });
                }
            }
        });
    }

    private void checketCity(final String cityid) {
        OkHttpUtils.post().url("https://api.example/index.php?m=api.chkisdatabycittid").tag(this).params(S_RequestParams.getCityHasData(cityid)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("===========判断城市是否有数据", response);
                try {
                    JSONObject obj = new JSONObject(response);
                    if (TextUtils.equals("1", obj.getString("status"))) {
                        if (TextUtils.equals("1", obj.getString("isdata"))) {
                            MyApplication.getInstance().getBaseSharePreference().saveSelectCityID(cityid);
                            ll_city.setVisibility(View.VISIBLE);
                            getData(-1);
                        } else {
                            //  跳转到选择城市页面
                            Intent chosecity = new Intent(getActivity(), SelectCityActivity.class);
                            chosecity.putExtra("type", "2");
                            startActivityForResult(chosecity, chosecityRCode);
                        }
                    } else {
                        //  跳转到选择城市页面
                        Intent chosecity = new Intent(getActivity(), SelectCityActivity.class);
                        chosecity.putExtra("type", "2");
                        startActivityForResult(chosecity, chosecityRCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this fragment's picker request counts, with result code 10000 and a non-null
        // Intent. The city name comes back from preferences rather than from data, so the picker
        // must have saved it. getData(-2) then reloads behind a progress dialog.
        if (chosecityRCode == requestCode && resultCode == 10000 && data != null) {
            tv_city.setText(MyApplication.getInstance().getBaseSharePreference().readSelectCity());
            ll_city.setVisibility(View.VISIBLE);
            getData(-2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        if (mBanner != null) {
            // Banner turning restarts on every resume, moving one page each 3000 ms.
            mBanner.startTurning(3000L);
        }
    }

    @Override
    public void onDestroy() {
        // Stops banner turning and releases the location listener if location was started. It also
        // cancels every pending request, since each request here is tagged with this fragment.
        super.onDestroy();
        //停止翻页
        if (mBanner != null) {
            mBanner.stopTurning();
        }
        if (locationService != null) {
            locationService.unregisterListener(mListener);
            locationService.stop();
        }
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
