/*
 * Static-only helper whose private constructor blocks instances; VibrationEffect exists only from
 * API 26, so callers on older devices must not call createEffect.
 */
package haptics;

import android.os.VibrationEffect;

public final class VibrationHelper {
    private VibrationHelper() {
    }

    /**
     * One 150 ms pulse at the default strength, the same length as the pre-API 26 fallback.
     */
    public static VibrationEffect createEffect() {
        return VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
