/*
 * Implemented by the gallery's host to receive the file that a GalleryGridAdapter cell reports.
 */
package editor.free.ephoto.vn.ephoto.ui.adapter;

import java.io.File;

/**
 * Opens the photo editor on the image picked in the gallery grid.
 */
public interface GalleryGridAdapterListener {
    void openEditor(File file);
}
