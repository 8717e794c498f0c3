/*
 * Dialog click handler that does nothing for any button, for a choice that needs no extra action.
 */
package app.board.tasks;

import android.content.DialogInterface;

public final class EmptyClickListener implements DialogInterface.OnClickListener {
    public EmptyClickListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
