/*
 * Wraps the app's default SharedPreferences in a lazily created singleton and stores settings as
 * strings, ints, booleans or Gson JSON. The recent-photo and favorite-effect lists are
 * read-modify-write: each add or remove parses the whole stored JSON array, changes it and writes
 * it all back. Face and back image paths and the advertise model are also kept in static fields,
 * so their getters read preferences only while the cached value is empty, and the setters update
 * cache and storage together. Each advertise getter scans the cached model's list for the first
 * entry whose type id is in its own set and returns null when none matches or anything throws. All
 * writes go through apply().
 */
package editor.free.ephoto.vn.ephoto.utils.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import editor.free.ephoto.vn.ephoto.ui.model.entity.AdvertiseItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.AdvertiseModel;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.MessageEntity;
import editor.free.ephoto.vn.ephoto.ui.model.entity.RecentPhotoEntity;
import editor.free.ephoto.vn.ephoto.ui.model.entity.ThemeEntity;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PrefUtils {

    /**
     * Created on the first getInstance call and then reused, so later calls ignore their Context
     * argument.
     */
    private static PrefUtils instance;
    private final SharedPreferences preferences;

    public static PrefUtils getInstance(Context context) {
        if (instance == null || instance.preferences == null) {
            instance = new PrefUtils(context);
        }
        return instance;
    }

    private PrefUtils(Context context) {
        // Every key below lives in the package's default preferences file, shared with any other
        // code that uses PreferenceManager defaults.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setCountryCode(String countryCode) {
        Editor edit = preferences.edit();
        edit.putString("TAG_COUNTRY_CODE", countryCode);
        edit.apply();
    }

    public String getCountryCode() {
        // Returns "unknow", spelled as it stands, when no country code has been saved.
        return preferences.getString("TAG_COUNTRY_CODE", "unknow");
    }

    public void setRecentPhotoJson(String photoJson) {
        Editor edit = preferences.edit();
        edit.putString("RECENT_PHOTO_ENTITY", photoJson);
        edit.apply();
    }

    public String getRecentPhotoJson() {
        // The empty-string default is what getRecentPhotoEntities hands to Gson before the first
        // photo is added.
        return preferences.getString("RECENT_PHOTO_ENTITY", "");
    }

    public ArrayList<RecentPhotoEntity> getRecentPhotoEntities() {
        String recentPhotoJson = getRecentPhotoJson();
        ArrayList<RecentPhotoEntity> recentPhotoEntities = null;
        try {
            Gson gSon = new Gson();
            // Gson parses an empty string to null, so before the first save this method returns
            // null rather than an empty list; only a parse exception yields an empty list. The
            // anonymous TypeToken keeps the element type at run time, and for a List target Gson
            // builds an ArrayList, which is why the assignment works.
            recentPhotoEntities = gSon.fromJson(recentPhotoJson, new TypeToken<List<RecentPhotoEntity>>() {
            }.getType());
        } catch (Exception e) {
            recentPhotoEntities = new ArrayList<>();
        }
        return recentPhotoEntities;
    }

    static ArrayList<EffectItem> effectItems = new ArrayList<>();

    public void addRecentPhoto(RecentPhotoEntity recentPhotoEntitie) {
        ArrayList<RecentPhotoEntity> recentPhotoEntities = getRecentPhotoEntities();
        // Covers the null that getRecentPhotoEntities returns on a fresh install.
        if (null == recentPhotoEntities) {
            recentPhotoEntities = new ArrayList<>();
        }
        int numberRecent = recentPhotoEntities.size();
        int maxRecentPhotoNumber = 20;
        // Removes entries from the front, the oldest end, until 20 remain, before the new photo is
        // handled; with 23 stored, deleteNumber is 3 and index 0 is removed three times.
        if (numberRecent > maxRecentPhotoNumber) {
            int deleteNumber = numberRecent - maxRecentPhotoNumber;
            for (int i = 0; i < deleteNumber; i++) {
                recentPhotoEntities.remove(0);
            }
        }

        // An already listed photo is moved to the end
        if (recentPhotoEntities.contains(recentPhotoEntitie)) {
            // contains and indexOf rely on RecentPhotoEntity.equals, and only the first matching
            // entry is removed.
            int index = recentPhotoEntities.indexOf(recentPhotoEntitie);
            recentPhotoEntities.remove(index);
        }
        // Appending keeps the list ordered from oldest at index 0 to newest at the end, which is
        // what the front trimming above depends on.
        recentPhotoEntities.add(recentPhotoEntitie);
        Gson gson = new Gson();
        String recentPhotoJson = gson.toJson(recentPhotoEntities, new TypeToken<List<RecentPhotoEntity>>() {
        }.getType());
        // The whole list is rewritten each time, so when two adds overlap, the later write
        // replaces the earlier one.
        setRecentPhotoJson(recentPhotoJson);
    }

    public String getFavoriteEffectJson() {
        return preferences.getString("FAVORITE_EFFECT_ITEM", "");
    }

    public void setFavoriteEffectJson(String favoriteJson) {
        Editor edit = preferences.edit();
        edit.putString("FAVORITE_EFFECT_ITEM", favoriteJson);
        edit.apply();
    }

    public ArrayList<EffectItem> getFavoriteEffectItems() {
        String favoriteJson = getFavoriteEffectJson();
        ArrayList<EffectItem> favoriteEffectItems = null;
        try {
            Gson gSon = new Gson();
            favoriteEffectItems = gSon.fromJson(favoriteJson, new TypeToken<List<EffectItem>>() {
            }.getType());
            // Unlike getRecentPhotoEntities, this maps the null Gson gives for the empty default
            // to an empty list, so callers never get null here.
            if (null == favoriteEffectItems) {
                favoriteEffectItems = new ArrayList<>();
            }
        } catch (Exception e) {
            favoriteEffectItems = new ArrayList<>();
        }
        return favoriteEffectItems;
    }

    public void addFavoriteEffect(EffectItem effectItem) {
        if (effectItem == null)
            return;
        ArrayList<EffectItem> favoriteEffectItems = getFavoriteEffectItems();
        // There is no duplicate check, so adding an item already in the list stores it a second
        // time.
        favoriteEffectItems.add(effectItem);
        String favoriteJson = new Gson().toJson(favoriteEffectItems, new TypeToken<List<EffectItem>>() {
        }.getType());
        setFavoriteEffectJson(favoriteJson);
    }

    public void removeFavoriteEffect(EffectItem effectItem) {
        if (effectItem == null)
            return;
        ArrayList<EffectItem> favoriteEffectItems = getFavoriteEffectItems();
        // ArrayList.remove(Object) uses EffectItem.equals and removes only the first occurrence;
        // an item not in the list leaves it unchanged, but the list is still written back.
        favoriteEffectItems.remove(effectItem);
        String favoriteJson = new Gson().toJson(favoriteEffectItems, new TypeToken<List<EffectItem>>() {
        }.getType());
        setFavoriteEffectJson(favoriteJson);
    }

    public void updateFavoriteState(EffectItem effectItem) {
        if (effectItem == null)
            return;
        ArrayList<EffectItem> favoriteEffectItems = getFavoriteEffectItems();
        // Membership is decided by EffectItem.equals against the stored list; the result is only
        // set on the passed object and nothing is written.
        boolean isFavorite = favoriteEffectItems.contains(effectItem);
        effectItem.setFavorite(isFavorite);
    }

    /**
     * Static, so every PrefUtils instance shares it. An empty string counts as not cached, so the
     * getter rereads preferences on each call until a non-empty path is saved.
     */
    private static String menFacePath;

    public String getMenFacePath() {
        if (menFacePath == null || menFacePath.equals("")) {
            menFacePath = preferences.getString("TAG_PATH_MEN_FACE_V2", "");
        }
        return menFacePath;
    }

    public void setMenFacePath(String path) {
        // Null leaves both the cache and the stored value untouched. An empty string is stored,
        // and the getter then falls back to preferences on every call.
        if (path == null) {
            return;
        }

        menFacePath = path;
        LogUtils.log("SamplePrefs", "men: " + path);
        Editor edit = preferences.edit();
        edit.putString("TAG_PATH_MEN_FACE_V2", path);
        edit.apply();
    }

    /**
     * Same cache-then-preferences pattern as menFacePath, under the key TAG_PATH_WOMEN_FACE_V2.
     */
    private static String womenFacePath;
    public static String emptyValue = "";

    public String getWomenFacePath() {
        if (womenFacePath == null || womenFacePath.equals("")) {
            womenFacePath = preferences.getString("TAG_PATH_WOMEN_FACE_V2", "");
        }
        return womenFacePath;
    }

    public void setWomenFacePath(String path) {
        if (path == null) {
            return;
        }

        womenFacePath = path;
        LogUtils.log("SamplePrefs", "women: " + path);
        Editor edit = preferences.edit();
        edit.putString("TAG_PATH_WOMEN_FACE_V2", path);
        edit.apply();
    }


    /**
     * Same pattern under TAG_PATH_WOMEN_FACE_2_V2; its setter, setWomenFace2Path, appears further
     * down.
     */
    private static String womenFace2Path;

    public String getWomenFace2Path() {
        if (womenFace2Path == null || womenFace2Path.equals("")) {
            womenFace2Path = preferences.getString("TAG_PATH_WOMEN_FACE_2_V2", "");
        }
        return womenFace2Path;
    }

    public void setBabyFacePath(String path) {
        if (path == null) {
            return;
        }

        // babyFacePath is declared below this method, which Java allows for fields; setter and
        // getter share it as with the face paths above.
        babyFacePath = path;
        LogUtils.log("SamplePrefs", "baby: " + path);
        Editor edit = preferences.edit();
        edit.putString("TAG_PATH_BABY_FACE", path);
        edit.apply();
    }


    /**
     * Cache for TAG_PATH_BABY_FACE; unlike the face keys above, this key has no _V2 suffix.
     */
    private static String babyFacePath;

    public String getBabyFacePath() {
        if (babyFacePath == null || babyFacePath.equals("")) {
            babyFacePath = preferences.getString("TAG_PATH_BABY_FACE", "");
        }
        return babyFacePath;
    }

    public void setMenBackPath(String path) {
        if (path == null) {
            return;
        }

        menBackPath = path;
        LogUtils.log("SamplePrefs", "baby: " + path);
        Editor edit = preferences.edit();
        edit.putString("TAG_PATH_MEN_BACK", path);
        edit.apply();
    }


    /**
     * Cache for TAG_PATH_MEN_BACK, filled by setMenBackPath above or lazily by getMenBackPath.
     */
    private static String menBackPath;

    public String getMenBackPath() {
        if (menBackPath == null || menBackPath.equals("")) {
            menBackPath = preferences.getString("TAG_PATH_MEN_BACK", "");
        }
        return menBackPath;
    }

    public void setWomenFace2Path(String path) {
        if (path == null) {
            return;
        }

        womenFace2Path = path;
        LogUtils.log("SamplePrefs", "women: " + path);
        Editor edit = preferences.edit();
        edit.putString("TAG_PATH_WOMEN_FACE_2_V2", path);
        edit.apply();
    }


    /**
     * Parsed from "TAG_ADVER" on first use and replaced by saveAdvertise. All the advertise getters
     * share it.
     */
    private static AdvertiseModel advertiseModel;

    /**
     * Returns the first entry in the stored advertising list whose type id is one of the five
     * listed constants, or null.
     */
    public AdvertiseItem getBannerAdvertise() {
        try {
            // Parsing happens only while the cache is null. If nothing has been saved, Gson
            // returns null for the empty string, the loop below throws NullPointerException, the
            // catch falls through to return null, and the cache stays null, so the next call tries
            // again.
            if (advertiseModel == null) {
                String advertiseJson = preferences.getString("TAG_ADVER", "");
                advertiseModel = new Gson().fromJson(advertiseJson, AdvertiseModel.class);
            }

            // Entries are checked in stored order, so when several match, the earliest wins. A
            // null type id on an entry reached before a match throws and ends the whole lookup
            // with null.
            for (AdvertiseItem advertise : advertiseModel.getAdvertising_list()) {
                LogUtils.logData("SamplePrefs", "code: " + advertise.getCode());
                if (
                        advertise.getType_id().equals(AdvertiseItem.TYPE_ADMOB_BANNER_SMALL_SERVER_2_TEXT) ||
                                advertise.getType_id().equals(AdvertiseItem.TYPE_ADX_BANNER_SMALL_SERVER_2_TEXT) ||
                                advertise.getType_id().equals(AdvertiseItem.TYPE_ADMOB_BANNER_SMALL_SERVER_2_CAKE) ||
                                advertise.getType_id().equals(AdvertiseItem.TYPE_ADMOB_BANNER_SMALL) ||
                                advertise.getType_id().equals(AdvertiseItem.TYPE_ADX_BANNER_SMALL)

                        ) {
                    LogUtils.logData("SamplePrefs", "code: " + advertise.getCode());
                    return advertise;
                }
            }
        } catch (Exception e) {
        }
        // Reached when no entry matches or when anything in the lookup threw.
        return null;
    }

    /**
     * Same lookup as getBannerAdvertise, with its own set of type ids.
     */
    public AdvertiseItem getNativeLargeAdvertise() {
        try {
            if (advertiseModel == null) {
                String advertiseJson = preferences.getString("TAG_ADVER", "");
                advertiseModel = new Gson().fromJson(advertiseJson, AdvertiseModel.class);
            }
            for (AdvertiseItem advertise : advertiseModel.getAdvertising_list()) {
                LogUtils.logData("SamplePrefs", "code: " + advertise.getCode());
                // TYPE_FAN_LOADING is accepted here alongside the native large ids, so whichever
                // of these comes first in the list is returned.
                if (
                        advertise.getType_id().equals(AdvertiseItem.TYPE_FAN_LOADING) ||
                                advertise.getType_id().equals(AdvertiseItem.TYPE_ADMOB_NATIVE_LARGE_SERVER2_TEXT) ||
                                advertise.getType_id().equals(AdvertiseItem.TYPE_ADMOB_NATIVE_LARGE_SERVER2_CAKE) ||
                                advertise.getType_id().equals(AdvertiseItem.TYPE_ADMOB_NATIVE_LARGE)

                        ) {
                    LogUtils.logData("SamplePrefs", "code: " + advertise.getCode());
                    return advertise;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Same lookup as getBannerAdvertise, with its own set of type ids.
     */
    public AdvertiseItem getNativeMediumAdvertise() {
        try {
            if (advertiseModel == null) {
                String advertiseJson = preferences.getString("TAG_ADVER", "");
                advertiseModel = new Gson().fromJson(advertiseJson, AdvertiseModel.class);
            }
            for (AdvertiseItem advertise : advertiseModel.getAdvertising_list()) {
                LogUtils.logData("SamplePrefs", "code: " + advertise.getCode());
                // Three type ids are accepted, checked in list order like the other getters.
                if (advertise.getType_id().equals(AdvertiseItem.TYPE_ADMOB_NATIVE_MEDIUM_SERVER2_TEXT) ||
                        advertise.getType_id().equals(AdvertiseItem.TYPE_ADMOB_NATIVE_MEDIUM_SERVER2_CAKE) ||
                        advertise.getType_id().equals(AdvertiseItem.TYPE_ADMOB_NATIVE_MEDIUM)
                        ) {
                    LogUtils.logData("SamplePrefs", "code: " + advertise.getCode());
                    return advertise;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Same lookup as getBannerAdvertise, with its own set of type ids.
     */
    public AdvertiseItem getFanTimelineAdvertise() {
        try {
            if (advertiseModel == null) {
                String advertiseJson = preferences.getString("TAG_ADVER", "");
                advertiseModel = new Gson().fromJson(advertiseJson, AdvertiseModel.class);
            }
            for (AdvertiseItem advertise : advertiseModel.getAdvertising_list()) {
                LogUtils.logData("SamplePrefs", "code: " + advertise.getCode());
                // Accepts the four FAN timeline ids; the cache and exception handling are shared
                // with the other getters.
                if (
                        advertise.getType_id().equals(AdvertiseItem.TYPE_FAN_TIMELINE) ||
                                advertise.getType_id().equals(AdvertiseItem.TYPE_FAN_TIMELINE_SERVER2_CAKE) ||
                                advertise.getType_id().equals(AdvertiseItem.TYPE_FAN_TIMELINE_SERVER2_TEXT) ||
                                advertise.getType_id().equals(AdvertiseItem.TYPE_FAN_TIMELINE_EPHOTO)
                        ) {
                    LogUtils.logData("SamplePrefs", "code: " + advertise.getCode());
                    return advertise;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Same lookup as getBannerAdvertise, with its own set of type ids.
     */
    public AdvertiseItem getFanEffectDetailAdvertise() {
        try {
            if (advertiseModel == null) {
                String advertiseJson = preferences.getString("TAG_ADVER", "");
                advertiseModel = new Gson().fromJson(advertiseJson, AdvertiseModel.class);
            }
            for (AdvertiseItem advertise : advertiseModel.getAdvertising_list()) {
                LogUtils.logData("SamplePrefs", "code: " + advertise.getCode());
                // Accepts the four FAN effect-detail ids; a model saved through saveAdvertise is
                // used directly without parsing again.
                if (
                        advertise.getType_id().equals(AdvertiseItem.TYPE_FAN_EFFECT_DETAIL) ||
                                advertise.getType_id().equals(AdvertiseItem.TYPE_FAN_EFFECT_DETAIL_SERVER2_CAKE) ||
                                advertise.getType_id().equals(AdvertiseItem.TYPE_FAN_EFFECT_DETAIL_SERVER2_TEXT) ||
                                advertise.getType_id().equals(AdvertiseItem.TYPE_FAN_EFFECT_DETAIL_EPHOTO)
                        ) {
                    LogUtils.logData("SamplePrefs", "code: " + advertise.getCode());
                    return advertise;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Same lookup as getBannerAdvertise, with its own set of type ids.
     */
    public AdvertiseItem getNativeSmallAdvertise() {
        try {
            if (advertiseModel == null) {
                String advertiseJson = preferences.getString("TAG_ADVER", "");
                advertiseModel = new Gson().fromJson(advertiseJson, AdvertiseModel.class);
            }
            for (AdvertiseItem advertise : advertiseModel.getAdvertising_list()) {
                LogUtils.logData("SamplePrefs", "code: " + advertise.getCode());
                // Accepts the three native small ids; the first match in list order is returned.
                if (advertise.getType_id().equals(AdvertiseItem.TYPE_ADMOB_NATIVE_SMALL_SERVER2_TEXT) ||
                        advertise.getType_id().equals(AdvertiseItem.TYPE_ADMOB_NATIVE_SMALL_SERVER2_CAKE) ||
                        advertise.getType_id().equals(AdvertiseItem.TYPE_ADMOB_NATIVE_SMALL)

                        ) {
                    LogUtils.logData("SamplePrefs", "code: " + advertise.getCode());
                    return advertise;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Same lookup as getBannerAdvertise. TYPE_ADX_FULLSCREEN has the value of
     * TYPE_ADX_BANNER_SMALL, so one entry can be returned by both getters.
     */
    public AdvertiseItem getFullscreenAdvertise() {
        try {
            if (advertiseModel == null) {
                String advertiseJson = preferences.getString("TAG_ADVER", "");
                advertiseModel = new Gson().fromJson(advertiseJson, AdvertiseModel.class);
            }
            for (AdvertiseItem advertise : advertiseModel.getAdvertising_list()) {
                LogUtils.logData("SamplePrefs", "code: " + advertise.getCode());
                // The five fullscreen ids are checked with the same first-match, null-on-failure
                // rules.
                if (
                        advertise.getType_id().equals(AdvertiseItem.TYPE_ADX_FULLSCREEN) ||
                                advertise.getType_id().equals(AdvertiseItem.TYPE_ADMOB_FULLSCREEN_SERVER2_TEXT) ||
                                advertise.getType_id().equals(AdvertiseItem.TYPE_ADMOB_FULLSCREEN_SERVER2_CAKE) ||
                                advertise.getType_id().equals(AdvertiseItem.TYPE_ADMOB_FULLSCREEN) ||
                                advertise.getType_id().equals(AdvertiseItem.TYPE_ADX_FULLSCREEN_SERVER2_TEXT)
                        ) {
                    LogUtils.logData("SamplePrefs", "code: " + advertise.getCode());
                    return advertise;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Stores the model in preferences and replaces the cached model that the getters read.
     * Failures are dropped silently.
     */
    public void saveAdvertise(AdvertiseModel advertiseModel) {
        try {
            Editor edit = preferences.edit();
            Gson gson = new Gson();
            // Gson writes a null model as the JSON text "null", which the getters later parse back
            // to a null model.
            String advertiseJson = gson.toJson(advertiseModel);
            LogUtils.logData("SamplePrefs", "dataAver: " + advertiseJson);
            edit.putString("TAG_ADVER", advertiseJson);
            edit.apply();
            // The cache is replaced only after the write is queued, so if serialization throws,
            // the previous cached model stays in use. The field holds the caller's own object, so
            // later changes to that model are seen by every getter.
            PrefUtils.advertiseModel = advertiseModel;
        } catch (Exception e) {
        }

    }

    /**
     * 0 until the first increment.
     */
    public int getNumberOpenEditor() {
        return preferences.getInt("TAG_NUMBER_OPEN_EDITOR", 0);
    }

    public void incrementNumberOpenEditor() {
        try {
            Editor editor = preferences.edit();
            // apply() updates the in-memory values at once, so back-to-back calls each see the
            // previous increment: two calls starting from 0 leave 2.
            int oldNumber = getNumberOpenEditor();
            editor.putInt("TAG_NUMBER_OPEN_EDITOR", oldNumber + 1);
            editor.apply();
        } catch (Exception e) {
        }
    }

    public boolean isChooseImageOpened() {
        // Only setChooseImageOpened writes this key, and it always writes true, so once set the
        // flag stays true.
        boolean isOpened = preferences.getBoolean("TAG_NUMBER_OPEN_CHOOSE_IMAGE", false);
        return isOpened;
    }

    public void setChooseImageOpened() {
        Editor editor = preferences.edit();
        editor.putBoolean("TAG_NUMBER_OPEN_CHOOSE_IMAGE", true);
        editor.apply();
    }

    public ThemeEntity getTheme() {
        String themeJson = preferences.getString("TAG_THEME", "");
        try {
            // Returns null both when nothing was saved, since Gson maps the empty default to null,
            // and when the stored JSON does not parse.
            ThemeEntity themeEntity = new Gson().fromJson(themeJson, ThemeEntity.class);
            return themeEntity;
        } catch (Exception e) {
            return null;
        }
    }

    public void setTheme(ThemeEntity themeEntity) {
        try {
            Gson gson = new Gson();
            // A null theme is stored as the text "null", which getTheme reads back as null.
            String themeJson = gson.toJson(themeEntity, ThemeEntity.class);
            Editor edit = preferences.edit();
            edit.putString("TAG_THEME", themeJson);
            edit.apply();
        } catch (Exception e) {
        }
    }

    //mark message read
    public void markMessageRead(MessageEntity messageEntity) {
        if (null == messageEntity)
            return;

        String id = messageEntity.getId();

        Editor edit = preferences.edit();
        // The key is the prefix joined to the id, so id "42" gives "TAG_MESSAGE42"; a null id
        // gives "TAG_MESSAGEnull".
        edit.putBoolean("TAG_MESSAGE" + id, true);
        edit.apply();
    }

    //is message read
    public boolean isMessageRead(MessageEntity messageEntity) {
        if (null == messageEntity)
            return false;

        String id = messageEntity.getId();
        // Ids never marked fall back to false, so unknown messages count as unread.
        boolean isRead = preferences.getBoolean("TAG_MESSAGE" + id, false);

        return isRead;

    }

    public int getNumberTimeFinishCreateImage() {
        return preferences.getInt("TAG_NUMBER_TIME_FINISH_CREATE_IMAGE", 0);
    }

    public void incrementNumberTimeFinishCreateImage() {
        Editor editor = preferences.edit();
        int oldNumber = getNumberTimeFinishCreateImage();
        // Same read-then-increment pattern as incrementNumberOpenEditor, without its try/catch.
        editor.putInt("TAG_NUMBER_TIME_FINISH_CREATE_IMAGE", oldNumber + 1);
        editor.apply();
    }

    public void resetNumberTimeFinishCreateImage() {
        Editor editor = preferences.edit();
        // Writes 0 explicitly rather than removing the key; getNumberTimeFinishCreateImage returns
        // the same value either way.
        editor.putInt("TAG_NUMBER_TIME_FINISH_CREATE_IMAGE", 0);
        editor.apply();
    }

    public int getNumberTimeNeedToShowRate() {
        // Defaults to 1 when setNumberTimeNeedToShowRate has never been called.
        return preferences.getInt("TAG_NUMBER_TIME_NEED_TO_SHOW_RATE", 1);
    }

    public void setNumberTimeNeedToShowRate(int numberTimeNeedToShowRate) {
        Editor editor = preferences.edit();
        editor.putInt("TAG_NUMBER_TIME_NEED_TO_SHOW_RATE", numberTimeNeedToShowRate);
        editor.apply();
    }

    public void setNewestEffectId(String newestEffectId) {
        Editor edit = preferences.edit();
        edit.putString("TAG_NEWEST_EFFECT_ID", newestEffectId);
        edit.apply();
    }

    public String getNewestEffectId() {
        // Returns the empty string until setNewestEffectId has stored an id.
        return preferences.getString("TAG_NEWEST_EFFECT_ID", "");
    }


}
