/*
 * Stand-in for the PhotoEditor SDK (ly.img.android), not the real SDK: everything one editor run
 * is given, the editor configuration and one model of each settings class.
 */
package ly.img.android.sdk.models.state.manager;

import java.util.HashMap;

import ly.img.android.sdk.models.config.EditorConfig;
import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.EditorSaveSettings;

public class SettingsList {

    private final EditorConfig mConfig = new EditorConfig();
    private final HashMap<Class<?>, Settings> mSettings = new HashMap<>();

    public SettingsList() {
        add(new EditorLoadSettings());
        add(new EditorSaveSettings());
    }

    private void add(Settings settings) {
        settings.attach(this);
        mSettings.put(settings.getClass(), settings);
    }

    /**
     * The editor configuration: tools, stickers and fonts.
     */
    public EditorConfig a() {
        return mConfig;
    }

    /**
     * The settings model of the given class.
     */
    public <T extends Settings> T a(Class<T> type) {
        return type.cast(mSettings.get(type));
    }
}
