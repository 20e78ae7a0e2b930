/*
 * Stores values through PrefUtils, reads them back as entities, and checks the rules callers rely
 * on: recent photos kept oldest first with a cap, favourites matched by id, the theme compared by
 * image, and ad placements chosen by type. freshPrefs runs before and after each test so no stored
 * list carries from one test into the next. The two builders at the end make entities with only
 * the fields each rule looks at.
 */
package editor.free.ephoto.vn.ephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import editor.free.ephoto.vn.ephoto.ui.model.entity.AdvertiseItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.AdvertiseModel;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.RecentPhotoEntity;
import editor.free.ephoto.vn.ephoto.ui.model.entity.ThemeEntity;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

/** What PrefUtils stores as JSON comes back through the entities, under the rules its callers rest on. */
@RunWith(RobolectricTestRunner.class)
public class PrefUtilsTest {
    private PrefUtils prefs;

    @Before
    public void setUp() throws Exception {
        // Cleared before getInstance, so the instance reads an empty store.
        TestSupport.freshPrefs();
        prefs = PrefUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.freshPrefs();
    }

    /** A photo used again moves to the end (the newest); the oldest go beyond 21. */
    @Test
    public void recentPhotosKeepTheNewestLastAndAtMost21() {
        prefs.addRecentPhoto(photo("file:///a.jpg"));
        prefs.addRecentPhoto(photo("file:///b.jpg"));
        prefs.addRecentPhoto(photo("file:///a.jpg"));
        // The stored list equals newly built entities, so entities compare by value; a.jpg appears
        // once, after b.jpg, and is not listed twice.
        assertEquals(Arrays.asList(photo("file:///b.jpg"), photo("file:///a.jpg")), prefs.getRecentPhotoEntities());
        // After a and b, 25 more distinct photos make 27 in all; keeping the last 21 drops b, a
        // and 0 through 3, so 4.jpg comes first and 24.jpg last.
        for (int i = 0; i < 25; i++) {
            prefs.addRecentPhoto(photo("file:///" + i + ".jpg"));
        }
        List<RecentPhotoEntity> photos = prefs.getRecentPhotoEntities();
        assertEquals(21, photos.size());
        assertEquals("file:///4.jpg", photos.get(0).getImageUrl());
        assertEquals("file:///24.jpg", photos.get(20).getImageUrl());
    }

    /** A favourite is stored whole and matched by its id on any copy of the effect. */
    @Test
    public void favouritesMatchEveryCopyOfTheEffect() {
        prefs.addFavoriteEffect(effect("e01", "Love Frame Roses"));
        // The copy has no name, so a match can only come from the id.
        EffectItem copy = effect("e01", null);
        EffectItem other = effect("e02", null);
        // updateFavoriteState sets the flag on the item passed in, which is why the same copy is
        // checked again after the removal.
        prefs.updateFavoriteState(copy);
        prefs.updateFavoriteState(other);
        assertTrue(copy.isFavorite());
        assertFalse(other.isFavorite());
        // The stored favourite still has its name, so the whole item is kept and not just its id.
        assertEquals("Love Frame Roses", prefs.getFavoriteEffectItems().get(0).getName());
        // Removal also goes by id: a nameless copy removes the named original.
        prefs.removeFavoriteEffect(effect("e01", null));
        prefs.updateFavoriteState(copy);
        assertFalse(copy.isFavorite());
    }

    /** No theme until one is stored; the stored one equals a theme of the same image only. */
    @Test
    public void themeComesBackEqualByImage() {
        // With nothing stored the getter gives null, not an empty theme.
        assertNull(prefs.getTheme());
        // Built with Gson, so only image is set and every other field keeps its default.
        prefs.setTheme(new Gson().fromJson("{\"image\":\"http://host/t1.png\"}", ThemeEntity.class));
        assertEquals(new Gson().fromJson("{\"image\":\"http://host/t1.png\"}", ThemeEntity.class), prefs.getTheme());
        // A different image makes them unequal, so image takes part in equals.
        assertNotEquals(new Gson().fromJson("{\"image\":\"http://host/t2.png\"}", ThemeEntity.class), prefs.getTheme());
    }

    /** Each ad getter takes the first stored placement whose type is in its own set. */
    @Test
    public void advertiseGettersPickTheirPlacementFromTheStoredList() {
        // With no list saved the banner getter gives null.
        assertNull(prefs.getBannerAdvertise());
        // Three placements in this order: TYPE_FAN_LOADING, TYPE_ADMOB_BANNER_SMALL,
        // TYPE_ADMOB_NATIVE_MEDIUM; each code names the entry a getter picked.
        prefs.saveAdvertise(new Gson().fromJson("{\"advertising_list\":["
                + "{\"type_id\":\"" + AdvertiseItem.TYPE_FAN_LOADING + "\",\"code\":\"loading\"},"
                + "{\"type_id\":\"" + AdvertiseItem.TYPE_ADMOB_BANNER_SMALL + "\",\"code\":\"banner\"},"
                + "{\"type_id\":\"" + AdvertiseItem.TYPE_ADMOB_NATIVE_MEDIUM + "\",\"code\":\"medium\"}]}",
                AdvertiseModel.class));
        assertEquals("banner", prefs.getBannerAdvertise().getCode());
        // The large native getter takes the loading entry, so its set of types includes
        // TYPE_FAN_LOADING.
        assertEquals("loading", prefs.getNativeLargeAdvertise().getCode());
        assertEquals("medium", prefs.getNativeMediumAdvertise().getCode());
        // No stored type falls in the FAN timeline set, so that getter gives null rather than some
        // other placement.
        assertNull(prefs.getFanTimelineAdvertise());
    }

    private static RecentPhotoEntity photo(String url) {
        RecentPhotoEntity photo = new RecentPhotoEntity();
        photo.setImageUrl(url);
        return photo;
    }

    private static EffectItem effect(String id, String name) {
        EffectItem effect = new EffectItem();
        effect.setId(id);
        effect.setName(name);
        return effect;
    }
}
