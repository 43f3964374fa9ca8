/*
 * Shows the loan page. onCreate sets up the title, the list and a VaryViewHelper, then getData
 * posts the user-id request and fills the amount text and the adapter from the reply. getData's
 * argument only decides whether the loading view is shown first: the first load and every retry
 * pass -1, while a LoanEvent with isRefresh reloads with -2 over the current content. Errors and
 * unparseable bodies bring up the error view, whose click retries. The button opens
 * ApplyLoanActivity, and onDestroy cancels tagged requests and unregisters from EventBus.
 */
package com.zalbero.qmwj.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.adapter.LoanAdapter;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.S_RequestParams;
import com.zalbero.qmwj.bean.LoanEvent;
import com.zalbero.qmwj.bean.LoanHomeBean;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.recycle.VaryViewHelper;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class GoLoanActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar mTitleBar;
    @BindView(R.id.activity_go_loan_tv_edu)
    TextView mTvEdu;
    @BindView(R.id.activity_go_loan_rcv)
    RecyclerView mRcv;

    private LoanAdapter mAdapter;

    private List<String> mList = new ArrayList<>();//datas
    private VaryViewHelper mHelper;
    @BindView(R.id.activity_loan_helperview)
    LinearLayout mLlHelperview;

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_loan);
        // Registered before ButterKnife.bind, so the activity receives LoanEvents from this point
        // until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        mTitleBar.leftBack(this);
        mHelper = new VaryViewHelper(mLlHelperview);
        mTitleBar.setTitle("我要贷款");
        mAdapter = new LoanAdapter();
        mRcv.setLayoutManager(new LinearLayoutManager(this));
        mRcv.setNestedScrollingEnabled(false);
        mRcv.setFocusable(false);
        mRcv.setAdapter(mAdapter);
        getData(-1);
    }

    @OnClick(R.id.activity_go_loan_btn)
    public void onViewClicked() {
        startActivity(ApplyLoanActivity.class);

    }

    private void getData(final int isFisrst) {
        // Only -1 shows the loading view; -2 leaves the current data view visible while
        // refreshing.
        if (isFisrst == -1) {
            mHelper.showLoadingView();
        }
        OkHttpUtils.post().url("https://www.loan-service.example/index.php?m=api.daikuan").tag(this)
                .params(S_RequestParams.getUserIdParams()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mHelper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData(-1);
                    }
                });
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // A status other than "1" only toasts the message and leaves the helper's
                    // current view, which on a first load is still the loading view.
                    if (TextUtils.equals("1", obj.getString("status"))) {
                        mHelper.showDataView();
                        LogUtils.d("log", response);
                        // "edu" is passed through fmtMicrometer, so for example "12345.6" shows as
                        // "12,345.6".
                        mTvEdu.setText(fmtMicrometer(obj.getString("edu")));
                        // This local list holds the parsed items; a null or empty result leaves
                        // the adapter's previous data in place.
                        List<LoanHomeBean> mList = FastJsonUtils.getObjectsList(obj.getString("list"), LoanHomeBean.class);
                        if (mList != null && mList.size() > 0) {
                            mAdapter.setNewData(mList);
                        }

                    } else {
                        showToast(obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    LogUtils.d("log", e.toString());
                    mHelper.showErrorView(new View.OnClickListener() {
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
    public void onEventMainThread(LoanEvent event) {
        if (event.isRefresh()) {
            getData(-2);
        }
    }

    /*格式化数据方法*/
    public static String fmtMicrometer(String text) {
        // Chooses the pattern from how many digits follow the first '.': none, one, or two or
        // more. So "1234.5678" keeps two digits and becomes "1,234.57", and "1234567" becomes
        // "1,234,567"; grouping and decimal symbols follow the default locale.
        DecimalFormat df = null;
        // A leading point, as in ".5", gives an index of 0, not > 0, so the text takes the integer
        // pattern and the fraction is rounded away.
        if (text.indexOf(".") > 0) {
            if (text.length() - text.indexOf(".") - 1 == 0) {
                // Used for text ending in ".", such as "100.", and the point is kept in the
                // output.
                df = new DecimalFormat("###,##0.");
            } else if (text.length() - text.indexOf(".") - 1 == 1) {
                df = new DecimalFormat("###,##0.0");
            } else {
                df = new DecimalFormat("###,##0.00");
            }
        } else {
            df = new DecimalFormat("###,##0");
        }
        double number = 0.0;
        // Text that is not a number formats as zero with the chosen pattern, so "abc" gives "0".
        try {
            number = Double.parseDouble(text);
        } catch (Exception e) {
            number = 0.0;
        }
        return df.format(number);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the data request tagged with this activity and stops LoanEvent delivery once the
        // screen is gone.
        OkHttpUtils.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }
}
