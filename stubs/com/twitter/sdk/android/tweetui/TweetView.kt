// Stand-in for the Twitter kit's tweet view (com.twitter.sdk.android.tweetui), which no registry here serves.
// A plain view holding its tweet; it draws nothing.
package com.twitter.sdk.android.tweetui

import android.content.Context
import android.view.View
import com.twitter.sdk.android.core.models.Tweet

class TweetView(context: Context, val tweet: Tweet, styleResId: Int) : View(context)
