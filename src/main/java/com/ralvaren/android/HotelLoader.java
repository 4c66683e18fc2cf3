/*
 * Keeps the app's current hotel list, property group and a readiness flag, and refreshes them from
 * the network. The constructor seeds this state from the session, the app's current hotel and the
 * data store's cached previews. load() then starts up to three background tasks, chosen by which
 * of AppConfig.hotelId and AppConfig.propertyGroupId is set. Each task's onPostExecute stores its
 * result, sets its own finished flag and calls notifyIfComplete. When all three flags are set, the
 * stored callback runs once and readiness is recomputed. The flags and the callback are shared by
 * every task started from one load() call.
 */
package com.ralvaren.android;

import android.os.AsyncTask;

import com.ralvaren.android.common.SessionStore;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.models.HotelBase;
import com.ralvaren.android.models.HotelPreview;
import com.ralvaren.android.models.PropertyGroup;
import com.ralvaren.android.network.LoadBrandingTask;
import com.ralvaren.android.network.LoadHotelsInGroupTask;
import com.ralvaren.android.network.EnterHotelTask;
import com.ralvaren.android.network.LoadPropertyGroupTask;
import com.ralvaren.android.theme.Branding;

import java.util.Collections;
import java.util.List;

import com.ralvaren.android.common.BrandingManager;
import de.greenrobot.event.EventBus;
import unnamed.HotelDataStore;
import unnamed.ViewChangedEvent;

/**
 * Holds mutable state that the task callbacks write, so the values read from the getters change
 * while a load is in flight.
 */
public final class HotelLoader {

    /**
     * Filled on the first getInstance call by asking the app component, so the constructor runs
     * when the component builds the loader, not when this field is read.
     */
    private static HotelLoader instance;

    /**
     * Supplies cached previews and the property group to the constructor, and receives fetched
     * previews and branding for later reads.
     */
    private final HotelDataStore repository;

    /**
     * Replaced by every load() call; notifyIfComplete reports only while this is non-null.
     */
    private Callback callback;

    /**
     * This flag and the next two are reset at the start of each load() and set either by a
     * finished task or directly for a part the current mode does not fetch.
     */
    private boolean hotelsLoaded;

    private boolean brandingLoaded;

    private boolean propertyLoaded;

    /**
     * Stays null when nothing was cached and no fetch has returned a list; a fetched hotel
     * replaces it with a one-element list.
     */
    private List<? extends HotelBase> hotels;

    private PropertyGroup propertyGroup;

    /**
     * Set true in the constructor when a list was found, and recomputed after a load finishes.
     */
    private boolean ready;

    public static HotelLoader getInstance() {
        if (instance == null) {
            instance = RalvaRen.getInstance().getComponent().getHotelLoader();
        }
        return instance;
    }

    public HotelLoader(SessionStore sessionStore, HotelDataStore repository) {
        this.repository = repository;

        // hotels is still null at this point, so isSingleHotel here depends only on
        // AppConfig.hotelId being set.
        if (isSingleHotel()) {
            sessionStore.setHotelId(AppConfig.hotelId);

            Hotel hotel = RalvaRen.getInstance().getHotel();

            // With no current hotel, the cached previews are used instead and the session hotel id
            // is set to -1.
            if (hotel != null) {
                hotels = Collections.singletonList(hotel);
            } else {
                hotels = repository.getPreviews();
                sessionStore.setHotelId(-1);
            }
        } else {
            propertyGroup = repository.getPropertyGroup();
            hotels = repository.getPreviews();

            // A group that holds exactly one preview selects that hotel in the session, for
            // example a list of size 1 yields that preview's id.
            if (hotels != null && hotels.size() == 1) {
                sessionStore.setHotelId(hotels.get(0).getId());
            }
        }

        // An empty list still counts as ready, since only null is checked.
        if (hotels != null) {
            ready = true;
        }
    }

    public static boolean hasSelection() {
        return AppConfig.hotelId != null || AppConfig.propertyGroupId != null;
    }

    public boolean isSingleHotel() {
        // True for a configured hotel, or when the current list holds exactly one entry, such as a
        // property group with one preview.
        return AppConfig.hotelId != null || (hotels != null && hotels.size() == 1);
    }

