package com.zalbero.qmwj;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Does the phone's part for the launcher and the tests: starts activities as the system would,
 * follows the activities the app starts (and their results), lets replies arrive, delivers push
 * notices, reads the SMS the phone received, and acts on views as a user does (type, click, pick a
 * row, swipe a list or a pager, back).
 */
public class AppDriver {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<ShadowActivity.IntentForResult> starts = new ArrayList<>();
    private boolean killWhileAway;

    public AppDriver() {
        waitForApi();
        HostMedia.register();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
    }

    /** The API stand-in is started beside the tests (pom.xml) or by start.sh: wait until it answers. */
    private static void waitForApi() {
        int port = Integer.getInteger("http.proxyPort", 0);
        for (int i = 0; port > 0 && i < 300; i++) {
            try (java.net.Socket socket = new java.net.Socket("127.0.0.1", port)) {
                return;
            } catch (java.io.IOException e) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ie) {
                    throw new RuntimeException(ie);
                }
            }
        }
    }

    public AppDriver start(Intent intent) {
        push(intent, null);
        return settle();
    }

    public AppDriver start(Class<? extends Activity> cls) {
        return start(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Starts the screen of one item, as the app's lists do: the activity with the item's "id". */
    public AppDriver start(Class<? extends Activity> cls, String id) {
        return start(new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("id", id));
    }

    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper until the replies of the local API have arrived and been handled. */
    public AppDriver settle() {
        okhttp3.Dispatcher http = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        long start = System.currentTimeMillis();
        long quiet = -1;
        while (System.currentTimeMillis() - start < 20000) {
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            long now = System.currentTimeMillis();
            if (http.runningCallsCount() + http.queuedCallsCount() > 0 || !shadowOf(Looper.getMainLooper()).isIdle()) {
                quiet = -1;
            } else if (quiet < 0) {
                quiet = now;
            } else if (now - quiet >= 150 && now - start >= 300) {
                break;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return this;
    }

    private void follow() {
        if (stack.isEmpty()) {
            return;
        }
        // Robolectric's getCurrentFocus() answers only what a test set: the window's focused view, as a phone answers
        shadowOf(top()).setCurrentFocus(top().getWindow().getDecorView().findFocus());
        ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
        if (next != null && next.intent.getComponent() == null) {
            if (killWhileAway) {
                recreateTop();
            }
            HostMedia.answer(top(), next.intent);
        } else if (next != null) {
            push(next.intent, next);
        } else if (top().isFinishing() && stack.size() > 1) {
            pop();
        }
    }

    /** The system kills the app while the camera or crop app is in front: the screen comes back from its saved state. */
    public AppDriver killWhileAway() {
        killWhileAway = true;
        return this;
    }

    private void recreateTop() {
        ActivityController<? extends Activity> away = stack.get(stack.size() - 1);
        Bundle state = new Bundle();
        away.pause().saveInstanceState(state).stop().destroy();
        stack.set(stack.size() - 1, Robolectric.buildActivity(away.get().getClass(), away.getIntent()).setup(state));
    }

    private void push(Intent intent, ShadowActivity.IntentForResult start) {
        boolean clear = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause();
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        if (clear) {
            for (ActivityController<? extends Activity> c : stack) {
                c.stop().destroy();
            }
            stack.clear();
            starts.clear();
        } else if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).stop();
        }
        stack.add(controller);
        starts.add(start);
    }

    private void pop() {
        ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
        ShadowActivity.IntentForResult start = starts.remove(starts.size() - 1);
        done.pause();
        ActivityController<? extends Activity> back = stack.get(stack.size() - 1);
        if (start != null && start.requestCode >= 0) {
            ShadowActivity finished = shadowOf(done.get());
            shadowOf(back.get()).receiveResult(start.intent, finished.getResultCode(), finished.getResultIntent());
        }
        back.restart().resume();
        done.stop().destroy();
    }

    /** The simple class name of the top activity. */
    public String screen() {
        return top().getClass().getSimpleName();
    }

    /** The shown view with this id name, in the top window first (dialogs and popups over the activity). */
    public View view(String idName) {
        // "android:button1" names a framework id (dialog buttons)
        String pkg = idName.startsWith("android:") ? "android" : "com.zalbero.qmwj";
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName.substring(idName.indexOf(':') + 1), "id", pkg);
        if (id == 0) {
            throw new IllegalArgumentException("no id " + idName);
        }
        List<View> roots = roots();
        for (int i = 2 * roots.size() - 1; i >= 0; i--) {
            // the page in view of a ViewPager first, then the others
            View found = find(roots.get(i % roots.size()), id, i >= roots.size());
            if (found != null) {
                return found;
            }
        }
        throw new IllegalStateException("no shown view " + idName + " on " + top().getClass().getSimpleName() + "\n" + text());
    }

    private static View find(View v, int id, boolean pageOnly) {
        if (!v.isShown() || pageOnly && offPage(v)) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), id, pageOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The top activity's window and the dialogs and popups shown over it, bottom to top. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        View decor = top().getWindow().getDecorView();
        for (String name : wm.getViewRootNames()) {
            View root = wm.getRootView(name);
            if (root == decor) {
                roots.clear();
            }
            if (root != null && root.isShown()) {
                roots.add(root);
            }
        }
        return roots;
    }

    public AppDriver type(String idName, String text) {
        ((EditText) view(idName)).setText(text);
        return this;
    }

    public AppDriver click(String idName) {
        view(idName).performClick();
        return settle();
    }

    /** Picks row {@code position} of a RecyclerView, ListView or GridView. */
    public AppDriver item(String idName, int position) {
        View list = view(idName);
        if (list instanceof RecyclerView) {
            row(list, position).performClick();
        } else {
            AdapterView<?> av = (AdapterView<?>) list;
            av.performItemClick(av.getAdapter().getView(position, null, av), position, av.getAdapter().getItemId(position));
        }
        return settle();
    }

    /** Taps the view childId in row {@code position} of a RecyclerView. */
    public AppDriver item(String idName, int position, String childId) {
        row(view(idName), position).findViewById(id(childId)).performClick();
        return settle();
    }

    /** Row {@code position} of a RecyclerView, laid out on a screen tall enough to show it. */
    public static View row(View list, int position) {
        return tall(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lays a RecyclerView out on a screen tall enough to show its rows, as scrolling brings them into view. */
    private static RecyclerView tall(View list) {
        RecyclerView rv = (RecyclerView) list;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    /** Taps the first row of a RecyclerView that shows this text, or the view childId in that row. */
    public AppDriver tapRow(String idName, String text, String childId) {
        RecyclerView rv = tall(view(idName));
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (text(row).contains(text)) {
                (childId == null ? row : row.findViewById(id(childId))).performClick();
                return settle();
            }
        }
        throw new IllegalStateException("no row " + text + "\n" + text(rv));
    }

    /** Swipes a RecyclerView to its end and lets the frames of the scroll run. */
    public AppDriver scroll(String idName) {
        RecyclerView list = (RecyclerView) view(idName);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return settle();
    }

    /** Pulls a SwipeRefreshLayout down from its top, as a finger does, and lets the refresh run. */
    public AppDriver pull(String idName) {
        View v = view(idName);
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int y = 30; y <= 1200; y += 30) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 10, 1200, 0));
        List<View> animated = new ArrayList<>();
        animated(v, animated);
        settleAnimated();
        // What drawing a frame does when a view's animation has run out: it tells the view.
        for (View a : animated) {
            try {
                java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(a);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return settle();
    }

    private static void animated(View v, List<View> found) {
        if (v.getAnimation() != null) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                animated(((ViewGroup) v).getChildAt(i), found);
            }
        }
    }

    /** Shows page {@code i} of the shown ViewPager with this id, as a swipe does, and returns the page's view. */
    public View page(String idName, int i) {
        ViewPager pager = (ViewPager) view(idName);
        pager.setCurrentItem(i);
        settleAnimated();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.zalbero.qmwj");
    }

    /**
     * Taps the shown text (or else a text that holds it), as a finger would: its clickable view, or its row in a list or grid.
     * "text#n" taps the n-th place that shows it, from the top.
     */
    public AppDriver tap(String text) {
        int n = 1;
        if (text.matches(".+#\\d+")) {
            n = Integer.parseInt(text.substring(text.lastIndexOf('#') + 1));
            text = text.substring(0, text.lastIndexOf('#'));
        }
        List<View> roots = roots();
        for (int i = 2 * roots.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            findText(roots.get(i % roots.size()), text, i >= roots.size(), found);
            View v = found.size() >= n ? found.get(n - 1) : null;
            for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.getParent() instanceof AdapterView) {
                    AdapterView<?> av = (AdapterView<?>) v.getParent();
                    int position = av.getPositionForView(v);
                    av.performItemClick(v, position, av.getItemIdAtPosition(position));
                    return settleAnimated();
                } else if (v.isClickable()) {
                    v.performClick();
                    return settleAnimated();
                }
            }
        }
        throw new IllegalStateException("no shown text " + text + "\n" + text());
    }

    /** Lets a tap's animations (a page sliding into view) run to their end, then the replies arrive. */
    private AppDriver settleAnimated() {
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        for (View root : roots()) {
            computeScroll(root);
        }
        return settle();
    }

    /** What drawing a frame does for scrolling views: move them to where their scroller now is. */
    private static void computeScroll(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                computeScroll(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private static void findText(View v, String text, boolean exact, List<View> found) {
        if (!v.isShown() || offPage(v)) {
            return;
        }
        String shown = v instanceof TextView ? ((TextView) v).getText().toString() : null;
        if (shown != null && (exact ? shown.equals(text) : shown.contains(text))) {
            found.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                findText(((ViewGroup) v).getChildAt(i), text, exact, found);
            }
        }
    }

    /** Turns the columns of the picker dialog shown last to these rows, as a finger would, and confirms it (none: as it stands). */
    public AppDriver pick(int... rows) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < rows.length; i++) {
            NumberPicker column = (NumberPicker) ((ViewGroup) picker(dialog.getWindow().getDecorView()).getParent()).getChildAt(i);
            int old = column.getValue();
            column.setValue(rows[i]);
            try {
                Field listener = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
                listener.setAccessible(true);
                if (listener.get(column) != null) {
                    ((NumberPicker.OnValueChangeListener) listener.get(column)).onValueChange(column, old, rows[i]);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return settle();
    }

    private static View picker(View v) {
        if (v instanceof NumberPicker) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = picker(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A push notice as JPush delivers it: the broadcast of a notice "received" or "opened", with its extras JSON. */
    public AppDriver pushNotice(String kind, String extras) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(kind.equals("opened")
                ? JPushInterface.ACTION_NOTIFICATION_OPENED : JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushInterface.EXTRA_EXTRA, extras).putExtra(JPushInterface.EXTRA_ALERT, "新通知"));
        return settle();
    }

    /** The code of the SMS that the phone with this mobile received (the SMS gateway of the API stand-in). */
    public static String sms(String mobile) throws Exception {
        java.net.URLConnection c = new java.net.URL("http://sms.example/sms?mobile=" + mobile).openConnection();
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
            return new org.json.JSONObject(in.useDelimiter("\\A").next()).getString("code");
        }
    }

    public AppDriver back() {
        top().onBackPressed();
        return settle();
    }

    /** The text a user sees: every shown TextView (hints of empty fields in brackets), then the last toast. */
    public String text() {
        return text(false);
    }

    /** As {@link #text()}; with {@code pageOnly}, of a ViewPager only the page in view. */
    public String text(boolean pageOnly) {
        StringBuilder sb = new StringBuilder();
        for (View root : roots()) {
            collect(root, sb, pageOnly);
        }
        String toast = toast();
        if (toast != null) {
            sb.append("toast: ").append(toast).append('\n');
        }
        return sb.toString();
    }

    /** A page of a ViewPager that is not in view. */
    private static boolean offPage(View v) {
        return v.getParent() instanceof android.support.v4.view.ViewPager && v.getLeft() != ((View) v.getParent()).getScrollX();
    }

    private static void collect(View v, StringBuilder sb, boolean pageOnly) {
        if (!v.isShown() || pageOnly && offPage(v)) {
            return;
        }
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            if (tv.getText().length() > 0) {
                sb.append(tv.getText()).append('\n');
            } else if (v instanceof EditText && tv.getHint() != null) {
                sb.append('[').append(tv.getHint()).append("]\n");
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb, pageOnly);
            }
        }
    }

    /** The text of a view and its shown children, a line per TextView; a RecyclerView is laid out tall enough to show its rows. */
    public static String text(View v) {
        if (v instanceof RecyclerView) {
            tall(v);
        }
        StringBuilder sb = new StringBuilder();
        if (v.isShown() && v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        for (int i = 0; v.isShown() && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** Text of the latest toast, plain or with the app's custom layout. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            StringBuilder sb = new StringBuilder();
            collectAll(toast.getView(), sb);
            return sb.toString().trim();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static void collectAll(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append(' ');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectAll(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Draws the shown windows, bottom to top, into a PNG. */
    public void screenshot(String path) throws Exception {
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots()) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
