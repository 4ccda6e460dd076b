package com.dralanix.uniwebview

/**
 * Switches that the game sets; all start off.
 */
internal object WebViewFlags {
    @JvmField var activityHelperEnabled = false
    @JvmField var firstOption = false
    @JvmField var secondOption = false
    @JvmField var thirdOption = false
    @JvmField var fourthOption = false
    @JvmField var fifthOption = false
    @JvmField var sixthOption = false
}
