/*
 * Keeps two lazily built Retrofit instances, both converting JSON with Gson: one for the app's own
 * server and one for the GIF search API. Each getter builds its instance on the first call and
 * returns that same instance afterwards.
 */
package com.example.deepak.bmaina.RetrofitCall;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Client {

    public static final String BASE_URL = "http://localhost:8089/";
    /**
     * Tenor's API unless the system property gif_url points the GIF search elsewhere.
     */
    public static final String GIF_URL = System.getProperty("gif_url", "https://api.tenor.com/v1/");

    /**
     * Null until the first getClient call. gifRetrofit follows the same rule through getGifClient.
     */
    private static Retrofit retrofit;
    private static Retrofit gifRetrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = build(BASE_URL);
        }
        return retrofit;
    }

    public static Retrofit getGifClient() {
        if (gifRetrofit == null) {
            gifRetrofit = build(GIF_URL);
        }
        return gifRetrofit;
    }

    /**
     * Retrofit requires a base url that ends in a slash, which both constants do. Paths in Service
     * are resolved against it.
     */
    private static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
