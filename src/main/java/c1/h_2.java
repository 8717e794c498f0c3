package c1;

import android.os.Handler;
import android.os.Looper;

public final class h_2 {
    private h_2() {
    }

    /**
     * An asynchronous handler on looper, whose messages skip sync barriers (API 28).
     */
    public static Handler a(Looper looper) {
        return Handler.createAsync(looper);
    }
}
