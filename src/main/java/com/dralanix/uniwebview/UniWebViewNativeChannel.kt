package com.dralanix.uniwebview

/**
 * The channel that the game implements and hands in through [ChannelOwner.setChannel].
 */
interface UniWebViewNativeChannel : MessageSender
