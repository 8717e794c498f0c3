/*
 * Click handler that closes a popup over the home screen and turns the game-rules and settings
 * icons back to clickable and focusable. The binding is read again and null-checked before each of
 * the four icon changes, and an unset binding throws. Both icons are re-enabled before the popup
 * is dismissed, and the window is the one given at construction.
 */
package app.board.tasks;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import databinding.HomeScreenBinding;
import kotlin.jvm.internal.Intrinsics;
import com.mivolor.sequence.HomeScreen;

public final class PopupDismissListener implements View.OnClickListener {
    public final PopupWindow popupWindow;
    public final HomeScreen screen;

    public PopupDismissListener(HomeScreen homeScreen, PopupWindow popupWindow) {
        this.screen = homeScreen;
        this.popupWindow = popupWindow;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeScreen homeScreen = this.screen;
        Intrinsics.checkNotNullParameter(homeScreen, "this$0");
        PopupWindow popupWindow = this.popupWindow;
        Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
        // Each null check throws UninitializedPropertyAccessException, so if the binding is unset,
        // no icon is changed and the popup stays open.
        HomeScreenBinding homeBinding = homeScreen.binding;
        if (homeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ImageView) homeBinding.gameRulesIcon).setClickable(true);
        HomeScreenBinding homeBinding2 = homeScreen.binding;
        if (homeBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ImageView) homeBinding2.gameRulesIcon).setFocusable(true);
        HomeScreenBinding homeBinding3 = homeScreen.binding;
        if (homeBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ImageView) homeBinding3.settingsIcon).setClickable(true);
        HomeScreenBinding homeBinding4 = homeScreen.binding;
        if (homeBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ImageView) homeBinding4.settingsIcon).setFocusable(true);
        // Set on the same window just before it is dismissed.
        popupWindow.setOutsideTouchable(true);
        popupWindow.dismiss();
    }
}
