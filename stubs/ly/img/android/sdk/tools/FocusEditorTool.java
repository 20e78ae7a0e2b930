/*
 * Stand-in for the PhotoEditor SDK (ly.img.android), not the real SDK:
 * the focus (tilt-shift) tool of the editor's tool bar.
 */
package ly.img.android.sdk.tools;

public class FocusEditorTool extends AbstractEditorTool {

    public FocusEditorTool(int nameRes, int iconRes) {
        super(nameRes, iconRes);
    }
}
