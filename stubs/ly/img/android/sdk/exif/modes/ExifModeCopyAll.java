/*
 * Stand-in for the PhotoEditor SDK (ly.img.android), not the real SDK: the Exif mode that carries
 * the Exif data of the source image into the saved image. The stand-in editor activity copies the
 * descriptive tags when the save settings hold this mode.
 */
package ly.img.android.sdk.exif.modes;

import java.io.Serializable;

public class ExifModeCopyAll implements Serializable {
}
