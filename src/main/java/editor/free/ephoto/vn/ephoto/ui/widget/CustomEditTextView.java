/*
 * EditText that takes its typeface from the fontName attribute of the MyTextView styleable and
 * falls back to Montserrat-Light when the attribute is absent.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import editor.free.ephoto.vn.ephoto.R;
import editor.free.ephoto.vn.ephoto.utils.TypefaceProvider;

public class CustomEditTextView extends EditText {
    public CustomEditTextView(Context context) {
        super(context);
        // Passing null skips styling, so a view built in code keeps the inherited typeface instead
        // of the Montserrat-Light default.
        applyTypeface(null);
    }

    public CustomEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(attrs);
    }

    public CustomEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface(attrs);
    }
    protected void applyTypeface(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextView);
            String fontName = a.getString(R.styleable.MyTextView_fontName);
            // A missing attribute gives null from getString, which selects the default font below.
            if (fontName != null) {
                setTypeface(TypefaceProvider.getTypeface(getContext(), fontName));
            }else{
                setTypeface(TypefaceProvider.getTypeface(getContext(), "Montserrat-Light"));
            }
            // recycle returns the TypedArray to the shared pool; it must not be read afterwards.
            a.recycle();
        }
    }
}
