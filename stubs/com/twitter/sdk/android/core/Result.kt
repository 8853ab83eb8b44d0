// Stand-in for the Twitter kit's call result (com.twitter.sdk.android.core), which no registry here serves.
package com.twitter.sdk.android.core

class Result<T>(val data: T)
