/*
 * Checks safe browsing and sign-in end to end, with Recorder as the channel so every event lands
 * in one list. The safe browsing test sets up a browser package whose Custom Tabs service binds to
 * a bare Binder. The sign-in test follows the proxy activity from start to redirect, and the last
 * test starts a proxy with an id that no handler has. setUp makes a fresh activity current for
 * UnityPlayer, and tearDown clears the channel.
 */
package com.dralanix.uniwebview

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Binder
import android.os.Looper
import android.os.Parcel
import android.support.customtabs.ICustomTabsCallback
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import com.unity3d.player.UnityPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SafeBrowsingAuthenticationTest {
    private lateinit var activity: Activity
    private val recorder = Recorder()

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UnityPlayer.currentActivity = activity
        UniWebViewInterface.channel = recorder
    }

    @After
    fun tearDown() {
        UniWebViewInterface.channel = null
    }

    @Test
    fun safeBrowsingOpensColouredTabAndReportsItsClose() {
        // The browser's Custom Tabs service: it accepts every call, here the new session.
        val browser = object : Binder() {
            // Every transaction succeeds and writes 1 as its result, which the client reads as
            // true, so newSession gets a session; reply is null for one-way calls.
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                reply?.writeNoException()
                reply?.writeInt(1)
                return true
            }
        }
        val page = ComponentName("browser", "browser.Page")
        val tabs = ComponentName("browser", "browser.Tabs")
        shadowOf(activity.packageManager).run {
            addActivityIfNotPresent(page)
            // The page activity answers http VIEW intents and the service answers the Custom Tabs
            // action, so getPackageName picks this package as the browser.
            addIntentFilterForActivity(page, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("http") })
            addServiceIfNotPresent(tabs)
            addIntentFilterForService(tabs, IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION))
        }
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(tabs, browser)
        UniWebViewInterface.safeBrowsingInit("tab", "https://example.com/")
        // The test expects 1F, 0F, 0F to reach the tab as Color.RED in its toolbar color extra.
        UniWebViewInterface.safeBrowsingSetToolbarColor("tab", 1F, 0F, 0F)
        UniWebViewInterface.safeBrowsingShow("tab")
        // An unknown name shows nothing, so only one activity start is expected below.
        UniWebViewInterface.safeBrowsingShow("nobody")
        // Idling delivers the service connection, whose callback launches the tab.
        shadowOf(Looper.getMainLooper()).idle()
        val tab = shadowOf(activity).nextStartedActivity
        assertEquals(Uri.parse("https://example.com/"), tab.data)
        assertEquals(Color.RED, tab.getIntExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, 0))
        assertNull(shadowOf(activity).nextStartedActivity)
        // The session binder travels in the tab's extras; wrapping it lets the test call back as
        // the browser would.
        val session = ICustomTabsCallback.Stub.asInterface(tab.extras!!.getBinder(CustomTabsIntent.EXTRA_SESSION))
        // NAVIGATION_STARTED leaves the entry in place; TAB_HIDDEN then removes it and sends
        // SafeBrowsingFinished with empty data.
        session.onNavigationEvent(CustomTabsCallback.NAVIGATION_STARTED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("tab" in SafeBrowsingManager.browsings)
        session.onNavigationEvent(CustomTabsCallback.TAB_HIDDEN, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("tab" in SafeBrowsingManager.browsings)
        assertEquals(listOf(WebMessage("tab", WebViewEvent.SafeBrowsingFinished, "")), recorder.messages)
    }

    @Test
    fun authenticationOpensBrowserAndReportsRedirect() {
        UniWebViewDefaults.getDefault().prepare("login", "https://example.com/auth", "game")
        UniWebViewDefaults.getDefault().start("login")
        UniWebViewDefaults.getDefault().start("nobody")
        // nextStartedActivity takes from a queue, so the null right after it shows that
        // start("nobody") launched nothing.
        val started = shadowOf(activity).nextStartedActivity
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(UniWebViewAuthenticationActivity::class.java.name, started.component!!.className)
        // Building the proxy from the started intent runs onCreate, which opens the auth URL from
        // the proxy itself.
        val proxy = Robolectric.buildActivity(UniWebViewAuthenticationActivity::class.java, started).setup()
        assertEquals(Uri.parse("https://example.com/auth"), shadowOf(proxy.get()).nextStartedActivity.data)
        proxy.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("other://done")))
        assertFalse(proxy.get().isFinishing)
        proxy.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("game://done?code=1")))
        assertTrue(proxy.get().isFinishing)
        assertEquals(listOf(WebMessage("login", WebViewEvent.AuthenticationFinished, "game://done?code=1")), recorder.messages)
        assertTrue(HandlerRegistry.handlers.isEmpty())
    }

    @Test
    fun proxyWithUnknownHandlerIdCloses() {
        val intent = Intent(activity, UniWebViewAuthenticationActivity::class.java)
            .putExtra("com.uniwebview.UniWebViewProxyActivity.handlerId", "unknown")
        // Only create() runs: the unknown id falls back to the default handler, which finishes
        // without starting anything.
        val proxy = Robolectric.buildActivity(UniWebViewAuthenticationActivity::class.java, intent).create().get()
        assertTrue(proxy.isFinishing)
        assertNull(shadowOf(proxy).nextStartedActivity)
    }
}
