/*
 * Executor that runs each task on the main thread by posting it to a handler on the main looper.
 * Type 1 uses a LooperHandler, and any other type uses a plain Handler. Both branches of execute
 * post the same way.
 */
package util;

import android.os.Handler;
import android.os.Looper;

import handlers.LooperHandler;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final Handler handler;
    public final int type;

    public MainThreadExecutor(int i) {
        this.type = i;
        // The handler kind is fixed at construction, and type only chooses which handler class is
        // built.
        if (i != 1) {
            this.handler = new Handler(Looper.getMainLooper());
        } else {
            this.handler = new LooperHandler(Looper.getMainLooper());
        }
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.type) {
            case 0:
                this.handler.post(runnable);
                return;
            default:
                this.handler.post(runnable);
                return;
        }
    }
}
