/*
 * Only info is mapped; Gson skips the success key because no field matches it.
 */
package editor.free.ephoto.vn.ephoto.ui.model.entity;

/**
 * Gson entity of the feedback reply: {"success": true, "info": "..."}; only info, the text shown
 * to the user, is read.
 */
public class FeedbackEntity {
    private String info;

    public String getInfo() {
        return info;
    }
}
