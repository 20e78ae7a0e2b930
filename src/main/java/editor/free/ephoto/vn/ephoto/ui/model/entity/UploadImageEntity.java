/*
 * Read isSuccess first: image means something only when it is true, and info only when it is
 * false.
 */
package editor.free.ephoto.vn.ephoto.ui.model.entity;

/**
 * Gson entity of the upload-image and create-image replies: on success image is the URL of the
 * uploaded (or generated) image, otherwise info says what went wrong.
 */
public class UploadImageEntity {
    private boolean success;
    private String image, info;

    public boolean isSuccess() {
        return success;
    }

    public String getImage() {
        return image;
    }

    public String getInfo() {
        return info;
    }
}
