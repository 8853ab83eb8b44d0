// Stand-in for the Twitter kit's error (com.twitter.sdk.android.core), which no registry here serves.
package com.twitter.sdk.android.core

class TwitterException(message: String) : RuntimeException(message)
