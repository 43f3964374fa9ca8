/*
 * Runs the app from the command line as a single Robolectric test. It builds the launch intent
 * from system properties, starts it through AppDriver, and then runs each step in launch.steps in
 * order. A step is split into a verb and an argument at its first ':', and the argument is split
 * again at its first '=' into an id and a value. Each step is echoed before it runs, and an
 * unknown verb is echoed but does nothing. Finally the test takes several screenshots as time
 * advances and prints the top screen's class and text.
 */
package com.zalbero.qmwj;

import android.content.Intent;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command's launcher (README): starts the app as the system would, on MainActivity or
 * on -Dlaunch.activity with -Dlaunch.extras "key=value;...", then does -Dlaunch.steps
 * "type:id=text;sms:id=mobile;enter:id;click:id;tap:shown text[#n];item:id=position;scroll:list id;pull:id;back;wait:ms;open:activity;
 * push:received|opened={json extras}"
 * (a push notice delivered as the JPush broadcast), saves a screenshot
 * (-Dlaunch.shot, default target/screen.png) and prints the screen's text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class Launch {
    @Test
    public void run() throws Exception {
        String activity = System.getProperty("launch.activity", "activity.main.MainActivity");
        Intent intent = new Intent();
        intent.setClassName(RuntimeEnvironment.getApplication(),
                activity.startsWith("com.") ? activity : "com.zalbero.qmwj." + activity);
        for (String pair : split(System.getProperty("launch.extras", ""))) {
            // The key ends at the first '=', so the value may itself contain '=', and every extra
            // is put as a String. A pair with no '=' throws StringIndexOutOfBoundsException.
            intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        AppDriver app = new AppDriver().start(intent);
        for (String step : split(System.getProperty("launch.steps", ""))) {
            // A step without ':' is a bare verb, such as "back".
            String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
            // Only the single leading ':' is removed. For example, "item:list=3" gives verb "item"
            // and arg "list=3", while "back" gives an empty arg.
            String arg = step.substring(verb.length()).replaceFirst("^:", "");
            String id = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
            // With no '=', id is the whole arg and value is empty.
            String value = arg.contains("=") ? arg.substring(arg.indexOf('=') + 1) : "";
            System.out.println("> " + step);
            if (verb.equals("type")) {
                app.type(id, value);
            } else if (verb.equals("click")) {
                app.click(id);
            } else if (verb.equals("enter")) {
                ((TextView) app.view(id)).onEditorAction(EditorInfo.IME_ACTION_SEND);
                // Settling after the editor action lets the screen finish its response before the
                // next step.
                app.settle();
            } else if (verb.equals("sms")) {
                app.type(id, AppDriver.sms(value));
            } else if (verb.equals("tap")) {
                // tap takes the whole arg, because the shown text may itself contain '='.
                app.tap(arg);
            } else if (verb.equals("item")) {
                // The position must parse as an int, or the run stops with NumberFormatException.
                app.item(id, Integer.parseInt(value));
            } else if (verb.equals("back")) {
                app.back();
            } else if (verb.equals("push")) {
                // For push, id is "received" or "opened" and value is the JSON of extras.
                app.pushNotice(id, value);
            } else if (verb.equals("scroll")) {
                app.scroll(arg);
            } else if (verb.equals("pull")) {
                app.pull(arg);
            } else if (verb.equals("open")) {
                // Unlike launch.activity, open always adds the app package. The activity is
                // started from whichever screen is on top.
                app.top().startActivity(new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.zalbero.qmwj." + arg));
                app.settle();
            } else if (verb.equals("kill")) {
                app.killWhileAway();
            } else if (verb.equals("wait")) {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper())
                        .idleFor(java.time.Duration.ofMillis(Long.parseLong(arg)));
                app.settle();
            }
        }
        // frames and time as the screen shows: pictures are sized, fetched, and fade in after the frame that starts them
        String shot = System.getProperty("launch.shot", "target/screen.png");
        // The same file is written on every pass. Each pass advances virtual time by one second,
        // and the real 300 ms sleep gives work on other threads time to finish before settling.
        for (int frame = 0; frame < 3; frame++) {
            app.screenshot(shot);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            Thread.sleep(300);
            app.settle();
        }
        // This last shot overwrites the earlier ones, so the file shows the screen after the final
        // settle.
        app.screenshot(shot);
        System.out.println("== " + app.top().getClass().getName() + " (screenshot: " + shot + ")");
        System.out.println(app.text(true));
    }

    private static String[] split(String s) {
        // An empty property gives no entries; String.split on "" would give one empty entry
        // instead.
        return s.isEmpty() ? new String[0] : s.split(";");
    }
}
