/*
 * Chooses a country code from the phone network, then the SIM, then the locale, in that order.
 */
package com.selvenia.libs;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

public final class DeviceUtils {

    /**
     * The upper-case country code of the network, else of the SIM, else of the default locale.
     */
    public static String getCountry(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = telephonyManager.getNetworkCountryIso();
        if (country.isEmpty())
            country = telephonyManager.getSimCountryIso();
        if (country.isEmpty())
            country = Locale.getDefault().getCountry();
        // Locale.US keeps the upper-casing independent of the device language, so "in" becomes
        // "IN" on any device.
        return country.toUpperCase(Locale.US);
    }
}
