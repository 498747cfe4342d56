/*
 * Turns any Throwable into a message string and joins lines of text; RetrofitException kinds map
 * to their error data for HTTP errors or fixed texts, and any other Throwable is logged and gets a
 * generic message.
 */
package com.solvonix.theconnectplus.utils.retrofit

import android.util.Log

/**
 * Returns the retrofit error message as a String.
 */
fun Throwable.getRetrofitErrorMessage(): String {
    if (this is RetrofitException) {
        return when (kind) {
            RetrofitException.Kind.HTTP -> {
                errorData!!.toString()
            }
            RetrofitException.Kind.HTTP_422_WITH_DATA->{
                errorData!!.toString()
            }
            RetrofitException.Kind.NETWORK->{
                "Network Error"
            }

            RetrofitException.Kind.UNEXPECTED->{
                "Unexpected Error"
            }
        }
    } else {
       Log.d("Wrapper", "Not retrofit exception")
       return "Something went wrong"
    }
}

/**
 * Every element gets a trailing newline, the last one included, so ["a","b"] becomes "a\nb\n" and
 * an empty list gives an empty string.
 */
fun List<String>.createMultilineString(): String {
    return buildString {
        for( x in this@createMultilineString){
            this.append(x)
            this.append('\n')
        }
    }
}
