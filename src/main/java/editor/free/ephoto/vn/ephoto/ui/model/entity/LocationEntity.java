/*
 * Holds only the country code, which stays null when the reply has no countryCode key.
 */
package editor.free.ephoto.vn.ephoto.ui.model.entity;

/**
 * Gson entity of the location lookup (GetLocationClient): only the two-letter country code is
 * read, JSON key countryCode.
 */
public class LocationEntity {
    private String countryCode;

    public String getCountryCode() {
        return countryCode;
    }
}
