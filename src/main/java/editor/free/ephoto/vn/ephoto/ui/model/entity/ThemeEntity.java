/*
 * Identity is the image URL alone: equals and hashCode both use it and agree on null, so two
 * themes with the same picture are interchangeable in sets and lookups.
 */
package editor.free.ephoto.vn.ephoto.ui.model.entity;

/**
 * Gson entity of the get-theme reply, also stored as JSON in preferences. image is the URL of
 * the theme picture; two themes are the same theme when their images are.
 */
public class ThemeEntity {
    private String image;

    public String getImage() {
        return image;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ThemeEntity) {
            String other = ((ThemeEntity) obj).getImage();
            return image == null ? other == null : image.equals(other);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return image == null ? 0 : image.hashCode();
    }
}
