/*
 * Checks how the app reacts to push notices, which AppDriver.pushNotice delivers as received or
 * opened with a JSON extra holding flag and pid. Tests first change server state through post,
 * then push a notice and assert the screen. In the received case, flag 10 refreshes the user's
 * status and flag 1122 the notice badge. In the opened case, the flag picks the activity to start,
 * with pid as its id. unread finds the message tab's badge.
 */
package com.zalbero.qmwj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalbero.qmwj.activity.MachineDetailsActivity;
import com.zalbero.qmwj.activity.MessageNoticeActivity;
import com.zalbero.qmwj.activity.ProjectDetailsActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push notices: refresh on a notice, tapping a notice, the unread count. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** Another phone (or the back office) posting to the API; the server then pushes the notice. */
    private static void post(String api, String... kv) throws Exception {
        // Joins key=value pairs with &, URL-encoding only the values as UTF-8; kv needs an even
        // length or kv[i + 1] throws. Example: ("id", "7", "type", "2") gives id=7&type=2.
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        // The m query parameter picks the API method; setDoOutput(true) makes HttpURLConnection
        // send a POST with the body written below.
        HttpURLConnection c = (HttpURLConnection) new URL("http://www.api-host.example/index.php?m=" + api).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode finishes the request, so a non-200 answer fails the test before any push
        // is checked.
        assertEquals(200, c.getResponseCode());
    }

    private static TextView unread(AppDriver app) {
        // Looks the badge up on the current top activity on each call, so it reflects the screen
        // after any refresh.
        return (TextView) app.top().findViewById(R.id.conversation_list_tv_unread);
    }

    @Test
    public void approvalNoticeRefreshesUserAndMy() throws Exception {
        AppDriver app = AccountTest.register("13900000201", false).click("activity_main_tab_my");
        TextView status = (TextView) app.view("fragment_me_gerenstatues");
        // A freshly registered user shows 未认证 (unverified).
        assertEquals("未认证", status.getText().toString());
        // the back office approves the new user
        post("api.userUpdateInfo", "id", MyApplication.getInstance().getBaseSharePreference().readUserId(), "authentication", "30");

        // A flag 1 notice leaves the status as it was, while flag 10 refreshes it to 已认证 from the
        // updated server data.
        app.pushNotice("received", "{\"flag\":\"1\",\"pid\":\"2\"}");
        assertEquals("未认证", status.getText().toString());
        app.pushNotice("received", "{\"flag\":\"10\",\"pid\":\"\"}");
        assertEquals("已认证", status.getText().toString());
    }

    @Test
    public void tappingNoticeOpensTheScreenOfItsFlag() {
        AppDriver app = new AppDriver();
        // Each case holds the flag, the pid, the expected activity class and a text the opened
        // screen must show.
        String[][] cases = {{"1", "2", ProjectDetailsActivity.class.getName(), "朝阳区道路改造工程"},
                {"102", "1", MachineDetailsActivity.class.getName(), "卡特320D挖掘机出租"}};
        for (String[] c : cases) {
            app.pushNotice("opened", "{\"flag\":\"" + c[0] + "\",\"pid\":\"" + c[1] + "\"}");
            // The started intent is taken from the shadow application, then launched to check its
            // text.
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(c[2], opened.getComponent().getClassName());
            assertTrue(app.start(opened).text(), app.text().contains(c[3]));
        }
        // A flag 10 notice starts nothing, so no intent is queued.
        app.pushNotice("opened", "{\"flag\":\"10\",\"pid\":\"\"}");
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void unreadNoticesRefreshOnPushAndClearWhenOpened() throws Exception {
        AppDriver app = ShellTest.login("13800000002").click("activity_main_tab_message");
        // This account starts with unread notices; opening the notice list and going back hides
        // the badge.
        assertEquals(View.VISIBLE, unread(app).getVisibility());
        app.click("fragmnet_message_ll_notice");
        assertEquals(MessageNoticeActivity.class, app.top().getClass());
        app.back();
        assertEquals(View.GONE, unread(app).getVisibility());

        // a personal user in the company's city asks for material: the company gets a notice
        post("api.cailiao_add", "userid", "1", "type", "2", "title", "求购螺纹钢HRB400", "classid", "3615",
                "xuqiuliang", "50", "danwei", "3642", "province", "14", "city", "1401");
        // The post alone leaves the badge hidden; only the received flag 1122 push sets it to 1
        // and shows the new request's title as the latest notice.
        assertEquals(View.GONE, unread(app).getVisibility());
        app.pushNotice("received", "{\"flag\":\"1122\",\"pid\":\"\"}");
        assertEquals("1", unread(app).getText().toString());
        assertEquals(View.VISIBLE, unread(app).getVisibility());
        assertEquals("求购螺纹钢HRB400", ((TextView) app.view("fragmnet_message_tv_notice_content")).getText().toString());
    }
}
