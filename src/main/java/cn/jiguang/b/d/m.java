/*
 * Routes push-service actions for the app through one lazily created singleton: a() returns the
 * shared instance, the private a(Context) does one-time setup, and the public a and b entry points
 * either queue an n task on cn.jiguang.b.f.d.a() or start PushService directly with an explicit
 * Intent. Queued actions end up in access$3700, which compares the action against entries of the
 * string table z and forwards the bundle to cn.jiguang.b.b.e or Protocol.SendData. The static
 * initializer fills z and the lock object c, so both exist before any method runs. The fields b_3,
 * f, a and e_3 are shared state written by setup and read by the action handler.
 */
package cn.jiguang.b.d;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.e.a_2;
import cn.jiguang.service.Protocol;
import cn.jpush.android.service.PushService;

public final class m {
    /**
     * Singleton instance; volatile so the unsynchronized first read in a() sees a fully built
     * object under double-checked locking.
     */
    private static volatile m d_3;
    /**
     * Table of 23 strings used for log text, action names and bundle keys; filled once by the
     * static initializer.
     */
    static final String[] z;
    /**
     * Lock for creating the singleton; assigned only at the end of the static initializer,
     * together with z.
     */
    private static final Object c;
    /**
     * Application context captured during setup and used by the action handler.
     */
    Context b_3;
    /**
     * Set during setup: true only when cn.jiguang.b.b.b.b(context) returns a non-null value equal
     * to the package name.
     */
    boolean f;
    /**
     * One-time setup flag; once true, a(Context) returns at once.
     */
    private boolean a;
    private boolean e_3;

    /**
     * Double-checked locking: the outer null test skips the lock after the first call, and the
     * inner test stops two threads that both saw null from each creating an instance.
     */
    public static m a() {
        if (d_3 == null) {
            synchronized (c) {
                if (d_3 == null) {
                    d_3 = new m();
                }
            }
        }
        return d_3;
    }

