/*
 * Runs the app's main screen, a bottom tab bar of three tabs, each of which puts a root fragment
 * into the container. Deeper screens (facilities, menus, forms, carts, web pages) are pushed on
 * top through showFragmentInStack and popped with Back. onCreate binds views, applies property
 * branding and opens the default tab or a deep-link path from the intent extras. onStart and
 * onStop pair App Indexing, the EventBus registration and the custom-tabs service binding, and
 * onResume refreshes network data and reacts to login or user-key changes. State shared across
 * these paths is currentTab, the loaded hotel and the saved login and user-key snapshots.
 */
package com.ralvaren.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.MailTo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsService;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.ServerConfig;
import com.ralvaren.android.HotelLoader;
import com.ralvaren.android.UserKeyManager;
import com.ralvaren.android.common.Analytics;
import com.ralvaren.android.common.BrandingManager;
import com.ralvaren.android.common.HotelTokenStore;
import com.ralvaren.android.common.ReflectionUtil;
import com.ralvaren.android.common.DateTextFormatter;
import com.ralvaren.android.common.SessionStore;
import com.ralvaren.android.customViews.AliceImageView;
import com.ralvaren.android.data.Cart;
import com.ralvaren.android.data.CartEntry;
import com.ralvaren.android.fragments.AbstractHotelFragment;
import com.ralvaren.android.fragments.AccessFragment;
import com.ralvaren.android.fragments.AlarmClockFragment;
import com.ralvaren.android.fragments.FacilityFragment;
import com.ralvaren.android.fragments.HoodFragment;
import com.ralvaren.android.fragments.MenuFragment;
import com.ralvaren.android.fragments.MenuItemFragment;
import com.ralvaren.android.fragments.MyApartmentFragment;
import com.ralvaren.android.fragments.PlaceOrderMenuFragment;
import com.ralvaren.android.fragments.PlaceOrderMenuItemFragment;
import com.ralvaren.android.fragments.ServiceFormFragment;
import com.ralvaren.android.fragments.WebSurfaceFragment;
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.models.WebSurface;
import com.ralvaren.android.models.inventory.Inventory;
import com.ralvaren.android.network.CheckReservationTask;
import com.ralvaren.android.network.ConnectivityReceiver;
import com.ralvaren.android.network.EnterHotelTask;
import com.ralvaren.android.network.GuestCheckinTask;
import com.ralvaren.android.network.ServerStatusTask;
import com.ralvaren.android.network.UuidAuthTask;
import com.ralvaren.android.network.LoadGuestViewHistoryTask;
import com.ralvaren.android.theme.FloatingCheckoutViewBranding;
import com.ralvaren.android.theme.HotelHomeScreenBranding;
import com.ralvaren.android.theme.PropertyBranding;
import com.ralvaren.android.theme.helper.BrandingHelper;
import com.ralvaren.android.ui.auth.SignInActivity;
import com.ralvaren.android.ui.gallery.ImageViewerActivity;
import com.ralvaren.android.ui.hotel.HotelFragment;
import com.ralvaren.android.ui.hotel.HotelFragmentModern;
import com.ralvaren.android.ui.ticketlist.TicketsListFragment;
import com.ralvaren.android.whitelabel.amsterdam.production.R;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.RejectedExecutionException;

import timber.log.Timber;
import unnamed.ViewChangedEvent;
import unnamed.CartChangedEvent;
import unnamed.LoginStateEvent;
import unnamed.HotelChangedEvent;
import unnamed.HotelLeftEvent;
import unnamed.BadgeChangedEvent;
import unnamed.HotelDataStore;
import unnamed.ActivityModule;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.ProfileFragmentFactory;
import unnamed.IntentUtil;
import unnamed.TabResolver;
import unnamed.TintUtil;
import unnamed.CustomTabsHelper;
import unnamed.ImagePicker;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import de.greenrobot.event.EventBus;

public class MainActivity extends BaseActivity implements ImagePicker.ImagePickerHost {

    /**
     * This key carries the tab both as an intent extra (startWithTab, handleIntent) and in the
     * saved instance state.
     */
    private static final String EXTRA_TAB = "EXTRA_TAB";
    private static final String EXTRA_PATH_ITEM = "EXTRA_PATH_ITEM";
    private static final String EXTRA_PATH_ID = "EXTRA_PATH_ID";

    /**
     * Both values are milliseconds: the first reservation check runs 30 s after scheduling, then
     * every 30 s.
     */
    private static final int TIMER_DELAY = 30000;
    private static final int TIMER_PERIOD = 30000;
    /**
     * A cancelled Timer cannot be rescheduled, so onResume builds a new one each time and onPause
     * cancels it.
     */
    private Timer refreshTimer;

    /**
     * These fields are filled when setContentView triggers onContentChanged and bindViews runs;
     * they are null before that.
     */
    @BindView(R.id.goToCartBtn) Button placeOrderButton;
    @BindView(R.id.totalMessageCount) TextView totalCounter;

