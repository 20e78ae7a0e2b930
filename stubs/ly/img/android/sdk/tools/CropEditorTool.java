/*
 * Stand-in for the PhotoEditor SDK (ly.img.android), not the real SDK:
 * the crop tool of the editor's tool bar.
 */
package ly.img.android.sdk.tools;

public class CropEditorTool extends AbstractEditorTool {

    public CropEditorTool(int nameRes, int iconRes) {
        super(nameRes, iconRes);
    }
}
