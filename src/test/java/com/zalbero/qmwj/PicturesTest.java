/*
 * Drives the picture flows end to end on Robolectric with native graphics. It covers picking from
 * the album and image grids into the release-project grid, camera and crop results that arrive
 * after the app was killed, the avatar upload, and the grid's selection cap and cancel paths. Each
 * test builds its own AppDriver, either started on an activity or intent or through
 * ShellTest.login. It then chains clicks by view id name and checks the top activity, screen text,
 * toasts or the grid's adapter count. The helper pictures reads that count, which the assertions
 * show is one more than the pictures held: an empty screen gives 1 and two picks give 3.
 */
package com.zalbero.qmwj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.zalbero.qmwj.activity.MyResumeActivity;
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

    /**
     * Returns the adapter count of the release-project grid; per the assertions it includes one
     * extra cell, so 1 means no picture and 3 means two.
     */
    private static int pictures(AppDriver app) {
        return ((GridView) app.view("activity_release_project_gv")).getAdapter().getCount();
    }

    @Test
    public void pickSeveralPicturesIntoAScreenThenRemoveOne() {
        AppDriver app = new AppDriver().start(ReleaseProjectActivity.class);
        assertEquals(1, pictures(app));
        // Clicking the first cell of the empty grid and then the Photo entry of the popup is
        // expected to open the album list, TestPicActivity.
        app.item("activity_release_project_gv", 0).click("item_popupwindows_Photo");
        assertEquals(TestPicActivity.class, app.top().getClass());
        String albums = app.text();
        // Albums must be listed with Camera and its 2 images ahead of Screenshots and its 1 image;
        // comparing indexOf positions in the whole screen text checks that order.
        assertTrue(albums, albums.indexOf("Camera(2)") < albums.indexOf("Screenshots(1)"));
        // Opens the first album and selects its first two images; the bt click on the second
        // confirms and returns to the release screen.
        app.item("activity_test_pic_rv", 0, "item_image_bucket_ll");
        app.item("activity_image_grid_rv", 0, "item_image_grid_iv");
        app.item("activity_image_grid_rv", 1, "item_image_grid_iv").click("bt");
        assertEquals(ReleaseProjectActivity.class, app.top().getClass());
        assertEquals(3, pictures(app));
        // Each picked picture must exist under FileUtils.SDPATH as a non-empty file with the
        // source image's name.
        assertTrue(new File(FileUtils.SDPATH + "IMG_0001.jpg").length() > 0);
        assertTrue(new File(FileUtils.SDPATH + "IMG_0002.jpg").length() > 0);

        // Tapping a picture cell opens the viewer at position 1 of 2.
        app.item("activity_release_project_gv", 0);
        assertEquals(PhotoActivity.class, app.top().getClass());
        assertTrue(app.text().contains("1/2"));
        // right_Text in the viewer removes the current picture; after going back the count drops
        // from 3 to 2, leaving one picture plus the extra cell.
        app.click("right_Text").back();
        assertEquals(2, pictures(app));
    }

    @Test
    public void photoTakenWhileTheAppWasKilledJoinsTheRestoredScreen() {
        // With killWhileAway the camera result reaches a recreated screen, and the photo must
        // still join the grid, raising the count from 1 to 2.
        AppDriver app = new AppDriver().start(ReleaseProjectActivity.class).killWhileAway();
        app.item("activity_release_project_gv", 0).click("item_popupwindows_camera");
        assertEquals(2, pictures(app));
    }

    @Test
    public void pictureCroppedWhileTheAppWasKilledJoinsTheRestoredScreen() {
        // The same kill-and-restore case for crops, checked on three screens: the resume picture,
        // the personal approval and the company approval.
        AppDriver app = ShellTest.login("13800000001").killWhileAway();
        CompanyTest.pickPicture(app.start(MyResumeActivity.class), "fragment_personal_resume_iv");
        app.click("fragment_personal_resume_btn");
        // 保存成功 (saved) is the toast expected once the restored screen saves the resume with the
        // cropped picture.
        assertEquals("保存成功", AppDriver.toast());

        // A second resume from the offline tab gets every required field typed or picked, is
        // saved, and is then deleted with the first row's delete button and the dialog's OK.
        CompanyTest.pickPicture(app.start(MyResumeActivity.class).click("activity_machinery_trading_ll_02").click("fragment_common_btn_offline"),
                "fragment_personal_resume_iv");
        app.type("fragment_personal_resume_et_name", "钱师傅").click("fragment_personal_resume_ll_time").pick();
        app.click("fragment_personal_resume_ll_salary").pick().click("fragment_personal_resume_ll_job").item("item_position_name_lv", 0);
        app.click("fragment_personal_resume_ll_address").pick().type("fragment_personal_resume_et_description", "架子工八年");
        app.click("fragment_personal_resume_btn");
        assertEquals(MyResumeActivity.class, app.top().getClass());
        app.item("fragment_common_rv", 0, "item_resume_btn_delete").click("dialog_custom_tv_ok");

        // the front of the ID card stays the front
        MyApplication.getInstance().removeUserAllinfomation();
        app = ShellTest.login("13800000041").killWhileAway().click("activity_main_tab_my").click("fragment_me_ll_gerenrenzheng");
        CompanyTest.pickPicture(app, "activity_personal_approve_cv_1");
        app.type("activity_personage_approve_et_name", "王晓明").type("activity_personage_approve_et_IDnum", "140105199001011238");
        app.click("activity_personal_approve_btn");
        // With only the first slot picked, the toast asks for the back of the ID card, which tells
        // that the crop landed as the front.
        assertEquals("请上传身份证反面", AppDriver.toast());

        // Clears the stored user so the next ShellTest.login starts from a logged-out app.
        MyApplication.getInstance().removeUserAllinfomation();
        app = ShellTest.login("13800000042").killWhileAway().click("activity_main_tab_my").click("fragmnet_me_ll_qiyerenzheng");
        CompanyTest.pickPicture(app, "activity_company_approve_cv_1");
        // After a crop into the first slot, the business-licence layout is expected to be
        // invisible.
        assertEquals(View.INVISIBLE, app.top().findViewById(R.id.activity_company_approve_rly_businesslicense).getVisibility());
    }

    @Test
    public void avatarIsPickedCroppedUploadedAndSaved() throws Exception {
        // The avatar flow uses the second album; a single tap in its grid needs no confirm and
        // returns straight to PersonalInfoActivity.
        AppDriver app = ShellTest.login("13800000001").start(PersonalInfoActivity.class);
        app.click("activity_personal_info_linearLayout_portrait").click("item_popupwindows_Photo");
        app.item("activity_test_pic_rv", 1, "item_image_bucket_ll");
        app.item("activity_pimage_grid_rv", 0, "item_image_grid_iv");
        assertEquals(PersonalInfoActivity.class, app.top().getClass());
        // The saved avatar must be a relative path under uploads/, and fetching it from the server
        // must give HTTP 200 with a JPEG content type.
        String url = MyApplication.getInstance().getBaseSharePreference().readUserPic();
        assertTrue(url, url.startsWith("uploads/"));
        HttpURLConnection c = (HttpURLConnection) new URL("http://www.app.example/" + url).openConnection();
        assertEquals(200, c.getResponseCode());
        assertEquals("image/jpeg", c.getContentType());
    }

    @Test
    public void gridKeepsItsCapAndCancelsLeaveTheScreenAsItWas() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestPicActivity.class);
        // With the drr extra set to an empty list and size set to 1, the grid allows at most one
        // selection.
        intent.putExtra("drr", "[]").putExtra("size", 1);
        AppDriver app = new AppDriver().start(intent);
        app.item("activity_test_pic_rv", 0, "item_image_bucket_ll");
        app.item("activity_image_grid_rv", 0, "item_image_grid_iv");
        // The second pick is refused with the at-most-one toast, and the done button still counts
        // 1.
        app.item("activity_image_grid_rv", 1, "item_image_grid_iv");
        assertEquals("最多选择1张图片！", AppDriver.toast());
        assertTrue(app.text().contains("完成(1)"));
        // Cancel on the image grid returns to the album list without finishing it.
        app.click("activity_image_grid_textView_cancel");
        assertEquals(TestPicActivity.class, app.top().getClass());
        assertFalse(app.top().isFinishing());

        // The same cancel from the avatar flow lands on the album list too, and back from there
        // returns to PersonalInfoActivity.
        app = ShellTest.login("13800000001").start(PersonalInfoActivity.class);
        app.click("activity_personal_info_linearLayout_portrait").click("item_popupwindows_Photo");
        app.item("activity_test_pic_rv", 0, "item_image_bucket_ll").click("activity_image_grid_textView_cancel");
        assertEquals(TestPicActivity.class, app.top().getClass());
        app.back();
        assertEquals(PersonalInfoActivity.class, app.top().getClass());
    }
}
