// Stand-in for the Twitter kit's callback (com.twitter.sdk.android.core), which no registry here serves.
package com.twitter.sdk.android.core

abstract class Callback<T> {
    abstract fun success(result: Result<T>)

    abstract fun failure(exception: TwitterException)
}
