/*
 * Static helpers for cache bookkeeping: a two-dimension validity check, a 31-based hash combiner,
 * null-aware equality, bitmap byte sizes from dimensions and config or from a live bitmap, and a
 * copy of a set without its nulls. The bitmap helpers either compute a size or read it from the
 * object. Neither character array is used by the code here.
 */
package util;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Set;

public abstract class CacheUtils {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    public static final char[] TEMP_BUFFER = new char[64];

    // Integer.MIN_VALUE also counts as a valid dimension.
    public static boolean bothPositive(int i, int i2) {
        boolean z;
        if (i > 0 || i == Integer.MIN_VALUE) {
            z = true;
        } else {
            z = false;
        }
        // Both values must pass. For example, (100, 50) gives true, (100, 0) gives false and
        // (Integer.MIN_VALUE, 50) gives true.
        if (!z || (i2 <= 0 && i2 != Integer.MIN_VALUE)) {
            return false;
        }
        return true;
    }

    public static int combineHash(int i, Object obj) {
        // A null object adds 0. For example, combineHash(1, null) is 31, and feeding the result
        // into the next call chains several fields.
        return (i * 31) + (obj == null ? 0 : obj.hashCode());
    }

    public static boolean equalsNullable(Object obj, Object obj2) {
        return obj == null ? obj2 == null : obj.equals(obj2);
    }

    public static int getBitmapByteCount(int i, int i2, Bitmap.Config config) {
        int bytesPerPixel;
        // A null config is sized as ARGB_8888, which is 4 bytes per pixel.
        switch (config == null ? Bitmap.Config.ARGB_8888 : config) {
            case ALPHA_8:
                bytesPerPixel = 1;
                break;
            case RGB_565:
            case ARGB_4444:
                bytesPerPixel = 2;
                break;
            case RGBA_F16:
                bytesPerPixel = 8;
                break;
            default:
                bytesPerPixel = 4;
                break;
        }
        // For example, 100 by 50 in RGB_565 gives 100 * 50 * 2 = 10000. Very large dimensions
        // overflow int.
        return i2 * i * bytesPerPixel;
    }

    public static int getBitmapSize(Bitmap bitmap) {
        if (bitmap.isRecycled()) {
            throw new IllegalStateException("Cannot obtain size for recycled Bitmap: " + bitmap + "[" + bitmap.getWidth() + "x" + bitmap.getHeight() + "] " + bitmap.getConfig());
        }
        try {
            // The allocation size can exceed width times height for a bitmap whose memory is
            // reused. If the call throws NullPointerException, the size falls back to row bytes
            // times height.
            return bitmap.getAllocationByteCount();
        } catch (NullPointerException unused) {
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    public static ArrayList toNonNullList(Set set) {
        // Capacity is the set's size, but null elements are dropped, so the list can be shorter
        // than the set.
        ArrayList arrayList = new ArrayList(set.size());
        for (Object obj : set) {
            if (obj != null) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }
}
