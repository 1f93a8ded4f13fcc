/*
 * Unit of work run either with a Context and result array, or without arguments.
 */
package com.selvenia.clean.master.cleaner.task;

import android.content.Context;

public interface Task {
  void execute(final Context context, final Object[] results);
  void run();
}
