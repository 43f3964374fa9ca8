/*
 * Lists position names for the category given by the "kid" extra and returns the chosen child
 * entry's id and title to the caller as the activity result. onCreate reads the extras, sets up
 * the adapter and calls getData. getData switches the list among its loading, data, empty and
 * error views, and both the empty and error views retry by calling getData again. The adapter
 * calls back onClickName, which sets RESULT_OK and finishes. Pending requests are cancelled in
 * onDestroy.
 */
package com.zalbero.qmwj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.adapter.PositionNameAdapter;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.bean.TypeBean;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.recycle.VaryViewHelper;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PositionNameActivity extends BaseActivity implements PositionNameAdapter.OnPositionNameClickListener {
    @BindView(R.id.activity_position_name_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    private VaryViewHelper helper;
    private PositionNameAdapter adapter;
    /**
     * Category key sent as the "kid" request parameter.
     */
    private String kid;
    private String classid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_name);
        ButterKnife.bind(this);
        // Uses the default title when the "title" extra is missing or empty.
        titleBar.setTitle(TextUtils.isEmpty(getIntent().getStringExtra("title"))?"职位名称":getIntent().getStringExtra("title"));
        titleBar.setLeftImageResource(R.drawable.icon_close);
        // Closing here finishes without setting a result, so the caller gets the default
        // RESULT_CANCELED.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        kid = getIntent().getStringExtra("kid");
        classid = getIntent().getStringExtra("classid");
        helper = new VaryViewHelper(mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PositionNameAdapter(this);
        adapter.setClassid(classid);
        // 1: alpha-in load animation
        adapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(adapter);

        getData();
    }

    private void getData() {
        // Every call reloads the whole list, so it always starts from the loading view.
        helper.showLoadingView();
        OkHttpUtils.post().url("https://www.app.example/index.php?m=api.getTwoClassList").tag(this).addParams("kid", kid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                helper.showErrorView(new onErrorListener());
                adapter.setEnableLoadMore(true);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtils.e("================", response);
                    JSONObject obj = new JSONObject(response);
                    if (TextUtils.equals("1", obj.getString("status"))) {
                        List<TypeBean> objList = FastJsonUtils.getObjectsList(obj.getString("list"), TypeBean.class);
                        // A null or empty list shows the empty view. Tapping it clears the
                        // adapter's data and loads again.
                        if (objList != null && objList.size() > 0) {
                            helper.showDataView();
                            adapter.setNewData(objList);
                        }else {
                            helper.showEmptyView(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    adapter.getData().clear();
                                    getData();
                                }
                            });
                        }
                    } else {
                        // A status other than "1" shows the server's errmsg along with a retryable
                        // error view.
                        helper.showErrorView(new onErrorListener());
                        showToast(obj.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    helper.showErrorView(new onErrorListener());
                }
                // Load-more is re-enabled after every response, success or failure, just as in
                // onError.
                adapter.setEnableLoadMore(true);
            }
        });
    }

    /**
     * Retry listener given to each error view; a tap reloads the list.
     */
    class onErrorListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            getData();
        }
    }

    /**
     * position picks a group in the adapter's data and childPosition an entry in that group's
     * child list. For example, (1, 0) returns the id and title of the first child of the second
     * group.
     */
    @Override
    public void onClickName(int position, int childPosition) {
        Intent intent = new Intent();
        intent.putExtra("id", adapter.getData().get(position).getChild().get(childPosition).getId());
        intent.putExtra("content",adapter.getData().get(position).getChild().get(childPosition).getTitle());
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the list request if the screen closes before it answers.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
