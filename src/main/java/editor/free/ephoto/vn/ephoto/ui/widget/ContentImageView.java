/*
 * Rounded image view whose top two corners use the rounded_corner dimension and whose height
 * follows its measured width by a fixed ratio.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

import vn.ephoto.valentine.frame.R;

public class ContentImageView extends RoundedImageView {


    /**
     * Width-to-height ratio used by onMeasure; 1:1 makes the view square.
     */
    private final int widthRatio = 1;
    private final int heightRatio = 1;

    public ContentImageView(Context context) {
        super(context);
        applyCornerRadius();
    }

    public ContentImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCornerRadius();
    }

    public ContentImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCornerRadius();
    }

    private void applyCornerRadius() {
        float radius = getResources().getDimension(R.dimen.rounded_corner);
        // Only the first two corners get the radius; the other two stay square.
        setCornerRadius(radius, radius, 0, 0);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Takes the spec's size whatever its mode and ignores the drawable's size. For example, a
        // width of 720 gives 720 / 1 * 1 = 720 height. Float math avoids integer truncation for
        // other ratios before the final cast.
        setMeasuredDimension(parentWidth, (int) (1.0f * parentWidth / widthRatio * heightRatio));

    }
}
