/*
 * Single-select image picker for one album. It shows the ImageItem list passed in the "dataList"
 * extra in a three-column grid and returns the first tapped image whose file exists. A valid tap
 * sets result 23 with the path in the "uri" extra and finishes. Cancel sets 23 with no data, and
 * the back arrow finishes without setting a result, so the caller receives the default cancelled
 * code. Tapping a missing file only shows a toast and keeps the screen open.
 */
package com.zalbero.qmwj.ui.release.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.ui.release.adapter.PmageGridAdapter;
import com.zalbero.qmwj.ui.release.bean.ImageItem;
import com.zalbero.qmwj.utils.UIUtils;

import java.io.File;
import java.util.List;

public class PImageGridActivity extends BaseActivity implements PmageGridAdapter.OnItemClickListener {
    @BindView(R.id.activity_pimage_grid_rv)
    RecyclerView mRecyclerView;
    //标题
    @BindView(R.id.activity_image_grid_textView_title)
    TextView title;
    @BindView(R.id.activity_image_grid_textView_cancel)
    TextView cancel;

    @BindView(R.id.activity_image_grid_linearLayout_back)
    RelativeLayout rl_back;//返回箭头


    PmageGridAdapter adapter; //画面的 显示数据的 适配器
    List<ImageItem> dataList;// 从相册获取图片信息的集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pimage_grid);
        ButterKnife.bind(this);

        //设置标题
        title.setText(getIntent().getExtras().getString("album"));

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PImageGridActivity.this.finish();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(23);
                PImageGridActivity.this.finish();
            }
        });


        // Must be assigned before initView, which hands the list to the adapter.
        dataList = (List<ImageItem>) getIntent().getSerializableExtra("dataList");
        initView();
    }

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    // 初始化界面 和 数据
    private void initView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new PmageGridAdapter( dataList);
        adapter.openLoadAnimation(1);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = UIUtils.dp2px(4);
                outRect.bottom = UIUtils.dp2px(4);
                // Spacing matches the multi-select grid: 4dp left and bottom on every cell, plus
                // 4dp right only on the last of the three columns.
                if ((parent.getChildPosition(view) + 1) % 3 == 0) {
                    outRect.right = UIUtils.dp2px(4);
                }
            }
        });
    }


    @Override
    public void onItemClick(int position) {
        // The file's existence is checked at tap time, so an entry whose file is absent shows a
        // toast instead of being returned.
        File f = new File(dataList.get(position).getImagePath());
        if (f.exists()) {
            Intent intent = new Intent();
            intent.putExtra("uri", dataList.get(position).getImagePath());
            setResult(23, intent);
            finish();
        } else {
            Toast.makeText(this, "找不到该文件！", Toast.LENGTH_SHORT).show();
        }
    }

}
