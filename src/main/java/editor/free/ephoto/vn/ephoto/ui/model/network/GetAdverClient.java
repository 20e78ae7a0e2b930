/*
 * Declares the GET call that fetches the advertising list as an AdvertiseModel.
 */
package editor.free.ephoto.vn.ephoto.ui.model.network;

import editor.free.ephoto.vn.ephoto.ui.model.entity.AdvertiseModel;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GetAdverClient {
    @GET("get-advertising-list/v8")
    Call<AdvertiseModel> getAdvertise();
}
