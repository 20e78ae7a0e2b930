/*
 * Stand-in for the PhotoEditor SDK (ly.img.android), not the real SDK: a settings model of a
 * SettingsList. Any model leads to the other models of its list, so settings can be chained.
 * Only the values travel in the editor's Intent, not the list.
 */
package ly.img.android.sdk.models.state.manager;

import java.io.Serializable;

public abstract class Settings implements Serializable {

    private transient SettingsList mSettingsList;

    void attach(SettingsList settingsList) {
        mSettingsList = settingsList;
    }

    /**
     * The settings model of the given class from the same list.
     */
    public <T extends Settings> T a(Class<T> type) {
        return mSettingsList.a(type);
    }
}
