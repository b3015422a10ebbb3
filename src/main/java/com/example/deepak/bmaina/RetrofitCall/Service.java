/*
 * Retrofit interface for the app's own server. It covers the list of shayari categories, one
 * category's shayari by cat_id, video search, and paged status images by page and category. Each
 * method returns a Call that the caller enqueues or executes.
 */
package com.example.deepak.bmaina.RetrofitCall;

import com.example.deepak.bmaina.Model.HeaderWhatsappModel;
import com.example.deepak.bmaina.Model.ShayariCategoryModel;
import com.example.deepak.bmaina.Model.VideoModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Service {

    @GET("shayari_category")
    Call<List<ShayariCategoryModel>> getShayariCategory();

    @GET("shayari")
    Call<List<String>> getShayari(@Query("cat_id") String cat_id);

    /**
     * The term comes already encoded: Fragment_Search turns spaces into %20.
     */
    @GET("search_video")
    Call<List<VideoModel>> getSearchVideo(@Query(value = "search", encoded = true) String term);

    /**
     * The parameters go out in declaration order, as in whatsapp_status?page=1&category=status.
     */
    @GET("whatsapp_status")
    Call<HeaderWhatsappModel> getAllWhatsAppStatus(@Query("page") int page, @Query("category") String category);
}
