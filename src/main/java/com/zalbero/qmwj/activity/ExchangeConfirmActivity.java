/*
 * Shows a gift's details and the user's delivery address, then submits an exchange of that gift
 * for points. onCreate starts two independent requests: one loads the gift named by the "gid"
 * extra, the other loads the default address. The address can then be replaced through
 * AddressManageActivity or reloaded when a RefreshDefaultAddressEvent arrives. addressId is the
 * shared state that ties these together: it is set by the default-address request or by the picker
 * result, and it must be non-empty before the exchange request is sent. On success the activity
 * posts two events, opens ExchangeSuccessActivity with the gift's integral value and finishes;
 * onDestroy cancels the tagged requests and undoes the EventBus registration made in onCreate.
 */
package com.zalbero.qmwj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.BaseContent;
import com.zalbero.qmwj.base.Z_RequestParams;
import com.zalbero.qmwj.bean.AddressBean;
import com.zalbero.qmwj.bean.IntegralMallBean;
import com.zalbero.qmwj.bean.IntegralMallEvent;
import com.zalbero.qmwj.bean.MyFragmentEventBus;
import com.zalbero.qmwj.bean.RefreshDefaultAddressEvent;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.recycle.VaryViewHelper;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.bumptech.glide.Glide;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兑换确认
 */
