/*
 * Tests personal and company approval forms, the company profile editor, the company directory and
 * details, collected-company management and approval notices. Each test logs in by phone number
 * and drives views by id through AppDriver. Form tests press submit with each field still missing,
 * so the expected toasts fix the order in which fields are validated. The helpers read stored
 * approval state, find intents meant for other apps, walk the album picker, and count list items
 * across both list view types.
 */
package com.zalbero.qmwj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zalbero.qmwj.activity.CompanyData2Activity;
import com.zalbero.qmwj.activity.CompanyDataActivity;
import com.zalbero.qmwj.activity.CompanyDetailsActivity;
import com.zalbero.qmwj.activity.CompanyManagementActivity;
import com.zalbero.qmwj.activity.ECChatActivity;
import com.zalbero.qmwj.activity.HomeCompanyActivity;
import com.zalbero.qmwj.activity.LibraryManagementActivity;
import com.zalbero.qmwj.activity.PersonageApproveActivity;
import com.zalbero.qmwj.activity.main.MainActivity;
import com.zalbero.qmwj.base.BaseSharePreferences;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Identity and company approval, the company profile, directory, collections and notices. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompanyTest {

    /**
     * Shared preference store reached through the application singleton, used to check the
     * approval state saved after a submission.
     */
    private static BaseSharePreferences prefs() {
        return MyApplication.getInstance().getBaseSharePreference();
    }

    /** The last intent started for another app (dial), which AppDriver does not follow. */
    private static Intent lastOutside(AppDriver app) {
        Intent last = null;
        // Drains every started intent queued on the top activity and keeps only those without a
        // component, so the latest implicit intent is returned, or null if there is none; later
        // calls see only intents started after this one.
        for (Intent i; (i = shadowOf(app.top()).getNextStartedActivity()) != null; ) {
            last = i.getComponent() == null ? i : last;
        }
        return last;
    }

    /** Taps a card, takes "from album" and picks the picture; AppDriver lets the crop app answer. */
    static void pickPicture(AppDriver app, String card) {
        // Opens the card's picture popup and chooses the album option.
        app.click(card).click("item_popupwindows_Photo");
        // Takes the second album bucket (index 1), then the first picture in its grid.
        app.item("activity_test_pic_rv", 1, "item_image_bucket_ll").item("activity_pimage_grid_rv", 0, "item_image_grid_iv");
    }

    private static int count(AppDriver app, String list) {
        View v = app.view(list);
        // A RecyclerView is assumed to hold a BaseQuickAdapter; any other view is cast to
        // GridView, so a different view type throws ClassCastException.
        return v instanceof RecyclerView ? ((BaseQuickAdapter) ((RecyclerView) v).getAdapter()).getData().size()
                : ((GridView) v).getAdapter().getCount();
    }

    @Test
    public void personalApprovalIsSubmittedAndMyShowsItUnderReview() {
        AppDriver app = ShellTest.login("13800000041").click("activity_main_tab_my").click("fragment_me_ll_gerenrenzheng");
        assertEquals(PersonageApproveActivity.class, app.top().getClass());
        assertTrue(app.text().contains("13800000041"));
        // The empty form is rejected for the name first; validation then goes ID format, front
        // photo, back photo.
        app.click("activity_personal_approve_btn");
        assertEquals("请输入姓名", AppDriver.toast());
        app.type("activity_personage_approve_et_name", "王晓明").type("activity_personage_approve_et_IDnum", "140105199001011234");
        app.click("activity_personal_approve_btn");
        assertEquals("身份证号格式不正确", AppDriver.toast());
        // This ID differs from the rejected one only in its last character, so the format check
        // looks beyond length.
        app.type("activity_personage_approve_et_IDnum", "140105199001011238").click("activity_personal_approve_btn");
        assertEquals("请上传身份证正面", AppDriver.toast());
        pickPicture(app, "activity_personal_approve_cv_1");
        app.click("activity_personal_approve_btn");
        assertEquals("请上传身份证反面", AppDriver.toast());
        pickPicture(app, "activity_personal_approve_cv_2");
        app.click("activity_personal_approve_btn");
        assertEquals(MainActivity.class, app.top().getClass());
        assertTrue(app.text(), app.text().contains("认证中"));
        // Submitting stores the personal approval state as the string "10", the same value the
        // company test expects for its own state.
        assertEquals("10", prefs().readAuthentication());
        // what was sent comes back: the form is filled and locked
        app.click("fragment_me_ll_gerenrenzheng");
        assertTrue(app.text().contains("140105199001011238"));
        assertFalse(app.view("activity_personage_approve_et_name").isEnabled());
    }

    @Test
    public void companyApprovalIsSubmittedAndGatesFollowIt() {
        AppDriver app = ShellTest.login("13800000042").click("activity_main_tab_my").click("fragmnet_me_ll_qiyerenzheng");
        app.click("activity_company_approve_btn");
        assertEquals("请填写公司全称", AppDriver.toast());
        app.type("activity_company_approve_et_name", "太原新开建筑工程有限公司").click("activity_company_approve_btn");
        assertEquals("请选择公司地区", AppDriver.toast());
        app.click("activity_company_approve_tv_address");
        // Confirms the region dialog without changing the choice, so the default region is taken;
        // settle lets pending UI work finish before typing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.settle().type("activity_company_approve_et_addressdetail", "府东街8号")
                .type("activity_company_approve_et_registercode", "91140100MA0K000042").click("activity_company_approve_btn");
        assertEquals("请上传营业执照副本", AppDriver.toast());
        pickPicture(app, "activity_company_approve_cv_1");
        pickPicture(app, "activity_company_approve_cv_2");
        pickPicture(app, "activity_company_approve_cv_3");
        app.click("activity_company_approve_btn");
        assertEquals(MainActivity.class, app.top().getClass());
        assertEquals("10", prefs().readCAuthentication());
        assertTrue(app.text().contains("认证中"));
        // region ids went out, names come back
        app.click("fragmnet_me_ll_qiyerenzheng");
        // The region went out as ids and comes back as names, the default choice here.
        assertTrue(app.text(), app.text().contains("北京 北京市 东城区"));
        assertFalse(app.view("activity_company_approve_et_name").isEnabled());
        app.back().click("activity_main_tab_release");
        // Publishing is still blocked because both approvals are under review.
        app.tap("发布项目");
        assertTrue(app.text().contains("企业认证和个人认证通过审核后,方可进行此操作"));
    }

    @Test
    public void companyProfileIsSavedAndShownAgain() {
        AppDriver app = ShellTest.login("13800000044").start(CompanyDataActivity.class);
        // The profile opens already filled from stored data.
        assertTrue(app.text(), app.text().contains("劳务分包") && app.text().contains("2015-04-01"));
        app.click("activity_company_data_btn");
        assertEquals("请完善公司资质", AppDriver.toast());
        // The first certificate row's text field is reached through its list item before typing.
        app.item("activity_company_data_listview", 0, "item_company_certificate_et").type("item_company_certificate_et", "劳务分包资质证书");
        // This row's picture card opens the same popup, so the album path is walked by hand.
        app.item("activity_company_data_listview", 0, "item_company_certificate_rly").click("item_popupwindows_Photo");
        app.item("activity_test_pic_rv", 1, "item_image_bucket_ll").item("activity_pimage_grid_rv", 0, "item_image_grid_iv");
        app.click("activity_company_data_btn");
        assertEquals("请上传公司照片", AppDriver.toast());
        app.item("activity_company_data_gv", 0).click("item_popupwindows_Photo");
        // Company photos use the first bucket and a different grid, and need the "bt" button to
        // confirm.
        app.item("activity_test_pic_rv", 0, "item_image_bucket_ll").item("activity_image_grid_rv", 0, "item_image_grid_iv").click("bt");
        assertEquals(2, count(app, "activity_company_data_gv"));
        // Saving asks for confirmation in a custom dialog before the success toast.
        app.click("activity_company_data_btn").click("dialog_custom_tv_ok");
        assertEquals("修改成功", AppDriver.toast());
        assertEquals(MainActivity.class, app.top().getClass());

        // Reopening shows the saved certificate and the same photo grid count.
        app.start(CompanyDataActivity.class);
        assertTrue(app.text(), app.text().contains("劳务分包资质证书"));
        assertEquals(2, count(app, "activity_company_data_gv"));
        app.back().start(CompanyData2Activity.class);
        String text = app.text();
        assertTrue(text, text.contains("劳务分包资质证书") && text.contains("山西省、太原市、迎泽区"));
        // The second profile screen only shows the data: it has no submit text, and its photo grid
        // holds one item instead of two.
        assertFalse(text, text.contains("提交"));
        assertEquals(1, count(app, "activity_company_data_gv"));
    }

    @Test
    public void directoryFiltersByTypeAndDetailsCollectCallChatShare() {
        AppDriver app = ShellTest.login("13800000001").click("activity_main_tab_home").click("fragment_home_ll_morecompany");
        assertEquals(HomeCompanyActivity.class, app.top().getClass());
        assertTrue(app.text(), app.text().contains("山西晋建建设集团有限公司"));
        app.click("home_company_right_layout");
        // Filtering by this company type leaves exactly one company in the list.
        app.tap("专业承包");
        assertEquals(1, count(app, "home_company_recyclerview"));
        app.item("home_company_recyclerview", 0);
        assertEquals(CompanyDetailsActivity.class, app.top().getClass());
        String text = app.text();
        assertTrue(text, text.contains("太原并州市政工程有限公司") && text.contains("市政公用工程施工总承包二级") && text.contains("加入收藏"));
        app.click("activity_company_detail_ll_collect");
        assertEquals("收藏成功", AppDriver.toast());
        // Collecting raises the shown collection count to 1, and collecting again undoes it.
        assertEquals("1", ((TextView) app.view("activity_company_detail_tv_collectnum")).getText().toString());
        app.click("activity_company_detail_ll_collect");
        assertEquals("已取消收藏", AppDriver.toast());
        assertTrue(app.text().contains("加入收藏"));
        app.click("activity_company_detail_ll_phone");
        // Dialing goes to another app, so it is read from the started intents rather than the
        // screen.
        assertEquals("tel:13800000043", lastOutside(app).getData().toString());
        app.click("activity_company_detail_share");
        // The share popup has to be showing here; its WeChat option is looked up before it is
        // cancelled.
        app.view("popup_share_wechat");
        app.click("popup_share_cancel").click("activity_company_detail_ll_connect");
        assertEquals(ECChatActivity.class, app.top().getClass());
    }

    @Test
    public void onlyApprovedCompaniesAreCollectedAndNobodyChatsWithHimself() {
        AppDriver app = ShellTest.login("13800000043");
        // Company 44 is not approved, so collecting it is refused.
        app.start(CompanyDetailsActivity.class, "44").click("activity_company_detail_ll_collect");
        assertEquals("公司审核通过方可收藏", AppDriver.toast());
        // Company 43 belongs to this user, so the chat is refused and the details screen stays on
        // top.
        app.back().start(CompanyDetailsActivity.class, "43").click("activity_company_detail_ll_connect");
        assertEquals("自己不能和自己聊天", AppDriver.toast());
        assertEquals(CompanyDetailsActivity.class, app.top().getClass());
    }

    @Test
    public void collectedCompaniesAreUncollectedInEditMode() {
        AppDriver app = ShellTest.login("13800000043").start(CompanyManagementActivity.class);
        assertEquals(3, count(app, "activity_company_management_recyclerview"));
        // Edit mode with nothing selected refuses to uncollect.
        app.click("right_Text").click("activity_company_management_btn_offline");
        assertEquals("请您选择要取消收藏的项目！", AppDriver.toast());
        app.item("activity_company_management_recyclerview", 0).click("activity_company_management_btn_offline");
        assertEquals(2, count(app, "activity_company_management_recyclerview"));
        // After uncollecting, the button label returns to its edit text, so edit mode has ended.
        assertEquals("编辑", ((TextView) app.view("right_Text")).getText().toString());

        ShellTest.logout(app.back());
        app = ShellTest.login("13800000001").start(LibraryManagementActivity.class);
        // Inside the library screen, the company tab's fragment lists the collection and runs the
        // same edit flow under its own view ids.
        app.tap("公司库").click("right_Text").item("fragment_company_management_recyclerview", 0)
                .click("fragment_company_management_btn_offline");
        assertEquals("已取消收藏", AppDriver.toast());
        assertEquals(1, count(app, "fragment_company_management_recyclerview"));
    }

    @Test
    public void approvalNoticesFollowTheUserType() {
        AppDriver app = ShellTest.login("13800000001").click("activity_main_tab_news");
        app.tap("审核通知");
        // Each account sees only the approval notice that matches its user type.
        assertTrue(app.text(), app.text().contains("个人认证审核通过"));
        ShellTest.logout(app);
        app = ShellTest.login("13800000002").click("activity_main_tab_news");
        app.tap("审核通知");
        assertTrue(app.text(), app.text().contains("企业认证审核通过"));
        assertFalse(app.text().contains("个人认证审核通过"));
    }
}
