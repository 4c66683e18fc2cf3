/*
 * Keeps the session in one private preference file with a key per value, and every setter writes
 * with apply. The hotel id is stored as an int with -1 for none, and setting the uuid also stamps
 * which hotel was selected, which HotelTokenStore reads. clearSession drops the sign-in, check-in
 * and session key but keeps the hotel, entered flag, push token and messaging flag, while clear
 * wipes the whole file.
 */
package com.ralvaren.android.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralvaren.android.RalvaRen;

import java.util.Date;

/**
 * The persistent session: the selected hotel, whether the app has entered it on the server, the
 * signed-in guest and the push token. One instance, held by the app component.
 */
public class SessionStore {
    /**
     * Key names in the preference file; renaming one leaves the value stored under the old name
     * unread.
     */
    private static final String HOTEL_ID = "hotel_id";
    private static final String HOTEL_NAME = "hotel_name";
    private static final String HOTEL_ENTERED = "hotel_entered";
    private static final String MESSAGING_ENABLED = "messaging_enabled";
    private static final String UUID = "uuid";
    private static final String LOGIN_HOTEL_ID = "login_hotel_id";
    private static final String LAST_NAME = "last_name";
    private static final String CONFIRMATION_CODE = "confirmation_code";
    private static final String EMAIL = "email";
    private static final String SIGN_IN_DATE = "sign_in_date";
    private static final String ALARM_CLOCK = "alarm_clock";
    private static final String PUSH_TOKEN = "push_token";
    private static final String SESSION_KEY = "session_key";
    private static final String CHECK_IN_ROOM = "check_in_room";
    private static final String CHECK_IN_PHONE = "check_in_phone";

    private final SharedPreferences prefs;

