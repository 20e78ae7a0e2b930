/*
 * Stand-in for the progress_ring library (flepsik), not the real library: told the progress a
 * ProgressRingView shows, at each step of its animation and at its end.
 */
package flepsik.github.com.progress_ring;

public interface ProcessRingUpdateListener {

    /**
     * The progress now shown, 0 to 1.
     */
    void a(float progress);
}
