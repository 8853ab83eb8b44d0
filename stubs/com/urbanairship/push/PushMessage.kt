// Stand-in for the Airship push SDK's push message (com.urbanairship.push), which no registry here serves.
package com.urbanairship.push

import android.os.Bundle

class PushMessage(val pushBundle: Bundle) {

    fun getExtra(key: String): String? = pushBundle.getString(key)

    /** The alert text; a push without one is silent. */
    internal val alert: String?
        get() = pushBundle.getString("com.urbanairship.push.ALERT")
}
