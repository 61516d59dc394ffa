/*
 * Provides the single CollectionClient of the component. Retrofit.create builds an implementation
 * of the interface whose calls go through the Retrofit named "default".
 */
package com.alvatia.flavorDagger

import com.alvatia.flavorClient.CollectionClient

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import retrofit2.Retrofit

@Module
class TRNetworkModule {

    /**
     * Built on the main ("default") Retrofit, so CollectionClient shares base URL, Gson, OkHttpClient
     * and the RxJava call adapters with ProductClient.
     */
    @Provides
    @Singleton
    internal fun provideCollectionClient(@Named("default") retrofit: Retrofit): CollectionClient {
        // create builds the implementation once here, and @Singleton keeps that one instance for
        // every injection.
        return retrofit.create(CollectionClient::class.java)
    }
}
