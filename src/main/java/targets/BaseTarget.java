/*
 * Adapts Glide's two callbacks to simpler abstract ones. The transition and placeholder are
 * dropped, and the final adapters leave subclasses only onResourceReady(Object) and onCleared to
 * write. A subclass gets the bitmap as an Object and must cast it back.
 */
package targets;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target for a bitmap load: passes the loaded bitmap to onResourceReady and a cleared load
 * to onCleared.
 */
public abstract class BaseTarget extends CustomTarget<Bitmap> {
    public abstract void onCleared();

    public abstract void onResourceReady(Object resource);

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        onResourceReady((Object) resource);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        onCleared();
    }
}
