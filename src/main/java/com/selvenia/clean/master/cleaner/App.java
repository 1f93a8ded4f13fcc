/*
 * Runs at process start: stores itself in the static instance, starts logging, runs AppSetup then
 * CleanerInitializer, logs the device country, and starts NotificationBatteryService.
 */
package com.selvenia.clean.master.cleaner;

import android.content.Intent;
import android.os.Build;

import com.common.BaseApplication;
import com.selvenia.clean.master.cleaner.setup.AppSetup;
import com.selvenia.clean.master.cleaner.helper.CleanerInitializer;
import com.selvenia.clean.master.cleaner.service.NotificationBatteryService;
import com.selvenia.libs.LogUtils;
import com.selvenia.libs.DeviceUtils;

public class App extends BaseApplication {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the init calls below, so any code reaching the static instance during
        // them sees this application.
        instance = this;

        // Logging is started before any LogUtils.log call that follows.
        LogUtils.init();


        AppSetup.init(instance);
        LogUtils.log("Country: " + DeviceUtils.getCountry(instance));
        CleanerInitializer.init(instance);

        // Android O and later only allow starting the battery service in the foreground
        Intent batteryIntent = new Intent(this, NotificationBatteryService.class);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // A service started this way must call startForeground soon or the system stops it.
            startForegroundService(batteryIntent);
        }
        else{
            startService(batteryIntent);
        }
        LogUtils.log("Start Service: " , "in App");


    }
}
