/*
 * Declares the two GET endpoints of the version-check service as Retrofit calls, each returning a
 * Call that the caller must execute or enqueue.
 */
package editor.free.ephoto.vn.ephoto.ui.model.network;

import editor.free.ephoto.vn.ephoto.ui.model.entity.MessageEntity;
import editor.free.ephoto.vn.ephoto.ui.model.entity.UpdateInfoEntity;

import retrofit2.Call;
import retrofit2.http.GET;

public interface CheckVersionClient {
    @GET("check-app-version/v8")
    Call<UpdateInfoEntity> getUpdateInfo();
    @GET("get-message/v8")
    Call<MessageEntity> getMessageInfo();
}
