/*
 * Mutable event: the poster sets imageUrl before posting, and subscribers such as
 * ImageHorizontalListWidget parse it back into a Uri.
 */
package editor.free.ephoto.vn.ephoto.ui.model.event;

/**
 * EventBus event: the user tapped a recently used photo; imageUrl is its file: URI string.
 */
public class NotificationWhenRecentImageClicked {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
