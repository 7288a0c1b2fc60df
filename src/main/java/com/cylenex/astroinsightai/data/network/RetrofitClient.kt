package com.cylenex.astroinsightai.data.network

import com.cylenex.astroinsightai.Constants
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the one ApiService the app uses, on first use. A run or test that sets baseUrl before
 * then points the whole app at another backend.
 */
object RetrofitClient {

    /**
     * Read only once, when apiService is first touched; a later change has no effect.
     */
    var baseUrl = Constants.BASE_URL

    val apiService: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
