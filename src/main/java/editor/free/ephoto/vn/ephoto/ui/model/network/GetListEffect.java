/*
 * Declares the effect-list queries, most of them paged; some return a Call and others an
 * Observable, which works through the RxJava call adapter that AppClient registers.
 */
package editor.free.ephoto.vn.ephoto.ui.model.network;

import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface GetListEffect {
    @GET("get-effect-list/v8?line_per_page=20")
    Observable<EffectData> getListEffects(@Query("category_id") String category_id, @Query("page") String page);

    @GET("get-popular-effect-list/v8?line_per_page=20")
    Call<EffectData> getListPopularEffect(@Query("page") String page);

    /**
     * Search pages hold 40 lines, twice the 20 that the other paged queries ask for.
     */
    @GET("search-effect/v8?line_per_page=40")
    Call<EffectData> searchEffect(@Query("page") String page, @Query("search") String searchKey);

    @GET("get-other-app-effect-list/v8?line_per_page=20")
    Observable<EffectData> getListEffectOtherApps(@Query("category_id") String category_id, @Query("page") String page);

    @GET("get-related-effect-list/v8?line_per_page=20")
    Call<EffectData> relationEffect(@Query("page") String page, @Query("effect_id") String effect_id);


    @GET("get-new-effect-list/v8?line_per_page=20")
    Observable<EffectData> listNewEffect(@Query("id") String appTimestamp, @Query("page") String page);

    @GET("get-event-effect-list/v8?line_per_page=20")
    Observable<EffectData> getListEventEffect(@Query("page") String page);

    /**
     * Unlike the other queries, this one sends no line_per_page or page, only the id value.
     */
    @GET("get-notification-effect-list/v8")
    Observable<EffectData> numberListNewEffect(@Query("id") String appTimestamp);

}