public class ExchangeConfirmActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.exchange_confirm_main)
    LinearLayout exchange_confirm_main;

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @BindView(R.id.exchange_confirm_ll_address)
    LinearLayout ll_address;

    @BindView(R.id.common_address_item_textView_notice)
    TextView tv_notice;

    @BindView(R.id.common_address_item_linearLayout_info)
    LinearLayout ll_info;

    @BindView(R.id.common_address_item_textView_name)
    TextView tv_name;

    @BindView(R.id.common_address_item_textView_address)
    TextView tv_address;

    @BindView(R.id.exchange_confirm_img_goods)
    ImageView img_goods;

    @BindView(R.id.exchange_confirm_tv_goods_name)
    TextView tv_goods_name;

    @BindView(R.id.exchange_confirm_tv_goods_num)
    TextView tv_goods_num;

    @BindView(R.id.exchange_confirm_tv_account)
    TextView tv_account;

    @BindView(R.id.exchange_confirm_tv_price)
    TextView tv_price;

    @BindView(R.id.exchange_confirm_btn_commit)
    TextView btn_commit;

    /**
     * Switches exchange_confirm_main between its loading, error and data views while the
     * gift-detail request runs.
     */
    private VaryViewHelper helper;

    /**
     * Gift id from the "gid" extra, sent with both the detail request and the exchange request.
     */
    private String gid;
    /**
     * Gift parsed by getData; it stays null until that request succeeds, and the success screen
     * reads its integral value.
     */
    IntegralMallBean beanGoods;
    /**
     * Serves as the request code for the address picker and also as the result code the picker
     * must return.
     */
    private final int CONFIRM_ORDER_TO_ADDRESS = 1010;
    /**
     * An empty value means no address is chosen, and the commit button refuses to submit. It is
     * set by getAddress and onActivityResult.
     */
    String addressId = "";

    private AddressBean bean;

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_confirm);
        ButterKnife.bind(this);
        // The activity must be registered for onEventMainThread to receive address refreshes;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        titleBar.leftBack(this);
        titleBar.setTitle("兑换确认");
        //初始化helper
        helper = new VaryViewHelper(exchange_confirm_main);
        gid = getIntent().getStringExtra("gid");

        ll_address.setOnClickListener(this);
        btn_commit.setOnClickListener(this);

        // Passing -1 makes getData show the loading view before the request starts.
        getData(-1);
        // Runs alongside getData; the two requests do not depend on each other and may finish in
        // either order.
        getAddress();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //选择收货地址
            case R.id.exchange_confirm_ll_address:
                Intent intent = new Intent(ExchangeConfirmActivity.this, AddressManageActivity.class);
                // Sends the current addressId so the picker knows which address is selected now.
                intent.putExtra("isSelect", true);
                intent.putExtra("addressId", addressId);
                intent.putExtra("title", "选择收货地址");
                startActivityForResult(intent, CONFIRM_ORDER_TO_ADDRESS);
                break;

            case R.id.exchange_confirm_btn_commit:
                // Blocks the exchange until an address id is known, either from the default
                // address or from the picker.
                if (TextUtils.isEmpty(addressId)){
                    showToast("请选择地址！");
                }else{
                    setDataExchange();
                }
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(RefreshDefaultAddressEvent event) {
        if (event.isRefresh()) {
            getAddress();
        }
    }
    //请求服务器获取礼品详情
    private void getData(int isFrist) {

        // Only -1 shows the loading view; any other value reloads over the content already shown.
        if (-1 == isFrist) {
            helper.showLoadingView();
        }
        OkHttpUtils
                .post()
                .url("https://www.shop.example/index.php?m=api.gift_info")
                .params(Z_RequestParams.giftDetailsParams(gid))
                .tag(this)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The retry click calls getData(-1), so the loading view appears again before the
                // new request.
                helper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData(-1);
                    }
                });
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject obj;
                try {
                    obj = new JSONObject(response);
                    // Only status "1" fills the screen. Any other status leaves the loading view
                    // showing, and a malformed body is only logged.
                    if (TextUtils.equals("1", obj.getString("status"))) {

                        helper.showDataView();

                        // The gift object is read from the "data" key of the response.
                        beanGoods = FastJsonUtils.parseObject(obj.getString("data"),IntegralMallBean.class);
                        Glide.with(ExchangeConfirmActivity.this)
                                .load(BaseContent.getCompleteImageUrl(beanGoods.getImgurl()))
                                .dontAnimate()
                                .centerCrop()
                                .into(img_goods);
                        tv_goods_name.setText(beanGoods.getTitle());
                        // The same integral value appears twice: with the "积分" suffix here and as
                        // a bare value in tv_price.
                        tv_account.setText(beanGoods.getIntegral()+"积分");
                        tv_price.setText(beanGoods.getIntegral());

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });

    }

    /**
     * Fetches the user's default address. Status "1" fills the address block from the "list"
     * object and sets addressId. Any other status clears addressId and shows the notice instead. A
     * network error or malformed JSON leaves the current address and addressId as they were.
     */
    private void getAddress() {
        OkHttpUtils
                .post()
                .url("https://www.shop.example/index.php?m=api.users_get_address_default")
                .tag(this)
                .params(Z_RequestParams.getUserIdParams())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject obj;
                        try {
                            obj = new JSONObject(response);
                            if (TextUtils.equals("1", obj.getString("status"))) {

                                bean = FastJsonUtils.parseObject(obj.getString("list"), AddressBean.class);

                                addressId = bean.getId();
                                tv_notice.setVisibility(View.GONE);
                                ll_info.setVisibility(View.VISIBLE);
                                tv_name.setText(bean.getName()+"  "+bean.getMobile());
                                tv_address.setText(bean.getProvince()+bean.getCity()+bean.getArea()+bean.getAddress());
                            }else{
                                // Clearing the id here makes the commit button ask for an address
                                // again.
                                addressId = "";
                                tv_notice.setVisibility(View.VISIBLE);
                                ll_info.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                        }
                    }
                });
    }


    /**
     * Posts gid and the chosen addressId. Only status "1" counts as success; otherwise the
     * server's "msg" is shown and the user stays on this screen.
     */
    private void setDataExchange() {
        OkHttpUtils
                .post()
                .url("https://www.shop.example/index.php?m=api.exchangegift")
                .params(Z_RequestParams.giftExchangeParams(gid,addressId))
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("网络不给力");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            if ("1".equals(obj.getString("status"))) {
                                // These two events let subscribers elsewhere react to the
                                // completed exchange before this screen closes.
                                EventBus.getDefault().post(new MyFragmentEventBus(false));
                                EventBus.getDefault().post(new IntegralMallEvent(true));
                                Intent intent = new Intent(ExchangeConfirmActivity.this, ExchangeSuccessActivity.class);
                                // CLEAR_TOP together with finish() means this confirmation screen
                                // does not stay on the back stack behind the result screen.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // The value comes from beanGoods, which getData filled;
                                // ExchangeSuccessActivity reads it as its "price" extra.
                                intent.putExtra("price", beanGoods.getIntegral());
                                startActivity(intent);
                                finish();
                            } else {
                                showToast(obj.getString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case CONFIRM_ORDER_TO_ADDRESS:
                // The address is only accepted when the picker returns CONFIRM_ORDER_TO_ADDRESS; a
                // cancelled picker leaves the current address unchanged.
                if (resultCode == CONFIRM_ORDER_TO_ADDRESS) {
                    AddressBean addressBean = (AddressBean) data.getSerializableExtra("address");

                    // An empty id from the picker brings back the notice and also copies the empty
                    // id into addressId, so commit will ask for an address again.
                    if (addressBean.getId().equals("")) {
                        tv_notice.setVisibility(View.VISIBLE);
                        ll_info.setVisibility(View.GONE);
                        addressId = addressBean.getId();
                    } else {
                        tv_notice.setVisibility(View.GONE);
                        ll_info.setVisibility(View.VISIBLE);
                        addressId = addressBean.getId();
                        tv_name.setText(addressBean.getName()+"  "+addressBean.getMobile());
                        tv_address.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getArea() + addressBean.getAddress());
                    }
                }
                break;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged with this activity, so its callbacks do not update
        // views after the activity is destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }
}
