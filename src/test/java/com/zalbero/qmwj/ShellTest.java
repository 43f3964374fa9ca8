/*
 * Tests the main shell and holds the login and logout helpers the other test classes build on.
 * login starts MainActivity and taps My, which on a logged-out app shows the login form. It types
 * the phone with password 123456 and asserts the app is back on MainActivity. logout leaves
 * through settings. The tests check the five tab labels and that three tabs send a logged-out user
 * to LoginActivity. They also cover the located home city and its index, login validation, the My
 * screen with the http proxy host cleared, release buttons by account and the news tab.
 */
package com.zalbero.qmwj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalbero.qmwj.activity.LoginActivity;
import com.zalbero.qmwj.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen with its five tabs, home, logging in, My, release manager, news. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    static AppDriver login(String phone) {
        // Login is reached through My, so this helper needs a logged-out app; ProjectTest.as
        // covers a second account.
        AppDriver app = new AppDriver().start(MainActivity.class).click("activity_main_tab_my");
        app.type("activity_login_phone", phone).type("activity_login_pwd", "123456").click("activity_login_btn");
        assertEquals(MainActivity.class, app.top().getClass());
        return app;
    }

    /** Logs out as a user does, from the main screen: My, settings, log out. */
    static AppDriver logout(AppDriver app) {
        return app.click("activity_main_tab_my").click("fragmnet_me_ll_setting").click("activity_setting_btn_exit");
    }

    @Test
    public void startShowsFiveTabsAndSendsLoggedOutUserToLogin() {
        AppDriver app = new AppDriver().start(MainActivity.class);
        String text = app.text();
        for (String tab : new String[]{"首页", "行业资讯", "消息", "发布管理", "我的"}) {
            assertTrue(tab, text.contains(tab));
        }
        // The news tab opens without login; each of the three tabs below must bring up
        // LoginActivity, and back returns before the next one.
        app.click("activity_main_tab_news");
        assertEquals(MainActivity.class, app.top().getClass());
        for (String tab : new String[]{"activity_main_tab_message", "activity_main_tab_release", "activity_main_tab_my"}) {
            app.click(tab);
            assertEquals(tab, LoginActivity.class, app.top().getClass());
            app.back();
        }
    }

    @Test
    public void homeFindsCityByLocationAndLoadsItsIndex() {
        AppDriver app = new AppDriver().start(MainActivity.class);
        String text = app.text();
        assertTrue(text, text.contains("太原市"));
        // The located city must also be stored as the selected city id, not only shown.
        assertEquals("1401", MyApplication.getInstance().getBaseSharePreference().readSelectCityID());
        assertTrue(text, text.contains("建安人员"));
        assertTrue(text, text.contains("卡特320D挖掘机出租"));
        assertTrue(text, text.contains("[项目] 小店区住宅楼施工总承包"));
    }

    @Test
    public void loginChecksPhoneAndPasswordThenSavesUser() {
        AppDriver app = new AppDriver().start(LoginActivity.class);
        app.click("activity_login_btn");
        assertEquals("请输入手机号!", AppDriver.toast());
        // The wrong password 654321 draws 密码错误; retyping only the password then succeeds and
        // stores user id "1".
        app.type("activity_login_phone", "13800000001").type("activity_login_pwd", "654321").click("activity_login_btn");
        assertEquals("密码错误", AppDriver.toast());
        app.type("activity_login_pwd", "123456").click("activity_login_btn");
        assertEquals(MainActivity.class, app.top().getClass());
        assertEquals("1", MyApplication.getInstance().getBaseSharePreference().readUserId());
    }

    @Test
    public void loginAndMyReachTheApiOverTlsAlone() {
        // A network that carries no plain http to the API: only the TLS tunnel reaches it.
        String proxy = System.clearProperty("http.proxyHost");
        try {
            AppDriver app = login("13800000001").click("activity_main_tab_my");
            // The My screen must show 500, the same value myShowsUserInfo checks.
            assertTrue(app.text(), app.text().contains("500"));
        } finally {
            System.setProperty("http.proxyHost", proxy);
        }
    }

    @Test
    public void myShowsUserInfo() {
        AppDriver app = login("13800000001").click("activity_main_tab_my");
        String text = app.text();
        assertTrue(text, text.contains("500"));
    }

    @Test
    public void releaseManagerShowsButtonsByUserType() {
        AppDriver app = login("13800000001").click("activity_main_tab_release");
        // The personal account's text is taken before logging out, since the same driver then logs
        // in the company account.
        String personal = app.text();
        logout(app);
        String company = login("13800000002").click("activity_main_tab_release").text();
        assertTrue(company, company.contains("发布项目"));
        assertTrue(personal, !personal.contains("发布项目"));
    }

    @Test
    public void industryMessagesShowNewsOfEachClass() {
        AppDriver app = new AppDriver().start(MainActivity.class).click("activity_main_tab_news");
        String text = app.text();
        assertTrue(text, text.contains("行业动态"));
        assertTrue(text, text.contains("上半年全省建筑业产值稳步增长"));
    }
}
