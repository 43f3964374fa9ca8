/*
 * Covers projects and bidding. It browses and filters the city's projects, and checks the detail
 * screen with collect and chat. It also covers publishing with its validation order, deleting in
 * management, uncollecting in the library, choosing a project for a position, the bid invitation
 * notice and the comment check. Most tests log in through ShellTest.login on a fresh driver. The
 * helper as logs in a second account from the login screen when a test needs one after the first.
 * Assertions read the top activity, the latest toast, or the text of a whole screen or of one
 * ViewPager page through AppDriver.text(app.page(...)).
 */
package com.zalbero.qmwj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.zalbero.qmwj.activity.CommentActivity;
import com.zalbero.qmwj.activity.ECChatActivity;
import com.zalbero.qmwj.activity.HomeProjectActivity;
import com.zalbero.qmwj.activity.LibraryManagementActivity;
import com.zalbero.qmwj.activity.LoginActivity;
import com.zalbero.qmwj.activity.ProjectDetailsActivity;
import com.zalbero.qmwj.activity.ProjectManagementActivity;
import com.zalbero.qmwj.activity.ReleasePositionActivity;
import com.zalbero.qmwj.activity.ReleaseProjectActivity;
import com.zalbero.qmwj.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Projects and bidding. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProjectTest {

    /** Logs in as another user on a fresh app (ShellTest.login needs a logged-out app). */
    private static AppDriver as(String phone) {
        // Starts directly on LoginActivity instead of through the My tab, with the same password
        // 123456 that ShellTest.login types.
        AppDriver app = new AppDriver().start(LoginActivity.class);
        return app.type("activity_login_phone", phone).type("activity_login_pwd", "123456").click("activity_login_btn");
    }

    @Test
    public void browseProjectsOfTheCityFilterByClassAndOpenOne() {
        AppDriver app = ShellTest.login("13800000001").click("fragment_home_ll_moreproject");
        assertEquals(HomeProjectActivity.class, app.top().getClass());
        String text = app.text();
        // The list shows the located city's projects with class tag, name and bid deadline; the
        // Beijing project 朝阳区道路改造工程 must not appear.
        assertTrue(text, text.contains("[住宅楼]") && text.contains("小店区住宅楼施工总承包") && text.contains("投标截止：2024-12-31"));
        assertFalse(text, text.contains("朝阳区道路改造工程"));
        // Choosing the second class in the filter popup hides the 住宅楼 project; after reset,
        // choosing the first class brings it back.
        app.click("home_project_right_layout").item("item_position_name_lv", 1).click("pop_sort_screen_tv_confirm");
        assertFalse(app.text(), app.text().contains("小店区住宅楼施工总承包"));
        app.click("home_project_right_layout").click("pop_sort_screen_tv_reset").item("item_position_name_lv", 0)
                .click("pop_sort_screen_tv_confirm");
        assertTrue(app.text(), app.text().contains("小店区住宅楼施工总承包"));
        // The first row opens its detail, which shows the project number.
        app.item("home_project_recyclerview", 0);
        assertEquals(ProjectDetailsActivity.class, app.top().getClass());
        assertTrue(app.text(), app.text().contains("TY2024-001"));
    }

    @Test
    public void detailShowsProjectTogglesCollectAndOpensChat() {
        // Opens the detail for id "2" and checks its name, bidding type, region, company, deadline
        // and the not-yet-collected label.
        AppDriver app = ShellTest.login("13800000001").start(ProjectDetailsActivity.class, "2");
        String text = app.text();
        assertTrue(text, text.contains("朝阳区道路改造工程") && text.contains("邀请招标") && text.contains("北京 北京市 朝阳区"));
        assertTrue(text, text.contains("北京城建路桥有限公司") && text.contains("2025-02-28") && text.contains("加入收藏"));
        // The collect count is read first so the check after collecting is relative: n becomes n +
        // 1 whatever the data holds.
        String count = ((TextView) app.view("activity_project_detail_tv_collectnum")).getText().toString();
        app.click("activity_project_detail_ll_collect");
        assertEquals("收藏成功", AppDriver.toast());
        assertTrue(app.text().contains("已收藏"));
        assertEquals(Integer.parseInt(count) + 1, Integer.parseInt(((TextView) app.view("activity_project_detail_tv_collectnum")).getText().toString()));
        // Reopening after going back must still show 已收藏; a second collect click then uncollects
        // with 已取消收藏.
        app.back();
        assertTrue(app.start(ProjectDetailsActivity.class, "2").text().contains("已收藏"));
        app.click("activity_project_detail_ll_collect");
        assertEquals("已取消收藏", AppDriver.toast());
        // The contact button is expected to open the chat screen.
        app.click("activity_project_detail_ll_connect");
        assertEquals(ECChatActivity.class, app.top().getClass());
    }

    @Test
    public void publishProjectThenItShowsInManagement() {
        // Account 13800000002 is the one ShellTest shows with the 发布项目 button in the release tab.
        AppDriver app = ShellTest.login("13800000002").click("activity_main_tab_release");
        app.tap("发布项目");
        assertEquals(app.text(), ReleaseProjectActivity.class, app.top().getClass());
        // Submit checks run in order: name, then open time, then at least one picture; each toast
        // is reached by submitting with only the earlier fields filled.
        app.click("activity_release_project_btn");
        assertEquals("请输入项目名称！", AppDriver.toast());
        app.type("activity_release_project_et_name", "东城区学校教学楼新建工程").click("activity_release_project_ll_type")
                .item("item_position_name_lv", 0);
        assertTrue(app.text(), app.text().contains("住宅楼"));
        app.click("activity_release_project_btn");
        assertEquals("请选择项目开标时间！", AppDriver.toast());
        // Start time, end time, bidding way and area are each opened and given a picked value, so
        // only the picture remains missing.
        app.click("activity_release_project_ll_start").pick();
        app.click("activity_release_project_ll_end").pick();
        app.click("activity_release_project_ll_way").pick();
        app.click("activity_release_project_ll_area").pick();
        app.type("activity_company_data_et_survey", "教学楼一栋，建筑面积1.2万平方米。").click("activity_release_project_btn");
        assertEquals("请至少选择上传一张项目图片！", AppDriver.toast());
        // 拍照: the camera writes where the intent asks, the photo joins the grid and is uploaded
        app.item("activity_release_project_gv", 0).click("item_popupwindows_camera");
        // The camera photo makes the grid count 2, one picture plus the extra cell, as in
        // PicturesTest.
        assertEquals(app.text(), 2, ((android.widget.GridView) app.view("activity_release_project_gv")).getAdapter().getCount());
        app.click("activity_release_project_btn");
        assertEquals("发布成功", AppDriver.toast());
        assertEquals(MainActivity.class, app.top().getClass());
        // Publishing returns to MainActivity, where 项目管理 opens management; page 1 of its ViewPager
        // holds the user's own projects.
        app.tap("项目管理");
        String mine = AppDriver.text(app.page("activity_materials_vp", 1));
        assertTrue(mine, mine.contains("东城区学校教学楼新建工程") && mine.contains("[住宅楼]"));
        // a company of that city is invited to bid
        AppDriver other = as("13800000003").click("activity_main_tab_news");
        // The invited account sees the new project under 招标通知 in its news tab.
        other.tap("招标通知");
        assertTrue(other.text(), other.text().contains("东城区学校教学楼新建工程"));
    }

    @Test
    public void manageDeletesMyProjectAndChecksASelection() {
        AppDriver app = ShellTest.login("13800000002").start(ProjectManagementActivity.class);
        View mine = app.page("activity_materials_vp", 1);
        assertTrue(AppDriver.text(mine), AppDriver.text(mine).contains("迎泽区给排水管网改造工程"));
        // right_Text enters edit mode; deleting with nothing selected is refused with a toast.
        app.click("right_Text").click("fragment_common_btn_offline");
        assertEquals("请您选择要删除的项目！", AppDriver.toast());
        // tapRow is given the row's title; after deletion the other project stays listed and the
        // header returns to 编辑.
        app.tapRow("fragment_common_rv", "迎泽区给排水管网改造工程", null).click("fragment_common_btn_offline");
        assertEquals("删除成功", AppDriver.toast());
        String left = AppDriver.text(mine);
        assertTrue(left, !left.contains("迎泽区给排水管网改造工程") && left.contains("小店区住宅楼施工总承包"));
        assertEquals("编辑", ((TextView) app.view("right_Text")).getText().toString());
    }

    @Test
    public void favouriteProjectIsUncollectedInLibrary() {
        // Collecting project "1" first ensures it is on the library's project page, index 3.
        AppDriver app = ShellTest.login("13800000003").start(ProjectDetailsActivity.class, "1").click("activity_project_detail_ll_collect").back();
        app.start(LibraryManagementActivity.class);
        View projects = app.page("activity_library_management_vp", 3);
        assertTrue(AppDriver.text(projects), AppDriver.text(projects).contains("小店区住宅楼施工总承包"));
        // The same edit, select and bottom-button sequence as management, here expected to
        // uncollect.
        app.click("right_Text").tapRow("fragment_common_rv", "小店区住宅楼施工总承包", null).click("fragment_common_btn_offline");
        assertEquals("取消收藏成功", AppDriver.toast());
        assertFalse(AppDriver.text(projects), AppDriver.text(projects).contains("小店区住宅楼施工总承包"));
    }

    @Test
    public void pickOneOfMyProjectsForAPosition() {
        // From the position form the project picker reuses HomeProjectActivity but lists only the
        // user's own projects and shows no 筛选 filter.
        AppDriver app = ShellTest.login("13800000002").start(ReleasePositionActivity.class)
                .click("activity_release_position_ll_project");
        assertEquals(HomeProjectActivity.class, app.top().getClass());
        assertFalse(app.text(), app.text().contains("朝阳区道路改造工程") || app.text().contains("筛选"));
        app.tapRow("home_project_recyclerview", "小店区住宅楼施工总承包", null);
        assertEquals(ReleasePositionActivity.class, app.top().getClass());
        assertTrue(app.text(), app.text().contains("小店区住宅楼施工总承包"));
        // a user without projects is offered to publish one
        app = as("13800000001").start(ReleasePositionActivity.class).click("activity_release_position_ll_project");
        assertTrue(app.text(), app.text().contains("您还没有发布项目或您的项目审核暂未通过！"));
        app.tap("去发布");
        assertEquals(ReleaseProjectActivity.class, app.top().getClass());
    }

    @Test
    public void bidInvitationNoticeOpensItsProject() {
        AppDriver app = ShellTest.login("13800000002").click("activity_main_tab_news");
        app.tap("招标通知");
        // Each notice shows its class tag and deadline; tapping one opens the project detail,
        // recognised by its number.
        assertTrue(app.text(), app.text().contains("[道路桥梁]") && app.text().contains("2025-02-28"));
        app.tap("朝阳区道路改造工程");
        assertEquals(ProjectDetailsActivity.class, app.top().getClass());
        assertTrue(app.text(), app.text().contains("BJ2024-017"));
    }

    @Test
    public void commentNeedsText() {
        // Started without login; an empty comment sent through right_Text is refused with
        // 需求描述不能为空.
        AppDriver app = new AppDriver().start(CommentActivity.class);
        assertTrue(app.text(), app.text().contains("发表评价"));
        app.click("right_Text");
        assertEquals("需求描述不能为空！", AppDriver.toast());
    }
}
