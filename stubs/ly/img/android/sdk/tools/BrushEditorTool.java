/*
 * Stand-in for the PhotoEditor SDK (ly.img.android), not the real SDK:
 * the brush painting tool of the editor's tool bar.
 */
package ly.img.android.sdk.tools;

public class BrushEditorTool extends AbstractEditorTool {

    public BrushEditorTool(int nameRes, int iconRes) {
        super(nameRes, iconRes);
    }
}
