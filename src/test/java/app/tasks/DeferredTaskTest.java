/*
 * Robolectric tests of DeferredTask, one Runnable whose action is chosen by an int kind: the first
 * argument is the object acted on and the third is the input. Owners are built as anonymous
 * subclasses of the abstract app.tasks types. The calls list records, in order, what reaches them,
 * so the order can be asserted.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.Violation;
import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DeferredTaskTest {
    private final List<String> calls = new ArrayList<>();

    @Test
    public void kind0RunsTheTaskThenTheNextStepEvenWhenTheTaskThrows() {
        SerialExecutor executor = new SerialExecutor() {
            @Override
            public void scheduleNext() {
                calls.add("next");
            }
        };
        new DeferredTask(executor, 0, (Runnable) () -> calls.add("task")).run();
        assertEquals(List.of("task", "next"), calls);

        RuntimeException failure = new RuntimeException();
        Runnable failing = () -> {
            throw failure;
        };
        // The same exception instance escapes run, and scheduleNext still ran, so the queue moves
        // on after a failing task much as it would with a finally block; calls grows from two
        // entries to three.
        assertSame(failure, assertThrows(RuntimeException.class, new DeferredTask(executor, 0, failing)::run));
        assertEquals(List.of("task", "next", "next"), calls);
    }

    @Test
    public void kinds1And2ReportToTheCallback() {
        ResourcesCompat.FontCallback fontCallback = new ResourcesCompat.FontCallback() {
            @Override
            public void onFontRetrieved(Typeface typeface) {
                // Records whether onFontRetrieved got the very Typeface that was handed to the
                // task.
                calls.add("font " + (typeface == Typeface.MONOSPACE));
            }

            @Override
            public void onFontRetrievalFailed(int reason) {
            }
        };
        new DeferredTask(fontCallback, 1, Typeface.MONOSPACE).run();
        TransitionInfo transition = new TransitionInfo() {
            @Override
            public void completeSpecialEffect() {
                calls.add("transition done");
            }
        };
        // The FragmentOperation is only carried along; completing the transition is the effect the
        // test observes.
        new DeferredTask(transition, 2, new FragmentOperation() {}).run();
        assertEquals(List.of("font true", "transition done"), calls);
    }

    @Test
    public void kind3AndOthersQueueTheCallbackUntilTheSetExistsThenAddItsValue() {
        LazySet lazySet = new LazySet() {};
        lazySet.providers = new HashSet<>();
        Supplier<?> callback = () -> "value";
        // With values still null, the supplier is queued in providers and is not called.
        new DeferredTask(lazySet, 3, callback).run();
        assertEquals(java.util.Set.of(callback), lazySet.providers);

        lazySet.values = new HashSet<>();
        // Kind 10 has no branch of its own and falls through to the kind 3 path; values now
        // exists, so the supplier's result, not the supplier itself, is added.
        new DeferredTask(lazySet, 10, callback).run();
        assertEquals(java.util.Set.of("value"), lazySet.values);
    }

    @Test
    public void kind4LogsAndRethrowsTheViolation() {
        Violation violation = new Violation(new Fragment(), "bad") {};
        // Kind 4 takes a name string as its owner and rethrows the same violation after logging it
        // under FragmentStrictMode at ERROR, with the throwable attached.
        assertSame(violation, assertThrows(Violation.class, new DeferredTask("MyFragment", 4, violation)::run));
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("FragmentStrictMode").get(0);
        assertEquals(Log.ERROR, item.type);
        assertSame(violation, item.throwable);
    }

    @Test
    public void kind5PostsTheProfileWrite5To6SecondsLater() {
        Context context = RuntimeEnvironment.getApplication();
        long now = SystemClock.uptimeMillis();
        new DeferredTask(new ProfileInstallerInitializer(), 5, context).run();
        // The delay runs from the uptime read before run to the next task on the main looper. With
        // now at 1000, a task due at 6500 gives 5500 and passes; anything outside 5000 to 5999
        // fails.
        long delay = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - now;
        assertTrue("delay " + delay, delay >= 5000 && delay <= 5999);
    }

    @Test
    public void kind8InstallsTheSupplierOnceHandsItToThePendingHandlerAndASecondCallThrows() {
        OneTimeProvider provider = new OneTimeProvider() {};
        provider.pendingHandler = supplied -> calls.add("handed " + supplied.get());
        Supplier<?> supplier = () -> "value";
        new DeferredTask(provider, 8, supplier).run();
        assertEquals(List.of("handed value"), calls);
        assertSame(supplier, provider.supplier);
        // The handler is cleared once it has been handed the supplier, so it runs at most once.
        assertNull(provider.pendingHandler);

        // Installing again on the same provider throws IllegalStateException.
        assertThrows(IllegalStateException.class, new DeferredTask(provider, 8, supplier)::run);

        // With no handler pending, the supplier is installed all the same.
        OneTimeProvider unclaimed = new OneTimeProvider() {};
        new DeferredTask(unclaimed, 8, supplier).run();
        assertSame(supplier, unclaimed.supplier);
    }
}
