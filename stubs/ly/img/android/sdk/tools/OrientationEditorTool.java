/*
 * Stand-in for the PhotoEditor SDK (ly.img.android), not the real SDK:
 * the orientation (rotate and flip) tool of the editor's tool bar.
 */
package ly.img.android.sdk.tools;

public class OrientationEditorTool extends AbstractEditorTool {

    public OrientationEditorTool(int nameRes, int iconRes) {
        super(nameRes, iconRes);
    }
}
