/*
 * Countdown text view that sets its typeface from the fontName attribute of the MyTextView
 * styleable, using Montserrat-Regular when the attribute is absent.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.alexfu.countdownview.CountDownTextView;

import editor.free.ephoto.vn.ephoto.R;
import editor.free.ephoto.vn.ephoto.utils.TypefaceProvider;

public class CustomCountDownTextView extends CountDownTextView {
    /**
     * Only the attribute constructor exists, so the view is built from layouts or with an explicit
     * AttributeSet.
     */
    public CustomCountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(attrs);
    }
    protected void applyTypeface(AttributeSet attrs) {
        // Null attrs leave the typeface untouched; otherwise the TypedArray is recycled after the
        // one read.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextView);
            String fontName = a.getString(R.styleable.MyTextView_fontName);
            if (fontName != null) {
                setTypeface(TypefaceProvider.getTypeface(getContext(), fontName));
            }else{
                setTypeface(TypefaceProvider.getTypeface(getContext(), "Montserrat-Regular"));
            }
            a.recycle();
        }
    }
}
