/*
 * Application singleton that wires startup and holds shared state. The constructor publishes the
 * instance. onCreate then sets up reporting and the dependency component, which fills hotelStore,
 * prefs and notificationManager, and stores the API before other libraries start. The current
 * hotel is cached in memory and mirrored to prefs and the hotel store. A started-activity count
 * starts the websocket service when the app comes forward and stops it when it goes back. getApi
 * and getComponent return null until onCreate has run initComponent.
 */
package com.ralvaren.android;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.webkit.WebView;

import com.ralvaren.android.activities.BaseActivity;
import com.ralvaren.android.common.SessionStore;
import com.ralvaren.android.data.Platform;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.models.HotelBase;
import com.ralvaren.android.network.EnterHotelTask;
import com.ralvaren.android.ws.WsMessageService;

import net.danlew.android.joda.JodaTimeAndroid;

import java.io.File;
import java.util.Locale;

import timber.log.Timber;
import unnamed.EarlyInit;
import de.greenrobot.event.EventBus;
import unnamed.HotelChangedEvent;
import unnamed.HotelDataStore;
import unnamed.ImageLoaderSetup;
import unnamed.Reporter;
import unnamed.ReporterCore;
import unnamed.Reporting;

public final class RalvaRen extends MultiDexApplication {

    /**
     * Set in the constructor, before onCreate, so getInstance works as soon as the application
     * object exists.
     */
    private static RalvaRen instance;
    private static AliceApi api;
    HotelDataStore hotelStore;
    SessionStore prefs;
    NotificationManager notificationManager;

    /**
     * Number of activities between onStart and onStop. Above zero means the app is in the
     * foreground, which hasStartedActivities reports to GcmIntentService.
     */
    private int startedActivityCount;
    private BaseActivity currentActivity;

    /**
     * Loaded on demand by getHotel and replaced by setHotel.
     */
    private Hotel hotel;
    private HotelBase hotelBase;
    private AppComponent component;

    private boolean appResumed = false;

    // The language that the requests ask the hotel's texts in.
    private String language = Locale.getDefault().getLanguage();

    public RalvaRen() {
        instance = this;
    }

    public static AliceApi getApi() {
        return api;
    }

    public static RalvaRen getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        EarlyInit.init(this);

        registerActivityLifecycleCallbacks(new ActivityTracker());
        StartupTasks.run(this);
        ServerConfig.initialize(this);
        ReporterCore reporterCore = new ReporterCore.Builder()
                .disabled(false)
                .build();
        Reporting.with(this, new Reporter.Builder()
                .core(reporterCore)
                .build());
        Reporter.setString("api_endpoint", ServerConfig.getApiEndpoint());
        // Must come before any use of prefs, hotelStore or getApi, since initComponent is what
        // fills them.
        initComponent();
        api = component.aliceApi();

        // Initialize joda datetime
        JodaTimeAndroid.init(this);

        // Platform
        Platform platform = new Platform(this);
        platform.initialize();
        platform.prepare();

        ImageLoaderSetup.init();
        GuestSession.getInstance().isActive();

        // Branch is set up only when the app config has a non-empty key.
        String branchKey = ServerConfig.getAppConfig().branchKey;
        if (!TextUtils.isEmpty(branchKey)) {
            io.branch.referral.Branch.getAutoInstance(this, branchKey);
        }

        // WebView content debugging is enabled only on KitKat and later, and only in builds marked
        // debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && 0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A turn leaves the texts as they are, and the guest on the screen they are on; only a new
        // language re-enters the hotel for its texts in that language.
        String newLanguage = Locale.getDefault().getLanguage();
        if (newLanguage.equals(language)) {
            return;
        }
        language = newLanguage;

