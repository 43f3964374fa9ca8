/*
 * Robolectric tests of the machinery screens, driven through AppDriver. Each test logs in with one
 * of the seeded phone numbers through ShellTest.login, then clicks, types and picks by view id or
 * shown text. It asserts on the top activity's class, the screen text and the last toast. Several
 * tests check form validation by submitting again after each fix, so the order of the expected
 * toasts is part of what they pin down.
 */
package com.zalbero.qmwj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalbero.qmwj.activity.HomeMachineActivity;
import com.zalbero.qmwj.activity.LibraryManagementActivity;
import com.zalbero.qmwj.activity.MachineDetailsActivity;
import com.zalbero.qmwj.activity.MachineryLeasingActivity;
import com.zalbero.qmwj.activity.MachineryManagementActivity;
import com.zalbero.qmwj.activity.MachineryTradingActivity;
import com.zalbero.qmwj.activity.PositionNameActivity;
import com.zalbero.qmwj.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The machinery market, details, posting, managing and collecting machines. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MachineTest {

    /** Taps a button of the release manager tab, below the fold. */
    private static AppDriver release(AppDriver app, String button) {
        // The buttons on the release tab sit below the fold, so the list is scrolled before one is
        // tapped by its shown text.
        return app.click("activity_main_tab_release").scroll("fragment_release_manager_rv").tap(button);
    }

    /** Fills the common fields: name, class 挖掘机, unit 台, region 山西省 太原市 小店区. */
    private static AppDriver fill(AppDriver app, String name) throws Exception {
        app.type("fragment_machinery_trading_et_name", name).click("fragment_machinery_trading_ll_type");
        // This confirms that the type field opened the class picker before item 0 is chosen, so a
        // misrouted click fails here rather than at a later step.
        assertEquals(PositionNameActivity.class, app.top().getClass());
        assertTrue(app.text().contains("机械分类"));
        app.item("item_position_name_lv", 0);
        app.click("fragment_machinery_trading_ll_unit");
        // pick takes one position per wheel column: one level for the unit, three for the region.
        app.pick(0).click("fragment_machinery_trading_ll_area");
        return app.pick(2, 0, 0);
    }

    @Test
    public void marketListsByTabCityAndClassThenOpensDetail() throws Exception {
        AppDriver app = ShellTest.login("13800000001").click("fragment_home_ll_moredevice");
        assertEquals(HomeMachineActivity.class, app.top().getClass());
        assertTrue(app.text().contains("太原市"));
        String vp = "activity_materials_vp";
        // The trailing "\n" requires the title to end a line, so a longer title that merely starts
        // with these words does not match.
        assertTrue(AppDriver.text(app.page(vp, 0)).contains("采购汽车起重机\n"));
        // Choosing class 0 and confirming filters the purchase page, and the purchase machine is
        // then expected to be gone.
        app.click("activity_materials_ll_sort").item("item_position_name_lv", 0).click("pop_sort_screen_tv_confirm");
        assertFalse(AppDriver.text(app.page(vp, 0)).contains("采购汽车起重机"));
        // the 出售 tab's approved machine is in 北京市, the one in 太原市 is not approved yet
        String sale = AppDriver.text(app.page(vp, 1));
        // The page text is passed as the assertion message, so a failure prints what the tab
        // showed.
        assertFalse(sale, sale.contains("二手装载机出售") || sale.contains("塔式起重机出售"));
        assertTrue(AppDriver.text(app.page(vp, 2)).contains("卡特320D挖掘机出租\n"));
        // Opening the first rental row should lead to the machine's details, with its rental
        // status shown.
        app.item("fragment_common_rv", 0);
        assertEquals(MachineDetailsActivity.class, app.top().getClass());
        assertTrue(app.text().contains("[出租中]"));
    }

    @Test
    public void detailShowsMachineCollectsCallsAndShares() throws Exception {
        // The second argument selects machine 1; further down, "99" and "5" pick an unknown
        // machine and an unapproved one.
        AppDriver app = ShellTest.login("13800000001").start(MachineDetailsActivity.class, "1");
        String text = app.text();
        for (String s : new String[]{"卡特320D挖掘机出租", "[出租中]", "1800元", "/天", "挖掘机", "320D", "台",
                "太原宏达机械租赁有限公司", "山西省 太原市 小店区", "加入收藏"}) {
            assertTrue(s + "\n" + text, text.contains(s));
        }
        // Collecting flips the label and raises the count to 1, and a second click brings the
        // count back to 0.
        app.click("activity_machine_detail_ll_collect");
        assertEquals("收藏成功", AppDriver.toast());
        assertEquals("已收藏", ((TextView) app.view("activity_machine_detail_tv_collect")).getText().toString());
        assertEquals("1", ((TextView) app.view("activity_machine_detail_tv_collectnum2")).getText().toString());
        app.click("activity_machine_detail_ll_collect");
        assertEquals("取消收藏成功", AppDriver.toast());
        assertEquals("0", ((TextView) app.view("activity_machine_detail_tv_collectnum2")).getText().toString());
        app.click("activity_machine_detail_ll_phone");
        // getNextStartedActivity takes the intent the phone button started; it must be a dial, not
        // a call, to the owner's number.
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
        // Submitting the empty form must stop at the name. Each later fix moves validation on by
        // one field.
        app.click("fragment_machinery_trading_btn");
        assertEquals("请输入您要发布的机械名称！", AppDriver.toast());
        fill(app, "采购小型压路机").click("fragment_machinery_trading_btn");
        assertEquals("请输入您要采购的机械型号！", AppDriver.toast());
        // A quantity of "0" is refused as invalid, and "2" is then accepted.
        app.type("fragment_machinery_trading_et_model", "XS122").type("fragment_machinery_trading_et_num", "0")
                .click("fragment_machinery_trading_btn");
        assertEquals("请输入正确的机械数量！", AppDriver.toast());
        app.type("fragment_machinery_trading_et_num", "2").click("fragment_machinery_trading_btn");
        assertEquals("发布成功", AppDriver.toast());
        assertEquals(MainActivity.class, app.top().getClass());
        app.click("activity_main_tab_home").click("fragment_home_ll_moredevice");
        app.page("activity_materials_vp", 0);
        // The new post is the first row of the purchase tab, so the list shows the newest first.
        assertTrue(AppDriver.text(AppDriver.row(app.view("fragment_common_rv"), 0)).contains("采购小型压路机\n"));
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
        // The picture is chosen through the gallery screens: the first grid cell opens the popup,
        // then the photo option, the first album, the first image, and finally the confirm button
        // bt.
        app.item("fragment_machinery_trading_gv", 0).click("item_popupwindows_Photo");
        app.item("activity_test_pic_rv", 0, "item_image_bucket_ll").item("activity_image_grid_rv", 0, "item_image_grid_iv");
        app.click("bt").click("fragment_machinery_trading_btn");
        assertEquals("发布成功", AppDriver.toast());
        app.click("activity_main_tab_home").click("fragment_home_ll_moredevice");
        app.page("activity_materials_vp", 2);
        // The first rental row opens the new machine's details, which carry the poster's name and
        // the price.
        String text = app.item("fragment_common_rv", 0).text();
        assertTrue(text, text.contains("徐工汽车吊出租") && text.contains("2500元") && text.contains("张建国"));
        // A visible banner shows that the uploaded picture reached the details screen.
        assertEquals(View.VISIBLE, app.view("activity_machine_detail_convenientBanner").getVisibility());
    }

    @Test
    public void manageDeletesOwnPostsAndUncollectsInMachineLibrary() throws Exception {
        // User 13800000003 first collects machine 1, so that the collection tab has an entry to
        // remove later.
        AppDriver app = ShellTest.login("13800000003").start(MachineDetailsActivity.class, "1").click("activity_machine_detail_ll_collect");
        release(app.back(), "机械管理");
        assertEquals(MachineryManagementActivity.class, app.top().getClass());
        String vp = "activity_materials_vp";
        assertTrue(AppDriver.text(app.page(vp, 4)).contains("卡特320D挖掘机出租\n"));
        assertTrue(AppDriver.text(app.page(vp, 3)).contains("求租履带起重机\n"));
        // right_Text switches the list into edit mode, and its label changes to "取消".
        app.click("right_Text");
        assertEquals("取消", ((TextView) app.view("right_Text")).getText().toString());
        // Deleting with nothing selected only shows a toast.
        app.click("fragment_common_btn_offline");
        assertEquals("请您选择要删除的机械！", AppDriver.toast());
        app.item("fragment_common_rv", 0).click("fragment_common_btn_offline");
        assertEquals("删除成功", AppDriver.toast());
        assertFalse(AppDriver.text(app.page(vp, 3)).contains("求租履带起重机"));
        // A successful delete ends edit mode, which is why right_Text is clicked again before the
        // next removal.
        assertEquals("编辑", ((TextView) app.view("right_Text")).getText().toString());
        app.click("right_Text");
        app.page(vp, 4);
        // On the collection page the same button uncollects the machine instead of deleting it.
        app.item("fragment_common_rv", 0).click("fragment_common_btn_offline");
        assertEquals("取消收藏成功", AppDriver.toast());
        assertFalse(AppDriver.text(app.page(vp, 4)).contains("卡特320D挖掘机出租"));
    }

    @Test
    public void myCollectionsShowCollectedMachines() throws Exception {
        // Machine 2 is collected first, so the library's collection page has something to list.
        AppDriver app = ShellTest.login("13800000001").start(MachineDetailsActivity.class, "2").click("activity_machine_detail_ll_collect");
        release(app.back(), "我的收藏");
        assertEquals(LibraryManagementActivity.class, app.top().getClass());
        assertTrue(AppDriver.text(app.page("activity_library_management_vp", 2)).contains("采购汽车起重机\n"));
    }

    @Test
    public void missingOrUnapprovedMachinesCannotBeCollected() throws Exception {
        // An unknown id only shows a toast. Machine 5 exists but is not approved, so collecting it
        // is refused and the label stays "加入收藏".
        AppDriver app = ShellTest.login("13800000001").start(MachineDetailsActivity.class, "99");
        assertEquals("该机械信息不存在", AppDriver.toast());
        app = app.start(MachineDetailsActivity.class, "5").click("activity_machine_detail_ll_collect");
        assertEquals("机械审核通过方可收藏", AppDriver.toast());
        assertTrue(app.text().contains("加入收藏"));
    }
}
