/*
 * Multi-select image picker for one album. It receives the album's ImageItem list and the already
 * chosen paths in drr, shows them in a three-column grid, and lets the user toggle items up to a
 * limit of size. drr is the working selection read by onItemClick, the Done button label and the
 * exit paths. Done compresses each newly chosen local image on a background thread, then the
 * main-thread handler returns drr as a JSON array with result code 24. The back arrow and system
 * back return drr with code 25, while cancel returns 24 with no data.
 */
package com.zalbero.qmwj.ui.release.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.ui.release.AlbumHelper;
import com.zalbero.qmwj.ui.release.FileUtils;
import com.zalbero.qmwj.ui.release.adapter.ImageGridAdapter;
import com.zalbero.qmwj.ui.release.bean.ImageItem;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.UIUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONArray;

public class ImageGridActivity extends BaseActivity implements ImageGridAdapter.OnItemClickListener {

    @BindView(R.id.activity_image_grid_rv)
    RecyclerView mRecyclerView;


    @BindView(R.id.activity_image_grid_textView_title)
    TextView title;

    @BindView(R.id.activity_image_grid_textView_cancel)
    TextView cancel;

    @BindView(R.id.activity_image_grid_linearLayout_back)
    RelativeLayout back;//返回箭头

    private ImageGridAdapter adapter; //画面的 显示数据的 适配器
    private AlbumHelper helper;
    /**
     * Selected image paths: seeded from the "drr" JSON extra, changed by onItemClick, and the
     * source of every returned result; the same list is also passed to the adapter.
     */
    private List<String> drr;
    private List<ImageItem> dataList; // 从相册获取图片信息的集合
    private Button bt;
    /**
     * Maximum selection count, taken from the "size" extra and defaulting to 9.
     */
    private int size;
    private boolean compressing; // true once Done has started the compression thread

