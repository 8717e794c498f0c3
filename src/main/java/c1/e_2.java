package c1;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

/**
 * The delayed profile write that DeferredTask 5 posts.
 */
public final class e_2 implements Runnable {
    public final Context context;
    public final int kind;

    public e_2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ProfileInstaller.writeProfile(context);
    }
}
