// Stand-in for the Twitter kit's tweet loader (com.twitter.sdk.android.tweetui), which no registry here serves.
// No Twitter server can be reached from here, so every load answers through the callback's failure path.
package com.twitter.sdk.android.tweetui

import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.models.Tweet

object TweetUtils {
    @JvmStatic
    fun loadTweet(tweetId: Long, callback: Callback<Tweet>) {
        callback.failure(TwitterException("Tweet $tweetId can't be loaded: no Twitter server here"))
    }
}
