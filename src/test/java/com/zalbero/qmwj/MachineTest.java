package com.zalbero.qmwj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbero.qmwj.activity.HomeMachineActivity;
import com.zalbero.qmwj.activity.LibraryManagementActivity;
import com.zalbero.qmwj.activity.MachineDetailsActivity;
import com.zalbero.qmwj.activity.MachineryLeasingActivity;
import com.zalbero.qmwj.activity.MachineryManagementActivity;
import com.zalbero.qmwj.activity.MachineryTradingActivity;
import com.zalbero.qmwj.activity.PositionNameActivity;
import com.zalbero.qmwj.activity.main.MainActivity;
import com.zalbero.qmwj.bean.HomeCommonBean;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Issue 9: the machinery market, details, posting, managing and collecting machines. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MachineTest {

    @Before
    public void media() {
        HostMedia.register();
    }

    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.zalbero.qmwj");
    }

    private static Fragment tab(AppDriver app, String pager, int i) {
        ViewPager vp = (ViewPager) app.view(pager);
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(i);
    }

    /** The list of tab i (also while the tab shows its empty view in the list's place). */
    private static RecyclerView list(AppDriver app, String pager, int i) throws Exception {
        Field rv = tab(app, pager, i).getClass().getDeclaredField("mRecyclerView");
        rv.setAccessible(true);
        return (RecyclerView) rv.get(tab(app, pager, i));
    }

    /** Taps the delete / uncollect button of tab i. */
    private static AppDriver button(AppDriver app, String pager, int i) {
        tab(app, pager, i).getView().findViewById(id("fragment_common_btn_offline")).performClick();
        return app.settle();
    }

    /** Taps a button of the release manager tab. */
    private static AppDriver release(AppDriver app, String button) {
        RecyclerView rv = (RecyclerView) app.click("activity_main_tab_release").view("fragment_release_manager_rv");
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return app.tap(button);
    }

    private static String rows(RecyclerView rv) {
        StringBuilder sb = new StringBuilder();
        for (Object item : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            sb.append(((HomeCommonBean) item).getTitle()).append('\n');
        }
        return sb.toString();
    }

    private static AppDriver tap(AppDriver app, RecyclerView rv, int pos) {
        return tap(app, rv, pos, null);
    }

    /** Taps row pos of the list, or the view childId inside it. */
    private static AppDriver tap(AppDriver app, RecyclerView rv, int pos, String childId) {
        View row = AppDriver.row(rv, pos);
        (childId == null ? row : row.findViewById(id(childId))).performClick();
        return app.settle();
    }

    private static AppDriver detail(AppDriver app, String id) {
        return app.start(new Intent(RuntimeEnvironment.getApplication(), MachineDetailsActivity.class).putExtra("id", id));
    }

    /** Fills the common fields: name, class 挖掘机, unit 台, region 山西省 太原市 小店区. */
    private static AppDriver fill(AppDriver app, String name) throws Exception {
        app.type("fragment_machinery_trading_et_name", name).click("fragment_machinery_trading_ll_type");
        assertEquals(PositionNameActivity.class, app.top().getClass());
        assertTrue(app.text().contains("机械分类"));
        app.item("item_position_name_lv", 0);
        app.click("fragment_machinery_trading_ll_unit");
        app.pick(0).click("fragment_machinery_trading_ll_area");
        return app.pick(2, 0, 0);
    }

    @Test
    public void marketListsByTabCityAndClassThenOpensDetail() throws Exception {
        AppDriver app = ShellTest.login("13800000001").click("fragment_home_ll_moredevice");
        assertEquals(HomeMachineActivity.class, app.top().getClass());
        assertTrue(app.text().contains("太原市"));
        assertTrue(rows(list(app, "activity_materials_vp", 0)).contains("采购汽车起重机\n"));
        // the 出售 tab's approved machine is in 北京市, the one in 太原市 is not approved yet
        String sale = rows(list(app, "activity_materials_vp", 1));
        assertFalse(sale, sale.contains("二手装载机出售") || sale.contains("塔式起重机出售"));
        app.click("activity_materials_ll_sort").item("item_position_name_lv", 0).click("pop_sort_screen_tv_confirm");
        assertFalse(rows(list(app, "activity_materials_vp", 0)).contains("采购汽车起重机"));
        assertTrue(rows(list(app, "activity_materials_vp", 2)).contains("卡特320D挖掘机出租\n"));
        tap(app, list(app, "activity_materials_vp", 2), 0);
        assertEquals(MachineDetailsActivity.class, app.top().getClass());
        assertTrue(app.text().contains("[出租中]"));
    }

    @Test
    public void detailShowsMachineCollectsCallsAndShares() throws Exception {
        AppDriver app = detail(ShellTest.login("13800000001"), "1");
        String text = app.text();
        for (String s : new String[]{"卡特320D挖掘机出租", "[出租中]", "1800元", "/天", "挖掘机", "320D", "台",
                "太原宏达机械租赁有限公司", "山西省 太原市 小店区", "加入收藏"}) {
            assertTrue(s + "\n" + text, text.contains(s));
        }
        app.click("activity_machine_detail_ll_collect");
        assertEquals("收藏成功", AppDriver.toast());
        assertEquals("已收藏", ((TextView) app.view("activity_machine_detail_tv_collect")).getText().toString());
        assertEquals("1", ((TextView) app.view("activity_machine_detail_tv_collectnum2")).getText().toString());
        app.click("activity_machine_detail_ll_collect");
        assertEquals("取消收藏成功", AppDriver.toast());
        assertEquals("0", ((TextView) app.view("activity_machine_detail_tv_collectnum2")).getText().toString());
        app.click("activity_machine_detail_ll_phone");
        Intent dial = shadowOf(app.top()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000004", dial.getDataString());
        app.click("activity_machine_detail_share").click("popup_share_wechat");
        assertEquals("分享成功", AppDriver.toast());
    }

    @Test
    public void postMachineToBuyChecksFieldsThenShowsInMarket() throws Exception {
        AppDriver app = ShellTest.login("13800000001");
        release(app, "机械买卖");
        assertEquals(MachineryTradingActivity.class, app.top().getClass());
        app.click("fragment_machinery_trading_btn");
        assertEquals("请输入您要发布的机械名称！", AppDriver.toast());
        fill(app, "采购小型压路机").click("fragment_machinery_trading_btn");
        assertEquals("请输入您要采购的机械型号！", AppDriver.toast());
        app.type("fragment_machinery_trading_et_model", "XS122").type("fragment_machinery_trading_et_num", "0")
                .click("fragment_machinery_trading_btn");
        assertEquals("请输入正确的机械数量！", AppDriver.toast());
        app.type("fragment_machinery_trading_et_num", "2").click("fragment_machinery_trading_btn");
        assertEquals("发布成功", AppDriver.toast());
        assertEquals(MainActivity.class, app.top().getClass());
        app.click("activity_main_tab_home").click("fragment_home_ll_moredevice");
        assertTrue(rows(list(app, "activity_materials_vp", 0)).startsWith("采购小型压路机\n"));
    }

    @Test
    public void rentOutNeedsPriceAndPictureAndShowsItsPicture() throws Exception {
        AppDriver app = ShellTest.login("13800000001");
        release(app, "机械租赁");
        assertEquals(MachineryLeasingActivity.class, app.top().getClass());
        assertTrue(app.text().contains("出租价格(元/天)"));
        fill(app, "徐工汽车吊出租").type("fragment_machinery_trading_et_model", "QY25K")
                .type("fragment_machinery_trading_et_price", "0").click("fragment_machinery_trading_btn");
        assertEquals("请输入正确的机械价格！", AppDriver.toast());
        app.type("fragment_machinery_trading_et_price", "2500").click("fragment_machinery_trading_btn");
        assertEquals("请至少选择上传一张机械图片！", AppDriver.toast());
        app.item("fragment_machinery_trading_gv", 0).click("item_popupwindows_Photo");
        tap(app, (RecyclerView) app.view("activity_test_pic_rv"), 0, "item_image_bucket_ll");
        tap(app, (RecyclerView) app.view("activity_image_grid_rv"), 0, "item_image_grid_iv");
        app.click("bt").click("fragment_machinery_trading_btn");
        assertEquals("发布成功", AppDriver.toast());
        app.click("activity_main_tab_home").click("fragment_home_ll_moredevice");
        tap(app, list(app, "activity_materials_vp", 2), 0);
        String text = app.text();
        assertTrue(text, text.contains("徐工汽车吊出租") && text.contains("2500元") && text.contains("张建国"));
        assertEquals(View.VISIBLE, app.view("activity_machine_detail_convenientBanner").getVisibility());
    }

    @Test
    public void manageDeletesOwnPostsAndUncollectsInMachineLibrary() throws Exception {
        AppDriver app = detail(ShellTest.login("13800000003"), "1").click("activity_machine_detail_ll_collect");
        release(app.back(), "机械管理");
        assertEquals(MachineryManagementActivity.class, app.top().getClass());
        String vp = "activity_materials_vp";
        assertEquals("求租履带起重机\n", rows(list(app, vp, 3)));
        assertEquals("卡特320D挖掘机出租\n", rows(list(app, vp, 4)));
        app.click("right_Text");
        assertEquals("取消", ((TextView) app.view("right_Text")).getText().toString());
        button(app, vp, 3);
        assertEquals("请您选择要删除的机械！", AppDriver.toast());
        tap(app, list(app, vp, 3), 0);
        button(app, vp, 3);
        assertEquals("删除成功", AppDriver.toast());
        assertEquals("", rows(list(app, vp, 3)));
        assertEquals("编辑", ((TextView) app.view("right_Text")).getText().toString());
        app.click("right_Text");
        tap(app, list(app, vp, 4), 0);
        button(app, vp, 4);
        assertEquals("取消收藏成功", AppDriver.toast());
        assertEquals("", rows(list(app, vp, 4)));
    }

    @Test
    public void myCollectionsShowCollectedMachines() throws Exception {
        AppDriver app = detail(ShellTest.login("13800000001"), "2").click("activity_machine_detail_ll_collect");
        release(app.back(), "我的收藏");
        assertEquals(LibraryManagementActivity.class, app.top().getClass());
        assertTrue(rows(list(app, "activity_library_management_vp", 2)).contains("采购汽车起重机\n"));
    }

    @Test
    public void missingOrUnapprovedMachinesCannotBeCollected() throws Exception {
        AppDriver app = detail(ShellTest.login("13800000001"), "99");
        assertEquals("该机械信息不存在", AppDriver.toast());
        app = detail(app, "5").click("activity_machine_detail_ll_collect");
        assertEquals("机械审核通过方可收藏", AppDriver.toast());
        assertTrue(app.text().contains("加入收藏"));
    }
}
