/*
 * Robolectric tests for two plug-ins. SlotMatePlugin's private methods are reached by reflection
 * through call, and its country codes and toast are checked. PermissionActivity is started from a
 * plain Activity by permissionActivity. answer then feeds it a permission result and returns
 * whatever dialog is showing. After each button click the main looper is idled before the test
 * checks started activities or whether the dialog still shows.
 */
package com.ralvavo

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.appcompat.app.AlertDialog
import com.ralvavo.playlinksplugin.PermissionActivity
import com.ralvavo.slotmateplugin.SlotMatePlugin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PluginsTest {
    /** Calls a private method of the plug-in, as the game does through JNI. */
    private fun SlotMatePlugin.call(method: String, type: Class<*>, arg: Any) =
        SlotMatePlugin::class.java.getDeclaredMethod(method, type).apply { isAccessible = true }.invoke(this, arg)

    /**
     * The ko-rKR qualifier sets the device locale, so the native country code is expected to be
     * "KR".
     */
    @Test
    @Config(qualifiers = "ko-rKR")
    fun countryCodesComeFromLocaleAndSim() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val plugin = SlotMatePlugin.instance()
        // The context is passed in by reflection before any country code is read.
        plugin.call("setContext", Context::class.java, activity)
        assertEquals("KR", plugin.countryCodeByNative)
        // No SIM country has been set yet, so the USIM code is expected to be empty.
        assertEquals("", plugin.countryCodeByUSIM)
        val telephony = shadowOf(activity.getSystemService(TelephonyManager::class.java))
        telephony.setSimCountryIso("kr")
        // The USIM code is expected only while the SIM state is READY, and it keeps the lowercase
        // "kr" that was set.
        telephony.setSimState(TelephonyManager.SIM_STATE_READY)
        assertEquals("kr", plugin.countryCodeByUSIM)
        // The ISO is still "kr" here, but with state UNKNOWN the code is expected to fall back to
        // empty.
        telephony.setSimState(TelephonyManager.SIM_STATE_UNKNOWN)
        assertEquals("", plugin.countryCodeByUSIM)
        plugin.call("showToast", String::class.java, "hello")
        assertEquals("hello", ShadowToast.getTextOfLatestToast())
    }

    /**
     * The intent that startActivity records on the game activity is used to build the real
     * PermissionActivity.
     */
    private fun permissionActivity(): PermissionActivity {
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        PermissionActivity.startActivity(game)
        val activity = Robolectric.buildActivity(PermissionActivity::class.java, shadowOf(game).nextStartedActivity).setup().get()
        // This clears earlier launches, so a later nextStartedActivity shows only what the dialog
        // opens.
        shadowOf(activity).clearNextStartedActivities()
        return activity
    }

    /**
     * Calling answer with no results sends an empty array, which is the empty-result case.
     */
    private fun answer(activity: PermissionActivity, vararg results: Int): AlertDialog? {
        activity.onRequestPermissionsResult(1004, arrayOf(Manifest.permission.POST_NOTIFICATIONS), results)
        return ShadowDialog.getLatestDialog() as AlertDialog?
    }

    @Test
    fun denialShowsDialogWhoseFirstButtonOpensSettings() {
        val activity = permissionActivity()
        // Only POST_NOTIFICATIONS is requested.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        val dialog = answer(activity, PackageManager.PERMISSION_DENIED)!!
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling runs the click's pending main-thread work before anything is checked.
        shadowOf(Looper.getMainLooper()).idle()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.action)
        // The settings intent points at this app's own details page.
        assertEquals(Uri.parse("package:" + activity.packageName), settings.data)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun emptyResultShowsDialogWhoseSecondButtonCloses() {
        val activity = permissionActivity()
        val dialog = answer(activity)!!
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        // The negative button closes the dialog and starts nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun grantedPermissionIsNotAskedAndShowsNoDialog() {
        // The permission is granted before the activity starts, so its check already finds it
        // granted.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = permissionActivity()
        assertNull(shadowOf(activity).lastRequestedPermission)
        assertNull(answer(activity, PackageManager.PERMISSION_GRANTED))
    }
}