        // Null when no hotel has been stored; the hotel is then not re-entered.
        Integer hotelId = prefs.getHotelId();
        if (GuestSession.getInstance().isActive() && hotelId != null) {
            // Runs on the shared thread pool, so it does not wait behind other AsyncTasks on the
            // serial executor.
            new EnterHotelTask(null, hotelId, null)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Checks the memory cache first, then the stored id, then the hotel store. It returns null
     * when no id is stored or the store has no such hotel. A loaded hotel is cached, so later
     * calls skip the store, and its id, name and messaging flag are written back to prefs.
     */
    public Hotel getHotel() {
        if (hotel != null) {
            return hotel;
        }

        Integer hotelId = prefs.getHotelId();

        if (hotelId == null) {
            return null;
        }

        hotel = hotelStore.getHotel(hotelId);

        if (hotel == null) {
            return null;
        }

        if (hotel.getCustomFontUrl() != null) {
            // The font file path is the files dir plus "/font_" plus the id, so hotel 42 reads
            // font_42. It is attached only if the file exists.
            File file = new File(
                    getApplicationContext().getFilesDir() + "/font_" + String.valueOf(hotel.getId()));
            if (file.exists()) {
                hotel.setCustomFont(file);
            }
        }

        prefs.setHotelId(hotel.getId());
        prefs.setHotelName(hotel.getName());
        prefs.setMessagingEnabled(hotel.isEnableMessaging());

        return hotel;
    }

    public void setHotel(final Hotel hotel) {
        this.hotel = hotel;

        if (this.hotel != null && this.hotel.getCustomFontUrl() != null) {
            File file = new File(
                    getApplicationContext().getFilesDir() + "/font_" + String.valueOf(hotel.getId()));
            if (file.exists()) {
                hotel.setCustomFont(file);
            }
        }

        // A null hotel stores id -1, a null name and messaging off.
        prefs.setHotelId(hotel != null ? hotel.getId() : -1);
        prefs.setHotelName(hotel != null ? hotel.getName() : null);
        prefs.setMessagingEnabled(hotel != null && hotel.isEnableMessaging());

        if (hotel != null) {
            // Only a non-null hotel is saved, but HotelChangedEvent is posted in both cases.
            hotelStore.saveHotel(hotel);
        }
        EventBus.getDefault().post(new HotelChangedEvent());
    }

    public HotelBase getHotelBase() {
        return hotelBase;
    }

    public void setHotelBase(final HotelBase hotelBase) {
        this.hotelBase = hotelBase;
    }

    public boolean isAppResumed() {
        return appResumed;
    }

    public void setAppResumed(boolean appResumed) {
        this.appResumed = appResumed;
    }

    /**
     * setHotel(null) runs first, so listeners of HotelChangedEvent run before prefs.clear and the
     * guest session reset.
     */
    public void clearSession() {
        setHotel(null);
        prefs.clear();
        GuestSession.getInstance().reset();
        notificationManager.cancelAll();
    }

    /**
     * Also empties the hotel store before clearing the session, and clears the platform data
     * afterwards.
     */
    public void logout() {
        hotelStore.clear();
        clearSession();
        new Platform(this).clear();
    }

    public boolean hasStartedActivities() {
        return startedActivityCount > 0;
    }

    public BaseActivity getCurrentActivity() {
        return currentActivity;
    }

    private void initComponent() {
        component = DaggerAppComponent.builder()
                .coreModule(new CoreModule())
                .applicationModule(new ApplicationModule(this))
                .networkModule(new NetworkModule())
                .build();
        component.inject(this);
    }

    public AppComponent getComponent() {
        return component;
    }

    class ActivityTracker extends ActivityLifecycleAdapter {

        @Override
        public void onActivityStarted(final Activity activity) {
            // Post-increment: only the start that takes the count from 0 to 1 starts the websocket
            // service.
            if (startedActivityCount++ == 0) {
                Timber.i("onAppResumed");
                WsMessageService.start(RalvaRen.this);
            }
        }

        @Override
        public void onActivityStopped(final Activity activity) {
            // Pre-decrement: only the stop that takes the count from 1 to 0 stops it.
            if (--startedActivityCount == 0) {
                WsMessageService.stop(RalvaRen.this);
                Timber.i("onAppPaused");
            }
        }

        @Override
        public void onActivityResumed(final Activity activity) {
            // Every activity must be a BaseActivity; any other type throws ClassCastException
            // here.
            currentActivity = (BaseActivity) activity;
        }

        @Override
        public void onActivityPaused(final Activity activity) {
            // Between one activity's pause and the next one's resume, getCurrentActivity returns
            // null.
            currentActivity = null;
        }
    }
}
