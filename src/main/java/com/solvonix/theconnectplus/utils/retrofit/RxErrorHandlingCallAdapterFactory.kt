/*
 * Acts as a Retrofit call-adapter factory that hands each service method's return type to
 * RxJava2's factory, then wraps the adapter it returns. When Retrofit adapts a call, the wrapper
 * lets the resulting Single, Observable or Completable emit values unchanged but replaces any
 * error with a RetrofitException built by asRetrofitException. HttpException, IOException and all
 * other throwables each map to their own RetrofitException kind. Instances are meant to be
 * registered on a Retrofit builder through create().
 */
package com.solvonix.theconnectplus.utils.retrofit

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import timber.log.Timber

/**
 * Wraps the RxJava2 call adapters and turns their errors into RetrofitException.
 */
class RxErrorHandlingCallAdapterFactory : CallAdapter.Factory() {


    /**
     * Built on the first get call; createWithScheduler(Schedulers.io()) makes every adapted call
     * subscribe on the io thread pool, so callers need no subscribeOn of their own.
     */
    private val _original: RxJava2CallAdapterFactory by lazy {
        RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())
    }

    companion object {
        fun create(): CallAdapter.Factory {
            return RxErrorHandlingCallAdapterFactory()
        }
    }

    /**
     * Retrofit calls this once per service method return type; the wrapper keeps the Retrofit
     * instance because every HTTP error is built with it.
     */
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *> {
        return RxCallAdapterWrapper(retrofit, _original.get(returnType, annotations, retrofit) as CallAdapter<out Any,*>)
    }

    private class RxCallAdapterWrapper<R>(val _retrofit: Retrofit, val _wrappedCallAdapter: CallAdapter<R,*>) : CallAdapter<R, Any> {
        /**
         * Delegating keeps the body type the same as the plain RxJava2 adapter would report, so
         * Retrofit picks the same response converter.
         */
        override fun responseType(): Type {
            return _wrappedCallAdapter.responseType()
        }

        /**
         * The return type is Any because the delegate may produce any of several Rx types, and
         * only the branch below knows which.
         */
        override fun adapt(call: Call<R>): Any {
            // Errors of Single, Observable and Completable are converted, other types are returned as they are
            when (val result = _wrappedCallAdapter.adapt(call)) {
               is Single<*> -> {
                   Timber.d("Type Single")
                   // onErrorResumeNext swaps the upstream error for a new error carrying the
                   // mapped exception, so subscribers only ever see RetrofitException from this
                   // stream.
                   return result.onErrorResumeNext { throwable ->
                       Timber.d("Single Adapted Called")
                       Single.error(asRetrofitException(throwable))
                   }
               }
               is Observable<*> -> {
                   Timber.d("Type Observable")
                   return result.onErrorResumeNext { throwable: Throwable ->
                       Observable.error(asRetrofitException(throwable))
                   }
               }
               is Completable -> {
                   Timber.d("Type Completeable")
                   return result.onErrorResumeNext { throwable: Throwable ->
                       Completable.error(asRetrofitException(throwable))
                   }
               }
               else -> {
                   Timber.d("Not any type")
                   return  result
               }
           }
        }

        /**
         * A 404 response, for example, arrives as HttpException and reaches the else branch below,
         * while a refused connection arrives as an IOException.
         */
        private fun asRetrofitException(throwable : Throwable) : RetrofitException {
            // We had non-200 http error
            when (throwable) {
                is HttpException -> {
                    Timber.d("is Http Exception")
                    val response = throwable.response()
                    Timber.d(throwable.code().toString())
                    return when {
                        // Codes 401, 422, 403 and all others each pass the request URL, the raw
                        // Retrofit response and the Retrofit instance to httpErrorWithObject.
                        throwable.code() == 401 || throwable.code() == 422 -> {
                            RetrofitException.httpErrorWithObject(response?.raw()?.request()?.url().toString(), response!!, _retrofit)
                        }
                        throwable.code() == 403 -> {
                            RetrofitException.httpErrorWithObject(response?.raw()?.request()?.url().toString(), response!!, _retrofit)
                        }
                        else -> {
                            RetrofitException.httpErrorWithObject(response?.raw()?.request()?.url().toString(), response!!, _retrofit)
                        }
                    }
                }
                // A network error happened
                is IOException -> {
                    Timber.d("is IO Exception")
                    // Timeouts and connection failures surface as IOException subclasses, so they
                    // are all reported as the NETWORK kind.
                    return RetrofitException.networkError(throwable)
                }
                else -> {
                    Timber.d("is unknown Exception")
                    // Anything else, such as a converter or runtime failure, becomes the
                    // UNEXPECTED kind with the cause kept.
                    return RetrofitException.unexpectedError(throwable)
                }
            }
        }
    }
}
