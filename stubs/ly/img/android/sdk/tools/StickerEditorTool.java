/*
 * Stand-in for the PhotoEditor SDK (ly.img.android), not the real SDK:
 * the sticker tool of the editor's tool bar.
 */
package ly.img.android.sdk.tools;

public class StickerEditorTool extends AbstractEditorTool {

    public StickerEditorTool(int nameRes, int iconRes) {
        super(nameRes, iconRes);
    }
}
