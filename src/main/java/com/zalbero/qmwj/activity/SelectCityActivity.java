/*
 * Lets the user pick a city from two server-loaded lists or from the device's located city, and
 * hands the choice back to the caller. onCreate binds the views and gives both lists and the
 * location row the same selection logic. It then sets the location text from the "type" extra and
 * calls getData to fill the lists. When "type" is "4", the city name and id go back as RESULT_OK
 * extras. Any other value stores city, city id and province id in shared preferences and finishes
 * with result code 10000. The screen cannot be closed until a located or selected city is stored.
 */
package com.zalbero.qmwj.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbero.qmwj.MyApplication;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.adapter.SelectCityAdapter;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.S_RequestParams;
import com.zalbero.qmwj.bean.CityBean;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LocationService;
import com.zalbero.qmwj.utils.recycle.VaryViewHelper;
import com.zalbero.qmwj.view.CustomProgress;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectCityActivity extends BaseActivity{
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.select_city_hot_recyclerview)
    RecyclerView hotRecyclerView;
    @BindView(R.id.select_city_other_recyclerview)
    RecyclerView otherRecyclerView;
    @BindView(R.id.selector_city_location_tv)
    TextView selectorCityLocationTv;
    @BindView(R.id.selector_city_hint_tv)
    TextView selectorCityHintTv;
    @BindView(R.id.selector_city_scroll)
    ScrollView selectorCityScroll;

    @BindView(R.id.selector_city_location_linear)
    LinearLayout selectorCityLocationLinear;

    /**
     * Each list has its own instance of the same adapter type, so a click reads from the adapter
     * of the list that was tapped and positions always match.
     */
    private SelectCityAdapter hotCityAdapter;
    private SelectCityAdapter elseCityAdapter;
    /**
     * These start empty and are replaced, not appended to, when getData succeeds.
     */
    private List<CityBean> hotCity = new ArrayList<>();
    private List<CityBean> elseCity = new ArrayList<>();
    private VaryViewHelper mVaryViewHelper;
    private LocationService locationService;

    /**
     * The raw "type" intent extra, which may be null. When it is null every comparison with it is
     * false, so selections take the path that saves to preferences.
     */
    private String type;
    /**
     * These three hold the last tapped city. The item click listeners fill them just before
     * backMainActivity or the result intent reads them.
     */
    private String cityid ;
    private String provinceid ;
    private String city ;

    /**
     * Returns a color resource id, not a resolved color value.
     */
    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        // Must run before any @BindView field is used; otherwise every view access below would hit
        // null.
        ButterKnife.bind(this);



        titleBar.setLeftImageResource(R.drawable.icon_close);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes only if at least one of located city id, located province id or
                // selected city id is non-empty. On a first run with all three empty, the button
                // only shows a toast and the screen stays open.
                if(TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readLocationCityId()) &&
                        TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readLocationProvId())
                        && TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readSelectCityID())){
                    showToast("请选择城市");
                }else{
                    finish();
                }
            }
        });
        titleBar.setTitle("选择城市");
        type = getIntent().getStringExtra("type");


        // The loading and data states are switched around the scroll view that holds both lists.
        mVaryViewHelper = new VaryViewHelper(selectorCityScroll);
        //热门城市
        hotCityAdapter = new SelectCityAdapter();
        hotRecyclerView.setLayoutManager( new LinearLayoutManager(SelectCityActivity.this));
        hotRecyclerView.setAdapter(hotCityAdapter);
        //其他城市
        elseCityAdapter = new SelectCityAdapter();
        otherRecyclerView.setLayoutManager( new LinearLayoutManager(SelectCityActivity.this));
        otherRecyclerView.setAdapter(elseCityAdapter);

        hotCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads id, parent id and title of the tapped item. The position indexes the
                // adapter's current data, which after getData is the list from the server.
                cityid = hotCityAdapter.getData().get(position).getId();
                provinceid = hotCityAdapter.getData().get(position).getParentid();
                city = hotCityAdapter.getData().get(position).getTitle();


                // Any type other than "4", including null, stores the choice through
                // backMainActivity. "4" returns it to the caller in extras and leaves preferences
                // untouched.
                if(!TextUtils.equals("4",type)){
                    backMainActivity();
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("city",city);
                    intent.putExtra("cityid",cityid);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }
            }
        });
        elseCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Mirrors the hot list listener, so a city chosen from either list is handled the
                // same way.
                cityid = elseCityAdapter.getData().get(position).getId();
                provinceid = elseCityAdapter.getData().get(position).getParentid();
                city = elseCityAdapter.getData().get(position).getTitle();


                if(!TextUtils.equals("4",type)){
                    backMainActivity();
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("city",city);
                    intent.putExtra("cityid",cityid);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }
            }
        });

        //判断城市的状态
        if(TextUtils.equals("0",type)){
            //定位失败
            selectorCityLocationTv.setText("定位失败");
            // INVISIBLE, not GONE, keeps the hint's space in the layout. A type that matches no
            // branch leaves both texts as the layout defines them.
            selectorCityHintTv.setVisibility(View.INVISIBLE);

        }else if (TextUtils.equals("1",type)){
            //城市未开通

            selectorCityLocationTv.setText(MyApplication.getInstance().getBaseSharePreference().readLocationCity());
            selectorCityHintTv.setText("当前城市尚未开通城市服务");

        }else if (TextUtils.equals("2",type)){
            //无数据

            selectorCityLocationTv.setText(MyApplication.getInstance().getBaseSharePreference().readLocationCity());
            selectorCityHintTv.setText("定位城市暂无数据");

        }else if (TextUtils.equals("3",type) || TextUtils.equals("4",type)){
            // For "3" and "4" the text depends on whether a located city id is stored, not a name.
            // A stored name without an id therefore still shows the same failure text as type "0".
            if(TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readLocationCityId())){
                selectorCityLocationTv.setText("定位失败");
            }else{
                selectorCityLocationTv.setText(MyApplication.getInstance().getBaseSharePreference().readLocationCity());
            }
            selectorCityHintTv.setVisibility(View.INVISIBLE);
        }

        // The location row gets a listener only when a located city name is stored; without one,
        // tapping it does nothing.
        if(!TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readLocationCity())){
            selectorCityLocationLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type "3" copies the located city, city id and province id into the
                    // selected-city preferences and finishes with 10000, the same result
                    // backMainActivity gives. For types "0", "1" and "2" neither check matches, so
                    // a tap does nothing.
                    if(TextUtils.equals("3",type) && !TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readLocationCityId())){
                        MyApplication.getInstance().getBaseSharePreference().saveSelectCity(MyApplication.getInstance().getBaseSharePreference().readLocationCity());
                        MyApplication.getInstance().getBaseSharePreference().saveSelectCityID(MyApplication.getInstance().getBaseSharePreference().readLocationCityId());
                        MyApplication.getInstance().getBaseSharePreference().saveSelectProvinceID(MyApplication.getInstance().getBaseSharePreference().readLocationProvId());
                        Intent intent = new Intent();
                        setResult(10000,intent);
                        finish();
                    }
                    // Type "4" returns the located city as extras instead of saving it. The two
                    // checks cannot both match, so at most one finish runs per tap.
                    if(TextUtils.equals("4",type) && !TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readLocationCityId())){
                        Intent intent = new Intent();
                        intent.putExtra("city",MyApplication.getInstance().getBaseSharePreference().readLocationCity());
                        intent.putExtra("cityid",MyApplication.getInstance().getBaseSharePreference().readLocationCityId());
                        setResult(Activity.RESULT_OK,intent);
                        finish();
                    }
                }
            });
        }

        // Called last so that both adapters and their listeners exist before any data arrives.
        getData();
    }

    /**
     * 数据
     */
    private void getData(){
        // Every outcome leaves the loading view; only a response whose status is "1" fills the lists.
        mVaryViewHelper.showLoadingView();
        // Tagged with this activity so that onDestroy can cancel the call.
        OkHttpUtils.post()
                .url("https://www.api-host.example/index.php?m=api.getcitylist")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the lists keep whatever they held, which on the
                        // first load is nothing.
                        mVaryViewHelper.showDataView();
                        showToast("加载失败");
                    }


                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(response);

                            // getString throws JSONException when a key is missing. That lands in
                            // the catch below, as does a body that is not JSON.
                            if(obj.getString("status").equals("1")){
                                mVaryViewHelper.showDataView();
                                // If "hotlist" parses but "list" is missing, hotCity has already
                                // been replaced, but the exception skips both setNewData calls, so
                                // neither list on screen changes.
                                hotCity = FastJsonUtils.getObjectsList(obj.getString("hotlist"), CityBean.class);

                                elseCity = FastJsonUtils.getObjectsList(obj.getString("list"), CityBean.class);

                                hotCityAdapter.setNewData(hotCity);
                                elseCityAdapter.setNewData(elseCity);

                            }else{
                                mVaryViewHelper.showDataView();
                                // A failure status shows the server's own errmsg as it is.
                                showToast(obj.getString("errmsg"));
                            }
                        } catch (JSONException e) {
                            // A malformed body or missing key still leaves the loading state and
                            // reports the same failure as a network error.
                            e.printStackTrace();
                            mVaryViewHelper.showDataView();
                            showToast("加载失败");
                        }
                    }
                });
    }

    private void checketCity(String cityid) {
        CustomProgress.show(this, "加载中...", true, null);
        OkHttpUtils.post().url("https://www.api-host.example/index.php?m=api.chkisdatabycittid")
                .params(S_RequestParams.getCityHasData(cityid)).tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CustomProgress.hideProgress();
                    }


                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(response);
                            CustomProgress.hideProgress();
                            if(TextUtils.equals("1",obj.getString("status"))){
                                //判断城市是否能使用
                                if(TextUtils.equals("1",obj.getString("isdata"))){
                                    MyApplication.getInstance().getBaseSharePreference().saveSelectCityID(cityid);
                                    MyApplication.getInstance().getBaseSharePreference().saveSelectProvinceID(provinceid);
                                    MyApplication.getInstance().getBaseSharePreference().saveSelectCity(city);
                                    Intent intent = new Intent();
                                    setResult(10000,intent);
                                    finish();
                                }else{
                                    showToast("该城市暂无数据");
                                }
                            }else{
                                showToast(obj.getString("errmsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            CustomProgress.hideProgress();
                        }
                    }
                });
    }

    //保存所选城市并返回
    private void backMainActivity(){

        // Stores the fields set by the last item click. The caller gets only result code 10000 and
        // an empty intent, so it has to read the choice back from preferences.
        MyApplication.getInstance().getBaseSharePreference().saveSelectCityID(cityid);
        MyApplication.getInstance().getBaseSharePreference().saveSelectProvinceID(provinceid);
        MyApplication.getInstance().getBaseSharePreference().saveSelectCity(city);

        Intent intent = new Intent();
        setResult(10000,intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Uses the same guard as the close button in the title bar, so back and close behave
        // identically while no city is stored.
        if(TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readLocationCityId()) &&
                TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readLocationProvId())
                && TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readSelectCityID())){
            showToast("请选择城市");
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request from getData that is still tagged with this activity.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
