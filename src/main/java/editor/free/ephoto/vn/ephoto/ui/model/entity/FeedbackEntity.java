package editor.free.ephoto.vn.ephoto.ui.model.entity;

/**
 * Gson entity of the feedback reply: {"success": true, "info": "..."}; info is the text shown
 * to the user.
 */
public class FeedbackEntity {
    private boolean success;
    private String info;

    public boolean isSuccess() {
        return success;
    }

    public String getInfo() {
        return info;
    }
}
