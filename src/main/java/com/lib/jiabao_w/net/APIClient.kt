/*
 * Builds Retrofit service proxies against one fixed base URL, and each call creates its own OkHttp
 * client with 10-second timeouts, basic logging and a network interceptor. For every request, that
 * interceptor passes the caller's header map to adHeaders, which adds a language entry. When a
 * "need" entry is present, adHeaders also adds version, time and app identity entries.
 * encryptionParams then copies every entry onto the request and, again only with "need", appends
 * an MD5 signature header. The header map belongs to the caller and is changed in place on each
 * request.
 */
package com.lib.jiabao_w.net

import android.content.Context

import cn.com.zenvifen.httpclient.network.HttpClientHelper
import cn.com.zenvifen.httpclient.network.utils.PackageUtils

import com.lib.jiabao_w.MainApplication

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class APIClient {
    companion object {

        val instance: APIClient
            get() = Holder.instance

        private const val BASE_URL = "https://api.recycle-service.example/"

        /**
         * Read once when the companion is first initialized, so MainApplication.mContext must
         * already hold a context before APIClient is first used.
         */
        private val application: Context = MainApplication.mContext.applicationContext
    }

    fun <T> instanceRetrofit(apiInterface: Class<T>, headers: HashMap<String, String>): T {

        val logger= HttpLoggingInterceptor()
        logger.level=HttpLoggingInterceptor.Level.BASIC
        val mOkHttpClient= OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(logger)
                .addInterceptor(Interceptor { chain -> chain.proceed(chain.request()) })
                .addInterceptor(Interceptor { chain -> chain.proceed(chain.request()) })
                .addNetworkInterceptor { chain ->
                    val request = chain.request().newBuilder()
                    // Runs for each request, so the header map is rewritten and the timestamp
                    // refreshed every time the request is sent.
                    adHeaders(request,headers)
                    chain.proceed(request.build())
                }.build()

        val retrofit= Retrofit.Builder()
                .baseUrl( BASE_URL)
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        return retrofit.create(apiInterface)

    }

    /**
     *公共header
     */
    private fun adHeaders(builder:Request.Builder, headers: HashMap<String, String>) {

        val versionName = PackageUtils.getVersionName(application)
        val locale = Locale.getDefault() // 获取系统的语言
        val language = locale.language
        headers["Accept-Language"] = language
        // encryptionParams only checks that "need" exists, so an empty value skips these four
        // entries but still gets a signature.
        if (headers["need"] != null && headers["need"]!!.isNotEmpty()) {
            headers["Version"] = "jiabaotuRecovery-$versionName"
            val currentTimestamp = System.currentTimeMillis() / 1000
            headers["timestamp"] = currentTimestamp.toString() + ""
            headers["appid"] = "YOUR_APP_ID" + PackageUtils.getVersionName(application)
            headers["nonce"] = "YOUR_SECRET"
        }
        encryptionParams(builder,headers)
    }

    private fun encryptionParams(builder:Request.Builder,haspMap: HashMap<String, String>){
        val buffer = StringBuffer()
        // Every entry, "need" included, becomes a header; the signing text is built as
        // key=URL-encoded value& in the HashMap's iteration order.
        haspMap.forEach { (key, value) ->
            builder.addHeader(key, value)
            if (haspMap["need"] != null) {
                try {
                    buffer.append(key)
                            .append("=")
                            .append(URLEncoder.encode(value, "UTF-8"))
                            .append("&")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }else{
                return@forEach
            }
        }
        if (haspMap["need"] == null) return
        buffer.append("secret=YOUR_SECRET")
        // Keys, encoded values and the secret part are upper-cased together before their MD5 hash
        // becomes the signature header.
        val toUpperCase =buffer.toString().toUpperCase()
        builder.addHeader("signature", HttpClientHelper.md5(toUpperCase))
    }

    /**
     * Initialized on first access to APIClient.instance, so the process shares one APIClient.
     */
    private object Holder {
        val instance = APIClient()
    }
}
