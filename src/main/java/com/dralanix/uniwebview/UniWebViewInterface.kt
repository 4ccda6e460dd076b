/*
 * Takes the game's calls and turns each one into a job on the UI thread of
 * UnityPlayer.currentActivity. Jobs for one web view go through run, which looks the name up in
 * ContainerManager only when the job runs, so a name that is unknown or already destroyed does
 * nothing. The two queries go through answer and block the caller until the UI thread has a
 * result. Options, log level and safe browsing act on shared objects rather than on a container.
 */
package com.dralanix.uniwebview

import com.unity3d.player.UnityPlayer
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/**
 * What the game calls. Each job runs on the UI thread of the game's activity; a name with no
 * container is ignored.
 */
object UniWebViewInterface : ChannelOwner {
    /**
     * Set by SetChannelAction; while null, events go to the game through UnitySendMessage.
     */
    @JvmField var channel: UniWebViewNativeChannel? = null

    /**
     * Activity.runOnUiThread runs the job at once when called on the UI thread and posts it
     * otherwise, so calls made from one thread keep their order.
     */
    private fun runOnUiThread(action: () -> Any?) = UnityPlayer.currentActivity.runOnUiThread { action() }

    /**
     * The lookup happens inside the job, not at call time, so a destroy queued earlier wins over
     * later jobs for the same name.
     */
    private fun run(name: String, action: (WebViewContainer) -> Any?) =
        runOnUiThread { ContainerManager.containers[name]?.let(action) }

    /**
     * Waits for the action's answer from the UI thread.
     */
    private fun <T> answer(name: String, action: (WebViewContainer) -> T): T? {
        // holder and latch go to InvokeAndCountDown together with the job. The caller blocks in
        // latch.await() and then returns what holder holds, which is null for an unknown name
        // because let is skipped.
        val holder = Ref.ObjectRef<T?>()
        val latch = CountDownLatch(1)
        runOnUiThread(InvokeAndCountDown(holder, { ContainerManager.containers[name]?.let(action) }, latch))
        latch.await()
        return holder.element
    }

    /**
     * The channel is stored by SetChannelAction on the UI thread; until then EventSender falls
     * back to UnitySendMessage.
     */
    override fun setChannel(channel: UniWebViewNativeChannel) = runOnUiThread(SetChannelAction(this, channel))

    @JvmStatic fun init(name: String, x: Int, y: Int, width: Int, height: Int) =
        runOnUiThread(AddContainerAction(name, x, y, width, height))

    @JvmStatic fun destroy(name: String) = run(name, DestroyContainerAction)

    @JvmStatic fun loadHTMLString(name: String, html: String?, baseUrl: String) = run(name, LoadHtmlStringAction(html, baseUrl))

    @JvmStatic fun reload(name: String) = run(name, ReloadPageAction)

    /**
     * A null answer, which is what an unknown name gives, counts as false.
     */
    @JvmStatic fun canGoForward(name: String) = answer(name, CanGoForwardAction) == true

    /**
     * An unknown name gives an empty string.
     */
    @JvmStatic fun getUserAgent(name: String) = answer(name, GetUserAgentAction) ?: ""

    @JvmStatic fun setUserAgent(name: String, userAgent: String) = run(name, SetUserAgentAction(userAgent))

    @JvmStatic fun addUrlScheme(name: String, scheme: String) = run(name, AddSchemeAction(scheme))

    @JvmStatic fun removeUrlScheme(name: String, scheme: String) = run(name, RemoveSchemeAction(scheme))

    @JvmStatic fun setFrame(name: String, x: Int, y: Int, width: Int, height: Int) = run(name, SetFrameAction(x, y, width, height))

    @JvmStatic fun animateTo(name: String, x: Int, y: Int, width: Int, height: Int, duration: Float, delay: Float, identifier: String) =
        run(name) { it.animateTo(x, y, width, height, duration, delay, identifier) }

    /**
     * show and hide share container.show and differ only in its first argument.
     */
    @JvmStatic fun show(name: String, fade: Boolean, duration: Float, identifier: String) =
        run(name) { it.show(true, fade, duration, identifier) }

    @JvmStatic fun hide(name: String, fade: Boolean, duration: Float, identifier: String) =
        run(name) { it.show(false, fade, duration, identifier) }

    @JvmStatic fun showToolbar(name: String, visible: Boolean, position: Int, alpha: Float, title: String) =
        run(name, ShowToolbarAction(visible, position, alpha, title))

    @JvmStatic fun setToolbarTitle(name: String, title: String) = run(name, SetTitleAction(title))

    @JvmStatic fun setGoBackButtonText(name: String, text: String) = run(name, SetGoBackButtonTextAction(text))

    @JvmStatic fun setToolbarMargins(name: String, left: Float, top: Float, right: Float, bottom: Float) =
        run(name, SetMarginsAction(left, top, right, bottom))

    @JvmStatic fun setEnabled(name: String, enabled: Boolean) = run(name, SetEnabledFlagAction(enabled))

    @JvmStatic fun setCalloutEnabled(name: String, enabled: Boolean) = run(name, SetCalloutEnabledAction(enabled))

    @JvmStatic fun setDownloadEnabled(name: String, enabled: Boolean) = run(name, SetDownloadEnabledAction(enabled))

    @JvmStatic fun clearOutputStream(name: String) = run(name, ClearOutputStreamAction)

    @JvmStatic fun setFirstOption(value: Boolean) = runOnUiThread(SetFirstOptionAction(value))

    @JvmStatic fun setSecondOption(value: Boolean) = runOnUiThread(SetSecondOptionAction(value))

    @JvmStatic fun setThirdOption(value: Boolean) = runOnUiThread(SetThirdOptionAction(value))

    @JvmStatic fun setFourthOption(value: Boolean) = runOnUiThread(SetFourthOptionAction(value))

    @JvmStatic fun setFifthOption(value: Boolean) = runOnUiThread(SetFifthOptionAction(value))

    @JvmStatic fun setSixthOption(value: Boolean) = runOnUiThread(SetSixthOptionAction(value))

    /**
     * Only the flag changes here, so containers that already exist are left as they are.
     */
    @JvmStatic fun setActivityHelperEnabled(value: Boolean) = runOnUiThread { WebViewFlags.activityHelperEnabled = value }

    @JvmStatic fun setWebContentsDebuggingEnabled(enabled: Boolean) = runOnUiThread(SetWebDebuggingAction(enabled))

    /**
     * Takes the [LogLevel] whose level equals [level]; an unknown value keeps the current one.
     */
    @JvmStatic fun setLogLevel(level: Int) {
        // Runs on the caller's thread, not the UI thread. For example, 12345 matches no LogLevel,
        // so the current level stays.
        Logger.level = LogLevel.values().firstOrNull { it.level == level } ?: Logger.level
    }

    /**
     * The session takes the activity that is current when the job runs; safeBrowsingShow finds it
     * later by name in SafeBrowsingManager.browsings.
     */
    @JvmStatic fun safeBrowsingInit(name: String, url: String) =
        runOnUiThread { SafeBrowsingManager.addBrowsing(SafeBrowsing(UnityPlayer.currentActivity, url, name), name) }

    @JvmStatic fun safeBrowsingSetToolbarColor(name: String, red: Float, green: Float, blue: Float) =
        runOnUiThread(SetBackgroundColorAction(name, red, green, blue))

    /**
     * A name with no entry does nothing.
     */
    @JvmStatic fun safeBrowsingShow(name: String) = runOnUiThread { SafeBrowsingManager.browsings[name]?.show() }
}
