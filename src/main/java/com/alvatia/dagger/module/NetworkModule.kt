/*
 * Wires the HTTP stack: one lenient Gson and one OkHttpClient feed two Retrofit instances,
 * "default" with Rx call adapters for ProductClient and "base" without them for BaseClient. Both
 * share the client, so every request passes the same interceptors, two-minute timeouts and the 412
 * counter, which can open the timeout screen. The client provider injects this module's
 * PreferencesManager first because that counter is stored there.
 */
package com.alvatia.dagger.module

import android.content.Intent

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.alvatia.App
import com.alvatia.BuildConfig
import com.alvatia.NewLook.bankAccount.BankAccountRepo
import com.alvatia.R
import com.alvatia.TimeOut.HMACTimeOutActivity
import com.alvatia.client.BaseClient
import com.alvatia.client.ProductClient
import com.alvatia.util.EncryptionInterceptor
import com.alvatia.util.LenientGsonFactory
import com.alvatia.util.PreferencesManager
import com.alvatia.util.RxErrorHandlingCallAdapterFactory

import dagger.Module
import dagger.Provides

import java.io.IOException
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
 class NetworkModule {

     /**
      * Filled only when provideOkHttpClient calls inject; the 412 interceptor reads it each time a
      * response arrives.
      */
     @Inject
     lateinit var pm: PreferencesManager
     private var interceptor = HttpLoggingInterceptor()


     @Provides
     @Singleton
     internal fun provideGson(): Gson {
         val gson = GsonBuilder()
             .setLenient()
             .create()
         return gson
     }


    @Provides
    @Singleton
    internal fun provideOkHttpClient() : OkHttpClient {
        // Must run before the client is used, or the 412 interceptor would read an uninitialized
        // pm and throw.
        App.getAppComponent().inject(this)
         // Full bodies and headers are only logged in debug builds
         interceptor.setLevel(if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE);
         // Application interceptors run in the order added, so logging sees each request after
         // EncryptionInterceptor has passed it on, while the network interceptors below see only
         // real network traffic.
         return OkHttpClient.Builder()
            .addInterceptor(EncryptionInterceptor())
            .addInterceptor(interceptor)
            .connectTimeout(2, TimeUnit.MINUTES)
            .readTimeout(2, TimeUnit.MINUTES)
            .writeTimeout(2, TimeUnit.MINUTES)
            .addNetworkInterceptor(StethoInterceptor())
            .addNetworkInterceptor(object : Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): Response {
                    val response = chain.proceed(chain.request())
                    assert(response.protocol() == Protocol.HTTP_2)
                    // Each 412 raises the stored count and nothing here resets it, so with the
                    // count at 8 the next 412 makes 9 and opens the timeout screen, as does every
                    // 412 after that.
                    if (response.code() == 412) {
                        pm.timeOutCount = pm.timeOutCount+1
                        if (pm.timeOutCount > 8) {
                            // Builds whose application ID contains totalrecall only count and
                            // never open the screen.
                            if(!BuildConfig.APPLICATION_ID.contains("totalrecall")) {
                                val intent = Intent(App.getAppContext(), HMACTimeOutActivity::class.java)
                                intent.putExtra("showString", App.getAppContext().getString(R.string.session_timeout_message))
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                // Starting an activity from the application context needs
                                // NEW_TASK; CLEAR_TOP removes activities above an existing
                                // instance.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                App.getAppContext().startActivity(intent)
                            }
                        }
                    }
                    return response
                }
            })
            .build()

    }


    @Provides
    @Named("default")
    @Singleton
    internal fun provideRetrofit(gson : Gson, okHttpClient: OkHttpClient) : Retrofit {
        // The base URL comes from the alvatia.api.url system property, with a built-in default.
        // Retrofit tries converters in order, so LenientGsonFactory goes first and the plain Gson
        // converter handles what it declines.
        val retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("alvatia.api.url", "https://api.lendingapp.example"))
            .addConverterFactory(LenientGsonFactory(gson))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
            .client(okHttpClient)
            .build()
        return retrofit
    }

    @Provides
    @Named("base")
    @Singleton
    internal fun provideRetrofitBasic(gson : Gson, okHttpClient: OkHttpClient) : Retrofit {
        // With no call adapter factories, only Retrofit's built-in adapters apply, so BaseClient
        // methods cannot return Rx types.
        val retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("alvatia.api.url", "https://api.lendingapp.example"))
            .addConverterFactory(LenientGsonFactory(gson))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
        return retrofit
    }

    @Provides
    @Singleton
    internal fun provideProductClient(@Named("default") retrofit : Retrofit) : ProductClient {
        return retrofit.create(ProductClient::class.java)
    }


    @Provides
    @Singleton
    internal fun provideBasicProductClient(@Named("base") retrofit : Retrofit) : BaseClient {
        return retrofit.create(BaseClient::class.java)
    }

    @Provides
    @Singleton
    internal fun provideBankAccountRepo() : BankAccountRepo {
        return BankAccountRepo()
    }
}
