/*
 * One row per blocked app, looked up by package_name and refreshed with each cleaned notification.
 */
package com.selvenia.clean.master.cleaner.model;

import com.orm.SugarRecord;

/**
 * An app whose notifications were cleaned, with its latest one.
 */
public class NotificationApp extends SugarRecord {

    public String title;
    public String packageName;
    public long lastNotificationTime;
    public String lastNotificationMessage;
}
