/*
 * Gson fills every field from the key of the same name; there are no setters, so instances come
 * only from parsing.
 */
package editor.free.ephoto.vn.ephoto.ui.model.entity;

/**
 * Gson entity of the get-message reply: an announcement with its id (the read flag is kept per
 * id), its text and an optional link.
 */
public class MessageEntity {
    private boolean success;
    private String id, message, link;

    public boolean isSuccess() {
        return success;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getLink() {
        return link;
    }
}
