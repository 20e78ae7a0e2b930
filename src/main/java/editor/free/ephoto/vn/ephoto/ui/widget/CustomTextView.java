/*
 * TextView that reads a font name from the fontName attribute of the MyTextView styleable and
 * applies it through TypefaceProvider, using Montserrat-Regular when the attribute is missing.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import editor.free.ephoto.vn.ephoto.R;
import editor.free.ephoto.vn.ephoto.utils.TypefaceProvider;

public class CustomTextView extends TextView {


    public CustomTextView(Context context) {
        super(context);
        // The code-only constructor passes null, which leaves the inherited typeface unchanged.
        applyTypeface(null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface(attrs);
    }
    /**
     * Protected and called from every constructor, so an override runs before a subclass's own
     * fields are initialised.
     */
    protected void applyTypeface(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextView);
            String fontName = a.getString(R.styleable.MyTextView_fontName);
            if (fontName != null) {
                setTypeface(TypefaceProvider.getTypeface(getContext(), fontName));
            }else{
                setTypeface(TypefaceProvider.getTypeface(getContext(), "Montserrat-Regular"));
            }
            // Recycling returns the TypedArray to the shared pool; it must not be used after this.
            a.recycle();
        }
    }
}
