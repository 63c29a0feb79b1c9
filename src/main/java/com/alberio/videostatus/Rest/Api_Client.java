package com.alberio.videostatus.Rest;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for ApiInterface, whose playlistItems call takes the video API's query parameters.
 */
public class Api_Client {

    /**
     * The trailing slash is required by Retrofit; relative paths in ApiInterface resolve below
     * v3/.
     */
    public static final String BASE_URL = "https://www.googleapis.com/youtube/v3/";
    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
