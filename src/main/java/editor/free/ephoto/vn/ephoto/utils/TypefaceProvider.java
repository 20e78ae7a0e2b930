/*
 * Caches each asset font by the name passed in, so the file is read once per process and later
 * calls return the same Typeface object.
 */
package editor.free.ephoto.vn.ephoto.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Loads the app's fonts from assets/fonts/&lt;name&gt;.ttf, e.g. "Montserrat-Regular" reads
 * fonts/Montserrat-Regular.ttf. Each font is read once and then shared by every view.
 */
public final class TypefaceProvider {

    private static final HashMap<String, Typeface> typefaces = new HashMap<>();

    private TypefaceProvider() {
    }

    public static Typeface getTypeface(Context context, String fontName) {
        // Holding the lock across the lookup and the put keeps two threads from both loading the
        // same font and storing two objects for one name.
        synchronized (typefaces) {
            Typeface typeface = typefaces.get(fontName);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName + ".ttf");
                typefaces.put(fontName, typeface);
            }
            return typeface;
        }
    }
}
