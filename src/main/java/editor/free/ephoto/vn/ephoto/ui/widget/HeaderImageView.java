/*
 * A rounded image view that rounds only its top corners and always measures to a 4:3 box based on
 * the width it is offered.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

import vn.ephoto.valentine.frame.R;

public class HeaderImageView extends RoundedImageView {
    private final int aspectWidth = 4, aspectHeight = 3;

    public HeaderImageView(Context context) {
        super(context);
        applyCornerRadius();
    }

    public HeaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCornerRadius();
    }

    public HeaderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCornerRadius();
    }

    private void applyCornerRadius() {
        float radius = getResources().getDimension(R.dimen.rounded_corner);
        // The first two arguments are the top corners. The last two are zero, so the bottom
        // corners stay square.
        setCornerRadius(radius, radius, 0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is never read and the mode is ignored. For example, width 400 gives
        // 400*3/4 = 300, and width 401 gives 300.75, which the int cast truncates to 300.
        int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
        int originalHeight = (int) ((float) originalWidth * (float) aspectHeight / (float) aspectWidth);
        setMeasuredDimension(originalWidth, originalHeight);
    }
}
