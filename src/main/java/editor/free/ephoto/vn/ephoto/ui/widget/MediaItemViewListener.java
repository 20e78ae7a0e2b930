/*
 * Callback through which a picked media file is handed to whoever listens.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import java.io.File;

/**
 * Told which file a MediaItemView shows when the user picks it.
 */
public interface MediaItemViewListener {
    void onMediaSelected(File file);
}
