/*
 * Robolectric tests of materials (browsing, details, collecting, publishing supply and purchase
 * posts, managing), of intentional customers and of job posts. Each runs through AppDriver after
 * ShellTest.login, and relogin switches users within one test, so a post by one seeded user can be
 * checked from another's view. tapRow finds a list row by its shown text, optionally tapping a
 * child view of that row, which keeps tests independent of row order.
 */
package com.zalbero.qmwj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalbero.qmwj.activity.ECChatActivity;
import com.zalbero.qmwj.activity.HomeMaterialActivity;
import com.zalbero.qmwj.activity.IntentionalCustomerActivity;
import com.zalbero.qmwj.activity.MaterialsDetailActivity;
import com.zalbero.qmwj.activity.MaterialsManageActivity;
import com.zalbero.qmwj.activity.MyReleaseActivity;
import com.zalbero.qmwj.activity.PurchasingMaterialsActivity;
import com.zalbero.qmwj.activity.SupplyMaterialsActivity;
import com.zalbero.qmwj.activity.main.MainActivity;
import com.zalbero.qmwj.adapter.HomeCommonAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Materials, intentional customers and my job posts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaterialTest {

    /** Logs out through the settings screen and logs in as another user. */
    private static AppDriver relogin(AppDriver app, String phone) {
        // Logging out starts from the main screen and ends on the login form, whose fields are
        // filled next.
        ShellTest.logout(app.start(MainActivity.class));
        // The password for every user here is "123456".
        app.type("activity_login_phone", phone).type("activity_login_pwd", "123456").click("activity_login_btn");
        assertEquals(MainActivity.class, app.top().getClass());
        return app;
    }

    @Test
    public void browseSupplyAndPurchaseFilterByClassAndOpenDetail() {
        AppDriver app = ShellTest.login("13800000001").start(HomeMaterialActivity.class);
        String text = app.text();
        assertTrue(text, text.contains("HRB400螺纹钢现货") && text.contains("4200元/吨"));
        // The default browse lists both a supply and a purchase post, and it does not list 建筑模板批发.
        assertTrue(text, text.contains("求购P.O42.5水泥") && !text.contains("建筑模板批发"));
        // Filtering to class 1 removes the rebar post.
        app.click("home_activity_materials_ll_sort").item("item_position_name_lv", 1).click("pop_sort_screen_tv_confirm");
        assertFalse(app.text(), app.text().contains("HRB400螺纹钢现货"));
        // Choosing class 1 and then class 0 before confirming leaves class 0 in force, so the
        // rebar post is listed again for tapRow to find.
        app.click("home_activity_materials_ll_sort").item("item_position_name_lv", 1).item("item_position_name_lv", 0)
                .click("pop_sort_screen_tv_confirm");
        app.tapRow("fragment_common_rv", "HRB400螺纹钢现货", null);
        assertEquals(MaterialsDetailActivity.class, app.top().getClass());
        assertTrue(app.text(), app.text().contains("[供应中]"));
    }

    @Test
    public void detailShowsSpecsAndCollectToggles() {
        AppDriver app = ShellTest.login("13800000001").start(MaterialsDetailActivity.class, "1");
        String text = app.text();
        assertTrue(text, text.contains("[供应中]") && text.contains("4200元") && text.contains("/吨"));
        assertTrue(text, text.contains("直径") && text.contains("12mm") && text.contains("山西晋建建设集团有限公司"));
        app.click("activity_material_detail_ll_collect");
        assertEquals("收藏成功", AppDriver.toast());
        assertTrue(app.text().contains("已收藏"));
        app.click("activity_material_detail_ll_collect");
        assertEquals("取消收藏成功", AppDriver.toast());
        assertTrue(app.text().contains("加入收藏"));
        // The viewer is not the owner of material 1, so contacting opens the chat.
        app.click("activity_material_detail_ll_connect");
        assertEquals(ECChatActivity.class, app.top().getClass());
    }

    @Test
    public void publishSupplyWithSpecsAndPictureShowsInBrowseAndManage() throws Exception {
        AppDriver app = ShellTest.login("13800000001").start(SupplyMaterialsActivity.class);
        // Validation runs in this order: class first, then specifications after the other fields,
        // then a picture.
        app.click("activity_supply_materials_btn_commit");
        assertEquals("请选择材料分类！", AppDriver.toast());
        app.click("activity_supply_materials_ll_type").item("item_position_name_lv", 0);
        app.type("activity_supply_materials_et_name", "Q235热轧钢板").type("activity_supply_materials_et_price", "3900");
        app.click("activity_supply_materials_ll_unit");
        app.pick(0);
        app.click("activity_supply_materials_ll_area");
        app.pick(2, 0, 0);
        app.click("activity_supply_materials_btn_commit");
        assertEquals("请添加材料规格参数！", AppDriver.toast());
        // Adding a specification inserts one key and value row, which is then filled.
        app.click("activity_supply_materials_ll_add");
        app.type("item_materical_parameter_et_key", "厚度").type("item_materical_parameter_et_value", "10mm");
        app.click("activity_supply_materials_btn_commit");
        assertEquals("请至少选择一张材料图片！", AppDriver.toast());
        app.item("activity_supply_materials_gv", 0).click("item_popupwindows_Photo");
        app.item("activity_test_pic_rv", 0, "item_image_bucket_ll").item("activity_image_grid_rv", 0, "item_image_grid_iv").click("bt");
        // Settling after commit lets the upload and the screen's exit finish before the checks.
        app.click("activity_supply_materials_btn_commit").settle();
        assertEquals("发布成功", AppDriver.toast());
        assertFalse(app.top() instanceof SupplyMaterialsActivity);

        String browse = app.start(HomeMaterialActivity.class).text();
        assertTrue(browse, browse.contains("Q235热轧钢板") && browse.contains("3900元/吨"));
        // The manage screen lists the user's own new post, and its details keep the specification
        // and the region.
        String mine = app.start(MaterialsManageActivity.class).text();
        assertTrue(mine, mine.contains("Q235热轧钢板"));
        app.tapRow("fragment_common_rv", "Q235热轧钢板", null);
        String text = app.text();
        assertTrue(text, text.contains("厚度") && text.contains("10mm") && text.contains("山西省 太原市 小店区"));
    }

    @Test
    public void publishPurchaseNeedNotifiesCompaniesOfTheCity() throws Exception {
        AppDriver app = ShellTest.login("13800000001").start(PurchasingMaterialsActivity.class);
        app.click("activity_purchasing_materials_ll_type").item("item_position_name_lv", 0);
        app.type("activity_purchasing_materials_et_name", "求购钢筋网片");
        app.click("activity_purchasing_materials_btn_commit");
        assertEquals("请输入材料需求数量！", AppDriver.toast());
        // A quantity of 0 is refused as invalid, distinct from the empty-quantity toast before it.
        app.type("activity_purchasing_materials_et_num", "0").click("activity_purchasing_materials_btn_commit");
        assertEquals("请输入正确的材料需求数量！", AppDriver.toast());
        app.type("activity_purchasing_materials_et_num", "80").click("activity_purchasing_materials_ll_unit");
        app.pick(0);
        app.click("activity_purchasing_materials_ll_area");
        app.pick(2, 0, 1);
        app.click("activity_purchasing_materials_btn_commit");
        assertEquals("发布成功", AppDriver.toast());

        // After switching to 13800000002, the news tab is expected to show the new need as
        // quantity over unit, here "80/吨".
        String text = relogin(app, "13800000002").click("activity_main_tab_news").text();
        assertTrue(text, text.contains("求购钢筋网片") && text.contains("80/吨"));
    }

    @Test
    public void purchaseNeedTakesAQuantityPastTheIntRange() throws Exception {
        AppDriver app = ShellTest.login("13800000001").start(PurchasingMaterialsActivity.class);
        app.click("activity_purchasing_materials_ll_type").item("item_position_name_lv", 0);
        // 3000000000 is larger than the int maximum of 2147483647. The next toast asks for the
        // unit, so the quantity passed its own checks.
        app.type("activity_purchasing_materials_et_name", "求购砖").type("activity_purchasing_materials_et_num", "3000000000");
        app.click("activity_purchasing_materials_btn_commit");
        assertEquals("请选择材料单位！", AppDriver.toast());
    }

    @Test
    public void purchaseListLoadsTheNextPageAtItsEnd() throws Exception {
        AppDriver app = ShellTest.login("13800000001");
        // Eleven posts are one more than the first page of 10.
        for (int i = 1; i <= 11; i++) {
            app.start(PurchasingMaterialsActivity.class).click("activity_purchasing_materials_ll_type").item("item_position_name_lv", 0);
            app.type("activity_purchasing_materials_et_name", "求购角钢" + i).type("activity_purchasing_materials_et_num", "5");
            app.click("activity_purchasing_materials_ll_unit");
            app.pick(0);
            // 河北省 石家庄市, a city of no other test
            app.click("activity_purchasing_materials_ll_area");
            app.pick(1, 0, 0);
            app.click("activity_purchasing_materials_btn_commit");
            assertEquals("发布成功", AppDriver.toast());
        }
        app.click("activity_main_tab_home").click("fragment_home_ll_city").tap("石家庄市").tap("材料供应");
        app.page("home_activity_materials_vp", 1);
        RecyclerView rv = (RecyclerView) app.view("fragment_common_rv");
        HomeCommonAdapter adapter = (HomeCommonAdapter) rv.getAdapter();
        // The first page holds 10 of the 11 posts.
        assertEquals(10, adapter.getData().size());
        // showing the last row shows the list's end, which asks for the next page
        AppDriver.row(rv, 9);
        app.settle();
        assertEquals(11, adapter.getData().size());
        // The list is newest first: 求购角钢11 at index 0 and 求购角钢1 at index 10.
        assertEquals("求购角钢11", adapter.getData().get(0).getTitle());
        assertEquals("求购角钢1", adapter.getData().get(10).getTitle());
    }

    @Test
    public void procurementNoticeOpensItsMaterial() {
        // The procurement notice lists the seeded cement need as quantity over unit.
        AppDriver app = ShellTest.login("13800000002").click("activity_main_tab_news").tap("采购通知");
        assertTrue(app.text(true), app.text(true).contains("求购P.O42.5水泥") && app.text(true).contains("500/吨"));
        app.tapRow("fragment_recruit_recyclerview", "求购P.O42.5水泥", null);
        assertEquals(MaterialsDetailActivity.class, app.top().getClass());
        assertTrue(app.text(), app.text().contains("[采购中]") && app.text().contains("500吨"));
    }

    @Test
    public void manageDeletesOwnAndUncollects() {
        AppDriver app = ShellTest.login("13800000002").start(MaterialsManageActivity.class);
        // The manage screen shows both the user's own posts and collected ones.
        assertTrue(app.text(), app.text().contains("HRB400螺纹钢现货") && app.text().contains("求购C30商品混凝土"));
        // In edit mode, deleting with nothing selected only shows a toast.
        app.click("right_Text").click("fragment_common_btn_offline");
        assertEquals("请您选择要删除的材料！", AppDriver.toast());
        app.tapRow("fragment_common_rv", "镀锌钢管清仓", null).click("fragment_common_btn_offline");
        assertEquals("删除成功", AppDriver.toast());
        // A successful delete ends edit mode, so right_Text is clicked again before the collected
        // page.
        assertEquals("编辑", ((TextView) app.view("right_Text")).getText().toString());
        app.click("right_Text").page("activity_materials_vp", 2);
        // On the collected page the same button uncollects the post instead of deleting it.
        app.tapRow("fragment_common_rv", "求购C30商品混凝土", null).click("fragment_common_btn_offline");
        assertEquals("取消收藏成功", AppDriver.toast());
        String text = app.text();
        assertTrue(text, text.contains("HRB400螺纹钢现货"));
        assertFalse(text, text.contains("镀锌钢管清仓") || text.contains("求购C30商品混凝土"));
    }

    @Test
    public void chatOnAMaterialMakesTheViewerAnIntentionalCustomer() {
        // User 13800000002 opens material 2 and starts a chat, which makes that user an
        // intentional customer of the material's owner.
        AppDriver app = ShellTest.login("13800000002").start(MaterialsDetailActivity.class, "2");
        app.click("activity_material_detail_ll_connect");
        assertEquals(ECChatActivity.class, app.top().getClass());

        app = relogin(app, "13800000004");
        // The list is opened with flag "3", and it shows the viewer's company and phone.
        app.start(new Intent(RuntimeEnvironment.getApplication(), IntentionalCustomerActivity.class).putExtra("flag", "3"));
        assertTrue(app.text(), app.text().contains("山西晋建建设集团有限公司") && app.text().contains("13800000002"));
        app.click("right_Text").click("activity_intentional_btn_offline");
        assertEquals("请您选择要删除的客户！", AppDriver.toast());
        app.item("activity_intentional_customer_rv", 0).click("activity_intentional_btn_offline");
        // Removing the only customer leaves the empty-list text.
        assertTrue(app.text(), app.text().contains("暂无数据"));
    }

    @Test
    public void myJobPostsGoOfflineAndAreDeleted() {
        AppDriver app = ShellTest.login("13800000002").start(MyReleaseActivity.class);
        assertTrue(app.text(), app.text().contains("施工员") && app.text().contains("3000-5000元"));
        // The row's online button takes the post offline, and its status then reads 已下线.
        app.tapRow("activity_my_release_rv", "施工员", "item_my_release_btn_online");
        assertEquals("修改成功！", AppDriver.toast());
        assertTrue(app.text(), app.text().contains("已下线"));
        app.click("right_Text").click("activity_my_release_btn_offline");
        assertEquals("请先选择需要删除的条目！", AppDriver.toast());
        // In edit mode, tapping the row's layout selects it for deletion.
        app.tapRow("activity_my_release_rv", "施工员", "item_my_release_ll").click("activity_my_release_btn_offline");
        assertEquals("删除成功！", AppDriver.toast());
        assertFalse(app.text(), app.text().contains("施工员"));
    }

    @Test
    public void detailRefusesSelfChatAndUnknownMaterial() {
        // User 13800000002 owns material 1, so contacting is refused.
        AppDriver app = ShellTest.login("13800000002").start(MaterialsDetailActivity.class, "1");
        app.click("activity_material_detail_ll_connect");
        assertEquals("自己不能和自己聊天", AppDriver.toast());
        app.start(MaterialsDetailActivity.class, "999");
        assertEquals("该材料信息不存在", AppDriver.toast());
    }

    @Test
    public void unknownMaterialOffersARetryInsteadOfLoadingForever() {
        AppDriver app = ShellTest.login("13800000001").start(MaterialsDetailActivity.class, "999");
        assertEquals("该材料信息不存在", AppDriver.toast());
        // An unknown id ends with the empty-data text, not with the loading text left on screen.
        assertTrue(app.text(), app.text().contains("暂无数据") && !app.text().contains("加载中..."));
    }
}
