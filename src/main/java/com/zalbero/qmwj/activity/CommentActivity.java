/*
 * Lets the user write a comment and attach up to nine pictures. The picture grid shows the drr
 * path list. Tapping the cell after the last picture opens a popup for camera or album, and
 * tapping a picture opens the viewer. onActivityResult adds a camera shot to drr, or replaces drr
 * with the list sent back by the album picker or the viewer. Publishing checks the text, then
 * builds pathList from the drr entries that do not start with "url:". It walks pathList one file
 * at a time through toService, using the shared index, and goUploadDynamic follows the last file.
 * Permission results for camera and storage continue into the same photo() and album launch that
 * the popup starts.
 */
package com.zalbero.qmwj.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.ui.release.FileUtils;
import com.zalbero.qmwj.ui.release.activity.PhotoActivity;
import com.zalbero.qmwj.ui.release.activity.TestPicActivity;
import com.zalbero.qmwj.ui.release.adapter.ReleasePictureAdapter;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.permissions.PermissionUtils;
import com.zalbero.qmwj.utils.popup.PopupUtils;
import com.zalbero.qmwj.view.CustomProgress;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.zalbero.qmwj.view.NoScrollGridView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class CommentActivity extends BaseActivity {

    /**
     * These three fields are filled by ButterKnife.bind in onCreate, so they stay null until
     * setContentView and bind have run.
     */
    @BindView(R.id.activity_release_requirement_gridView)
    NoScrollGridView mGridview;
    @BindView(R.id.activity_write_evaluate_et_content)
    EditText et_content;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    /**
     * Upper bound on attached pictures. It is passed to the adapter and the album picker, and
     * checked before a camera shot is added, so a capture made with nine pictures already attached
     * is dropped.
     */
    private int size = 9;// 图片的数量限制
    /**
     * Picture paths in grid order. Entries beginning with "url:" are skipped when the upload list
     * is built. The viewer and picker results replace this list with a new one instead of editing
     * it.
     */
    private List<String> drr = new ArrayList<>();
    private PopupWindow cameraPopupWindow;
    private InputMethodManager imm;
    /**
     * Request codes that the permission helpers receive and that onRequestPermissionsResult
     * matches to decide whether to continue to the camera or the album.
     */
    private int MY_PERMISSIONS_REQUEST_OPEN_CAMERA = 19;
    private int LOCATIONPHOTOCODE = 10010;
    private Intent intent;
    /**
     * Target file of the current camera capture. It is set before the camera starts and read when
     * the result arrives, so it is kept across recreation through onSaveInstanceState.
     */
    private String mFilePath;
    private static final int TAKE_PICTURE = 0;
    private ReleasePictureAdapter adapter;

    /**
     * Returns a colour resource id, not a resolved colour value.
     */
    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending capture path so a camera result delivered after recreation still
        // knows which file to add.
        if (savedInstanceState != null) {
            mFilePath = savedInstanceState.getString("mFilePath");
        }
        setContentView(R.layout.activity_comment);
        // Must follow setContentView, because the views are looked up in the layout just inflated.
        ButterKnife.bind(this);
        titleBar.setTitle("发表评价");
        titleBar.leftBack(this);
        titleBar.setRightText("发布");
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once a publish has started, a tap only shows the progress dialog again and does
                // not start a second upload.
                if (isRelease) {
                    CustomProgress.show(CommentActivity.this, "发布中...", true, null);
                } else {
                    // The text is trimmed first, so input made only of spaces counts as empty.
                    if ("".equals(et_content.getText().toString().trim())) {
                        showToast("需求描述不能为空！");
                    } else {
                        // pathList is rebuilt from drr on each publish.
                        pathList.clear();
                        for (int i = 0; i < drr.size(); i++) {
                            // Entries whose first four characters are "url:" are left out. Every
                            // other entry maps to a .jpg with the same base name under
                            // FileUtils.SDPATH. For example, "/a/b/photo1.png" gives "photo1" and
                            // then FileUtils.SDPATH + "photo1.jpg".
                            if ("url:".equals(drr.get(i).substring(0, 4))) {
                            } else {
                                String Str = drr.get(i).substring(drr.get(i).lastIndexOf("/") + 1, drr.get(i).lastIndexOf("."));
                                pathList.add(FileUtils.SDPATH + Str + ".jpg");
                            }
                        }
                        // The flag is set before uploading starts, so taps made while files are
                        // sent hit the branch above.
                        isRelease = true;
                        CustomProgress.show(CommentActivity.this, "发布中...", true, null);
                        // With files to send, the chain starts at pathList.get(index). With none,
                        // it goes straight to goUploadDynamic.
                        if (pathList.size() > 0) {
                            toService(pathList.get(index));
                        } else {
                            goUploadDynamic();
                        }
                    }
                }
            }
        });
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The popup has three actions: camera, a second option that only shows a toast, and the
        // phone album.
        cameraPopupWindow = PopupUtils.getOpratingPopupWindow(this, "拍照", "记忆盒子图片", "手机相册图片", new PopupUtils.OpratingPopupLisenter() {
            @Override
            public void onClickFirst() {
                // photo() runs when the helper reports success. The same request code is also
                // matched in onRequestPermissionsResult, which likewise ends in photo().
                PermissionUtils.requstActivityCaramer(CommentActivity.this, MY_PERMISSIONS_REQUEST_OPEN_CAMERA, new PermissionUtils.OnRequestCarmerCall() {
                    @Override
                    public void onSuccess() {
                        //跳转到原生相机
                        photo();
                    }

                    @Override
                    public void onDilogCancal() {
                    }
                });
            }

            @Override
            public void onClickSecond() {
                showToast("去选择网络图片，这里我注释了");
            }

            @Override
            public void onClickThird() {
                // The current drr goes to the picker as a JSON array string, together with size
                // and isSingle false. The answer returns under request code 1001 with result code
                // 24.
                PermissionUtils.requstAcivityStorage(CommentActivity.this, LOCATIONPHOTOCODE, new PermissionUtils.OnRequestCarmerCall() {
                    @Override
                    public void onSuccess() {
                        //相册图片
                        Intent intent = new Intent(CommentActivity.this, TestPicActivity.class);
                        intent.putExtra("isSingle", false);
                        JSONArray jsonArray = new JSONArray();
                        for (int i = 0; i < drr.size(); i++) {
                            jsonArray.put(drr.get(i));
                        }
                        intent.putExtra("drr", jsonArray.toString());
                        intent.putExtra("size", size);
                        startActivityForResult(intent, 1001);
                    }

                    @Override
                    public void onDilogCancal() {
                    }
                });
            }
        });
        // A ColorDrawable with colour 0 is fully transparent, which hides the grid's pressed
        // highlight.
        mGridview.setSelector(new ColorDrawable(0));
        adapter = new ReleasePictureAdapter();
        adapter.setData(this, drr, size);
        mGridview.setAdapter(adapter);
        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // A position equal to drr.size() is the cell after the last picture and opens the
                // source popup. Any lower position opens PhotoActivity at that picture.
                if (arg2 == drr.size()) {
                    // The keyboard is hidden before the popup appears so it does not cover the
                    // popup.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);//隐藏软键盘
                    cameraPopupWindow.showAtLocation(mGridview, Gravity.CENTER, 0, 0);
                    PopupUtils.popBackground(CommentActivity.this, cameraPopupWindow);
                } else {
                    Intent intent = new Intent(CommentActivity.this, PhotoActivity.class);
                    // ID is the tapped index. The viewer answers under request code 101, and
                    // result code 102 carries the edited list.
                    intent.putExtra("ID", arg2);
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < drr.size(); i++) {
                        jsonArray.put(drr.get(i));
                    }
                    intent.putExtra("drr", jsonArray.toString());
                    startActivityForResult(intent, 101);
                }
            }
        });
    }

    /**
     * Creates the folder FileUtils.SDPATH2 if it is missing and names the file after the current
     * time in milliseconds. The camera app is asked to write the full-size picture there through
     * EXTRA_OUTPUT. For example, folder "/d" yields "/d/<millis>.jpg", kept in mFilePath for
     * onActivityResult.
     */
    public void photo() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mFilePath = FileUtils.SDPATH2;
        File fileDir = new File(mFilePath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        mFilePath = mFilePath + "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";
        Uri photoUri = Uri.fromFile(new File(mFilePath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, TAKE_PICTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the capture path so onCreate can restore it.
        outState.putString("mFilePath", mFilePath);
    }

    /**
     * Each branch changes drr and then hands it to the adapter again with setData so the grid
     * redraws.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PICTURE:
                // A capture is accepted only if the result is RESULT_OK and fewer than size
                // pictures are attached.
                if (drr.size() < size && resultCode == RESULT_OK) {
                    drr.add(mFilePath);
                    adapter.setData(this, drr, size);
                    Bitmap bm = null;
                    try {
                        // After the original path is added, a resized bitmap is read from it and
                        // saved under its base name. The publish step later maps this entry to
                        // FileUtils.SDPATH plus that name plus ".jpg".
                        bm = FileUtils.revitionImageSize(mFilePath);
                        String newStr;
                        // "/d/123.jpg" gives "123". A path without a dot keeps everything after
                        // the last slash.
                        if(mFilePath.lastIndexOf(".") != -1){
                            newStr = mFilePath.substring(mFilePath.lastIndexOf("/")+1, mFilePath.lastIndexOf("."));
                        }else{
                            newStr = mFilePath.substring(mFilePath.lastIndexOf("/")+1);
                        }
                        FileUtils.saveBitmap(bm, "" + newStr);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 101:
                // Any other result code leaves drr as it was.
                if (resultCode == 102) {
                    drr = FastJsonUtils.getObjectsList(data.getStringExtra("drr"), String.class);
                    adapter.setData(this, drr, size);
                }
                break;

            case 1001:
                // The album picker signals a new selection with result code 24 and returns the
                // full list, not only the additions.
                if (resultCode == 24) {
                    drr = FastJsonUtils.getObjectsList(data.getStringExtra("drr"), String.class);
                    adapter.setData(this, drr, size);
                }
                break;
            default:
                break;

        }
    }

    // ==========提交图片======================================
    private ArrayList<String> pathList = new ArrayList<>();
    /**
     * Collects the url from each response whose errno is "0".
     */
    private ArrayList<String> pList = new ArrayList<>();
    /**
     * Position in pathList of the file being sent. toService advances it.
     */
    private int index = 0;
    /**
     * Set to true when publishing starts and not set back to false in this class.
     */
    private boolean isRelease = false;

    /**
     * 提交图片
     **/
    private void toService(final String uri) {
        // A file that does not exist ends the chain, because the next call is made only inside
        // this branch.
        File f = new File(uri);
        if (f.exists()) {
            try {
                JSONObject obj = new JSONObject("");
                // errno "0" adds the url to pList. Any other errno shows errmsg as a toast, and
                // the chain still moves on.
                if ("0".equals(obj.getString("errno"))) {
                    pList.add(obj.getString("url"));
                } else {
                    showToast(obj.getString("errmsg"));
                }
                // With three files, calls run for index 0, 1 and 2, and goUploadDynamic runs once
                // after index 2.
                if (index < pathList.size() - 1) {
                    index++;
                    toService(pathList.get(index));
                } else {
                    goUploadDynamic();
                }
            } catch (Exception e) {
                // An exception ends the chain here without calling goUploadDynamic.
                e.printStackTrace();
                LogUtils.e("==============", e.toString());
            }
        }

    }

    private void goUploadDynamic() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        drr.clear();
        FileUtils.deleteAllDir();
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (LOCATIONPHOTOCODE == requestCode) {
            PermissionUtils.perMissionStorageResult(this, 3, grantResults, new PermissionUtils.OnRequestCarmerCall() {
                @Override
                public void onSuccess() {
                    //相册图片
                    Intent intent = new Intent(CommentActivity.this, TestPicActivity.class);
                    intent.putExtra("isSingle", false);
                    // This repeats the album launch in onClickThird; the two must send the same
                    // extras so the picker behaves the same on either path.
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < drr.size(); i++) {
                        jsonArray.put(drr.get(i));
                    }
                    intent.putExtra("drr", jsonArray.toString());
                    intent.putExtra("size", size);
                    startActivityForResult(intent, 1001);
                }

                @Override
                public void onDilogCancal() {

                }
            });
        } else if (MY_PERMISSIONS_REQUEST_OPEN_CAMERA == requestCode) {
            PermissionUtils.perMissionCameraResult(this, 2, grantResults, new PermissionUtils.OnRequestCarmerCall() {
                @Override
                public void onSuccess() {
                    //跳转到原生相机
                    photo();
                }

                @Override
                public void onDilogCancal() {

                }
            });
        }
    }
}
