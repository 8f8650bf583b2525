/*
 * Retrofit interface for two form-encoded POSTs to GetRSA.php, resolved against the base URL of
 * whichever Retrofit instance creates it. Both calls are typed to a String response.
 */
package com.torvelio.Network;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ApiService_2 {

    @FormUrlEncoded
    @POST("GetRSA.php")
    Call<String> getRSAKey_2(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("GetRSA.php")
        Call<String> getRSAKey(@Field("access_code") String access_code, @Field("order_id") String order_id);

}
