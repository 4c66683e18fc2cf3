/*
 * Keeps the last language set loaded for the hotel. reload starts a background load, and
 * getLanguageSettings returns whatever has arrived so far.
 */
package com.ralvaren.android;

import android.os.AsyncTask;

import com.ralvaren.android.network.LoadSupportedLanguagesTask;

import java.util.Set;

/**
 * What the app knows of the entered hotel's server settings: its languages.
 */
public final class HotelState {
    private static final HotelState INSTANCE = new HotelState();

    /**
     * Volatile because onPostExecute writes it on the main thread while readers may be on any
     * thread.
     */
    private volatile Set<String> languages;

    private HotelState() {
    }

    public static HotelState getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the hotel's languages again; until they arrive, the last ones stay.
     */
    public void reload() {
        new LoadSupportedLanguagesTask() {
            @Override
            protected void onPostExecute(Set<String> result) {
                // A null result leaves the previous languages in place. If two reloads overlap,
                // the one that finishes last wins.
                if (result != null) {
                    languages = result;
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The hotel's languages, or null when not loaded yet.
     */
    public Set<String> getLanguageSettings() {
        return languages;
    }
}