    @BindView(R.id.navigation) LinearLayout tabBar;
    @BindView(R.id.homeTab) ImageView tabHomeButton;
    @BindView(R.id.profileTab) ImageView tabKeyButton;
    @BindView(R.id.navMyStayButton) ImageView tabMyStayButton;

    @BindDimen(R.dimen.size_action_btn_width) int abWidth;
    @BindView(R.id.background) AliceImageView background;

    /**
     * Set when injectDependencies runs activityComponent.inject on this activity.
     */
    @Inject SessionStore session;
    @Inject HotelTokenStore hotelTokenStore;
    @Inject BrandingManager brandingManager;
    @Inject HotelDataStore hotelDataStore;

    /**
     * Null until handleIntent, onRestoreInstanceState or setTab assigns it; showCurrentTab needs
     * it to be set.
     */
    private Tab currentTab;
    /**
     * currentUserKey and wasLoggedIn are snapshots that onResume and the login event compare with
     * the live values to notice a changed key or login state.
     */
    private String currentUserKey;
    private boolean wasLoggedIn;

    private ConnectivityReceiver connectivityReceiver;
    private GoogleApiClient googleApiClient;
    private Uri appIndexUri;
    private Uri webUri;
    private String hotelName;
    private Hotel hotel;
    private ColorStateList tabTintList;
    /**
     * Kept so launchCustomTabs can try again once the custom-tabs service connects.
     */
    private List<String> launchUrls;

    // Component, custom tabs and image picker support
    private ActivityComponent activityComponent;
    private CustomTabsHelper customTabsHelper;
    private ImagePicker imagePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and shows the window blank in the recent-apps list.
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Views can be used only after this call, since onContentChanged runs bindViews from
        // inside it.
        setContentView(R.layout.activity_main);

        setupToolbar();

        currentUserKey = UserKeyManager.getInstance().getUserKey();
        wasLoggedIn = session.isLoggedIn();

        // May be null; the logo and background steps below check for that.
        hotel = Hotel.from(this);

        // The app-resumed flag is used once: the hotel is fetched, then the flag is cleared so
        // later creations do not fetch again.
        if (RalvaRen.getInstance().isAppResumed()) {
            fetchHotel();
            RalvaRen.getInstance().setAppResumed(false);
        }

        // Replaces the injected instance with the singleton for this context.
        brandingManager = BrandingManager.getInstance(this);

