/*
 * Declares a Retrofit API with two form-encoded POST endpoints, each sending a key header, plus a
 * factory that builds a client for them. The factory sets up OkHttp with full-body logging and a
 * 60-second connect timeout. It decrypts a stored base URL with the Encryption library and passes
 * it to Retrofit with a Gson converter. Replies come back as an untyped Object, which callers must
 * turn back into JSON themselves.
 */
package com.ralralin.videostatus.MyAppData;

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

    public static String HOST = "eNN5Q37o0sx6rvMSBU5YInj1/bkEVil7dspNFoGnUXw=\n";
    /**
     * AppCreator decrypts this constant at runtime and uses the result as the Retrofit base URL.
     */
    public static String HOST2 = "D7UXIE10/ilioH81fOUn0B+AyK9WFO3OKMmPPzHVWZQ=\n";






    /**
     * Posts the category field to a path relative to the base URL.
     */
    @FormUrlEncoded
    @POST
            ("videostatus/song.php")
    Call<Object> getgarba(@Header("key") String key, @Field("category") String cat_id);

    /**
     * BaseActivity calls this with the app's package name and reads the reply's Record field.
     */
    @FormUrlEncoded
    @POST
            ("app_detail/secure-app.php")
    Call<Object> getapps(@Header("key") String key, @Field("packageName") String packageName);



    class AppCreator {


        /**
         * Each call builds a new OkHttpClient and Retrofit instance, so callers do not share a
         * client.
         */
        public static ApiInterfaceAppData newFullTeamService() {


            //creating okhttpclient
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // set your desired log level
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient client =
                    new OkHttpClient.Builder()
                            .addInterceptor(logging)
                            .connectTimeout(60, TimeUnit.SECONDS)
                            .build();

            Encryption encryption = Encryption.getDefault("Key", "Salt", new byte[16]);
            // If this does not produce a valid URL, Retrofit's baseUrl call below throws. Retrofit
            // also requires the URL to end in a slash.
            String HOST2 = encryption.decryptOrNull(ApiInterfaceAppData.HOST2);
            String HOST = encryption.decryptOrNull("eNN5Q37o0sx6rvMSBU5YIuE7xzA5NPW4jqJlnlb87H6yfquSXk+j1hZ6lYjucIGsNUzZk8H8MSME\nVZPl+J9OfA==\n");

            // The relative paths in the @POST annotations resolve against this base URL.
            Retrofit retrofit = new Retrofit
                    .Builder()
                    .baseUrl
                            (HOST2)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();


            return retrofit.create(ApiInterfaceAppData.class);
        }


    }
}
