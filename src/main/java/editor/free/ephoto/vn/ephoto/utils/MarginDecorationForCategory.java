/*
 * Category grid spacing: it reuses the parent's offset arithmetic unchanged and only supplies a
 * different dimension as the margin.
 */
package editor.free.ephoto.vn.ephoto.utils;

import android.content.Context;

import vn.ephoto.valentine.frame.R;

/**
 * The category grid's spacing: laid out like MarginDecorationForNonCard, with the card margin
 * R.dimen.item_margin_cardview (the margin the category ad widgets size themselves by). The big
 * ad row spans both columns and gets the margin on both sides.
 */
public class MarginDecorationForCategory extends MarginDecorationForNonCard {

    public MarginDecorationForCategory(Context context) {
        // The dimension is read once, as whole pixels, when the decoration is built.
        super(context.getResources().getDimensionPixelSize(R.dimen.item_margin_cardview));
    }
}
