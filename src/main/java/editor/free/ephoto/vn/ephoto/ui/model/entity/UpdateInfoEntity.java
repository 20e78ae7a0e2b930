/*
 * Plain mapping of the reply; the caller does the comparison. For example, installed 5 with min 6
 * means the update is required, while installed 5 with min 4 and current 7 means it is offered.
 */
package editor.free.ephoto.vn.ephoto.ui.model.entity;

/**
 * Gson entity of the check-app-version reply. Versions are version codes: below min_version
 * the update is required, below current_version it is offered.
 */
public class UpdateInfoEntity {
    private int min_version, current_version;
    private String required_update_message, new_version_message, link_update;

    public int getMin_version() {
        return min_version;
    }

    public int getCurrent_version() {
        return current_version;
    }

    public String getRequired_update_message() {
        return required_update_message;
    }

    public String getNew_version_message() {
        return new_version_message;
    }

    public String getLink_update() {
        return link_update;
    }
}
