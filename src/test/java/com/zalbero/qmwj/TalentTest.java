/*
 * Robolectric tests that drive the talent screens through AppDriver. They cover browsing resumes
 * and positions, their detail pages, collecting, applying and chatting, publishing a position,
 * editing personal and group resumes, handling received resumes and favourites, and recruitment
 * notices. Each scenario logs in with as(), so one test can switch between the company account
 * ending 0002, the person ending 0001 and others. Assertions then read the screen text, the last
 * toast, or the top activity and its intent extras. The expected names, counts and ids come from
 * the talent seed, so changing that seed changes these tests.
 */
package com.zalbero.qmwj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.zalbero.qmwj.activity.CreatResumeActivity;
import com.zalbero.qmwj.activity.ECChatActivity;
import com.zalbero.qmwj.activity.HomeTalentActivity;
import com.zalbero.qmwj.activity.LibraryManagementActivity;
import com.zalbero.qmwj.activity.MyReleaseActivity;
import com.zalbero.qmwj.activity.MyResumeActivity;
import com.zalbero.qmwj.activity.PersonalTalentActivity;
import com.zalbero.qmwj.activity.PersonalTalentDetailActivity;
import com.zalbero.qmwj.activity.ReleasePositionActivity;
import com.zalbero.qmwj.activity.TalentDetailActivity;
import com.zalbero.qmwj.activity.TalentManagementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Talent, positions and resumes (seed: seed-talent.json). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TalentTest {

    /** Logs out whoever is in, then logs in through the app. */
    private static AppDriver as(String phone) {
        // Runs before every login so that a test which switches accounts partway through, as
        // several here do, continues only as the new account.
        MyApplication.getInstance().removeUserAllinfomation();
        // Returns the driver that ShellTest.login gives back, so callers chain start(...),
        // click(...) or item(...) straight onto it.
        return ShellTest.login(phone);
    }

    @Test
    public void browseResumesAsCompanyAndPositionsAsPerson() {
        AppDriver app = as("13800000002").start(HomeTalentActivity.class);
        String text = app.text();
        // The whole screen text is passed as the assertion message, so a failure shows what was
        // actually on screen. A name that appears only as a team member of resume 1 (see the
        // detail test) must not show up as a list entry.
        assertTrue(text, text.contains("张建国") && text.contains("王师傅") && !text.contains("赵师傅"));
        // Opening the filter pop-up and confirming without choosing anything must leave the list
        // as it was, so the same name is checked again.
        app.click("home_talent_right_layout").click("pop_sort_screen_tv_confirm");
        assertTrue(app.text().contains("张建国"));
        // Grid item 1 of the filter narrows the list: resumes for the 施工员 (construction worker)
        // post stay, and the second resume seen above drops out.
        app.click("home_talent_right_layout").item("popup_screen_gridview_main_constructor", 1);
        text = app.text();
        assertTrue(text, text.contains("施工员") && !text.contains("王师傅"));
        app.item("home_talent_recyclerview", 0);
        assertEquals(TalentDetailActivity.class, app.top().getClass());
        assertTrue(app.text().contains("张建国"));

        // The second half switches to the person account, which sees positions instead of resumes.
        // The seed's 焊工 (welder) post must not be listed.
        app = as("13800000001").start(PersonalTalentActivity.class);
        text = app.text();
        assertTrue(text, text.contains("电工") && text.contains("项目经理") && !text.contains("焊工"));
        app.item("personal_talent_recyclerview", 0);
        assertEquals(PersonalTalentDetailActivity.class, app.top().getClass());
        assertTrue(app.text().contains("山西晋建建设集团有限公司"));
    }

    @Test
    public void resumeDetailShowsTeamCollectsAndChats() {
        // The extra "1" is the record id; the notice test reads the same value back as the "id"
        // extra of this activity.
        AppDriver app = as("13800000002").start(TalentDetailActivity.class, "1");
        String text = app.text();
        assertTrue(text, text.contains("待工") && text.contains("施工员") && text.contains("王师傅") && text.contains("赵师傅"));
        // The count view is fetched once and re-read after each tap, so the checks see the same
        // widget being updated in place.
        TextView count = (TextView) app.view("activity_talent_detail_tv_collectnum");
        // Holds the seeded count as text. A collect tap must raise it by exactly one and an
        // uncollect tap must restore the same string, e.g. 3 -> 4 -> 3.
        String before = count.getText().toString();
        app.click("activity_talent_detail_ll_collect");
        // Each toast is asserted right after its tap so the collect and uncollect messages are
        // told apart.
        assertEquals("收藏成功", AppDriver.toast());
        assertTrue(app.text().contains("已收藏"));
        assertEquals(Integer.parseInt(before) + 1, Integer.parseInt(count.getText().toString()));
        app.click("activity_talent_detail_ll_collect");
        assertEquals("已取消收藏", AppDriver.toast());
        assertEquals(before, count.getText().toString());
        // Connect opens a chat addressed to the resume owner, the person account, passed as the
        // userId extra.
        app.click("activity_talent_detail_ll_connect");
        assertEquals(ECChatActivity.class, app.top().getClass());
        assertEquals("13800000001", app.top().getIntent().getStringExtra("userId"));

        // When the owner opens their own resume and taps connect, they get a refusal toast instead
        // of a chat.
        app = as("13800000001").start(TalentDetailActivity.class, "1").click("activity_talent_detail_ll_connect");
        assertEquals("自己不能和自己聊天！", AppDriver.toast());
    }

    @Test
    public void positionDetailCollectsAndApplies() {
        // Position 3 belongs to the account ending 0003, as the chat target checked below shows.
        AppDriver app = as("13800000001").start(PersonalTalentDetailActivity.class, "3");
        assertTrue(app.text().contains("北京城建路桥有限公司"));
        app.click("activity_personaltalent_detail_ll_collect");
        assertEquals("收藏成功", AppDriver.toast());
        app.click("activity_personaltalent_detail_ll_collect");
        assertEquals("已取消收藏", AppDriver.toast());
        app.click("personal_talent_detail_ll_yingpin");
        assertEquals("应聘成功，请等待对方回复", AppDriver.toast());
        // A second application to the same position is refused with the already-applied message,
        // so duplicates are detected rather than stored twice.
        app.click("personal_talent_detail_ll_yingpin");
        assertEquals("您已投递过简历，请耐心等待回复", AppDriver.toast());
        app.click("personal_talent_detail_ll_chat");
        assertEquals("13800000003", app.top().getIntent().getStringExtra("userId"));
        // the position's owner finds the application among its recruitment notices
        app = as("13800000003").click("activity_main_tab_news").tap("招聘通知");
        assertTrue(app.text(true), app.text(true).contains("张建国"));
    }

    @Test
    public void applyingNeedsAPersonalResumeAndAnotherOwner() {
        // The account ending 0009 has no personal resume, so its application is refused with a
        // request to fill one in first.
        as("13800000009").start(PersonalTalentDetailActivity.class, "1").click("personal_talent_detail_ll_yingpin");
        assertEquals("请先在我的简历中填写个人简历", AppDriver.toast());
        // Position 1 was published by the company account itself, and applying to one's own post
        // is refused.
        as("13800000002").start(PersonalTalentDetailActivity.class, "1").click("personal_talent_detail_ll_yingpin");
        assertEquals("不能应聘自己发布的职位", AppDriver.toast());
    }

    @Test
    public void publishPositionChecksFieldsInOrderThenSaves() {
        AppDriver app = as("13800000002").start(ReleasePositionActivity.class);
        // Commit is pressed after each new field so each validation message shows up in turn:
        // name, experience, need count, description.
        app.click("activity_release_position_btn_commit");
        assertEquals("请选择您要发布的职位名称！", AppDriver.toast());
        // Picking item 0 of the name list must return to the form, which is checked next.
        app.click("activity_release_position_ll_name").item("item_position_name_lv", 0);
        assertEquals(ReleasePositionActivity.class, app.top().getClass());
        app.click("activity_release_position_btn_commit");
        assertEquals("请选择从业经验！", AppDriver.toast());
        // Experience and salary are both set before the next commit, so the next error is the need
        // count.
        app.click("activity_release_position_ll_experience").pick();
        app.click("activity_release_position_ll_salary").pick();
        app.click("activity_release_position_btn_commit");
        assertEquals("请填写需求数量！", AppDriver.toast());
        app.type("activity_release_position_tv_neednum", "4");
        // With the need count 4 and an area set, the description is the only missing field; any
        // nonempty text typed next is accepted.
        app.click("activity_release_position_ll_area").pick();
        app.click("activity_release_position_btn_commit");
        assertEquals("请按照参考格式输入需求！", AppDriver.toast());
        app.type("activity_release_position_et_description", "桥梁项目经理，五年以上经验");
        app.click("activity_release_position_btn_commit");
        assertEquals("发布成功", AppDriver.toast());
        // the new position heads my job posts, which open it for editing
        app.start(MyReleaseActivity.class).tap("项目经理");
        assertTrue(app.text(), app.text().contains("桥梁项目经理，五年以上经验"));
        // Resubmitting the reopened form edits the post instead of publishing a new one, hence the
        // 修改成功 (modified) toast.
        app.type("activity_release_position_tv_neednum", "6").click("activity_release_position_btn_commit");
        assertEquals("修改成功", AppDriver.toast());
        // Reopening from the list proves the need count 6 was stored, not just left in the field.
        app.start(MyReleaseActivity.class).tap("项目经理");
        assertEquals("6", ((TextView) app.view("activity_release_position_tv_neednum")).getText().toString());
    }

    @Test
    public void myPersonalResumeIsSavedOverTheExistingOne() {
        AppDriver app = as("13800000001").start(MyResumeActivity.class);
        // The right title button toggles the resume between online and offline. Two taps must
        // return to 下线, so the resume ends in its starting state.
        assertEquals("下线", ((TextView) app.view("right_Text")).getText().toString());
        app.click("right_Text");
        assertEquals("上线", ((TextView) app.view("right_Text")).getText().toString());
        app.click("right_Text");
        assertEquals("下线", ((TextView) app.view("right_Text")).getText().toString());
        // The name field is prefilled from the existing resume, showing that the form edits it
        // rather than starting blank.
        assertEquals("张建国", ((TextView) app.view("fragment_personal_resume_et_name")).getText().toString());
        app.type("fragment_personal_resume_et_description", "太原住宅小区施工员五年").click("fragment_personal_resume_btn");
        // resume 1, the one there was, now shows it
        String detail = app.start(TalentDetailActivity.class, "1").text();
        assertTrue(detail, detail.contains("太原住宅小区施工员五年"));
    }

    @Test
    public void groupResumeIsCreatedWithPhotoThenDeleted() {
        // The second tab lists group resumes and must already hold a seeded entry; its bottom
        // button opens the creation form.
        AppDriver app = as("13800000001").start(MyResumeActivity.class).click("activity_machinery_trading_ll_02");
        assertTrue(AppDriver.text(app.view("fragment_common_rv")).contains("王师傅"));
        app.click("fragment_common_btn_offline");
        assertEquals(CreatResumeActivity.class, app.top().getClass());
        // Saving empty checks the name first; the photo check comes only after every other field
        // is filled, as the second save shows.
        app.click("fragment_personal_resume_btn");
        assertEquals("请输入真实姓名！", AppDriver.toast());
        app.type("fragment_personal_resume_et_name", "孙师傅");
        app.click("fragment_personal_resume_ll_time").pick();
        app.click("fragment_personal_resume_ll_salary").pick();
        app.click("fragment_personal_resume_ll_job").item("item_position_name_lv", 0);
        app.click("fragment_personal_resume_ll_address").pick();
        app.type("fragment_personal_resume_et_description", "架子工八年");
        app.click("fragment_personal_resume_btn");
        assertEquals("请上传个人照片！", AppDriver.toast());
        // The photo comes through the album pop-up: bucket 1 of the album list, then image 0 of
        // its grid, each tapped through a child view of the row.
        app.click("fragment_personal_resume_iv").click("item_popupwindows_Photo");
        app.item("activity_test_pic_rv", 1, "item_image_bucket_ll").item("activity_pimage_grid_rv", 0, "item_image_grid_iv");
        // With a photo set, saving returns to MyResumeActivity instead of showing a toast.
        app.click("fragment_personal_resume_btn");
        assertEquals(MyResumeActivity.class, app.top().getClass());

        // The list view is fetched once and read after each action, so the checks follow the same
        // list as it updates.
        View rv = app.view("fragment_common_rv");
        // The new resume is expected at row 0, so new entries are listed first.
        assertTrue(AppDriver.text(AppDriver.row(rv, 0)).contains("孙师傅"));
        // The row's own on/off button marks it 已下线 (offline) without leaving the screen.
        app.item("fragment_common_rv", 0, "item_resume_btn_onoff_line");
        assertTrue(AppDriver.text(AppDriver.row(rv, 0)).contains("已下线"));
        // Delete asks for confirmation; confirming must remove the name from the whole list, not
        // just row 0.
        app.item("fragment_common_rv", 0, "item_resume_btn_delete").click("dialog_custom_tv_ok");
        assertFalse(AppDriver.text(rv).contains("孙师傅"));
    }

    @Test
    public void talentManagementAcceptsThenDeletesAReceivedResume() {
        AppDriver app = as("13800000002").start(TalentManagementActivity.class);
        String text = app.text();
        assertTrue(text, text.contains("人才库") && text.contains("收到的简历") && text.contains("王师傅"));
        // Page 1 of the pager holds the received resumes, where the person's application sits.
        View receive = app.page("activity_talent_management_vp", 1);
        assertTrue(AppDriver.text(receive).contains("张建国"));
        // Row 0's accept/reject control opens a pop-up. The chosen action shows the accepted toast
        // and makes the row's yes/no mark visible.
        app.item("fragment_common_rv", 0, "item_talent_ll_rejectoraccept").click("item_popupwindows_reject");
        assertEquals("已接受", AppDriver.toast());
        assertEquals(View.VISIBLE, app.view("item_talent_iv_yesno").getVisibility());

        // The right button enters edit mode (text 取消, cancel). Selecting row 0 and pressing the
        // bottom button deletes it, and the mode then ends by itself, back to 编辑 (edit).
        app.click("right_Text");
        assertEquals("取消", ((TextView) app.view("right_Text")).getText().toString());
        app.item("fragment_common_rv", 0).click("fragment_common_btn_offline");
        assertEquals("删除成功", AppDriver.toast());
        assertFalse(AppDriver.text(receive).contains("张建国"));
        assertEquals("编辑", ((TextView) app.view("right_Text")).getText().toString());
    }

    @Test
    public void favouritePositionsAreUncollected() {
        AppDriver app = as("13800000001").start(LibraryManagementActivity.class);
        View rv = app.view("personal_talent_recyclerview");
        assertTrue(AppDriver.text(rv).contains("项目经理"));
        // In edit mode, pressing the button with nothing selected is refused with a prompt to
        // choose positions.
        app.click("right_Text").click("personal_talent_btn_offline");
        assertEquals("请您选择要取消收藏的职位！", AppDriver.toast());
        // Selecting row 0 first lets the same button remove the favourite, and the post then
        // leaves the list.
        app.item("personal_talent_recyclerview", 0).click("personal_talent_btn_offline");
        assertEquals("取消收藏成功", AppDriver.toast());
        assertFalse(AppDriver.text(rv).contains("项目经理"));
    }

    @Test
    public void recruitmentNoticesOpenTheirResumeOrPosition() {
        // For the person, notice 0 concerns a position (it shows a salary line) and opens its
        // detail with id 2.
        AppDriver app = as("13800000001").click("activity_main_tab_news").tap("招聘通知");
        assertTrue(app.text(true), app.text(true).contains("薪资：5000-8000元"));
        app.item("fragment_recruit_recyclerview", 0);
        assertEquals(PersonalTalentDetailActivity.class, app.top().getClass());
        assertEquals("2", app.top().getIntent().getStringExtra("id"));

        // For the company, notice 0 concerns the applicant's resume and opens resume 1.
        app = as("13800000002").click("activity_main_tab_news").tap("招聘通知");
        assertTrue(app.text(true), app.text(true).contains("张建国"));
        app.item("fragment_recruit_recyclerview", 0);
        assertEquals(TalentDetailActivity.class, app.top().getClass());
        assertEquals("1", app.top().getIntent().getStringExtra("id"));
    }

    @Test
    public void missingResumeOrPositionTellsTheUser() {
        // Id 999 is absent from the seed, so each detail screen shows a not-found toast. The
        // position screen also leaves a tap-to-retry message.
        as("13800000002").start(TalentDetailActivity.class, "999");
        assertEquals("该简历不存在或已删除", AppDriver.toast());
        AppDriver app = as("13800000001").start(PersonalTalentDetailActivity.class, "999");
        assertEquals("该职位不存在或已删除", AppDriver.toast());
        assertTrue(app.text(), app.text().contains("加载失败，点击重试"));
    }
}
