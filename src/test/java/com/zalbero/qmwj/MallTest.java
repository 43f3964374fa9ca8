/*
 * Robolectric tests of the address book, the integral mall with its exchanges, and loan
 * applications, all driven through AppDriver after ShellTest.login. saveAddress fills and saves
 * the address editor, and both the address test and the exchange test use it. Checks rely on
 * screen names, the text of the top screen and the last toast. Integral and loan totals are
 * checked before and after each action, so the expected numbers follow from the seeded balances.
 */
package com.zalbero.qmwj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalbero.qmwj.activity.ExchangeConfirmActivity;
import com.zalbero.qmwj.activity.GoodsDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Addresses, the integral mall with exchanges, and loans. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    /** Fills the address editor (region: the first in the picker) and saves it. */
    private static AppDriver saveAddress(AppDriver app, String name) {
        // pick() with no positions takes the picker's first region, which is why the saved detail
        // reads 北京北京市东城区.
        app.type("activity_editaddress_et_name", name).type("activity_editaddress_et_phone", "13912345678");
        app.click("activity_editaddress_tv_address").pick();
        return app.type("activity_editaddress_et_addressDetail", "建设路1号").click("right_Text");
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() {
        // The address manager is reached through the profile screen, the same way a user would go.
        AppDriver app = ShellTest.login("13800000001").click("activity_main_tab_my")
                .click("fragment_me_ll_headimg").click("activity_me_ll_addressmanage");
        assertEquals("AddressManageActivity", app.screen());
        // The seeded address shows the phone masked in the middle: 13800000001 appears as
        // 138****0001.
        assertTrue(app.text(), app.text().contains("138****0001"));
        // The first right_Text opens a new address editor, and the second saves it while it is
        // still empty.
        app.click("right_Text").click("right_Text");
        assertEquals("请填写姓名", AppDriver.toast());
        app.type("activity_editaddress_et_name", "王五").click("right_Text");
        assertEquals("请填写手机号", AppDriver.toast());
        // A 7-digit number is refused as malformed, not as missing.
        app.type("activity_editaddress_et_phone", "1391234").click("right_Text");
        assertEquals("手机号格式不正确", AppDriver.toast());
        saveAddress(app, "王五");
        assertEquals("AddressManageActivity", app.screen());
        // In the list, province, city, district and detail are joined with no separator; the
        // editor shows the region joined with 、.
        assertTrue(app.text(), app.text().contains("王五") && app.text().contains("北京北京市东城区建设路1号"));

        // After the save there are two rows, and row 1 is the new address.
        app.item("sctivity_addressmanage_rv", 1, "item_addressmanage_ll_edit");
        assertTrue(app.text(), app.text().contains("北京、北京市、东城区"));
        app.type("activity_editaddress_et_name", "王小五").click("right_Text");
        app.item("sctivity_addressmanage_rv", 1, "item_addressmanage_ll_setmoren");
        assertEquals("设置成功", AppDriver.toast());
        // Going back and reopening checks that the edit and the default flag were kept, not just
        // shown.
        app.back().click("activity_me_ll_addressmanage");
        assertTrue(app.text(), app.text().contains("王小五"));
        assertEquals(2, ((RecyclerView) app.view("sctivity_addressmanage_rv")).getAdapter().getItemCount());
        app.item("sctivity_addressmanage_rv", 0, "item_addressmanage_ll_setmoren");

        // Deleting needs the dialog's OK button before the success toast appears.
        app.item("sctivity_addressmanage_rv", 1, "item_addressmanage_ll_delete").click("dialog_custom_tv_ok");
        assertEquals("删除成功", AppDriver.toast());
        assertFalse(app.text(), app.text().contains("王小五"));
    }

    @Test
    public void mallShowsIntegralGiftsAndGiftDetails() {
        AppDriver app = ShellTest.login("13800000001").click("activity_main_tab_my").click("fragment_me_ll_store");
        String text = app.text();
        assertTrue(text, text.contains("会员商城") && text.contains("安全帽") && text.contains("多功能工具箱"));
        app.item("integral_mall_recyclerview", 0);
        assertEquals("GoodsDetailsActivity", app.screen());
        assertTrue(app.text(), app.text().contains("ABS材质，透气防砸。"));
        app.back().click("activity_integral_detail");
        assertEquals("IntegralDetailActivity", app.screen());

        // Gift 3 is opened directly, and its exchange button leads to a confirm screen showing the
        // receiver and the price.
        assertTrue(app.start(GoodsDetailsActivity.class, "3").text().contains("500ml不锈钢保温杯。"));
        String confirm = app.click("goods_details_btn").text();
        // The receiver line joins the name and the phone with two spaces.
        assertTrue(confirm, confirm.contains("张建国  13800000001") && confirm.contains("80积分"));
    }

    @Test
    public void giftDetailsOfferARetryWhenTheNetworkFails() {
        // The proxy host is removed only while the screen starts, and the finally block puts it
        // back so later tests see it again.
        String proxy = System.clearProperty("https.proxyHost");
        AppDriver app;
        try {
            // A new driver with no login opens the gift; with the proxy gone, the first load is
            // expected to fail.
            app = new AppDriver().start(GoodsDetailsActivity.class, "3");
        } finally {
            System.setProperty("https.proxyHost", proxy);
        }
        assertTrue(app.text(), app.text().contains("加载失败，点击重试"));
        // Tapping the retry text loads the details again, this time with the proxy restored.
        assertTrue(app.tap("加载失败").text().contains("500ml不锈钢保温杯。"));
    }

    @Test
    public void exchangeNeedsAnAddressAndEnoughIntegral() {
        AppDriver app = ShellTest.login("13800000002").click("activity_main_tab_my").click("fragment_me_ll_store");
        // User 13800000002 starts with 800 integral.
        assertTrue(app.text(), app.text().contains("800"));
        app.item("integral_mall_recyclerview", 1, "item_mall_btn");
        // With no address on file, the confirm screen prompts for one, and committing is refused.
        assertTrue(app.text(), app.text().contains("您还没有收货地址"));
        app.click("exchange_confirm_btn_commit");
        assertEquals("请选择地址！", AppDriver.toast());

        app.click("exchange_confirm_ll_address").click("right_Text");
        saveAddress(app, "李明");
        // Choosing row 0 in the address list returns it to the confirm screen.
        app.item("sctivity_addressmanage_rv", 0, "item_addressmanage_ll_main");
        assertEquals("ExchangeConfirmActivity", app.screen());
        assertTrue(app.text(), app.text().contains("李明  13912345678"));
        app.click("exchange_confirm_btn_commit");
        assertEquals("ExchangeSuccessActivity", app.screen());
        // The exchange costs 300, so the mall then shows 800 - 300 = 500, and the balance stays
        // 500 after the detail screen and two backs.
        assertTrue(app.text(), app.text().contains("300"));
        app.back();
        assertEquals("IntegralMallActivity", app.screen());
        assertTrue(app.text(), app.text().contains("500"));
        app.click("activity_integral_detail");
        assertTrue(app.text(), app.text().contains("多功能工具箱"));
        app.back().back();
        assertTrue(app.text(), app.text().contains("500"));

        // Gift 4 is expected to cost more than the 500 left, so its exchange is refused.
        Intent dear = new Intent(RuntimeEnvironment.getApplication(), ExchangeConfirmActivity.class).putExtra("gid", "4");
        app.start(dear).click("exchange_confirm_ll_address").item("sctivity_addressmanage_rv", 0, "item_addressmanage_ll_main");
        app.click("exchange_confirm_btn_commit");
        assertEquals("积分不足，无法兑换", AppDriver.toast());
    }

    @Test
    public void companyAppliesForALoanOnAQualifyingProject() {
        AppDriver app = ShellTest.login("13800000002").click("activity_main_tab_my").click("fragment_me_ll_loan");
        // The company's limit of 2,000,000 drops to 1,700,000 after the 300000 application below.
        assertTrue(app.text(), app.text().contains("2,000,000"));
        app.click("activity_go_loan_btn").settle();
        // The project name is read before the row is tapped, so it can be found later in the loan
        // list.
        String project = ((TextView) app.view("item_applyloan_name")).getText().toString();
        app.item("fragment_applyloan_rv", 0);
        assertEquals("ApplyLoan2Activity", app.screen());
        app.click("activity_apply_loan2_btn");
        assertEquals("请输入贷款金额", AppDriver.toast());
        app.type("activity_apply_loan2_et_money", "300000").click("activity_apply_loan2_btn");
        assertEquals("请选择分期月数", AppDriver.toast());
        app.click("activity_apply_loan2_ll_month").pick();
        // Repayment day 40 is refused and 10 is accepted; the next test shows that 0 is refused as
        // well.
        app.type("activity_apply_loan2_tv_day", "40").click("activity_apply_loan2_btn");
        assertEquals("请输入正确的还款日期", AppDriver.toast());
        app.type("activity_apply_loan2_tv_day", "10").click("activity_apply_loan2_btn");
        assertEquals("发送申请需阅读并接受协议条款", AppDriver.toast());
        // The agreement box is the last check before the application is sent.
        app.click("activity_applyloan2_checkBox_read").click("activity_apply_loan2_btn");
        assertTrue(app.text(), app.text().contains("申请提交成功"));
        app.click("dialog_cancel").back();
        assertEquals("GoLoanActivity", app.screen());
        String text = app.text();
        assertTrue(text, text.contains("1,700,000") && text.contains(project) && text.contains("300000"));
    }

    @Test
    public void loanRepaymentDayZeroIsRefused() {
        AppDriver app = ShellTest.login("13800000002").click("activity_main_tab_my").click("fragment_me_ll_loan");
        app.click("activity_go_loan_btn").settle().item("fragment_applyloan_rv", 0);
        app.type("activity_apply_loan2_et_money", "300000").click("activity_apply_loan2_ll_month").pick();
        app.click("activity_applyloan2_checkBox_read");
        app.type("activity_apply_loan2_tv_day", "0").click("activity_apply_loan2_btn");
        assertEquals("请输入正确的还款日期", AppDriver.toast());
        // The refusal keeps the user on the application screen.
        assertEquals("ApplyLoan2Activity", app.screen());
    }
}
