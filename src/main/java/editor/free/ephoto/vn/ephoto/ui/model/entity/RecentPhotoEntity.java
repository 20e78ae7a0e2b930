/*
 * equals and hashCode both use imageUrl alone, null included, so a collection finds or removes a
 * photo by its URL.
 */
package editor.free.ephoto.vn.ephoto.ui.model.entity;

/**
 * A recently used photo, kept as JSON in preferences. imageUrl is a file: URI string; two
 * entries are the same photo when their URLs are.
 */
public class RecentPhotoEntity {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof RecentPhotoEntity) {
            String other = ((RecentPhotoEntity) obj).getImageUrl();
            // Two entries with null URLs are equal; a null URL and a non-null one are not.
            return imageUrl == null ? other == null : imageUrl.equals(other);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return imageUrl == null ? 0 : imageUrl.hashCode();
    }
}
