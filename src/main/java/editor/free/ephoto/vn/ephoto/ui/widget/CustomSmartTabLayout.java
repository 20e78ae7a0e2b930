/*
 * SmartTabLayout whose default tab labels use the Montserrat-SemiBold typeface; the constructors
 * only delegate.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import editor.free.ephoto.vn.ephoto.utils.TypefaceProvider;

public class CustomSmartTabLayout extends SmartTabLayout {
    public CustomSmartTabLayout(Context context) {
        super(context);
    }

    public CustomSmartTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomSmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * The base class builds the label TextView for each title, and only its typeface is changed
     * before returning it.
     */
    @Override
    protected TextView createDefaultTabView(CharSequence title) {
        TextView textTitle = super.createDefaultTabView(title);
        textTitle.setTypeface(TypefaceProvider.getTypeface(getContext(),"Montserrat-SemiBold"));
        return textTitle;
    }
}
