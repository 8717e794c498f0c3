/*
 * Load target that puts a loaded Bitmap into a fixed ImageView. All three mode branches in both
 * methods do the same thing, so the mode value does not change behaviour. onCleared does nothing,
 * so the view keeps whatever bitmap it last showed.
 */
package app.board.tasks;

import android.graphics.Bitmap;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import targets.BaseTarget;

public final class ImageTarget extends BaseTarget {
    public final ImageView imageView;
    public final int mode;

    public ImageTarget(int i, ImageView imageView) {
        this.mode = i;
        this.imageView = imageView;
    }

    @Override // targets.BaseTarget
    public final void onCleared() {
    }

    @Override // targets.BaseTarget
    public final void onResourceReady(Object obj) {
        switch (this.mode) {
            case 0:
                setBitmap((Bitmap) obj);
                return;
            case 1:
                setBitmap((Bitmap) obj);
                return;
            default:
                setBitmap((Bitmap) obj);
                return;
        }
    }

    public final void setBitmap(Bitmap bitmap) {
        switch (this.mode) {
            case 0:
                // Throws if the target was built with a null ImageView, before setImageBitmap is
                // reached.
                Intrinsics.checkNotNull(this.imageView);
                this.imageView.setImageBitmap(bitmap);
                return;
            case 1:
                Intrinsics.checkNotNull(this.imageView);
                this.imageView.setImageBitmap(bitmap);
                return;
            default:
                Intrinsics.checkNotNull(this.imageView);
                this.imageView.setImageBitmap(bitmap);
                return;
        }
    }
}
