/*
 * Decorates the stock RxJava2 call adapter so that errors from Observables returned by Retrofit
 * services reach subscribers as RetrofitException. get asks the stock factory for an adapter and
 * wraps it, adapt delegates to that adapter and then attaches onErrorResumeNext, and the resume
 * function routes each error through asRetrofitException. Adapted results that are not Observables
 * are returned unchanged, so their errors are not converted.
 */
package com.alvatia.util

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.io.IOException
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.HttpException
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class RxErrorHandlingCallAdapterFactory : CallAdapter.Factory() {

    companion object {
        fun create(): CallAdapter.Factory = RxErrorHandlingCallAdapterFactory()

        class RxCallAdapterWrapper(val retrofit: Retrofit?, val wrapped: CallAdapter<Observable<Any>, Any>?)
            : CallAdapter<Observable<Any>, Any> {

            override fun adapt(call: Call<Observable<Any>>?): Any {
                // A missing wrapped adapter, or a null result from it, is raised as
                // TypeCastException.
                val adapted = wrapped?.adapt(call)
                        ?: throw TypeCastException("null cannot be cast to non-null type io.reactivex.Observable<*>")
                // Types such as Single or Flowable fail this cast and are passed through without
                // error mapping.
                val o = adapted as? Observable<Any> ?: return adapted
                return o.onErrorResumeNext(Function<Throwable, ObservableSource<Any>>
                { throwable -> return@Function Observable.error(asRetrofitException(throwable)) })
            }

            override fun responseType(): Type? {
                return wrapped?.responseType()
            }

            fun asRetrofitException(throwable: Throwable): RetrofitException {
                // We had non-200 http error
                if (throwable is HttpException) {
                    val response = throwable.response()!!
                    // The URL is taken from the raw OkHttp request that produced the response; the
                    // response and the retrofit instance are both asserted non-null here.
                    return RetrofitException.httpError(response.raw().request().url().toString(), response, retrofit!!)
                }
                // A network error happened
                if (throwable is IOException) {
                    return RetrofitException.networkError(throwable)
                }

                // We don't know what happened. We need to simply convert to an unknown error
                return RetrofitException.unexpectedError(throwable)
            }
        }
    }

    /**
     * The stock factory does the real adaptation, and this class only wraps the adapters it hands
     * back.
     */
    private val original: RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create()

    override fun get(returnType: Type?, annotations: Array<out Annotation>?, retrofit: Retrofit): CallAdapter<Observable<Any>, Any>? {
        // If the stock factory returns null for an unsupported return type, this returns null too,
        // so later factories are consulted.
        val wrapped = original.get(returnType, annotations, retrofit) as? CallAdapter<Observable<Any>, Any>
                ?: return null
        return RxCallAdapterWrapper(retrofit, wrapped)
    }

}
