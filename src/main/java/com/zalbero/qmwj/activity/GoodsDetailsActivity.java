/*
 * Shows one goods item with its title, integral value, description and an image banner, and opens
 * the exchange-confirm screen for it. If the launching intent carries an "id" extra, the item is
 * fetched from the server into beanGoods. Otherwise the IntegralMallBean passed as the "bean"
 * extra is shown directly, with no request. The exchange button takes the goods id from whichever
 * of the two sources was used, and sends a logged-out user to login instead. The banner pages by
 * itself while the screen is resumed, and requests tagged with this activity are cancelled on
 * destroy.
 */
package com.zalbero.qmwj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.BaseMethod;
import com.zalbero.qmwj.base.Z_RequestParams;
import com.zalbero.qmwj.bean.IntegralMallBean;
import com.zalbero.qmwj.holder.NetworkImageHolderView;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.recycle.VaryViewHelper;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情activity
 */
public class GoodsDetailsActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener {

    @BindView(R.id.goods_details_main)
    LinearLayout goods_details_main;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.goods_details_convenientBanner)
    ConvenientBanner banner;
    @BindView(R.id.goods_details_tv_title)
    TextView tv_title;
    @BindView(R.id.goods_details_tv_numner)
    TextView tv_number;
    @BindView(R.id.goods_details_tv_explain)
    TextView tv_explain;
    @BindView(R.id.goods_details_btn)
    Button btn_exchange;

    /**
     * Switches goods_details_main between the loading, data and error states.
     */
    private VaryViewHelper mVaryViewHelper;

    /**
     * Holds the full image URLs for the banner; it is cleared before each refill, so pages from an
     * earlier load never pile up.
     */
    private List imagsList = new ArrayList<String>();

    /**
     * Set from the "bean" extra and read only on the path where no id extra was given.
     */
    private IntegralMallBean bean;//商品对象
    /**
     * Overwritten in onCreate by the "id" extra, which may be null; TextUtils.isEmpty treats null
     * and "" alike, and either one selects the local-bean path.
     */
    private String id="";

    /**
     * Filled by a successful detail request and null until then.
     */
    IntegralMallBean beanGoods;
    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        ButterKnife.bind(this);

        titleBar.leftBack(this);
        titleBar.setTitle("商品详情");

        mVaryViewHelper = new VaryViewHelper(goods_details_main);

        id = getIntent().getStringExtra("id");
        bean = (IntegralMallBean) getIntent().getSerializableExtra("bean");
        btn_exchange.setOnClickListener(this);

        // An id means the item must be fetched; with no id, the bean passed in is rendered as it
        // is.
        if (TextUtils.isEmpty(id)){
            getData(-1);
        }else{
            getDataDetails(-1);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goods_details_btn://兑换
                if (BaseMethod.getInstance().isLogin()) {
                    Intent intent = new Intent(this, ExchangeConfirmActivity.class);
                    // Makes the same choice as onCreate: an empty id means the goods arrived as
                    // the bean extra, so its id is sent as "gid".
                    if (TextUtils.isEmpty(id)){
                        intent.putExtra("gid", bean.getId());
                    }else{
                        intent.putExtra("gid", beanGoods.getId());
                    }

                    startActivity(intent);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
        }
    }

    /**
     * 获取数据
     */
    private void getData(int isFrist) {
        // -1 marks a first load, which shows the loading view; any other value skips it.
        if (-1 == isFrist) {
            mVaryViewHelper.showLoadingView();
        }
        mVaryViewHelper.showDataView();

        tv_title.setText(bean.getTitle());

        tv_number.setText(bean.getIntegral());
        tv_explain.setText(bean.getContent());

        List<IntegralMallBean.ImgurllistBean> objList = bean.getImgurllist();
        // With no images, the banner is left unchanged.
        if (objList != null && objList.size() > 0) {
            imagsList.clear();
            for (IntegralMallBean.ImgurllistBean bean : objList) {
                // Each server path is appended to the site base URL to form the page's image
                // address.
                imagsList.add("https://www.shop-server.example/" + bean.getUrl());
            }

            // NetworkImageHolderView builds each page; the two drawables are the normal and
            // selected indicator dots.
            banner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                @Override
                public NetworkImageHolderView createHolder() {
                    return new NetworkImageHolderView();
                }
            }, imagsList)
                    .setPageIndicator(new int[]{R.drawable.home_point_normal, R.drawable.home_point_true})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(this);
        }
    }



    /**
     * 获取数据
     */
    private void getDataDetails(int isFrist) {
        // Only a first load (-1) covers the page with the loading view; the retry from
        // showRetryView also passes -1.
        if (-1 == isFrist) {
            mVaryViewHelper.showLoadingView();
        }
        // Posts the id built by Z_RequestParams.giftDetailsParams, tagged with this activity so
        // that onDestroy can cancel the call.
        OkHttpUtils.post().url("https://www.shop-server.example/index.php?m=api.gift_info").tag(this).
                params(Z_RequestParams.giftDetailsParams(id))
                .build().execute(
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure shows the error view, and clicking it repeats this
                        // request.
                        showRetryView();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("=======商品资料",response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            // Only status "1" counts as success. Any other status shows the
                            // server's msg as a toast and the error view with a retry.
                            if (TextUtils.equals("1", obj.getString("status"))) {
                                beanGoods = FastJsonUtils.parseObject(obj.getString("data"), IntegralMallBean.class);
                                if (beanGoods != null) {
                                    mVaryViewHelper.showDataView();
                                    tv_title.setText(beanGoods.getTitle());
                                    tv_number.setText(beanGoods.getIntegral());
                                    tv_explain.setText(beanGoods.getContent());
                                    List<IntegralMallBean.ImgurllistBean> objList = beanGoods.getImgurllist();
                                    if (objList != null && objList.size() > 0) {
                                        imagsList.clear();
                                        for (IntegralMallBean.ImgurllistBean bean : objList) {
                                            imagsList.add("https://www.shop-server.example/" + bean.getUrl());
                                        }

                                        // The listener is given as GoodsDetailsActivity.this
                                        // because a plain this here would be the StringCallback.
                                        banner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                                            @Override
                                            public NetworkImageHolderView createHolder() {
                                                return new NetworkImageHolderView();
                                            }
                                        }, imagsList)
                                                .setPageIndicator(new int[]{R.drawable.home_point_normal, R.drawable.home_point_true})
                                                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                                                .setOnItemClickListener(GoodsDetailsActivity.this);
                                    }
                                }
                            } else {
                                showRetryView();
                                showToast(obj.getString("msg"));
                            }

                        } catch (JSONException e) {
                            // A malformed response is logged, and the error view offers a retry.
                            e.printStackTrace();
                            showRetryView();
                        }
                    }
                });
    }

    /**
     * Shows an error view whose click calls getDataDetails(-1) again, so it belongs only to the
     * id-based path.
     */
    private void showRetryView() {
        mVaryViewHelper.showErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDataDetails(-1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        if (banner != null) {
            // Resumes auto-paging every 5000 milliseconds; onPause stops it, so the banner turns
            // only while the screen is in front.
            banner.startTurning(5000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        if (banner != null) {
            banner.stopTurning();
        }
    }

    @Override
    public void onItemClick(int i) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels in-flight requests tagged with this activity, so their callbacks do not update a
        // destroyed screen.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
