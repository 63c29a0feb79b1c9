/*
 * Retrofit service declaring two GET calls relative to the client's base URL, both returning the
 * response body as an untyped Object. getCat_List sends its five arguments as query parameters.
 */
package com.ralralin.videostatus.Rest;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("Mahabharat_V1.json?dl=1")
    Call<Object> getCat();

    @GET("playlistItems?")
    Call<Object> getCat_List(@Query("part") String part, @Query("playlistId") String playlistId, @Query("key") String key,
                             @Query("maxResults") int maxResults,@Query("type") String type);
}
