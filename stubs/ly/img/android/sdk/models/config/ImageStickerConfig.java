/*
 * Stand-in for the PhotoEditor SDK (ly.img.android), not the real SDK: an image sticker, given as
 * a name string resource, a preview drawable and the sticker drawable. Holds what it is given.
 */
package ly.img.android.sdk.models.config;

public class ImageStickerConfig {

    private final int mNameRes;
    private final int mPreviewDrawableRes;
    private final int mStickerDrawableRes;

    public ImageStickerConfig(int nameRes, int previewDrawableRes, int stickerDrawableRes) {
        mNameRes = nameRes;
        mPreviewDrawableRes = previewDrawableRes;
        mStickerDrawableRes = stickerDrawableRes;
    }
}
