/*
 * Lazily created singleton that reports the device's country code, either from the current locale
 * settings or from the inserted SIM card. Both lookups read the stored context, so it must be set
 * before either one is called.
 */
package com.ralvavo.slotmateplugin;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import java.util.Locale;

public class SlotMatePlugin {

    private Context app;
    private static SlotMatePlugin m_instance = null;

    public static SlotMatePlugin instance(){
        if(m_instance == null){
            m_instance = new SlotMatePlugin();
        }
        return m_instance;
    }

    private void setContext(Context pActivity){
        this.app = pActivity;
    }

    private void showToast(String msg)
    {
        Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
    }

    public String getCountryCodeByNative()
    {
        Locale locale;
        // From API 24 the configuration holds a locale list, and its first entry is the user's
        // primary locale; older versions expose a single locale.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            locale = app.getApplicationContext().getResources().getConfiguration().getLocales().get(0);
        }else{
            locale = app.getApplicationContext().getResources().getConfiguration().locale;
        }
        String country = locale.getCountry(); // use the country code
        return country;
    }

    public String getCountryCodeByUSIM()
    {
        TelephonyManager telephonyManager = (TelephonyManager)app.getSystemService(Context.TELEPHONY_SERVICE);

        String countryCode ="";

        int simState = telephonyManager.getSimState();

        // An absent or unknown SIM state leaves the empty string, so callers get "" instead of a
        // code when no usable SIM is present.
        if (simState != TelephonyManager.SIM_STATE_ABSENT && simState != TelephonyManager.SIM_STATE_UNKNOWN){
            countryCode = telephonyManager.getSimCountryIso();
        }

        return countryCode;
    }
}
