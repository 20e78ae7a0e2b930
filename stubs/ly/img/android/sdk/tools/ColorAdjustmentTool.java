/*
 * Stand-in for the PhotoEditor SDK (ly.img.android), not the real SDK:
 * the colour adjustment tool of the editor's tool bar.
 */
package ly.img.android.sdk.tools;

public class ColorAdjustmentTool extends AbstractEditorTool {

    public ColorAdjustmentTool(int nameRes, int iconRes) {
        super(nameRes, iconRes);
    }
}