    public SessionStore(Context context) {
        prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public static SessionStore getInstance() {
        return RalvaRen.getInstance().getComponent().sessionStore();
    }

    /* HOTEL */

    /**
     * The selected hotel; a stored -1 reads back as none.
     */
    public Integer getHotelId() {
        // A real hotel id of -1 would read back as no hotel.
        int id = prefs.getInt(HOTEL_ID, -1);
        return id == -1 ? null : id;
    }

    public void setHotelId(Integer hotelId) {
        // Null is written as -1 rather than removing the key, and the read maps it back to null.
        prefs.edit().putInt(HOTEL_ID, hotelId == null ? -1 : hotelId).apply();
    }

    public void setHotelName(String name) {
        prefs.edit().putString(HOTEL_NAME, name).apply();
    }

    public void setMessagingEnabled(boolean enabled) {
        prefs.edit().putBoolean(MESSAGING_ENABLED, enabled).apply();
    }

    /**
     * The hotel the app has entered on the server, or null when it hasn't entered one.
     */
    public Integer getCurrentHotelId() {
        // The selected hotel id can stay stored while not entered; this hides it until
        // setHotelEntered(true).
        return isAppAuthorized() ? getHotelId() : null;
    }

    public boolean isAppAuthorized() {
        return prefs.getBoolean(HOTEL_ENTERED, false);
    }

    public void setHotelEntered(boolean entered) {
        prefs.edit().putBoolean(HOTEL_ENTERED, entered).apply();
    }

    public void setInHotel(boolean entered) {
        // The same flag as setHotelEntered.
        setHotelEntered(entered);
    }

    /* GUEST */

    public boolean isLoggedIn() {
        // A missing key and an empty string both count as signed out.
        return !TextUtils.isEmpty(getUuid());
    }

    public String getUuid() {
        return prefs.getString(UUID, null);
    }

    public void setUuid(String uuid) {
        // Reads the raw int, so with no hotel selected the login hotel becomes -1; both keys go in
        // one editor, so they are written together.
        prefs.edit().putString(UUID, uuid).putInt(LOGIN_HOTEL_ID, prefs.getInt(HOTEL_ID, -1)).apply();
    }

    /**
     * The hotel the guest signed in to.
     */
    public int getLoginHotelId() {
        // -1 when setUuid was never called or resetLogin ran since.
        return prefs.getInt(LOGIN_HOTEL_ID, -1);
    }

    public void saveLogin(String lastName, String confirmationCode, String email, String uuid) {
        prefs.edit()
                .putString(LAST_NAME, lastName)
                .putString(CONFIRMATION_CODE, confirmationCode)
                .putString(EMAIL, email)
                .putString(SIGN_IN_DATE, DateTextFormatter.format(new Date()))
                .apply();
        // Runs after the other fields' apply, so the uuid and login hotel go in a second write.
        setUuid(uuid);
    }

    public void resetLogin() {
        // Also removes the alarm clock setting, which then reads as off.
        prefs.edit()
                .remove(UUID)
                .remove(LOGIN_HOTEL_ID)
                .remove(LAST_NAME)
                .remove(CONFIRMATION_CODE)
                .remove(EMAIL)
                .remove(SIGN_IN_DATE)
                .remove(ALARM_CLOCK)
                .apply();
    }

    public String getConfirmationCode() {
        return prefs.getString(CONFIRMATION_CODE, null);
    }

    public boolean hasReservation() {
        // An empty code counts as no reservation.
        return !TextUtils.isEmpty(getConfirmationCode());
    }

    public String getSignInDate() {
        return prefs.getString(SIGN_IN_DATE, null);
    }

    public boolean isAlarmClockEnabled() {
        return prefs.getBoolean(ALARM_CLOCK, false);
    }

    public void setAlarmClockEnabled(boolean enabled) {
        prefs.edit().putBoolean(ALARM_CLOCK, enabled).apply();
    }

    /**
     * Conversations are loaded for a signed-in guest while the hotel and the server allow
     * messaging.
     */
    public boolean shouldLoadConversations() {
        // The hotel's flag defaults to false here while AppSettings defaults to true; both must be
        // on.
        return isLoggedIn() && prefs.getBoolean(MESSAGING_ENABLED, false)
                && AppSettings.getInstance().isMessagingEnabled();
    }

    /* CHECK-IN INTERRUPTED BY AN EXPIRED SESSION: the stored sign-in */

    public boolean hasInterruptedCheckIn() {
        // Because the check-in uuid is the sign-in uuid, any signed-in guest reads as having an
        // interrupted check-in.
        return !TextUtils.isEmpty(getCheckInUuid()) || !TextUtils.isEmpty(getCheckInEmail());
    }

    public String getCheckInUuid() {
        return getUuid();
    }

    public String getCheckInEmail() {
        // The same email that saveLogin writes.
        return prefs.getString(EMAIL, null);
    }

    public String getCheckInRoom() {
        return prefs.getString(CHECK_IN_ROOM, null);
    }

    public String getCheckInPhoneNumber() {
        return prefs.getString(CHECK_IN_PHONE, null);
    }

    public void resetCheckIn() {
        // Removing UUID here also signs the guest out, while LOGIN_HOTEL_ID stays until
        // resetLogin.
        prefs.edit().remove(UUID).remove(EMAIL).remove(CHECK_IN_ROOM).remove(CHECK_IN_PHONE).apply();
    }

    /* PUSH AND MESSAGE SERVICE */

    public String getToken() {
        return prefs.getString(PUSH_TOKEN, null);
    }

    public void setToken(String token) {
        prefs.edit().putString(PUSH_TOKEN, token).apply();
    }

    public String getSessionKey() {
        return prefs.getString(SESSION_KEY, null);
    }

    public void setSessionKey(String sessionKey) {
        prefs.edit().putString(SESSION_KEY, sessionKey).apply();
    }

    /**
     * Signs the guest out and forgets the check-in; the selected hotel stays.
     */
    public void clearSession() {
        // resetLogin and resetCheckIn both remove UUID and EMAIL; removing a missing key does
        // nothing.
        resetLogin();
        resetCheckIn();
        prefs.edit().remove(SESSION_KEY).apply();
    }

    /**
     * Forgets everything.
     */
    public void clear() {
        // Drops the hotel, push token and messaging flag as well; other preference files are
        // untouched.
        prefs.edit().clear().apply();
    }
}
