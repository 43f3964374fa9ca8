package com.zalbero.qmwj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import com.zalbero.qmwj.activity.PersonalInfoActivity;
import com.zalbero.qmwj.activity.ReleaseProjectActivity;
import com.zalbero.qmwj.ui.release.FileUtils;
import com.zalbero.qmwj.ui.release.activity.PhotoActivity;
import com.zalbero.qmwj.ui.release.activity.TestPicActivity;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Picking pictures (albums, grids, viewer) and uploading them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicturesTest {

    private static int pictures(AppDriver app) {
        return ((GridView) app.view("activity_release_project_gv")).getAdapter().getCount();
    }

    @Test
    public void pickSeveralPicturesIntoAScreenThenRemoveOne() {
        AppDriver app = new AppDriver().start(ReleaseProjectActivity.class);
        assertEquals(1, pictures(app));
        app.item("activity_release_project_gv", 0).click("item_popupwindows_Photo");
        assertEquals(TestPicActivity.class, app.top().getClass());
        String albums = app.text();
        assertTrue(albums, albums.indexOf("Camera(2)") < albums.indexOf("Screenshots(1)"));
        app.item("activity_test_pic_rv", 0, "item_image_bucket_ll");
        app.item("activity_image_grid_rv", 0, "item_image_grid_iv");
        app.item("activity_image_grid_rv", 1, "item_image_grid_iv").click("bt");
        assertEquals(ReleaseProjectActivity.class, app.top().getClass());
        assertEquals(3, pictures(app));
        assertTrue(new File(FileUtils.SDPATH + "IMG_0001.jpg").length() > 0);
        assertTrue(new File(FileUtils.SDPATH + "IMG_0002.jpg").length() > 0);

        app.item("activity_release_project_gv", 0);
        assertEquals(PhotoActivity.class, app.top().getClass());
        assertTrue(app.text().contains("1/2"));
        app.click("right_Text").back();
        assertEquals(2, pictures(app));
    }

    @Test
    public void photoTakenWhileTheAppWasKilledJoinsTheRestoredScreen() {
        AppDriver app = new AppDriver().start(ReleaseProjectActivity.class).killWhileAway();
        app.item("activity_release_project_gv", 0).click("item_popupwindows_camera");
        assertEquals(2, pictures(app));
    }

    @Test
    public void avatarIsPickedCroppedUploadedAndSaved() throws Exception {
        AppDriver app = ShellTest.login("13800000001").start(PersonalInfoActivity.class);
        app.click("activity_personal_info_linearLayout_portrait").click("item_popupwindows_Photo");
        app.item("activity_test_pic_rv", 1, "item_image_bucket_ll");
        app.item("activity_pimage_grid_rv", 0, "item_image_grid_iv");
        assertEquals(PersonalInfoActivity.class, app.top().getClass());
        String url = MyApplication.getInstance().getBaseSharePreference().readUserPic();
        assertTrue(url, url.startsWith("uploads/"));
        HttpURLConnection c = (HttpURLConnection) new URL("http://www.app.example/" + url).openConnection();
        assertEquals(200, c.getResponseCode());
        assertEquals("image/jpeg", c.getContentType());
    }

    @Test
    public void gridKeepsItsCapAndCancelsLeaveTheScreenAsItWas() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestPicActivity.class);
        intent.putExtra("drr", "[]").putExtra("size", 1);
        AppDriver app = new AppDriver().start(intent);
        app.item("activity_test_pic_rv", 0, "item_image_bucket_ll");
        app.item("activity_image_grid_rv", 0, "item_image_grid_iv");
        app.item("activity_image_grid_rv", 1, "item_image_grid_iv");
        assertEquals("最多选择1张图片！", AppDriver.toast());
        assertTrue(app.text().contains("完成(1)"));
        app.click("activity_image_grid_textView_cancel");
        assertEquals(TestPicActivity.class, app.top().getClass());
        assertFalse(app.top().isFinishing());

        app = ShellTest.login("13800000001").start(PersonalInfoActivity.class);
        app.click("activity_personal_info_linearLayout_portrait").click("item_popupwindows_Photo");
        app.item("activity_test_pic_rv", 0, "item_image_bucket_ll").click("activity_image_grid_textView_cancel");
        assertEquals(TestPicActivity.class, app.top().getClass());
        app.back();
        assertEquals(PersonalInfoActivity.class, app.top().getClass());
    }
}
