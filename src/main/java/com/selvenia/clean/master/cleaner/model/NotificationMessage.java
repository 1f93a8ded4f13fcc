/*
 * One row per cleaned notification; the service saves it after its app row, and counts these rows
 * for the summary.
 */
package com.selvenia.clean.master.cleaner.model;

import com.orm.SugarRecord;

/**
 * A cleaned notification; Sugar stores its app as the column notification_app.
 */
public class NotificationMessage extends SugarRecord {

    public NotificationApp notificationApp;
    public String title;
    public String message;
    public long time;
}
