/*
 * Declares the GET call that fetches the theme as a ThemeEntity.
 */
package editor.free.ephoto.vn.ephoto.ui.model.network;

import editor.free.ephoto.vn.ephoto.ui.model.entity.ThemeEntity;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ThemeClient {
    @GET("get-theme/v8")
    Call<ThemeEntity> getTheme();
}
