/*
 * Declares the GET call that fetches the effect category list.
 */
package editor.free.ephoto.vn.ephoto.ui.model.network;

import editor.free.ephoto.vn.ephoto.ui.model.entity.CategoryData;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GetListCategory {
    @GET("get-effect-category-list/v8")
    Call<CategoryData> getCategoryList();
}
