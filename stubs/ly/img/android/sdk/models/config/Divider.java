/*
 * Stand-in for the PhotoEditor SDK (ly.img.android), not the real SDK: a separator between groups
 * of tools in the editor's tool bar.
 */
package ly.img.android.sdk.models.config;

public class Divider implements AbstractConfig.ToolConfigInterface {
}