    /**
     * Created on the main thread, so messages sent from the compression thread are handled on the
     * UI thread, where toasts, setResult and finish run. The what values are 0 for the limit
     * toast, 1 for the missing-file toast, and 2 when compression has finished.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showToast("最多选择" + size + "张图片！");
                    break;
                case 1:
                    showToast("找不到该文件！");
                    break;
                case 2:  //处理图片完成，返回所选图片
                    Intent intent = new Intent();
                    JSONArray jsonArray = new JSONArray();
                    for (int j = 0; j < drr.size(); j++) {
                        jsonArray.put(drr.get(j));
                    }
                    intent.putExtra("drr", jsonArray.toString());

                    setResult(24, intent);

                    finish();

                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_grid);
        ButterKnife.bind(this);

        size = getIntent().getIntExtra("size", 9);
        drr = FastJsonUtils.getObjectsList(getIntent().getStringExtra("drr"), String.class);
        title.setText(getIntent().getExtras().getString("album"));

        // 返回时带回当前已选的图片
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < drr.size(); i++) {
                    jsonArray.put(drr.get(i));
                }
                Intent intent = new Intent();
                intent.putExtra("drr", jsonArray.toString());
                setResult(25, intent);

                ImageGridActivity.this.finish();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(24);
                ImageGridActivity.this.finish();
            }
        });
        helper = AlbumHelper.getHelper();
        helper.init(getApplicationContext());

        // dataList must be assigned before initView, which hands it to the adapter.
        dataList = (List<ImageItem>) getIntent().getSerializableExtra("dataList");

        initView();

        // Pre-marks album items whose path equals a path already in drr, so earlier picks show as
        // selected; matching uses exact string equality.
        for (int i = 0; i < dataList.size(); i++) {
            if (drr.size() > 0) {
                for (int j = 0; j < drr.size(); j++) {
                    //已选路径与相册图片路径一致的时候
                    if (dataList.get(i).getImagePath().equals(drr.get(j))) {
                        dataList.get(i).setSelected(true);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
        bt = (Button) findViewById(R.id.bt);
        bt.setText("完成(" + drr.size() + ")");
        bt.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Repeated taps are ignored once compression has started. onItemClick checks the
                // same flag, so drr stays unchanged while the thread iterates over it.
                if (compressing) {
                    return;
                }
                compressing = true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < drr.size(); i++) {
                            String path = drr.get(i);
                            Bitmap bm = null;
                            /**
                             * 不是从服务器选过来的图片，则读取文件压缩图片，其余都是(url:)开头的从服务器来的数据。则不进行压缩
                             */
                            if (!("url:".equals(path.substring(0, 4)))) {
                                // Local files are cached under FileUtils.SDPATH using their base
                                // name plus ".jpg". Example: "/sdcard/DCIM/a.png" gives "a",
                                // checked as SDPATH + "a.jpg"; "/x/photo", which has no dot, gives
                                // "photo".
                                String newStr;
                                if (path.lastIndexOf(".") != -1) {
                                    newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                                } else {
                                    //这个分支是没有后缀名的情况下
                                    newStr = path.substring(path.lastIndexOf("/") + 1);
                                }

                                File file = new File(FileUtils.SDPATH + newStr + ".jpg");
                                // An already cached file is not recompressed; otherwise the bitmap
                                // is scaled by revitionImageSize and saved under the base name.
                                if (!file.exists()) {
                                    try {
                                        bm = FileUtils.revitionImageSize(path);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    FileUtils.saveBitmap(bm, "" + newStr);
                                }
                            }
                        }
                        // Sent after every path has been processed, including when drr is empty,
                        // so Done always finishes the screen.
                        mHandler.sendEmptyMessage(2);
                    }
                }).start();
            }
        });
    }

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    // 初始化界面 和 数据
    private void initView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ImageGridAdapter(dataList, drr);
        adapter.openLoadAnimation(1);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every cell gets 4dp of left and bottom spacing. Only positions 2, 5, 8 and so
                // on, which form the last of the three columns, also get 4dp on the right.
                outRect.left = UIUtils.dp2px(4);
                outRect.bottom = UIUtils.dp2px(4);
                if ((parent.getChildPosition(view) + 1) % 3 == 0) {
                    outRect.right = UIUtils.dp2px(4);
                }
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // Selection is frozen while compression runs.
        if (compressing) {
            return;
        }

        ImageItem item = dataList.get(position);
        String path = dataList.get(position).imagePath;
        LogUtils.e("==============", path);
        // Below the limit, a tap toggles the item: selecting requires the file to exist on disk,
        // otherwise message 1 shows a toast. At or above the limit, tapping a selected item still
        // deselects it, but tapping an unselected one shows the limit toast. Example: with size 9
        // and 9 already chosen, tapping a new image shows "最多选择9张图片！".
        if (drr.size() < size) {
            if (!item.isSelected) {
                File f = new File(path);
                if (f.exists()) {
                    dataList.get(position).setSelected(true);
                    drr.add(path);
                    bt.setText("完成(" + drr.size() + ")");
                } else {
                    mHandler.sendEmptyMessage(1);
                }
            } else if (item.isSelected) {
                dataList.get(position).setSelected(false);
                // Removes the first string in drr equal to this path.
                drr.remove(path);
                bt.setText("完成(" + drr.size() + ")");
            }
        } else if (drr.size() >= size) {//大于最大张
            if (item.isSelected) {
                item.isSelected = !item.isSelected;
                dataList.get(position).setSelected(false);
                drr.remove(path);
                bt.setText("完成(" + drr.size() + ")");
            } else {
                Message message = Message.obtain(mHandler, 0);
                message.sendToTarget();
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Behaves like the back arrow: returns the current selection with code 25.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < drr.size(); i++) {
            jsonArray.put(drr.get(i));
        }
        Intent intent = new Intent();
        intent.putExtra("drr", jsonArray.toString());
        setResult(25, intent);
        super.onBackPressed();
        finish();
    }
}
