/*
 * Deletes files in the app's external pictures folder that are more than a day old.
 */
package com.ralvaren.android;

import android.app.Application;
import android.os.Environment;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Housekeeping at start: photos taken for forms are temporary files, and those older than a day
 * are deleted.
 */
public final class StartupTasks {
    private StartupTasks() {
    }

    public static void run(Application application) {
        // The folder or its listing can be null, as when external storage is unavailable; then
        // nothing is deleted.
        File dir = application.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File[] photos = dir == null ? null : dir.listFiles();
        // Example: at 100,000,000 ms the cutoff is 13,600,000, so a file last modified at
        // 13,000,000 is deleted and one at 14,000,000 stays.
        long oldest = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1);
        if (photos != null) {
            for (File photo : photos) {
                if (photo.lastModified() < oldest) {
                    photo.delete();
                }
            }
        }
    }
}
