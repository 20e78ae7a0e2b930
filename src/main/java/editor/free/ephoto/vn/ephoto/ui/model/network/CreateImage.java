/*
 * Declares the create-image POST endpoint twice, once as a Call and once as an Observable, with
 * every input sent as a URL query parameter instead of in a request body.
 */
package editor.free.ephoto.vn.ephoto.ui.model.network;

import editor.free.ephoto.vn.ephoto.ui.model.entity.UploadImageEntity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CreateImage {
    /**
     * Each list element becomes its own text[] or image[] pair, in list order, and a null argument
     * drops its parameter from the URL.
     */
    @POST("create-image/v8")
    Call<UploadImageEntity> uploadImage(@Query("effect_id") String effect_id,
                                        @Query("text[]") ArrayList<String> texts,
                                        @Query("image[]") ArrayList<String> imagePath,
                                        @Query("screen_width") String screen_width);

    @POST("create-image/v8")
    Observable<UploadImageEntity> uploadImageV2(@Query("effect_id") String effect_id,
                                                @Query("text[]") ArrayList<String> texts,
                                                @Query("image[]") ArrayList<String> imagePath,
                                                @Query("screen_width") String screen_width);

}
