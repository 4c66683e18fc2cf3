/*
 * Holds build-wide settings as statics that code reads directly, plus one PRODUCTION instance
 * carrying the branch key.
 */
package com.ralvaren.android;

/**
 * The white-label build's configuration: the hotel (or property group) this app is for, and its
 * keys.
 */
public final class AppConfig {
    /**
     * The constructor is private, so this is the only instance, and its branchKey is null.
     */
    public static final AppConfig PRODUCTION = new AppConfig(null);

    /**
     * The hotel the app opens; null when the app is for a property group.
     */
    public static Integer hotelId = 7;

    /**
     * The property group whose hotels the app offers; null for a single hotel.
     */
    public static Integer propertyGroupId = null;

    public static String locale = "en";

    public static String clientId = "whitelabel-amsterdam";

    /**
     * The io.branch key; none is configured for this build.
     */
    public final String branchKey;

    private AppConfig(String branchKey) {
        this.branchKey = branchKey;
    }
}
