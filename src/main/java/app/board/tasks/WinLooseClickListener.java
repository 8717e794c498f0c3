/*
 * Click handler for the win/lose screen. Action 0 just closes the screen, and any other action
 * opens a new board screen and then closes this one.
 */
package app.board.tasks;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.mivolor.sequence.BoardScreen;
import com.mivolor.sequence.Win_loose_screen;

public final class WinLooseClickListener implements View.OnClickListener {
    /**
     * 0 means close only, and every other value means start a new board and close.
     */
    public final int action;
    public final Win_loose_screen screen;

    public WinLooseClickListener(Win_loose_screen win_loose_screen, int i) {
        this.action = i;
        this.screen = win_loose_screen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i3 = this.action;
        Win_loose_screen win_loose_screen = this.screen;
        switch (i3) {
            case 0:
                Intrinsics.checkNotNullParameter(win_loose_screen, "this$0");
                win_loose_screen.finish();
                return;
            default:
                Intrinsics.checkNotNullParameter(win_loose_screen, "this$0");
                // The new board activity is started from this screen's context before finish()
                // removes the win/lose screen.
                win_loose_screen.startActivity(new Intent(win_loose_screen, BoardScreen.class));
                win_loose_screen.finish();
                return;
        }
    }
}
