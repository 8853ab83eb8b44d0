// Stand-in for the Airship push SDK's channel listener (com.urbanairship.channel), which no registry here serves.
package com.urbanairship.channel

interface AirshipChannelListener {
    fun onChannelCreated(channelId: String)

    fun onChannelUpdated(channelId: String)
}
