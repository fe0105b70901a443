/*
 * Runs TaskRunner with several task kinds, chosen by the trailing int, and checks the effect each
 * has on the objects passed in. Task 5 must end a pending view transition and then report to its
 * owner. Task 6 routes a message according to the process importance set in the shadow
 * ActivityManager. The helper for task 6 requires the broadcast result to be finished even when
 * the run throws. Task 9 must complete its task object even when handling throws. The other kinds,
 * and the constructors without a kind, each get one check of what they record or call.
 */
package app.runner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.*;
import android.os.*;
import android.view.View;
import android.widget.FrameLayout;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBroadcastPendingResult;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerLibraryTasksTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void fragmentTaskEndsTransitionThenTellsOwner() {
        FrameLayout box = new FrameLayout(app);
        View view = new View(app);
        box.addView(view);
        // While a transition is pending, the removed view stays attached as a disappearing child
        // and keeps its parent.
        box.startViewTransition(view);
        box.removeView(view);
        N0.e0_2 owner = new N0.e0_2();
        N0.f effect = new N0.f(owner);
        // A null parent afterwards shows the task ended the transition; the owner must then record
        // the effect exactly once.
        new TaskRunner(box, view, effect, 5).run();
        assertNull(view.getParent());
        assertEquals(List.of(effect), owner.ended);
    }

    /** Runs task 6 with the app at the given importance; returns the intents started as {plain, foreground}. */
    private List<Intent>[] firebase(int importance, X2.w_2 message, BroadcastReceiver.PendingResult done) {
        // Registers this process at the given importance in the shadow ActivityManager, so the
        // task sees the app at that importance.
        ActivityManager.RunningAppProcessInfo me = new ActivityManager.RunningAppProcessInfo();
        me.pid = android.os.Process.myPid();
        me.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(me));
        List<Intent>[] started = new List[]{new ArrayList<>(), new ArrayList<>()};
        // Sorts started intents by the start method the task called.
        Context context = new ContextWrapper(app) {
            @Override
            public ComponentName startService(Intent i) {
                started[0].add(i);
                return super.startService(i);
            }

            @Override
            public ComponentName startForegroundService(Intent i) {
                started[1].add(i);
                return super.startService(i);
            }
        };
        try {
            new TaskRunner(message, context, done, 6).run();
        } finally {
            // Placed in finally so that a run that throws must also have finished the pending
            // result; the shadow's future completes when it is finished.
            assertTrue(((ShadowBroadcastPendingResult) Shadow.extract(done)).getFuture().isDone());
        }
        return started;
    }

    private static X2.w_2 message(String... keyValues) {
        Bundle data = new Bundle();
        // Consecutive arguments form key and value pairs, so an odd count reads past the array's
        // end and throws.
        for (int i = 0; i < keyValues.length; i += 2) data.putString(keyValues[i], keyValues[i + 1]);
        return new X2.w_2(data);
    }

    private static BroadcastReceiver.PendingResult pending() {
        return new BroadcastReceiver.PendingResult(0, null, null, 0, false, false, null, 0, 0);
    }

    @Test
    public void firebaseMessageGoesToForegroundFeedOrBackgroundService() {
        // Clears the static field first, so the check below sees only what this run stored.
        N3.i_2.l = null;
        X2.w_2 shown = message();
        // With a notification bundle in the data and importance 100, the test expects the message
        // in N3.i_2.l and in the messages list, and no service started.
        shown.W.putBundle("notification", new Bundle());
        List<Intent>[] started = firebase(100, shown, pending());
        assertSame(shown, N3.i_2.l.value);
        assertTrue(N0.D_2.F().messages.contains(shown));
        assertTrue(started[0].isEmpty() && started[1].isEmpty());

        // At importance 400, an original priority of "normal" leads to a plain service start; a
        // high priority without that key leads to startForegroundService.
        X2.w_2 normal = message("google.original_priority", "normal", "google.priority", "high");
        started = firebase(400, normal, pending());
        assertEquals(1, started[0].size());
        assertTrue(started[1].isEmpty());
        // The extra holds raw parcel bytes, so they are unmarshalled and rewound before the bundle
        // is read back.
        Parcel parcel = Parcel.obtain();
        byte[] bytes = started[0].get(0).getByteArrayExtra("notification");
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        assertEquals("normal", parcel.readBundle().getString("google.original_priority"));

        started = firebase(400, message("google.priority", "high"), pending());
        assertEquals(1, started[1].size());
        // Null data makes the run throw NullPointerException, and the finally in firebase still
        // requires the broadcast to be finished.
        assertThrows(NullPointerException.class, () -> firebase(100, new X2.w_2(null), pending()));
    }

    @Test
    public void firebaseIntentTaskCompletesEvenWhenHandlingThrows() {
        List<Intent> handled = new ArrayList<>();
        X2.g_2 service = new X2.g_2() {
            @Override
            public void b(Intent intent) {
                handled.add(intent);
                throw new IllegalStateException();
            }
        };
        j2.l_2 task = new j2.l_2();
        Intent intent = new Intent("x");
        // The exception escapes run, yet the intent must have been handled once and the task
        // marked done.
        assertThrows(IllegalStateException.class, () -> new TaskRunner(service, intent, task, 9).run());
        assertEquals(List.of(intent), handled);
        assertTrue(task.done);
    }

    @Test
    public void cameraTasksReplyObserveApplyAndDispatch() {
        List<Object> got = new ArrayList<>();
        P.a_2 request = new P.a_2(new P.a_2.Reply() {
            public void B(List cameras) {
                got.add(cameras);
            }

            public void onError(Throwable t) {
                got.add(t);
            }
        });
        Throwable error = new Throwable();
        // Task 7 passes the error to the reply when one is given and the empty list when it is
        // null.
        new TaskRunner(error, request, List.of(), 7).run();
        new TaskRunner(null, request, List.of(), 7).run();

        androidx.lifecycle.B_2 other = new androidx.lifecycle.B_2(), first = new androidx.lifecycle.B_2();
        androidx.lifecycle.D_2 observer = new androidx.lifecycle.D_2() {};
        // Only the first entry with id "1" may receive the observer; the later match and the "0"
        // entry share other, which must stay empty.
        new TaskRunner(new ArrayList<>(List.of(new P.C_2("0", other), new P.C_2("1", first), new P.C_2("1", other))),
                observer, "1", 8).run();
        assertEquals(List.of(observer), first.observers);
        assertTrue(other.observers.isEmpty());

        List<Object> applied = new ArrayList<>();
        Z.c_2 active = new Z.c_2(applied::add);
        active.j = true;
        a0.e_2 idle = new a0.e_2(config -> {
            throw new IllegalStateException();
        });
        // Task 10 with active runs its first runnable and task 14 with idle its second, adding
        // "run" and then "fallback".
        new TaskRunner(active, (Runnable) () -> got.add("run"), (Runnable) () -> got.add("-"), 10).run();
        new TaskRunner(idle, (Runnable) () -> got.add("-"), (Runnable) () -> got.add("fallback"), 14).run();
        assertEquals(List.of(error, List.of(), "run", "fallback"), got);
        i0.i_2 ok = new i0.i_2(), failed = new i0.i_2();
        // The active one must record J.B_2.d and complete ok without a failure; the idle one's
        // consumer throws, and failed must keep that exception.
        new TaskRunner(active, J.B_2.d, ok).run();
        new TaskRunner(idle, J.B_2.d, failed).run();
        assertEquals(List.of(J.B_2.d), applied);
        assertTrue(ok.done && ok.failure == null && failed.failure instanceof IllegalStateException);

        A1.f scheduler = new A1.f(null, null, null);
        Z.l_2 machine = new Z.l_2();
        Map.Entry<String, String> entry = Map.entry("k", "v");
        // Task 12 must store both the machine and the entry on the scheduler.
        new TaskRunner(scheduler, machine, entry, 12).run();
        assertSame(machine, scheduler.stateMachine);
        assertSame(entry, scheduler.entry);

        P.p_2 owner = new P.p_2();
        C.j0_2 type = new C.j0_2();
        // Even slots hold the first value each call must record, odd slots the argument passed;
        // "b" and "c" are never passed, so tasks 15 and 16 supply them.
        Object[] args = {"b", new D.s(null), "c", new m1.f() {}};
        new TaskRunner(owner, null, type, args[1], 15).run();
        new TaskRunner(owner, null, type, args[3], 16).run();
        for (int i = 0; i < 2; i++) {
            Object[] call = owner.calls.get(i);
            assertEquals(args[2 * i], call[0]);
            assertSame(type, ((z.f) call[1]).a);
            assertSame(args[2 * i + 1], call[2]);
        }
    }
}
