package com.alberio.videostatus.MyAppData;

import encryption.Encryption;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiInterfaceAppData {

    String HOST = "eNN5Q37o0sx6rvMSBU5YInj1/bkEVil7dspNFoGnUXw=\n";

    String HOST2 = "D7UXIE10/ilioH81fOUn0B+AyK9WFO3OKMmPPzHVWZQ=\n";

    @FormUrlEncoded
    @POST("app_detail/secure-app.php")
    public Call<Object> getapps(
            @Header("key") String key,
            @Field("packageName") String packagename);

    @FormUrlEncoded
    @POST("videostatus/song.php")
    public Call<Object> getgarba(
            @Header("key") String key,
            @Field("category") String category);


    class AppCreator {
        public static ApiInterfaceAppData newFullTeamService() {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .build();
            String HOST = Encryption.getDefault("Key", "Salt", new byte[16]).
                    decryptOrNull("");

            String temp = Encryption.getDefault("Key", "Salt", new byte[16]).
                    decryptOrNull("" +
                            "");


            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(HOST)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            return retrofit.create(ApiInterfaceAppData.class);
        }
    }
}
