/*
 * Stand-in for the PhotoEditor SDK (ly.img.android), not the real SDK: the kinds of config an
 * editor configuration holds.
 */
package ly.img.android.sdk.models.config;

public abstract class AbstractConfig {

    /**
     * A font the text tool offers.
     */
    public interface FontConfigInterface {
    }

    /**
     * An entry of the editor's tool bar: a tool or a divider.
     */
    public interface ToolConfigInterface {
    }
}
