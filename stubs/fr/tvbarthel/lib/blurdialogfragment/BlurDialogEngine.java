/*
 * Stand-in for the BlurDialogFragment library (tvbarthel), not the real library: puts a dimmed,
 * blurred picture of the activity behind a dialog. The picture is drawn from the activity's
 * window, made smaller by the down scale factor, box-blurred with the blur radius on that smaller
 * size, darkened, and set as the background of the dialog's view.
 */
package fr.tvbarthel.lib.blurdialogfragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

public class BlurDialogEngine {

    private static final String TAG = BlurDialogEngine.class.getSimpleName();
    /**
     * Black drawn over the blurred picture, about 30 % opaque.
     */
    private static final int DIM_COLOR = Color.argb(77, 0, 0, 0);

    private Activity mActivity;
    private View mBlurredView;
    private Bitmap mBlurredBitmap;
    private int mBlurRadius = 4;
    private float mDownScaleFactor = 4f;
    private boolean mBlurActionBar;
    private boolean mDebug;

    public BlurDialogEngine(Activity activity) {
        mActivity = activity;
    }

    /**
     * Sets the blur radius, in pixels of the down-scaled picture.
     */
    public void a(int blurRadius) {
        mBlurRadius = blurRadius;
    }

    /**
     * Sets how many times smaller than the window the picture is made before it is blurred.
     */
    public void a(float downScaleFactor) {
        mDownScaleFactor = downScaleFactor;
    }

    /**
     * Sets whether the time taken by each blur is logged.
     */
    public void d(boolean debug) {
        mDebug = debug;
    }

    /**
     * Sets whether the whole window, action bar included, is blurred, or only the activity's
     * content.
     */
    public void c(boolean blurActionBar) {
        mBlurActionBar = blurActionBar;
    }

    /**
     * Sets the view that gets the blurred picture as its background: the dialog's full-size view.
     */
    public void a(View blurredView) {
        mBlurredView = blurredView;
    }

    /**
     * Called when the dialog resumes: blurs the activity unless a picture is there already, or
     * again when the dialog is a retained instance, since the activity beneath may be a new one.
     */
    public void a(boolean retainedInstance) {
        if (mBlurredBitmap == null || retainedInstance) {
            // The blur runs on the calling thread here; the real engine does it in a background
            // task.
            blur();
        }
    }

    /**
     * Called when the dialog is dismissed: takes the blurred picture away.
     */
    public void a() {
        if (mBlurredView != null) {
            mBlurredView.setBackground(null);
        }
        mBlurredBitmap = null;
    }

    /**
     * Called when the dialog is destroyed: lets go of the activity and the view.
     */
    public void b() {
        mActivity = null;
        mBlurredView = null;
        mBlurredBitmap = null;
    }

    private void blur() {
        long start = SystemClock.uptimeMillis();
        View source = mBlurActionBar
                ? mActivity.getWindow().getDecorView()
                : mActivity.findViewById(android.R.id.content);
        int width = (int) (source.getWidth() / mDownScaleFactor);
        int height = (int) (source.getHeight() / mDownScaleFactor);
        // Nothing to picture before the activity has been laid out.
        if (width <= 0 || height <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / mDownScaleFactor, 1f / mDownScaleFactor);
        source.draw(canvas);

        int[] pixels = new int[width * height];
        int[] transposed = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Blurring the rows into a transposed copy and then the rows of that copy blurs in both
        // directions and turns the picture back.
        blurRowsTransposed(pixels, transposed, width, height, mBlurRadius);
        blurRowsTransposed(transposed, pixels, height, width, mBlurRadius);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        canvas.drawColor(DIM_COLOR);

        mBlurredBitmap = bitmap;
        mBlurredView.setBackground(new BitmapDrawable(mActivity.getResources(), bitmap));
        if (mDebug) {
            Log.d(TAG, "blur of " + width + "x" + height + " took " + (SystemClock.uptimeMillis() - start) + " ms");
        }
    }

    /**
     * Averages each pixel of every row of in (width x height) with its radius neighbours on both
     * sides, edges repeated, and writes row y of the result as column y of out (height x width).
     */
    private static void blurRowsTransposed(int[] in, int[] out, int width, int height, int radius) {
        int size = 2 * radius + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int a = 0;
            int r = 0;
            int g = 0;
            int b = 0;
            for (int i = -radius; i <= radius; i++) {
                int pixel = in[row + Math.min(Math.max(i, 0), width - 1)];
                a += pixel >>> 24;
                r += (pixel >> 16) & 0xff;
                g += (pixel >> 8) & 0xff;
                b += pixel & 0xff;
            }
            for (int x = 0; x < width; x++) {
                out[x * height + y] = (a / size) << 24 | (r / size) << 16 | (g / size) << 8 | (b / size);
                int added = in[row + Math.min(x + radius + 1, width - 1)];
                int removed = in[row + Math.max(x - radius, 0)];
                a += (added >>> 24) - (removed >>> 24);
                r += ((added >> 16) & 0xff) - ((removed >> 16) & 0xff);
                g += ((added >> 8) & 0xff) - ((removed >> 8) & 0xff);
                b += (added & 0xff) - (removed & 0xff);
            }
        }
    }
}
