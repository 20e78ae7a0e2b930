/*
 * Stand-in for the PhotoEditor SDK (ly.img.android), not the real SDK:
 * the text tool of the editor's tool bar.
 */
package ly.img.android.sdk.tools;

public class TextEditorTool extends AbstractEditorTool {

    public TextEditorTool(int nameRes, int iconRes) {
        super(nameRes, iconRes);
    }
}
