/*
 * Lazily builds one Retrofit proxy of Razor_Pay_Service against the Razorpay v1 base URL and keeps
 * it in a static field. Later getClient calls reuse the same OkHttp client and Gson converter.
 */
package com.torvelio.Network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RazorPayClient {

    private static final String url = "https://api.razorpay.com/v1/";

    public static Razor_Pay_Service razor_pay_service;

    /**
     * Only the first call builds the proxy. Because razor_pay_service is public, code that sets it
     * to null forces a rebuild on the next call.
     */
    public static Razor_Pay_Service getClient() {

        if (razor_pay_service == null) {

            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            // BASIC logs each request and response line with size and timing, but not headers or
            // bodies.
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

            OkHttpClient.Builder okhttpClientBuilder = new OkHttpClient.Builder();
            okhttpClientBuilder.addInterceptor(httpLoggingInterceptor);
            // Reads and connects each time out after 60 seconds.
            okhttpClientBuilder.readTimeout(60, TimeUnit.SECONDS);
            okhttpClientBuilder.connectTimeout(60, TimeUnit.SECONDS);

            //lenient Gson for converting the JSON responses.
            Gson gson = new GsonBuilder().setLenient().create();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(okhttpClientBuilder.build())
                    .addConverterFactory(GsonConverterFactory.create(gson))//so here we tell retrofit which converter to make use of, in this case GSON.
                    .build();

            razor_pay_service = retrofit.create(Razor_Pay_Service.class);

        }
        return razor_pay_service;
    }

    public interface Razor_Pay_Service {

    }
}
