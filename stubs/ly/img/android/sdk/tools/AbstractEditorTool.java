/*
 * Stand-in for the PhotoEditor SDK (ly.img.android), not the real SDK: a tool of the editor's
 * tool bar, given as a name string resource and an icon drawable. Holds what it is given.
 */
package ly.img.android.sdk.tools;

import ly.img.android.sdk.models.config.AbstractConfig;

public abstract class AbstractEditorTool implements AbstractConfig.ToolConfigInterface {

    private final int mNameRes;
    private final int mIconRes;

    protected AbstractEditorTool(int nameRes, int iconRes) {
        mNameRes = nameRes;
        mIconRes = iconRes;
    }
}
