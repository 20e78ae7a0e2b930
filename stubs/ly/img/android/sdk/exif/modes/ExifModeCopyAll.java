package ly.img.android.sdk.exif.modes;

import java.io.Serializable;

/**
 * Stand-in for the PhotoEditor SDK (ly.img.android), not the real SDK: the Exif mode that copies
 * every Exif tag of the source image into the saved image. The stand-in editor activity does the
 * copy when the save settings hold this mode.
 */
public class ExifModeCopyAll implements Serializable {
}
