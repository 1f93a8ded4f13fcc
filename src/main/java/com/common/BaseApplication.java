package com.common;

import android.app.Application;

/**
 * The maker's base Application: App extends it.
 */
public class BaseApplication extends Application {
}
