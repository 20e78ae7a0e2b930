/*
 * Holds the advertising list; the array stays null when the JSON has no advertising_list key.
 */
package editor.free.ephoto.vn.ephoto.ui.model.entity;

/**
 * Gson entity of the get-advertising-list reply, also stored as JSON in preferences:
 * {"advertising_list": [AdvertiseItem, ...]}.
 */
public class AdvertiseModel {
    private AdvertiseItem[] advertising_list;

    public AdvertiseItem[] getAdvertising_list() {
        return advertising_list;
    }
}
