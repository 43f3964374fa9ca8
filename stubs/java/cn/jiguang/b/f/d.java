// Stand-in for the JPush JCore SDK internals (not served): only the members cn/jiguang/b/d/m.java calls.
package cn.jiguang.b.f;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The worker thread that runs queued push actions in order. */
public class d {
    private static d instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized d a() {
        if (instance == null) {
            instance = new d();
        }
        return instance;
    }

    public void a(Runnable task) {
        executor.execute(task);
    }
}
