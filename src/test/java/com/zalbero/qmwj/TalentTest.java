package com.zalbero.qmwj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalbero.qmwj.activity.CreatResumeActivity;
import com.zalbero.qmwj.activity.ECChatActivity;
import com.zalbero.qmwj.activity.HomeTalentActivity;
import com.zalbero.qmwj.activity.LibraryManagementActivity;
import com.zalbero.qmwj.activity.MyResumeActivity;
import com.zalbero.qmwj.activity.PersonalTalentActivity;
import com.zalbero.qmwj.activity.PersonalTalentDetailActivity;
import com.zalbero.qmwj.activity.ReleasePositionActivity;
import com.zalbero.qmwj.activity.TalentDetailActivity;
import com.zalbero.qmwj.activity.TalentManagementActivity;
import com.zalbero.qmwj.fragment.CompanyRecruitmentMessageFragmnet;
import com.zalbero.qmwj.fragment.GroupResumeFragment;
import com.zalbero.qmwj.fragment.PersonalRecruitmentMessageFragmnet;
import com.zalbero.qmwj.fragment.TalentReceiveFragment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Issue 11: talent, positions and resumes (seed: seed-talent.json). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TalentTest {

    @Before
    public void media() {
        HostMedia.register();
    }

    /** Logs out whoever is in, then logs in through the app. */
    private static AppDriver as(String phone) {
        MyApplication.getInstance().removeUserAllinfomation();
        return ShellTest.login(phone);
    }

    private static AppDriver open(AppDriver app, Class<? extends Activity> cls, String id) {
        Intent intent = new Intent(app.top(), cls);
        if (id != null) {
            intent.putExtra("id", id);
        }
        return app.start(intent);
    }

    /** A fragment of this class in the top activity, also among child fragments. */
    private static <T extends Fragment> T frag(AppDriver app, Class<T> cls) {
        return find(((FragmentActivity) app.top()).getSupportFragmentManager().getFragments(), cls);
    }

    private static <T extends Fragment> T find(java.util.List<Fragment> list, Class<T> cls) {
        for (Fragment f : list) {
            T found = cls.isInstance(f) ? cls.cast(f) : find(f.getChildFragmentManager().getFragments(), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View byName(View root, String idName) {
        return root.findViewById(root.getResources().getIdentifier(idName, "id", "com.zalbero.qmwj"));
    }

    /** Taps the view childId (or the whole row) in row pos of a RecyclerView. */
    private static AppDriver tap(AppDriver app, View list, int pos, String childId) {
        View row = AppDriver.row(list, pos);
        (childId == null ? row : byName(row, childId)).performClick();
        return app.settle();
    }

    /** The texts of the rows of a RecyclerView (pos -1: all rows). */
    private static String rows(View list, int pos) {
        StringBuilder sb = new StringBuilder();
        RecyclerView rv = (RecyclerView) list;
        rv.measure(1080 | 0x40000000, 4000 | 0x80000000);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (pos < 0 || rv.getChildAdapterPosition(rv.getChildAt(i)) == pos) {
                collect(rv.getChildAt(i), sb);
            }
        }
        return sb.toString();
    }

    private static String rows(View list) {
        return rows(list, -1);
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), sb);
            }
        }
    }


    /** Asks the API stand-in directly (to check what the screens saved). */
    private static JSONObject api(String m, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.example/index.php?m=" + m).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(s.next());
        }
    }

    @Test
    public void browseResumesAsCompanyAndPositionsAsPerson() {
        AppDriver app = open(as("13800000002"), HomeTalentActivity.class, null);
        String text = app.text();
        assertTrue(text, text.contains("张建国") && text.contains("王师傅") && !text.contains("赵师傅"));
        app.click("home_talent_right_layout").click("pop_sort_screen_tv_confirm");
        assertTrue(app.text().contains("张建国"));
        app.click("home_talent_right_layout").item("popup_screen_gridview_main_constructor", 1);
        text = app.text();
        assertTrue(text, text.contains("施工员") && !text.contains("王师傅"));
        app.item("home_talent_recyclerview", 0);
        assertEquals(TalentDetailActivity.class, app.top().getClass());
        assertTrue(app.text().contains("张建国"));

        app = open(as("13800000001"), PersonalTalentActivity.class, null);
        text = app.text();
        assertTrue(text, text.contains("电工") && text.contains("项目经理") && !text.contains("焊工"));
        app.item("personal_talent_recyclerview", 0);
        assertEquals(PersonalTalentDetailActivity.class, app.top().getClass());
        assertTrue(app.text().contains("山西晋建建设集团有限公司"));
    }

    @Test
    public void resumeDetailShowsTeamCollectsAndChats() {
        AppDriver app = open(as("13800000002"), TalentDetailActivity.class, "1");
        String text = app.text();
        assertTrue(text, text.contains("待工") && text.contains("施工员") && text.contains("王师傅") && text.contains("赵师傅"));
        TextView count = (TextView) app.view("activity_talent_detail_tv_collectnum");
        String before = count.getText().toString();
        app.click("activity_talent_detail_ll_collect");
        assertEquals("收藏成功", AppDriver.toast());
        assertTrue(app.text().contains("已收藏"));
        assertEquals(Integer.parseInt(before) + 1, Integer.parseInt(count.getText().toString()));
        app.click("activity_talent_detail_ll_collect");
        assertEquals("已取消收藏", AppDriver.toast());
        assertEquals(before, count.getText().toString());
        app.click("activity_talent_detail_ll_connect");
        assertEquals(ECChatActivity.class, app.top().getClass());
        assertEquals("13800000001", app.top().getIntent().getStringExtra("userId"));

        app = open(as("13800000001"), TalentDetailActivity.class, "1").click("activity_talent_detail_ll_connect");
        assertEquals("自己不能和自己聊天！", AppDriver.toast());
    }

    @Test
    public void positionDetailCollectsAndApplies() throws Exception {
        AppDriver app = open(as("13800000001"), PersonalTalentDetailActivity.class, "3");
        assertTrue(app.text().contains("北京城建路桥有限公司"));
        app.click("activity_personaltalent_detail_ll_collect");
        assertEquals("收藏成功", AppDriver.toast());
        app.click("activity_personaltalent_detail_ll_collect");
        assertEquals("已取消收藏", AppDriver.toast());
        app.click("personal_talent_detail_ll_yingpin");
        assertEquals("应聘成功，请等待对方回复", AppDriver.toast());
        app.click("personal_talent_detail_ll_yingpin");
        assertEquals("您已投递过简历，请耐心等待回复", AppDriver.toast());
        JSONArray notices = api("api.noticelist", "userid", "3", "flag", "9", "page", "1").getJSONArray("rst");
        assertEquals("张建国", notices.getJSONObject(0).getString("name"));
        app.click("personal_talent_detail_ll_chat");
        assertEquals("13800000003", app.top().getIntent().getStringExtra("userId"));
    }

    @Test
    public void applyingNeedsAPersonalResumeAndAnotherOwner() {
        open(as("13800000009"), PersonalTalentDetailActivity.class, "1").click("personal_talent_detail_ll_yingpin");
        assertEquals("请先在我的简历中填写个人简历", AppDriver.toast());
        open(as("13800000002"), PersonalTalentDetailActivity.class, "1").click("personal_talent_detail_ll_yingpin");
        assertEquals("不能应聘自己发布的职位", AppDriver.toast());
    }

    @Test
    public void publishPositionChecksFieldsInOrderThenSaves() throws Exception {
        AppDriver app = open(as("13800000002"), ReleasePositionActivity.class, null);
        app.click("activity_release_position_btn_commit");
        assertEquals("请选择您要发布的职位名称！", AppDriver.toast());
        app.click("activity_release_position_ll_name").item("item_position_name_lv", 0);
        assertEquals(ReleasePositionActivity.class, app.top().getClass());
        app.click("activity_release_position_btn_commit");
        assertEquals("请选择从业经验！", AppDriver.toast());
        app.click("activity_release_position_ll_experience").pick();
        app.click("activity_release_position_ll_salary").pick();
        app.click("activity_release_position_btn_commit");
        assertEquals("请填写需求数量！", AppDriver.toast());
        app.type("activity_release_position_tv_neednum", "4");
        app.click("activity_release_position_ll_area").pick();
        app.click("activity_release_position_btn_commit");
        assertEquals("请按照参考格式输入需求！", AppDriver.toast());
        app.type("activity_release_position_et_description", "桥梁项目经理，五年以上经验");
        app.click("activity_release_position_btn_commit");
        assertEquals("发布成功", AppDriver.toast());
        JSONObject job = api("api.project_jobs", "userid", "2", "page", "1").getJSONArray("list").getJSONObject(0);
        assertEquals("项目经理", job.getString("title"));

        app = open(app, ReleasePositionActivity.class, job.getString("id"));
        assertTrue(app.text().contains("桥梁项目经理，五年以上经验"));
        app.type("activity_release_position_tv_neednum", "6").click("activity_release_position_btn_commit");
        assertEquals("修改成功", AppDriver.toast());
        assertEquals("6", api("api.project_job_info", "id", job.getString("id")).getJSONObject("data").getString("xuqiunum"));
    }

    @Test
    public void myPersonalResumeIsSavedOverTheExistingOne() throws Exception {
        AppDriver app = open(as("13800000001"), MyResumeActivity.class, null);
        assertEquals("下线", ((TextView) app.view("right_Text")).getText().toString());
        app.click("right_Text");
        assertEquals("上线", ((TextView) app.view("right_Text")).getText().toString());
        app.click("right_Text");
        assertEquals("下线", ((TextView) app.view("right_Text")).getText().toString());
        assertEquals("张建国", ((TextView) app.view("fragment_personal_resume_et_name")).getText().toString());
        app.type("fragment_personal_resume_et_description", "太原住宅小区施工员五年").click("fragment_personal_resume_btn");
        JSONArray mine = api("api.jianli", "userid", "1", "type", "1", "page", "1", "pagesize", "10").getJSONArray("list");
        assertEquals(1, mine.length());
        assertEquals("1", mine.getJSONObject(0).getString("id"));
        assertEquals("太原住宅小区施工员五年", mine.getJSONObject(0).getString("jingli"));
    }

    @Test
    public void groupResumeIsCreatedWithPhotoThenDeleted() throws Exception {
        AppDriver app = open(as("13800000001"), MyResumeActivity.class, null).click("activity_machinery_trading_ll_02");
        View list = frag(app, GroupResumeFragment.class).getView();
        assertTrue(rows(byName(list, "fragment_common_rv")).contains("王师傅"));
        app.click("fragment_common_btn_offline");
        assertEquals(CreatResumeActivity.class, app.top().getClass());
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
        app.click("fragment_personal_resume_iv").click("item_popupwindows_Photo");
        tap(app, app.view("activity_test_pic_rv"), 1, "item_image_bucket_ll");
        View grid = app.view("activity_pimage_grid_rv");
        tap(app, grid, 0, "item_image_grid_iv");
        app.click("fragment_personal_resume_btn");
        assertEquals(MyResumeActivity.class, app.top().getClass());
        JSONObject made = api("api.jianli", "userid", "1", "type", "2", "page", "1").getJSONArray("list").getJSONObject(0);
        assertEquals("孙师傅", made.getString("name"));
        assertTrue(made.getString("headimgurl").startsWith("uploads/"));

        View rv = byName(frag(app, GroupResumeFragment.class).getView(), "fragment_common_rv");
        assertTrue(rows(rv).contains("孙师傅"));
        tap(app, rv, 0, "item_resume_btn_onoff_line");
        assertTrue(rows(rv, 0).contains("已下线"));
        tap(app, rv, 0, "item_resume_btn_delete").click("dialog_custom_tv_ok");
        assertFalse(rows(rv).contains("孙师傅"));
    }

    @Test
    public void talentManagementAcceptsThenDeletesAReceivedResume() {
        AppDriver app = open(as("13800000002"), TalentManagementActivity.class, null);
        String text = app.text();
        assertTrue(text, text.contains("人才库") && text.contains("收到的简历") && text.contains("王师傅"));
        View receive = frag(app, TalentReceiveFragment.class).getView();
        View rv = byName(receive, "fragment_common_rv");
        assertTrue(rows(rv).contains("张建国"));
        tap(app, rv, 0, "item_talent_ll_rejectoraccept").click("item_popupwindows_reject");
        assertEquals("已接受", AppDriver.toast());
        assertEquals(View.VISIBLE, byName(receive, "item_talent_iv_yesno").getVisibility());

        app.click("right_Text");
        assertEquals("取消", ((TextView) app.view("right_Text")).getText().toString());
        tap(app, rv, 0, null);
        byName(receive, "fragment_common_btn_offline").performClick();
        app.settle();
        assertEquals("删除成功", AppDriver.toast());
        assertFalse(rows(rv).contains("张建国"));
        assertEquals("编辑", ((TextView) app.view("right_Text")).getText().toString());
    }

    @Test
    public void favouritePositionsAreUncollected() {
        AppDriver app = open(as("13800000001"), LibraryManagementActivity.class, null);
        View rv = app.view("personal_talent_recyclerview");
        assertTrue(rows(rv).contains("项目经理"));
        app.click("right_Text").click("personal_talent_btn_offline");
        assertEquals("请您选择要取消收藏的职位！", AppDriver.toast());
        tap(app, rv, 0, null).click("personal_talent_btn_offline");
        assertEquals("取消收藏成功", AppDriver.toast());
        assertFalse(rows(rv).contains("项目经理"));
    }

    @Test
    public void recruitmentNoticesOpenTheirResumeOrPosition() {
        AppDriver app = as("13800000001").click("activity_main_tab_news");
        View rv = byName(frag(app, PersonalRecruitmentMessageFragmnet.class).getView(), "fragment_recruit_recyclerview");
        assertTrue(rows(rv).contains("薪资：5000-8000元"));
        tap(app, rv, 0, null);
        assertEquals(PersonalTalentDetailActivity.class, app.top().getClass());
        assertEquals("2", app.top().getIntent().getStringExtra("id"));

        app = as("13800000002").click("activity_main_tab_news");
        rv = byName(frag(app, CompanyRecruitmentMessageFragmnet.class).getView(), "fragment_recruit_recyclerview");
        assertTrue(rows(rv).contains("张建国"));
        tap(app, rv, 0, null);
        assertEquals(TalentDetailActivity.class, app.top().getClass());
        assertEquals("1", app.top().getIntent().getStringExtra("id"));
    }

    @Test
    public void missingResumeOrPositionTellsTheUser() {
        open(as("13800000002"), TalentDetailActivity.class, "999");
        assertEquals("该简历不存在或已删除", AppDriver.toast());
    }
}
