// Stand-in for the Twitter kit's tweet model (com.twitter.sdk.android.core.models), which no registry here serves.
package com.twitter.sdk.android.core.models

class Tweet(val id: Long)