        connectivityReceiver = new ConnectivityReceiver(this);
        // Registered for the activity's whole life and paired with unregisterReceiver in
        // onDestroy.
        this.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        if (hotel != null && hotel.getImageUrl() != null) {
            ImageLoader.getInstance().displayImage(hotel.getImageUrl(), toolbarLogo, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // With toolbarLogo nulled, showHomeTitle shows the text title in place of the
                    // missing logo.
                    onToolbarLogoMissing();
                    toolbarLogo = null;
                }
            });

        } else {
            onToolbarLogoMissing();
            toolbarLogo = null;
        }

        // Runs after each back stack change: the order button hides on the two order screens, and
        // the tab bar shows only at the root with no entries.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                final Fragment f = getSupportFragmentManager().findFragmentById(R.id.container);

                if ((f instanceof PlaceOrderMenuFragment)
                        || (f instanceof PlaceOrderMenuItemFragment)) {
                    placeOrderButton.setVisibility(View.GONE);
                } else {
                    updatePlaceOrderButton();
                }

                updateCartBadge();

                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    tabBar.setVisibility(View.VISIBLE);
                } else {
                    tabBar.setVisibility(View.GONE);
                }
            }
        });

        ServerConfig.configureView(findViewById(R.id.dev_settings), this);
        updatePlaceOrderButton();

        // Clean background drawable
        getWindow().setBackgroundDrawable(null);

        final PropertyBranding propertyBranding = brandingManager.getBranding().propertyBranding();

        if (hotel != null) {
            BrandingHelper.applyBackground(background, hotel.getBackgroundUrl(), propertyBranding);
        }

        // Style placeOrderButton button
        FloatingCheckoutViewBranding floatingCart = propertyBranding.floatingCheckoutViewBranding();

        // The button's background must be a GradientDrawable or this cast throws. The stroke width
        // is the density in pixels, about 1 dp: density 2.0 gives a 2 px border.
        final GradientDrawable pobDrawable = (GradientDrawable) placeOrderButton.getBackground();
        pobDrawable.setColor(floatingCart.backgroundColor(hotel.getColor()));
        pobDrawable.setStroke((int) getResources().getDisplayMetrics().density, floatingCart.borderColor(Color.TRANSPARENT));
        placeOrderButton.setTextColor(floatingCart.textColor(Color.WHITE));

        // Starts with the light tab bar; showCurrentTab applies the theme again for the chosen
        // tab.
        applyTabBarTheme(false);

        // Only on a fresh start; after recreation the fragment manager restores the fragments and
        // onRestoreInstanceState restores currentTab.
        if (savedInstanceState == null) {
            openDefaultTab();
        }

        // Deep-link extras push their screens on top of the default root opened just above.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            openPathItem(extras.getString(EXTRA_PATH_ITEM), extras.getString(EXTRA_PATH_ID));
        }

        // Connected in onStart and disconnected in onStop.
        googleApiClient = new GoogleApiClient.Builder(this).addApi(AppIndex.APP_INDEX_API).build();

        customTabsHelper = new CustomTabsHelper();
        customTabsHelper.setConnectionCallback(new CustomTabsHelper.CustomTabsCallback() {
            @Override
            public void onConnected() {
                // Once the service connects, the URLs already stored by setLaunchUrls are warmed
                // up.
                launchCustomTabs();
            }

            @Override
            public void onDisconnected() {

            }
        });

        imagePicker = new ImagePicker(this);
        imagePicker.setListener(new ImagePicker.Listener() {
            @Override
            public void onImageSelected(int tag, String path) {
                // A picked image reaches only a ServiceFormFragment on top of the container; with
                // any other fragment it is dropped.
                Fragment f = getSupportFragmentManager().findFragmentById(R.id.container);

                if (f instanceof ServiceFormFragment) {
                    ((ServiceFormFragment) f).onImagePicked(tag, path);
                }
            }

            @Override
            public void onCancelled() {
                // do nothing
            }
        });
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        // Views are bound here, each time content is set, not in onCreate.
        bindViews();
    }

    private void openDefaultTab() {
        // A sign-in 5 or more whole minutes ago opens the key tab: 7 minutes is 420000 ms, 420 s,
        // 7 min, so KEY_TAB; 4 min 59 s gives 299 s, 4 min, and falls through.
        String signInDate = session.getSignInDate();

        // Only when no tab is chosen yet, the alarm clock is on and a sign-in date is stored.
        if (currentTab == null && session.isAlarmClockEnabled() && !TextUtils.isEmpty(signInDate)) {
            long currentTime = new Date().getTime();

            Date signedIn = DateTextFormatter.parse(signInDate);

            if (signedIn != null) {
                long delta = currentTime - signedIn.getTime();

                if (delta / 1000 / 60 >= 5) {
                    this.setTab(Tab.KEY_TAB);
                    return;
                }
            }
        }

        // Otherwise TabResolver picks the tab from the current one, with HOTEL_TAB given as the
        // fallback.
        this.setTab(TabResolver.resolve(currentTab, Tab.HOTEL_TAB));
    }

    public void setLaunchUrls(final List<String> urls) {
        // Stored first so a call before the custom-tabs service connects is repeated by the
        // onConnected callback.
        launchUrls = urls;
        launchCustomTabs();
    }

    private void launchCustomTabs() {
        Timber.d("May launch links: %s", launchUrls);

        // Nothing happens for a null list or helper, and the check below skips an empty list.
        if (launchUrls == null || customTabsHelper == null) {
            return;
        }

        if (!launchUrls.isEmpty()) {
            List<Bundle> bundles = new ArrayList<>();

            // The first URL is the likeliest one; the rest become extra bundles. With three URLs,
            // index 0 is passed as the Uri and indexes 1 and 2 become bundles.
            if (launchUrls.size() > 1) {
                for (int i = 1; i < launchUrls.size(); i++) {
                    Bundle b = new Bundle();
                    b.putParcelable(CustomTabsService.KEY_URL, Uri.parse(launchUrls.get(i)));
                    bundles.add(b);
                }
            }

            customTabsHelper.mayLaunchUrl(Uri.parse(launchUrls.get(0)), null, bundles);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Shows currentTab again, so a new intent redisplays the tab bar's current selection.
        this.showCurrentTab();
    }

    @Override
    protected void onStart() {
        super.onStart();

        googleApiClient.connect();

        hotelName = hotel.getName();
        // Spaces become underscores before the name is added as a path segment: a hotel named
        // "Grand Hotel" gives the segment Grand_Hotel.
        appIndexUri = buildAppIndexUri(hotel.getName().replace(' ', '_'));
        webUri = buildWebUri(hotel.getCustomUrl());

        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                hotelName,
                webUri,
                appIndexUri);

        // The result is only logged; a failed start does not change the screen.
        AppIndex.AppIndexApi.start(googleApiClient, viewAction).setResultCallback(new ResultCallback() {
            @Override
            public void onResult(Result result) {
                onStatus((Status) result);
            }

            public void onStatus(Status status) {
                if (status.isSuccess()) {
                    Timber.i("App Indexing API: Hotel " + hotelName + " view start successfully.");
                } else {
                    Timber.e("App Indexing API: There was an error starting the hotel view." + status.toString());
                }
            }
        });

        // Hotel tokens are stored per hotel id; only a non-empty token starts the UUID sign-in
        // task.
        String uuid = hotelTokenStore.getToken(hotel.getId());

        if (!TextUtils.isEmpty(uuid)) {
            new UuidAuthTask(this, uuid).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        // Registration lasts from onStart to onStop, so the onEventMainThread handlers receive
        // events only while the activity is started, on the main thread.
        EventBus.getDefault().register(this);

        // Bound here and unbound first in onStop.
        customTabsHelper.bindService(this);
    }

    @Override
    protected void onStop() {
        customTabsHelper.unbindService(this);

        // Ends the same view action started in onStart, built from the name and URIs stored then.
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                hotelName,
                webUri,
                appIndexUri);

        AppIndex.AppIndexApi.end(googleApiClient, viewAction).setResultCallback(new ResultCallback() {
            @Override
            public void onResult(Result result) {
                onStatus((Status) result);
            }

            public void onStatus(Status status) {
                if (status.isSuccess()) {
                    Timber.i("App Indexing API: Recorded " + hotelName + " view end successfully.");
                } else {
                    Timber.e("App Indexing API: There was an error recording the hotel view." + status.toString());
                }
            }
        });

        googleApiClient.disconnect();

        EventBus.getDefault().unregister(this);

        // super.onStop runs last, after every onStart resource has been released.
        super.onStop();
    }

    @OnClick(R.id.homeTab) public void onHomeClick() {
        // Each tab click goes through setTab, which stores the tab before showing it.
        setTab(Tab.HOTEL_TAB);
    }

    @OnClick(R.id.profileTab) public void onKeyClick() {
        setTab(Tab.KEY_TAB);
    }

    @OnClick(R.id.myStayTab) public void onMyStayClick() {
        setTab(Tab.MY_STAY_TAB);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(connectivityReceiver);
    }

    public void setTab(Tab tab) {
        currentTab = tab;
        this.showCurrentTab();
    }

    private void showCurrentTab() {
        // Switching on a null enum throws NullPointerException, so currentTab must be set before
        // this runs.
        switch (currentTab) {
            case HOTEL_TAB:
                applyTabBarTheme(false);

                boolean isModern;
                // With a hotel selection loaded, the branding's home style decides: LIST means the
                // modern fragment. Otherwise the hotel's own flag decides.
                if (HotelLoader.hasSelection()) {
                    HotelHomeScreenBranding homeScreenBranding = brandingManager.getBranding().propertyBranding().hotelHomeScreenBranding();
                    isModern = homeScreenBranding.style() == HotelHomeScreenBranding.HotelHomeStyle.LIST;
                } else {
                    isModern = hotel.isHomeStyleModern();
                }

                if (ServerConfig.isDebugMode()) {
                    // In debug mode the chosen style is inverted.
                    isModern = !isModern;
                }

                if (isModern) {
                    this.replaceRootFragment(HotelFragmentModern.newInstance());
                } else {
                    this.replaceRootFragment(HotelFragment.newInstance());
                }

                Analytics.navigation.hotelTab();

                break;

            case KEY_TAB:
                // The alarm clock turns on the dark theme, which also hides the action bar.
                applyTabBarTheme(session.isAlarmClockEnabled());

                // Guests who are not logged in, or hotels without a profile screen, get the access
                // fragment; the alarm clock fragment wins over both.
                final AbstractHotelFragment profile = (!hotel.isProfileScreenEnabled() || !session.isLoggedIn()) ?
                        AccessFragment.newInstance() :
                        ProfileFragmentFactory.newInstance();
                replaceRootFragment(session.isAlarmClockEnabled() ? AlarmClockFragment.newInstance() : profile);

                Analytics.navigation.keyTab();

                break;

            case MY_STAY_TAB:
                // A guest who is not logged in is sent to sign-in with no fragment change, though
                // the tab buttons below still mark MY_STAY_TAB as selected.
                if (session.isLoggedIn()) {
                    applyTabBarTheme(false);

                    Fragment tf = (hotel.isInventoryEnabled() || hotel.isBroadcastMessagesEnabled()) ?
                            MyApartmentFragment.newInstance() :
                            TicketsListFragment.newInstance(true);
                    this.replaceRootFragment(tf);

                    Analytics.navigation.myStayTab();
                } else {
                    SignInActivity.start(this);
                }
                break;

            default:
                throw new IllegalArgumentException("Unknown Tab: " + currentTab);
        }

        // The selected state drives the tint list set by applyTabBarTheme, so exactly the current
        // tab's icon takes the selected color.
        tabHomeButton.setSelected(currentTab == Tab.HOTEL_TAB);
        tabKeyButton.setSelected(currentTab == Tab.KEY_TAB);
        tabMyStayButton.setSelected(currentTab == Tab.MY_STAY_TAB);
    }

    @OnClick(R.id.goToCartBtn) public void onPlaceOrderButtonClick() {
        // The total quantity is read only for the analytics event.
        int quantity = Cart.query(this, new Cart.Query<Integer>() {
            @Override
            public Integer apply(Cart cartInfo) {
                return cartInfo.getQuantity();
            }
        });

        Analytics.cart.placeOrder(quantity);

        List<CartEntry> items = Cart.query(this, new Cart.Query<List<CartEntry>>() {
            @Override
            public List<CartEntry> apply(Cart cartInfo) {
                return cartInfo.getEntries();
            }
        });

        // With two or more entries the order list opens; with one entry its item screen opens
        // directly by the entry's id.
        Fragment fragment = items.size() > 1 ? PlaceOrderMenuFragment.newInstance() : PlaceOrderMenuItemFragment.newInstance(items.get(0).getId());
        this.addFragment(fragment);

        // Hidden at once; the back stack listener keeps it hidden while an order screen is on top.
        placeOrderButton.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops the reservation checks while paused; onResume may start a new timer.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        this.updateCartBadge();

        if (session.isLoggedIn()) {
            // Server status and view history are reloaded only for a logged-in guest.
            refreshNetworkData();
        }

        // Periodic checks run only with a reservation and a non-empty confirmation code.
        if (session.hasReservation() && !TextUtils.isEmpty(session.getConfirmationCode())) {
            this.startPeriodicUpdates();
        }

        if(currentTab == Tab.KEY_TAB){
            // Showing the key tab again picks up a changed alarm-clock or login state. The theme
            // and icon are reapplied even when replaceRootFragment keeps the fragment because its
            // class already matches.
            this.showCurrentTab();
        }

        String userKey = UserKeyManager.getInstance().getUserKey();
        // TextUtils.equals treats two nulls as equal, so a key that stays null is not seen as a
        // switch.
        boolean isKeySwitched = !TextUtils.equals(currentUserKey, userKey);

        // A changed login state or user key fetches the hotel again and updates the snapshot.
        if (wasLoggedIn != session.isLoggedIn() || isKeySwitched) {
            this.fetchHotel();

            wasLoggedIn = session.isLoggedIn();

            if (isKeySwitched) {
                currentUserKey = userKey;

                if (session.isLoggedIn()) {
                    new LoadGuestViewHistoryTask(this).executeOnExecutor(GuestCheckinTask.THREAD_POOL_EXECUTOR);
                }

                // The fragment on top is rebuilt through its newInstance method so it loads data
                // for the new key. A fragment must be in the container, or f.getClass() throws.
                FragmentManager fm = getSupportFragmentManager();
                Fragment f = fm.findFragmentById(R.id.container);

                if (ReflectionUtil.hasNewInstanceMethod(f.getClass())) {
                    fm.beginTransaction().replace(R.id.container, ReflectionUtil.newInstance(f.getClass())).commit();
                }
            }
        }
    }

    private void fetchHotel() {
        // Fetches the current hotel by id in the thread pool; callers need a loaded hotel.
        new EnterHotelTask(this, hotel.getId(), null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void onEventMainThread(final HotelChangedEvent event) {
        // Reloads the hotel from storage before the badge and tab are refreshed with it.
        hotel = Hotel.from(this);
        // A hotel left or cleared is handled by leaving this screen (HotelLeftEvent).
        if (hotel == null) {
            return;
        }

        updateCartBadge();
        showCurrentTab();
    }

    public void onEventMainThread(final HotelLeftEvent event) {
        // Without a hotel the app starts again from its launcher, which enters the hotel anew. This
        // screen, which has no hotel left to show, takes no more events.
        EventBus.getDefault().unregister(this);
        // The start intent opens the app's launcher screen, and finish removes this screen from
        // the task.
        startActivity(IntentUtil.createStartIntent());
        finish();
    }

    public void onEventMainThread(final BadgeChangedEvent event) {
        // Badge and cart events both just refresh the unread counter.
        updateCartBadge();
    }

    public void onEventMainThread(final CartChangedEvent event) {
        updateCartBadge();
    }

    public void onEventMainThread(final LoginStateEvent event) {
        // Only a changed login state fetches the hotel and shows the tab again; the token sign-in
        // of each start leaves a signed-in guest on the screen they were on.
        if (wasLoggedIn == session.isLoggedIn()) {
            return;
        }

        fetchHotel();

        // The snapshot is updated so onResume does not fetch again for the same change.
        wasLoggedIn = session.isLoggedIn();
    }

    public void onEventMainThread(final ViewChangedEvent event) {
        // A view change redraws the current tab, which keeps its fragment when the root's class
        // already matches.
        showCurrentTab();
    }

    private void startPeriodicUpdates() {

        refreshTimer = new Timer();
        // The Timer's own thread only starts a CheckReservationTask, which does its work in the
        // async thread pool.
        refreshTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                new CheckReservationTask(MainActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

        }, TIMER_DELAY, TIMER_PERIOD);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        imagePicker.onSaveInstanceState(outState);
        // Tab is an enum, so it can be saved as a Serializable and cast back on restore.
        outState.putSerializable(EXTRA_TAB, currentTab);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        imagePicker.onRestoreInstanceState(savedInstanceState);
        // onCreate already skipped openDefaultTab because the saved state was not null, so this
        // restored value decides later tab displays.
        currentTab = (Tab) savedInstanceState.getSerializable(EXTRA_TAB);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 2 only refreshes the key tab icon, and request code 3 only rebuilds the
            // options menu.
            case 2:
                updateKeyTabIcon();
                break;

            case 3:
                invalidateOptionsMenu();
                break;

            case ImageViewerActivity.REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // On success the viewer returns the deleted image paths and a tag, which go to
                    // the open ServiceFormFragment; without that fragment they are dropped.
                    ArrayList<String> deletedImages = data.getStringArrayListExtra("EXTRA_DELETED");
                    int tag = data.getIntExtra("EXTRA_TAG", 0);

                    Fragment f = getSupportFragmentManager().findFragmentById(R.id.container);

                    if (f instanceof ServiceFormFragment) {
                        ((ServiceFormFragment) f).onImagesDeleted(tag, deletedImages);
                    }
                }

                break;

            case 11:
                // Code 11 is passed to whatever fragment is in the container, which must not be
                // null.
                getSupportFragmentManager().findFragmentById(R.id.container).onActivityResult(requestCode, resultCode, data);
                break;

            default:
                // Other codes go to the image picker first and reach the superclass only if the
                // picker does not consume them.
                if (!imagePicker.onActivityResult(requestCode, resultCode, data)) {
                    super.onActivityResult(requestCode, resultCode, data);
                }
        }
    }

    public void openPathItem(String pathName, String pathId) {
        // A null path name means no deep link, so nothing opens.
        if (pathName == null) {
            return;
        }

        int id = 0;

        if (pathId != null) {
            // A missing id stays 0; a non-numeric id throws NumberFormatException.
            id = Integer.parseInt(pathId);
        }

        switch (pathName) {
            case "facility": {
                this.addFragment(FacilityFragment.newInstance(this.hotel.getFacilityById(id)));
                break;
            }

            case "service": {
                // Each service matching the id pushes its facility and then the service form, so
                // Back returns to the facility.
                for (Facility facility : hotel.getFacilities()) {
                    for (com.ralvaren.android.models.Service service : facility.getServices()) {
                        if (service.getId() == id) {
                            this.addFragment(FacilityFragment.newInstance(facility));
                            this.addFragment(ServiceFormFragment.newInstance(service, facility));
                        }
                    }
                }
                break;
            }

            case "menu": {
                for (Facility facility : hotel.getFacilities()) {
                    for (com.ralvaren.android.models.Menu menu : facility.getMenus()) {
                        if (menu.getId() == id) {
                            this.addFragment(FacilityFragment.newInstance(facility));
                            this.addFragment(MenuFragment.newInstance(menu, facility));
                        }
                    }
                }
                break;
            }

            case "menuItem": {
                for (Facility facility : hotel.getFacilities()) {
                    for (com.ralvaren.android.models.Menu menu : facility.getMenus()) {
                        // The index within the menu, not the item id, is handed to
                        // MenuItemFragment, giving a three-level stack: facility, menu, item.
                        for (int i = 0; i < menu.getMenuItems().size(); ++i) {
                            if (menu.getMenuItems().get(i).getId() == id) {
                                this.addFragment(FacilityFragment.newInstance(facility));
                                this.addFragment(MenuFragment.newInstance(menu, facility));
                                this.addFragment(MenuItemFragment.newInstance(menu, i, facility, MenuItemFragment.DEFAULT_MODE));
                            }
                        }
                    }
                }

                break;
            }

            default:
                // An unknown path name throws, so callers may pass only the four names handled
                // above.
                throw new IllegalArgumentException("Unexpected PathItem: " + pathName);
        }
    }

    private void applyTabBarTheme(boolean darkTheme) {
        if (getSupportActionBar() == null) {
            // Both themes show or hide the action bar, so it must exist.
            throw new IllegalStateException("action bar should be presented");
        }

        final int[] tabTintColors;
        if (darkTheme) {
            getSupportActionBar().hide();
            tabBar.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            tabTintColors = new int[]{
                ContextCompat.getColor(this, R.color.white),
                ContextCompat.getColor(this, R.color.grey_btn),
            };
        } else {
            getSupportActionBar().show();
            // The light theme uses the branding's colors; the selected icon color defaults to the
            // hotel's color.
            PropertyBranding propertyBranding = brandingManager.getBranding().propertyBranding();
            tabBar.setBackgroundColor(propertyBranding.tabBarBackgroundColor());
            tabTintColors = new int[]{
                    propertyBranding.tabBarIconSelectedColor(hotel.getColor()),
                    propertyBranding.tabBarIconColor()
            };
        }

        // The first matching state wins: selected icons take the first color, and the empty state
        // set matches every other icon.
        tabTintList = new ColorStateList(new int[][]{
                new int[] {android.R.attr.state_selected},
                new int[] {}
        }, tabTintColors);

        TintUtil.setTintList(tabHomeButton, tabTintList);
        TintUtil.setTintList(tabKeyButton, tabTintList);
        TintUtil.setTintList(tabMyStayButton, tabTintList);
        // Runs after tabTintList is replaced, since the key icon is tinted with the new list.
        updateKeyTabIcon();
    }

    private void replaceRootFragment(Fragment newFragment){
        updateCartBadge();

        FragmentManager fm = getSupportFragmentManager();
        // When the container already holds a fragment of the same class, nothing is replaced, but
        // the badge has already been refreshed.
        if (newFragment.getClass().isInstance(fm.findFragmentById(R.id.container)))
            return;

        // pop the whole back stack (inclusive)
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // State loss is allowed because tabs can be switched from lifecycle callbacks such as
        // onResume and event handlers.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, newFragment)
                .commitAllowingStateLoss();
    }

    private Uri buildAppIndexUri(String path) {
        return Uri.parse(String.format("android-app://%s/http/%s/", "com.ralvaren.android.whitelabel.amsterdam.production", getString(R.string.web_host))).buildUpon().appendPath(path).build();
    }

    private Uri buildWebUri(String path) {
        // The hotel's custom URL is added as one path segment after web_host.
        return Uri.parse(getString(R.string.web_host)).buildUpon().appendPath(path).build();
    }

    public void openWebSurface(final WebSurface surface) {
        String url = surface.getUrl();

        if (MailTo.isMailTo(url)) {
            // mailto links open in an email app through a chooser, only when an app can handle the
            // intent.
            final Intent email = IntentUtil.createMailIntent(url);

            if (IntentUtil.checkCanHandle(this, email, R.string.error_no_email_applications)) {
                startActivity(Intent.createChooser(email, null));
            }
        } else if (url != null && ServerConfig.isLoggingEnabled()) {
            // A custom tab is used only for a non-null URL while logging is enabled; other URLs
            // open in WebSurfaceFragment.
            final int navigationColor = brandingManager.getBranding().propertyBranding().navigationBarBackgroundColor();

            final CustomTabsIntent customTabsIntent =
                    new CustomTabsIntent.Builder()
                            .addDefaultShareMenuItem()
                            .setToolbarColor(navigationColor)
                            .setShowTitle(true)
                            .setStartAnimations(
                                    this,
                                    R.anim.slide_in_right,
                                    R.anim.slide_out_left)
                            .setExitAnimations(
                                    this,
                                    android.R.anim.slide_in_left,
                                    android.R.anim.slide_out_right)
                            .build();

            CustomTabsHelper
                    .openCustomTab(
                            this,
                            customTabsIntent,
                            Uri.parse(url),
                            new CustomTabsHelper.CustomTabsOpenListener() {
                                @Override
                                public void openUri(Activity activity, Uri uri) {
                                    // When the custom tab cannot open the URI, this callback shows
                                    // the same surface in a WebSurfaceFragment.
                                    addFragment(WebSurfaceFragment.newInstance(surface));
                                }
                            });
        } else {
            this.addFragment(WebSurfaceFragment.newInstance(surface));
        }
    }

    public void openFacilityFragment(int itemTypeId, int facilityId) {
        // Switching to the hotel tab first resets the root and clears the back stack, so the two
        // screens sit directly on the hotel home.
        this.setTab(Tab.HOTEL_TAB);
        this.addFragment(FacilityFragment.newInstance(facilityId));
        this.addFragment(com.ralvaren.android.fragments.InventoryItemTypesFragment.newInstance(itemTypeId));
    }

    public void openFacility(Facility facility) {
        if (facility == null) {
            return;
        }

        final List<com.ralvaren.android.models.Service> services = facility.getServices();
        final List<com.ralvaren.android.models.Menu> menus = facility.getMenus();
        final List<WebSurface> webSurfaces = facility.getWebSurfaces();
        final List<Inventory> inventories = facility.getInventories();

        // A single-item facility opens that item directly, checking services, menus, web surfaces
        // and inventories in that order; otherwise the facility screen opens.
        if (facility.isSingleFunctionAndHasSingleItem()) {
            if (!services.isEmpty()) {
                this.addFragment(ServiceFormFragment.newInstance(services.get(0), facility));
            } else if (!menus.isEmpty()) {
                this.addFragment(MenuFragment.newInstance(menus.get(0), facility));
            } else if (!webSurfaces.isEmpty()) {
                this.openWebSurface(webSurfaces.get(0));
            } else if (!inventories.isEmpty()) {
                this.addFragment(com.ralvaren.android.fragments.InventoryItemTypesFragment.newInstance(inventories.get(0).getId()));
            }
        } else {
            this.addFragment(FacilityFragment.newInstance(facility));
        }
    }

    public void addFragment(Fragment fragment) {
        showFragment(fragment, null);
    }

    public void showFragment(Fragment fragment, String tag) {
        // Replaces the top fragment and records it on the back stack.
        showFragmentInStack(fragment, tag, false);
    }

    public void showFragmentInStack(Fragment fragment, String tag, boolean add) {
        // A root replaced in this same pass, as by a deep link in onCreate, is on top only once
        // its transaction has run.
        getSupportFragmentManager().executePendingTransactions();
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.container);

        // Compared by class, so a second instance of the same screen is not pushed. A fragment
        // must already be in the container.
        if (top.getClass().equals(fragment.getClass())) {
            // do not add the fragment if we're on top anyway
            return;
        }

        final FragmentTransaction t = getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        if (add) {
            // add keeps the fragment underneath alive; replace removes it until Back pops this
            // entry.
            t.add(R.id.container, fragment, tag);
        } else {
            t.replace(R.id.container, fragment, tag);
        }

        // Each push is one back stack entry, which Back pops and the back stack listener counts.
        t.addToBackStack(null).commitAllowingStateLoss();
    }

    public void updatePlaceOrderButton() {
        int quantity = Cart.query(this, new Cart.Query<Integer>() {
            @Override
            public Integer apply(Cart cartInfo) {
                return cartInfo.getQuantity();
            }
        });

        placeOrderButton.setText(getString(R.string.place_order_quantity_fmt, quantity));
        // Hidden when the cart is empty: a quantity of 0 hides the button, while 1 or more shows
        // it with its count.
        placeOrderButton.setVisibility(quantity < 1 ? View.GONE : View.VISIBLE);
    }

    private void updateKeyTabIcon() {
        // The key tab shows the alarm clock icon while the alarm is on, otherwise the profile
        // icon.
        int drawableRes = session.isAlarmClockEnabled() ?
                R.drawable.alarm_clock :
                R.drawable.ic_tab_profile;
        Drawable source = ContextCompat.getDrawable(this, drawableRes);
        tabKeyButton.setImageDrawable(TintUtil.tint(source, tabTintList));
    }

    public void refreshNetworkData() {
        try {
            new ServerStatusTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            new LoadGuestViewHistoryTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (RejectedExecutionException e) {
            // The thread pool can reject new tasks when its queue is full; the refresh is skipped
            // and logged.
            Timber.w(e, "Can't start a new async task after network update.");
        }
    }

    public void updateCartBadge() {
        if (session.isLoggedIn()) {
            // The counter shows the unread count, and only for a logged-in guest.
            final int count = hotelDataStore.getUnreadCount();

            if (count > 0) {
                totalCounter.setText(String.valueOf(count));
                totalCounter.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the counter's layout space, so nearby views do not shift.
                totalCounter.setVisibility(View.INVISIBLE);
            }
        } else {
            totalCounter.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The toolbar's up arrow goes back as Back does.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The hotel home's title, as at start: the app's title, hidden while the hotel's logo shows.
     */
    public void showHomeTitle() {
        getSupportActionBar().setTitle(getTitle());
        getSupportActionBar().setDisplayShowTitleEnabled(toolbarLogo == null);
    }

    @Override
    public void onBackPressed() {
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();

        if (backStackEntryCount == 0) {
            // At the root, Back sends the task to the background and leaves this screen alive.
            moveTaskToBack(true);
            return;
        }

        // Read before the pop, so the check below sees the screen being left.
        Fragment backEntry = getSupportFragmentManager().findFragmentById(R.id.container);

        super.onBackPressed();

        if (backEntry instanceof HoodFragment && backStackEntryCount > 1) {
            // Leaving a HoodFragment with more than one entry also pops the entry beneath it, so
            // Back skips that screen.
            getSupportFragmentManager().popBackStack();
        }

        Analytics.navigation.back();
    }

    @Override
    protected void injectDependencies() {
        // Builds a subcomponent of the application's component with this activity's module and
        // keeps it for getComponent.
        activityComponent = RalvaRen.getInstance().getComponent().plus(new ActivityModule(this));
        activityComponent.inject(this);
    }

    public ActivityComponent getComponent() {
        return activityComponent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Absent extras leave currentTab null, and openDefaultTab then falls back through
        // TabResolver.
        currentTab = (Tab) intent.getSerializableExtra(EXTRA_TAB);
    }

    public static Intent createIntent(Context context) {
        // NEW_TASK with CLEAR_TASK drops the existing task, so this screen starts as its only
        // activity.
        return new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    public static void startWithTab(Context context, Tab tab) {
        // CLEAR_TOP with SINGLE_TOP reuses a running instance, which gets onNewIntent and shows
        // its current tab again.
        context.startActivity(new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra(EXTRA_TAB, tab));
    }

    public static void start(Context context) {
        context.startActivity(createIntent(context));
    }

    /**
     * ImagePicker.ImagePickerHost
     */

    public void dispatchCallback(int requestCode) {
        // The request code is handed to the picker unchanged and comes back as the tag in
        // onImageSelected.
        imagePicker.showPicker(requestCode);
    }

    @Override
    public ImagePicker getPicker() {
        return imagePicker;
    }

    /**
     * Enums
     */

    public enum Tab {
        /**
         * Saved as a Serializable and switched over in showCurrentTab, which handles each of the
         * three values.
         */
        HOTEL_TAB,
        KEY_TAB,
        MY_STAY_TAB
    }
}