    // Decodes the XOR-encoded string table into z
    static {
        // The loop is a state machine: state -1 (default case) stores the first result at index 0,
        // states 0 to 20 store at indices 1 to 21, and state 21 stores index 22, then publishes z
        // and c and leaves.
        String[] table = new String[23];
        int index = 0;
        String encoded = "";
        int state = -1;
        decode: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int decoded;
            if (length <= 1) {
                decoded = 0;
            } else {
                decoded = 1;
            }
            while (true) {
                if (decoded == 0) {
                    int keyPos = pos;
                    char[] buffer = chars;
                    while (true) {
                        char ch = buffer[pos];
                        int key;
                        // The XOR key cycles through the five constants below by position mod 5,
                        // so position 5 reuses the key of position 0.
                        switch (keyPos % 5) {
                            case 0:
                                key = 7;
                                break;
                            case 1:
                                key = 33;
                                break;
                            case 2:
                                key = 26;
                                break;
                            case 3:
                                key = 110;
                                break;
                            default:
                                key = 58;
                                break;
                        }
                        buffer[pos] = (char) (key ^ ch);
                        pos = keyPos + 1;
                        if (length != 0) {
                            break;
                        }
                        buffer = chars;
                        keyPos = pos;
                        pos = length;
                    }
                    decoded = 1;
                    continue;
                }
                if (length <= pos) {
                    // Interned so equal decoded strings share one instance.
                    String value = new String(chars).intern();
                    switch (state) {
                        case 0:
                            table[index] = value;
                            index = 2;
                            encoded = "";
                            state = 1;
                            continue decode;
                        case 1:
                            table[index] = value;
                            index = 3;
                            encoded = "";
                            state = 2;
                            continue decode;
                        case 2:
                            table[index] = value;
                            index = 4;
                            encoded = "";
                            state = 3;
                            continue decode;
                        case 3:
                            table[index] = value;
                            index = 5;
                            encoded = "";
                            state = 4;
                            continue decode;
                        case 4:
                            table[index] = value;
                            index = 6;
                            encoded = "";
                            state = 5;
                            continue decode;
                        case 5:
                            table[index] = value;
                            index = 7;
                            encoded = "";
                            state = 6;
                            continue decode;
                        case 6:
                            table[index] = value;
                            index = 8;
                            encoded = "";
                            state = 7;
                            continue decode;
                        case 7:
                            table[index] = value;
                            index = 9;
                            encoded = "";
                            state = 8;
                            continue decode;
                        case 8:
                            table[index] = value;
                            index = 10;
                            encoded = "";
                            state = 9;
                            continue decode;
                        case 9:
                            table[index] = value;
                            index = 11;
                            encoded = "";
                            state = 10;
                            continue decode;
                        case 10:
                            table[index] = value;
                            index = 12;
                            encoded = "";
                            state = 11;
                            continue decode;
                        case 11:
                            table[index] = value;
                            index = 13;
                            encoded = "";
                            state = 12;
                            continue decode;
                        case 12:
                            table[index] = value;
                            index = 14;
                            encoded = "";
                            state = 13;
                            continue decode;
                        case 13:
                            table[index] = value;
                            index = 15;
                            encoded = "";
                            state = 14;
                            continue decode;
                        case 14:
                            table[index] = value;
                            index = 16;
                            encoded = "";
                            state = 15;
                            continue decode;
                        case 15:
                            table[index] = value;
                            index = 17;
                            encoded = "";
                            state = 16;
                            continue decode;
                        case 16:
                            table[index] = value;
                            index = 18;
                            encoded = "";
                            state = 17;
                            continue decode;
                        case 17:
                            table[index] = value;
                            index = 19;
                            encoded = "";
                            state = 18;
                            continue decode;
                        case 18:
                            table[index] = value;
                            index = 20;
                            encoded = "";
                            state = 19;
                            continue decode;
                        case 19:
                            table[index] = value;
                            index = 21;
                            encoded = "";
                            state = 20;
                            continue decode;
                        case 20:
                            table[index] = value;
                            index = 22;
                            encoded = "";
                            state = 21;
                            continue decode;
                        case 21:
                            table[index] = value;
                            z = table;
                            c = new Object();
                            break decode;
                        default:
                            table[index] = value;
                            index = 1;
                            encoded = "";
                            state = 0;
                            continue decode;
                    }
                }
                decoded = 0;
            }
        }
    }

    /**
     * Runs at most once per instance; later calls return at the first check, even when a different
     * context is passed.
     */
    private void a(Context context) {
        if (this.a) {
            return;
        }
        // Keeps the application context rather than the caller's, so a short-lived context such as
        // an Activity is not retained.
        this.b_3 = context.getApplicationContext();
        this.e_3 = a_2.t(context);
        if (!this.e_3) {
            // Resets the shared counter cn.jiguang.b.b.b.a to 0 only when a_2.t(context) is false.
            cn.jiguang.b.b.b.a = 0;
        }
        String b2 = cn.jiguang.b.b.b.b(this.b_3);
        String packageName = this.b_3.getPackageName();
        // Both values are null-checked first, so f is false when either is missing rather than
        // throwing.
        if (b2 != null && packageName != null && this.b_3.getPackageName().equals(b2)) {
            this.f = true;
        } else {
            this.f = false;
        }
        // Set only after all setup steps, so an exception part-way leaves the flag false and the
        // next call retries.
        this.a = true;
    }

    // Handles an action queued for the worker thread
    static void access$3700(m self, String action, Bundle bundle) {
        // Every action first logs, then passes the stored context to cn.jiguang.b.b.e before
        // dispatch.
        cn.jiguang.c.d.c(z[0], z[13] + action + z[4] + bundle);
        cn.jiguang.b.b.e.a().a(self.b_3);
        if (action.equals(z[11])) {
            // When the long from g.a_4 is 0, this action only calls f() on the e instance.
            if (cn.jiguang.b.b.g.a_4.get() == 0L) {
                cn.jiguang.b.b.e.a().f();
            }
        } else if (action.equals(z[8])) {
            // With a_4 at 0 the send is skipped and f() is called instead; otherwise the byte
            // array under key z[19] goes through b.a(..., 1), and the result is sent with a_4's
            // value and the int under key z[21].
            if (cn.jiguang.b.b.g.a_4.get() == 0L) {
                cn.jiguang.b.b.e.a().f();
            } else {
                byte[] data = cn.jiguang.b.e.a.a.b.a(bundle.getByteArray(z[19]), 1);
                int param = bundle.getInt(z[21]);
                Protocol.SendData(cn.jiguang.b.b.g.a_4.get(), data, param);
            }
        } else if (z[16].equals(action)) {
            cn.jiguang.b.b.e.a().b(bundle);
        } else if (z[15].equals(action)) {
            cn.jiguang.b.b.e.a().a(bundle);
        } else if (action.equals(z[17])) {
            String value = bundle.getString(z[10]);
            // b.a() is called for its side effect before the static b.a(...) call, which gets the
            // context, the bundle string, a_4's value and e.a().b().
            b.a();
            b.a(self.b_3, value, cn.jiguang.b.b.g.a_4.get(), bundle, cn.jiguang.b.b.e.a().b());
        } else if (action.equals(z[12])) {
            String value = bundle.getString(z[10]);
            cn.jiguang.b.b.e.a().a(value, bundle, cn.jiguang.b.a.d.g());
        } else if (action.equals(z[9])) {
            String value = bundle.getString(z[10]);
            cn.jiguang.b.b.e service = cn.jiguang.b.b.e.a();
            cn.jiguang.b.a.d.g();
            service.a(value, bundle);
        } else if (action.equals(z[14])) {
            byte[] data = bundle.getByteArray(z[19]);
            int param = bundle.getInt(z[20]);
            String value = bundle.getString(z[10]);
            cn.jiguang.b.b.e.a();
            cn.jiguang.b.b.e.a(data, value, param);
        } else {
            // An action matching none of the table entries is only logged, with z[18] before the
            // action name.
            cn.jiguang.c.d.g(z[0], z[18] + action);
        }
    }

    /**
     * Synthetic accessor that lets other classes reach the static c(...) through an instance.
     */
    static boolean access$3900(m self, Context context, String action, Bundle bundle) {
        return c(context, action, bundle);
    }

    /**
     * Starts PushService with the given action and returns true if startService returned without
     * throwing, false otherwise.
     */
    static boolean c(Context context, String str, Bundle bundle) {
        try {
            Intent intent = new Intent(context, PushService.class);
            intent.setAction(str);
            // Extras are attached only when a bundle is given, so a null bundle sends a bare
            // action.
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startService(intent);
            return true;
        } catch (SecurityException e2) {
            cn.jiguang.c.d.h(z[0], z[2] + e2.getMessage());
            return false;
        } catch (Throwable th) {
            cn.jiguang.c.d.h(z[0], z[1] + th.getMessage());
            return false;
        }
    }

    /**
     * Entry point that always defers to a queued task: it logs the call, writing z[5] in place of
     * a null bundle, runs one-time setup, and hands an n built with the trailing argument 1 to
     * cn.jiguang.b.f.d.a().
     */
    public final void a(Context context, String str, Bundle bundle) {
        cn.jiguang.c.d.c(z[0], z[22] + str + z[4] + (bundle == null ? z[5] : bundle.toString()));
        a(context);
        // Makes sure b_3 is set before the task is queued.
        if (this.b_3 == null) {
            this.b_3 = context.getApplicationContext();
        }
        cn.jiguang.b.f.d.a().a(new n(this, context, str, bundle, 1));
    }

    /**
     * Entry point that proceeds only when JCoreInterface.init(context, false) returns true;
     * otherwise it logs z[7] and does nothing.
     */
    public final void b(Context context, String str, Bundle bundle) {
        cn.jiguang.c.d.c(z[0], z[6] + str + z[4] + (bundle == null ? z[5] : bundle.toString()));
        if (JCoreInterface.init(context, false)) {
            a(context);
            if (context == null) {
                cn.jiguang.c.d.g(z[0], z[3]);
                return;
            } else if (cn.jiguang.b.b.b.c()) {
                c(context, str, bundle);
                return;
            } else {
                cn.jiguang.b.f.d.a().a(new n(this, context, str, bundle, 0));
                return;
            }
        }
        cn.jiguang.c.d.g(z[0], z[7]);
    }
}
