/*
 * Declares the GET call that fetches one effect's detail, with effect_id sent as a query
 * parameter.
 */
package editor.free.ephoto.vn.ephoto.ui.model.network;

import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectDetail;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetEffectDetail {
    @GET("get-effect-detail/v8")
    Call<EffectDetail> getEffectDetail(@Query("effect_id") String effect_id);
}
