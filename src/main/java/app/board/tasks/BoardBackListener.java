/*
 * Dialog button handler that finishes the board screen activity on any click, whichever dialog or
 * button fired it.
 */
package app.board.tasks;

import android.app.Activity;
import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import com.mivolor.sequence.BoardScreen;

public final class BoardBackListener implements DialogInterface.OnClickListener {
    public final BoardScreen screen;

    public BoardBackListener(BoardScreen boardScreen) {
        this.screen = boardScreen;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // BoardScreen is assigned directly to Activity, so finish() closes that screen itself.
        Activity activity = this.screen;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
