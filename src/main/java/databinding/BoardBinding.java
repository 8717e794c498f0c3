/*
 * Typed, final references to the board screen's views, so BoardScreen needs no casts or lookups
 * after creation. BoardScreenTest shows their roles: gridL shows the hundred cells, coins the coin
 * count, dustbin the drop target shown for a dead card and toolTipJacks the jack tooltip, and a
 * tap on root hides that tooltip.
 */
package databinding;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import pl.droidsonroids.gif.GifImageView;

/**
 * Views of activity_board_screen that the board reads, built by BoardScreen.onCreate.
 */
public final class BoardBinding {
    public final ConstraintLayout root;
    public final TextView coins;
    public final ImageView computerChip;
    public final ImageView computerLastChip;
    public final ImageView computerPlayertv;
    public final GifImageView dustbin;
    public final GridView gridL;
    public final ImageView playerChip;
    public final ImageView playerLastChip;
    public final ImageView playerName;
    public final ImageView toolTipJacks;

    /**
     * Arguments after root follow the field names alphabetically; the distinct types catch some
     * swaps, but the many ImageViews can be swapped without a compile error.
     */
    public BoardBinding(ConstraintLayout root, TextView coins, ImageView computerChip, ImageView computerLastChip,
            ImageView computerPlayertv, GifImageView dustbin, GridView gridL, ImageView playerChip,
            ImageView playerLastChip, ImageView playerName, ImageView toolTipJacks) {
        this.root = root;
        this.coins = coins;
        this.computerChip = computerChip;
        this.computerLastChip = computerLastChip;
        this.computerPlayertv = computerPlayertv;
        this.dustbin = dustbin;
        this.gridL = gridL;
        this.playerChip = playerChip;
        this.playerLastChip = playerLastChip;
        this.playerName = playerName;
        this.toolTipJacks = toolTipJacks;
    }
}
