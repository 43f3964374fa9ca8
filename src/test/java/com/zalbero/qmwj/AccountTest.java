/*
 * Robolectric tests of account, settings, profile, message and search flows, driven through
 * AppDriver as a user would. Views are named by id, shown text and toasts are checked, and stored
 * state is read from the app's preferences. Codes come from AppDriver.sms for the same phone after
 * getCode. ShellTest.login gives a driver logged in as the given phone, while register creates new
 * accounts with password abc123. Each test that registers uses its own number.
 */
package com.zalbero.qmwj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbero.qmwj.activity.LoginActivity;
import com.zalbero.qmwj.activity.SelectCityActivity;
import com.zalbero.qmwj.activity.main.MainActivity;
import com.zalbero.qmwj.base.BaseSharePreferences;

import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Register, passwords, settings, feedback, personal info, web pages, invite, city, notices, search. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static BaseSharePreferences prefs() {
        // The same preferences object the app writes, so assertions see its state directly.
        return MyApplication.getInstance().getBaseSharePreference();
    }

    /** Registers through the app (from the login screen); lands where the type leads. */
    static AppDriver register(String phone, boolean company) throws Exception {
        // The registration screen reuses the find-password ids, so the activity_findpwd_* names
        // are typed into here.
        AppDriver app = new AppDriver().start(LoginActivity.class).click("activity_login_registe");
        // Choosing company before the phone makes the account type 2 instead of the default 1.
        if (company) {
            app.click("activity_regist_ll_company");
        }
        app.type("activity_findpwd_phone", phone).click("activity_findpwd_getCode");
        // The code is fetched only after getCode has asked for it; the driver is returned on
        // whatever screen registration leads to.
        return app.type("activity_findpwd_code", AppDriver.sms(phone)).type("activity_findpwd_pwd", "abc123").click("activity_regist_btn");
    }

    private static AppDriver login(AppDriver app, String phone, String pwd) {
        // Typing does not settle; only the click waits for the reply.
        return app.type("activity_login_phone", phone).type("activity_login_pwd", pwd).click("activity_login_btn");
    }

    @Test
    public void registerChecksPhoneAndCodeThenLandsByType() throws Exception {
        AppDriver app = new AppDriver().start(LoginActivity.class).click("activity_login_registe");
        // A five-digit number fails the format check, so no code is sent.
        app.type("activity_findpwd_phone", "12345").click("activity_findpwd_getCode");
        assertEquals("手机号格式不正确!", AppDriver.toast());
        app.type("activity_findpwd_phone", "13900000101").click("activity_findpwd_getCode");
        assertEquals("验证码已发送", AppDriver.toast());
        String code = AppDriver.sms("13900000101");
        // The wrong code is chosen to differ from the real one: if the real code is 000000 it
        // types 111111, otherwise 000000.
        app.type("activity_findpwd_code", code.equals("000000") ? "111111" : "000000").type("activity_findpwd_pwd", "abc123");
        app.click("activity_regist_btn");
        assertEquals("验证码不正确,请重新输入!", AppDriver.toast());
        app.type("activity_findpwd_code", code).click("activity_regist_btn");
        assertEquals(MainActivity.class, app.top().getClass());
        // A personal account lands on MainActivity with type "1"; the company account below goes
        // to approval with type "2" and the extra type "regist".
        assertEquals("1", prefs().readUserType());

        app = register("13900000102", true);
        assertEquals("CompanyApproveActivity", app.screen());
        assertEquals("regist", app.top().getIntent().getStringExtra("type"));
        assertEquals("2", prefs().readUserType());
    }

    @Test
    public void findPasswordThenNewPasswordLogsIn() throws Exception {
        // The account is made in a separate driver; the second one starts fresh at the login
        // screen.
        register("13900000105", false);
        AppDriver app = new AppDriver().start(LoginActivity.class).click("activity_login_find");
        app.type("activity_findpwd_phone", "13900000105").click("activity_findpwd_getCode");
        app.type("activity_findpwd_code", AppDriver.sms("13900000105")).type("activity_findpwd_pwd", "xyz789").click("activity_findpwd_btn");
        assertEquals("密码重置成功", AppDriver.toast());
        assertEquals(LoginActivity.class, app.top().getClass());
        // The old password being rejected shows that the reset changed the stored password.
        login(app, "13900000105", "abc123");
        assertEquals("密码错误", AppDriver.toast());
        login(app, "13900000105", "xyz789");
        assertEquals(MainActivity.class, app.top().getClass());
    }

    @Test
    public void settingsOpensItsScreensKeepsSwitchAndLogsOut() {
        AppDriver app = ShellTest.login("13800000001").click("activity_main_tab_my").click("fragmnet_me_ll_setting");
        assertEquals("ChangePwdActivity", app.click("activity_setting_ll_changepwd").screen());
        assertEquals("FeedBackActivity", app.back().click("activity_setting_ll_feedback").screen());
        // Back returns from feedback to settings before the message switch is toggled; the test
        // expects it to start on.
        app.back().click("activity_setting_cb_msg");
        assertFalse(prefs().readReceiveMsg());
        app.click("activity_setting_btn_exit");
        assertEquals(LoginActivity.class, app.top().getClass());
        // Logout stores user id "0" and opens login above MainActivity, which back reveals again.
        assertEquals("0", prefs().readUserId());
        assertEquals(MainActivity.class, app.back().top().getClass());
    }

    @Test
    public void changePasswordLogsOutAndOnlyNewPasswordWorks() throws Exception {
        AppDriver app = register("13900000103", false).click("activity_main_tab_my").click("fragmnet_me_ll_setting")
                .click("activity_setting_ll_changepwd");
        // The mismatched confirmation is rejected before the old password is checked.
        app.type("activity_change_pwd_oldpwd", "abc123").type("activity_change_pwd_newpwd", "new456")
                .type("activity_change_pwd_confirmpwd", "new457").click("activity_change_pwd_btn");
        assertEquals("新密码与确认密码不一致!", AppDriver.toast());
        // The new password field keeps new456 from the earlier type, so only the old password is
        // wrong here.
        app.type("activity_change_pwd_oldpwd", "abc124").type("activity_change_pwd_confirmpwd", "new456").click("activity_change_pwd_btn");
        assertEquals("当前密码不正确", AppDriver.toast());
        app.type("activity_change_pwd_oldpwd", "abc123").click("activity_change_pwd_btn");
        // A successful change logs out to the login screen.
        assertEquals(LoginActivity.class, app.top().getClass());
        login(app, "13900000103", "abc123");
        assertEquals("密码错误", AppDriver.toast());
        login(app, "13900000103", "new456");
        assertEquals(MainActivity.class, app.top().getClass());
    }

    @Test
    public void feedbackNeedsTextThenIsSent() {
        // The button is clicked with the field still empty.
        AppDriver app = ShellTest.login("13800000001").click("activity_main_tab_my").click("fragmnet_me_ll_setting")
                .click("activity_setting_ll_feedback").click("activity_feed_back_btn");
        assertEquals("请输入反馈意见", AppDriver.toast());
        app.type("activity_feed_back_et", "希望增加更多城市").click("activity_feed_back_btn");
        assertEquals("提交成功，感谢您的反馈", AppDriver.toast());
        // After a successful send the feedback screen closes back to settings.
        assertEquals("SettingActivity", app.screen());
    }

    @Test
    public void personalInfoSavesNicknameAndSexShownOnMy() throws Exception {
        // right_Text is the title bar's right text, used here as the save button.
        AppDriver app = register("13900000104", false).click("activity_main_tab_my").click("fragment_me_ll_headimg")
                .click("activity_me_ll_name").click("right_Text");
        assertEquals("请输入昵称", AppDriver.toast());
        app.type("activity_editinffo_et", "王师傅").click("right_Text");
        assertEquals("修改成功", AppDriver.toast());
        // The test expects this popup item to set the sex it later checks as 男.
        app.click("activity_me_ll_sex").click("item_popupwindows_camera");
        assertEquals("PersonalInfoActivity", app.screen());
        assertTrue(app.text(), app.text().contains("王师傅"));
        // The nickname shows on the personal info screen and, after back, on the My tab; reopening
        // shows it with the sex.
        assertTrue(app.back().text(), app.text().contains("王师傅"));
        String again = app.click("fragment_me_ll_headimg").text();
        assertTrue(again, again.contains("王师傅") && again.contains("男"));
    }

    @Test
    public void aboutShowsVersionAndOpensAgreementPage() {
        AppDriver app = ShellTest.login("13800000001").click("activity_main_tab_my").click("fragment_me_ll_aboutme");
        // The app name is read from resources, so the check follows the string resource.
        assertTrue(app.text(), app.text().contains(app.top().getString(R.string.app_name)));
        app.click("activity_about_me_xieyi");
        assertEquals("CommonWebActivity", app.screen());
        assertTrue(app.text(), app.text().contains("服务协议及隐私条款"));
        WebView web = app.top().findViewById(R.id.activity_commenweb_web);
        // Only the end of the loaded URL is checked, so the server address does not matter.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("m=content.ubb&id=2"));
    }

    @Test
    public void inviteShowsRulesAndSharesText() {
        AppDriver app = ShellTest.login("13800000001").click("activity_main_tab_my").click("fragment_me_ll_invitefriend");
        assertTrue(app.text(), app.text().contains("每成功邀请一位好友注册"));
        String sheet = app.click("activity_invite_friend_btn").text();
        // The sheet is the share popup, with its three platform labels.
        assertTrue(sheet, sheet.contains("微信") && sheet.contains("朋友圈") && sheet.contains("QQ"));
        app.click("popup_share_wechat");
        // A platform pick is expected to end in the success toast.
        assertEquals("分享成功", AppDriver.toast());
        app.click("activity_invite_friend_btn").click("popup_share_cancel");
        // Cancel goes through onCancel, which gives a different toast.
        assertEquals("取消分享", AppDriver.toast());
    }

    @Test
    public void pickedCityIsSavedAndHomeReloads() {
        // No login is needed to pick a city from the home screen.
        AppDriver app = new AppDriver().start(MainActivity.class).click("fragment_home_ll_city");
        assertTrue(app.text(), app.text().contains("热门城市"));
        // Row 3 of the other-city list is expected to be 大同市 with id 1402, as the local API lists
        // them.
        app.item("select_city_other_recyclerview", 3);
        assertEquals(MainActivity.class, app.top().getClass());
        assertEquals("大同市", prefs().readSelectCity());
        // The city name and its id are stored together, and home shows the new city.
        assertEquals("1402", prefs().readSelectCityID());
        assertTrue(app.text(), app.text().contains("大同市"));
    }

    @Test
    public void cityScreenKeepsUserUntilACityIsKnown() {
        // Back without a chosen city is refused with a toast, and the screen stays.
        AppDriver app = new AppDriver().start(SelectCityActivity.class).back();
        assertEquals("请选择城市", AppDriver.toast());
        assertEquals(SelectCityActivity.class, app.top().getClass());
    }

    @Test
    public void systemNoticesListAndOpenTheirPage() {
        AppDriver app = ShellTest.login("13800000001").click("activity_main_tab_message").click("fragmnet_message_ll_notice");
        assertTrue(app.text(), app.text().contains("系统升级公告"));
        // A null childId taps the whole row found by its text.
        app.tapRow("message_notice_recyclerview", "系统升级公告", null);
        WebView web = app.top().findViewById(R.id.activity_commenweb_web);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("m=content.noticev&id=11"));
        // A notice of this other kind opens a machine detail screen instead of a web page.
        app.back().tapRow("message_notice_recyclerview", "您关注的机械有更新", null);
        assertEquals("MachineDetailsActivity", app.screen());
    }

    @Test
    public void recruitmentNoticesOpenDetails() {
        AppDriver app = ShellTest.login("13800000001").click("activity_main_tab_message").click("fragmnet_message_ll_recruitment");
        assertTrue(app.text(), app.text().contains("招聘通知"));
        assertEquals("MessageRecruitmentDetailsActivity", app.item("message_recruitment_recyclerview", 0).screen());
    }

    @Test
    public void recruitmentNoticesLoadTheNextPageOnScroll() {
        // Uses account 13800000009, whose list is expected to grow to 11 rows.
        AppDriver app = ShellTest.login("13800000009").click("activity_main_tab_message").click("fragmnet_message_ll_recruitment");
        // The pull reloads page one, then scrolling to the end loads the next page.
        app.pull("message_recruitment_swiperefreshlayout").scroll("message_recruitment_recyclerview");
        RecyclerView list = (RecyclerView) app.view("message_recruitment_recyclerview");
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        assertEquals(11, rows.size());
        // Eleven rows that are all distinct by their equals show the next page repeated none of
        // the first.
        assertEquals(11, new HashSet<>(rows).size());
    }

    @Test
    public void searchShowsHotWordsResultsBySortAndKeepsRecent() {
        // Searching works logged out.
        AppDriver app = new AppDriver().start(MainActivity.class).click("fragment_home_ll_search");
        assertTrue(app.text(), app.text().contains("螺纹钢"));
        // settle lets the replies to the typed keyword arrive before the text is checked.
        app.type("activity_search_et", "320D").settle();
        assertTrue(app.text(), app.text().contains("卡特320D挖掘机出租"));
        app.item("activity_search_rv_result", 0);
        // Logged out, a result opens login instead of its detail.
        assertEquals(LoginActivity.class, app.top().getClass());
        // Sort option 3 switches to a category labelled 材料 that has no hits for the keyword.
        app.back().click("activity_search_ll_sort").item("popup_serarch_sort_rv", 3);
        assertTrue(app.text(), app.text().contains("材料") && app.text().contains("没有找到相关内容"));
        ((EditText) app.view("activity_search_et")).onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Sending the keyword from the keyboard first is what stores it in recent searches, which
        // reopening search then shows.
        app.click("activity_search_tv_cancel").click("fragment_home_ll_search");
        assertTrue(app.text(), app.text().contains("320D"));
    }

    @Test
    public void loggedInSearchRowOpensItsDetail() {
        AppDriver app = ShellTest.login("13800000001").click("activity_main_tab_home").click("fragment_home_ll_search");
        app.type("activity_search_et", "晋建").settle();
        // Logged in, the first result opens its company detail, unlike the logged-out case.
        assertEquals("CompanyDetailsActivity", app.item("activity_search_rv_result", 0).screen());
    }
}
