/*
 * Retrofit service with one GET on the relative path json, returning the parsed LocationEntity as
 * an RxJava Observable.
 */
package editor.free.ephoto.vn.ephoto.ui.model.network;

import editor.free.ephoto.vn.ephoto.ui.model.entity.LocationEntity;

import retrofit2.http.GET;

import rx.Observable;

/**
 * Looks up the caller's location from its IP address; the base URL is given by the caller.
 */
public interface GetLocationClient {
    @GET("json")
    Observable<LocationEntity> getLocation();
}
