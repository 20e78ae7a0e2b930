/*
 * Favourites grid spacing: the parent decoration under its own name, reading the default margin
 * from the context.
 */
package editor.free.ephoto.vn.ephoto.utils;

import android.content.Context;

/**
 * The favourites grid holds the same effect cells as the other effect grids, so it is spaced like
 * them (MarginDecorationForNonCard, R.dimen.item_margin).
 */
public class MarginDecorationForFavorite extends MarginDecorationForNonCard {

    public MarginDecorationForFavorite(Context context) {
        super(context);
    }
}