    public boolean isReady() {
        return ready;
    }

    public List<? extends HotelBase> getHotels() {
        return hotels;
    }

    public PropertyGroup getPropertyGroup() {
        return propertyGroup;
    }

    public void load(Callback callback) {
        this.callback = callback;
        // Each load reports once, when its own parts have all finished.
        hotelsLoaded = false;
        propertyLoaded = false;
        brandingLoaded = false;

        // A property group wins when both ids are set, and the hotel id is then ignored.
        if (AppConfig.propertyGroupId != null) {
            loadPropertyGroup();
            loadHotelPreviews();
            // Branding is requested by group alone, with 0 passed for the hotel id.
            loadBranding(0, AppConfig.propertyGroupId);
        } else if (AppConfig.hotelId != null) {
            loadHotel();
            loadBranding(AppConfig.hotelId, 0);
            // Hotel mode fetches no property group, so that part is marked finished at once.
            propertyLoaded = true;
        } else {
            // With no id configured, all three parts count as finished; if the callback is null,
            // ready keeps its earlier value and nothing is reported.
            hotelsLoaded = true;
            propertyLoaded = true;
            brandingLoaded = true;
            if (callback != null) {
                ready = true;
                callback.onComplete();
            }
        }
    }

    private void loadHotel() {
        EnterHotelTask task = new EnterHotelTask(null, false, AppConfig.hotelId, new EnterHotelTask.OnHotelLoadedListener() {
            @Override
            public void onHotelLoaded(Hotel hotel) {
                // A null result keeps the earlier list, but the part is still marked finished so
                // the load can complete.
                if (hotel != null) {
                    hotels = Collections.singletonList(hotel);
                    repository.setPreviews(hotels);
                }
                hotelsLoaded = true;
                notifyIfComplete();
            }
        });

        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void loadPropertyGroup() {
        new LoadPropertyGroupTask(null, AppConfig.propertyGroupId) {
            @Override
            protected void onPostExecute(PropertyGroup propertyGroup) {
                super.onPostExecute(propertyGroup);
                // A null group is stored as well, which later makes ready false in group mode.
                HotelLoader.this.propertyGroup = propertyGroup;
                propertyLoaded = true;
                notifyIfComplete();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void loadHotelPreviews() {
        new LoadHotelsInGroupTask(null, AppConfig.propertyGroupId) {
            @Override
            protected void onPostExecute(List<HotelPreview> hotels) {
                super.onPostExecute(hotels);

                // The list from the task replaces the field even when it is null.
                HotelLoader.this.hotels = hotels;
                hotelsLoaded = true;
                notifyIfComplete();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void loadBranding(int hotelId, int propertyGroupId) {
        new LoadBrandingTask(null, hotelId, propertyGroupId) {
            @Override
            protected void onPostExecute(Branding branding) {
                super.onPostExecute(branding);
                // Branding is applied and stored before the view-change event is posted, so
                // listeners of that event see the new branding.
                applyBranding(branding);
                EventBus.getDefault().post(new ViewChangedEvent());
                brandingLoaded = true;
                notifyIfComplete();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void applyBranding(Branding branding) {
        // Applies the branding through the shared manager, then caches it in the data store.
        BrandingManager.getInstance(RalvaRen.getInstance()).apply(branding);
        repository.setBranding(branding);
    }

    // Reports completion once hotels, property group and branding have all finished loading.
    private void notifyIfComplete() {
        // Every finished fetch checks here, and the callback fires on the last one.
        if (hotelsLoaded && propertyLoaded && brandingLoaded && callback != null) {
            // Example: in group mode, previews arrive but the group is null, so ready becomes
            // false; in hotel mode the group check is skipped and ready depends on hotels being
            // non-null.
            ready = hotels != null && (AppConfig.propertyGroupId == null || propertyGroup != null);
            callback.onComplete();
        }
    }

    /**
     * Implemented by callers of load() to learn that all parts have finished; onComplete does not
     * say whether ready is true.
     */
    public interface Callback {
        void onComplete();
    }
}
