/*
 * Retrofit interface declaring two GET requests whose unparsed responses come back as Object,
 * resolved against the Retrofit instance's base URL.
 */
package com.alberio.videostatus.Rest;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {
    @GET("Mahabharat_V1.json?dl=1")
    Call<Object> getCat();

    /**
     * Retrofit appends each argument as a named query parameter after the path.
     */
    @GET("playlistItems?")
    Call<Object> getCat_List(@Query("part") String part,
                             @Query("playlistId") String playlistId,
                             @Query("key") String apiKey,
                             @Query("maxResults") int results,
                             @Query("type") String type);

}
