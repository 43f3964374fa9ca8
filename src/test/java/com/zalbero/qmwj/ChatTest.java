package com.zalbero.qmwj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zalbero.qmwj.activity.ProjectDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 5, chat: chatting with a seller and with the online service; the 消息 tab's conversations. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private static String screen(AppDriver app) {
        return app.top().getClass().getSimpleName();
    }

    private static void logout(AppDriver app) {
        app.click("activity_main_tab_my").click("fragmnet_me_ll_setting").click("activity_setting_btn_exit");
    }

    @Test
    public void chatWithProjectOwnerShowsInTheConversationList() {
        AppDriver app = ShellTest.login("13800000001");
        app.start(new Intent(RuntimeEnvironment.getApplication(), ProjectDetailsActivity.class).putExtra("id", "1"))
                .click("activity_project_detail_ll_connect");
        assertEquals("ECChatActivity", screen(app));
        app.type("chat_et_message", "您好，项目还在招标吗？").click("chat_btn_send");
        assertTrue(app.text(), app.text().contains("您好，项目还在招标吗？"));
        app.back().back().click("activity_main_tab_message");
        String list = app.text();
        assertTrue(list, list.contains("山西晋建建设集团有限公司") && list.contains("您好，项目还在招标吗？"));

        app.item("conversation_list", 0);
        assertEquals("ECChatActivity", screen(app));
        assertTrue(app.text(), app.text().contains("您好，项目还在招标吗？"));

        logout(app.back());
        // the owner finds the message under the sender's name on the tab's first show
        app = ShellTest.login("13800000002").click("activity_main_tab_message");
        assertTrue(app.text(), app.text().contains("张建国") && app.text().contains("您好，项目还在招标吗？"));
    }

    @Test
    public void onlineServiceOpensChatUnlessTheUserIsTheService() {
        AppDriver app = ShellTest.login("13800000001").click("activity_main_tab_my").click("fragmnet_me_ll_consult");
        assertEquals("ECChatActivity", screen(app));
        assertTrue(app.text(), app.text().contains("在线客服"));

        logout(app.back());
        ShellTest.login("13800000009").click("activity_main_tab_my").click("fragmnet_me_ll_consult");
        assertEquals("您是客服，不能和自己聊天！", AppDriver.toast());
    }
}
