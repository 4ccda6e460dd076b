package com.dralanix.uniwebview

/**
 * Takes the channel that the game hands in; events go through it from then on.
 */
interface ChannelOwner {
    fun setChannel(channel: UniWebViewNativeChannel)
}
