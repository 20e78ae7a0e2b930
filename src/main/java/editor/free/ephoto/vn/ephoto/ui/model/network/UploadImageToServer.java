/*
 * Uploads one image string as a form field and returns the result as an Observable, so nothing is
 * sent until it is subscribed.
 */
package editor.free.ephoto.vn.ephoto.ui.model.network;

import editor.free.ephoto.vn.ephoto.ui.model.entity.UploadImageEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface UploadImageToServer {

    @FormUrlEncoded
    @POST("upload-image/v8")
    Observable<UploadImageEntity> uploadImageV2(@Field("image") String encodeImage);
}
