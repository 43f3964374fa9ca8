/*
 * Drives the chat flows through AppDriver, with each test starting from a login by phone number.
 * The first test sends a message from a project's details, finds it in the message tab's list, and
 * reopens it from there. It then logs in as a second account and checks that the message shows
 * under the sender's name. The second test opens online service from the "my" tab and expects a
 * refusal toast for one account.
 */
package com.zalbero.qmwj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalbero.qmwj.activity.ProjectDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Chat: chatting with a seller and with the online service; the 消息 tab's conversations. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Test
    public void chatWithProjectOwnerShowsInTheConversationList() {
        AppDriver app = ShellTest.login("13800000001");
        app.start(ProjectDetailsActivity.class, "1").click("activity_project_detail_ll_connect");
        assertEquals("ECChatActivity", app.screen());
        app.type("chat_et_message", "您好，项目还在招标吗？").click("chat_btn_send");
        assertTrue(app.text(), app.text().contains("您好，项目还在招标吗？"));
        // Two backs leave the chat and then the project details, which brings the main screen back
        // so its message tab can be clicked.
        app.back().back().click("activity_main_tab_message");
        String list = app.text();
        assertTrue(list, list.contains("山西晋建建设集团有限公司") && list.contains("您好，项目还在招标吗？"));

        // Tapping the first conversation has to reopen the same chat with its history, not an
        // empty one.
        app.item("conversation_list", 0);
        assertEquals("ECChatActivity", app.screen());
        assertTrue(app.text(), app.text().contains("您好，项目还在招标吗？"));

        // The chat is closed before logging out, so logout starts from the main screen.
        ShellTest.logout(app.back());
        // the owner finds the message under the sender's name on the tab's first show
        app = ShellTest.login("13800000002").click("activity_main_tab_message");
        assertTrue(app.text(), app.text().contains("张建国") && app.text().contains("您好，项目还在招标吗？"));
    }

    @Test
    public void onlineServiceOpensChatUnlessTheUserIsTheService() {
        AppDriver app = ShellTest.login("13800000001").click("activity_main_tab_my").click("fragmnet_me_ll_consult");
        assertEquals("ECChatActivity", app.screen());
        assertTrue(app.text(), app.text().contains("在线客服"));

        ShellTest.logout(app.back());
        // The result of this login is not kept, since the toast is read statically from AppDriver.
        ShellTest.login("13800000009").click("activity_main_tab_my").click("fragmnet_me_ll_consult");
        assertEquals("您是客服，不能和自己聊天！", AppDriver.toast());
    }
}
