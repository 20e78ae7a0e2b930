/*
 * Stand-in for the PhotoEditor SDK (ly.img.android), not the real SDK:
 * the filter tool of the editor's tool bar.
 */
package ly.img.android.sdk.tools;

public class FilterEditorTool extends AbstractEditorTool {

    public FilterEditorTool(int nameRes, int iconRes) {
        super(nameRes, iconRes);
    }
}
