/*
 * Wires the application graph by hand. initialize turns each module method or factory into a
 * Provider, and most are wrapped in DoubleCheck: the first get builds the object and later gets
 * return it. Providers reach one another through fields, so asking for the socket client builds,
 * on demand, the context, API, session store, handler and dispatcher it needs. The Builder
 * supplies the modules. plus creates per-activity graphs that keep their own inflater and shared
 * dependencies while reading the outer app-wide providers.
 */
package com.ralvaren.android;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;

import com.google.gson.Gson;
import com.ralvaren.android.activities.ActivityComponent;
import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.activities.MainActivityMembersInjector;
import com.ralvaren.android.common.BrandingManager;
import com.ralvaren.android.common.CommonDependencies;
import com.ralvaren.android.common.HotelTokenStore;
import com.ralvaren.android.common.NotificationDispatcher;
import com.ralvaren.android.common.SessionStore;
import com.ralvaren.android.fragments.FacilityFragment;
import com.ralvaren.android.fragments.FacilityFragmentMembersInjector;
import com.ralvaren.android.fragments.FacilityGroupFragment;
import com.ralvaren.android.fragments.FacilityGroupFragmentMembersInjector;
import com.ralvaren.android.fragments.InventoryItemTypesFragment;
import com.ralvaren.android.fragments.InventoryItemTypesFragmentMembersInjector;
import com.ralvaren.android.fragments.MyApartmentFragment;
import com.ralvaren.android.fragments.MyApartmentFragmentMembersInjector;
import com.ralvaren.android.fragments.ServiceFormFragment;
import com.ralvaren.android.fragments.ServiceFormFragmentMembersInjector;
import com.ralvaren.android.ui.editticket.EditInventoryItemActivity;
import com.ralvaren.android.ui.editticket.EditInventoryItemActivityMembersInjector;
import com.ralvaren.android.ui.editticket.InventoryItemPresenter;
import com.ralvaren.android.ws.WsClient;
import com.squareup.okhttp.OkHttpClient;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import unnamed.ActivityModule;
import unnamed.ContextProvider;
import unnamed.ConversationStoreProvider;
import unnamed.HotelDataStore;
import unnamed.HotelDataStoreProvider;
import unnamed.JsonConverter;
import unnamed.LayoutInflaterProvider;

/**
 * The app component, written in the style of Dagger's generated code and built from the
 * factories and injectors beside it. Singletons are held in DoubleCheck providers, so the
 * component keeps one of each store, of the session and of the API.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Not wrapped in DoubleCheck: each get calls the module again, which returns the same
   * application object anyway.
   */
  private Provider<Context> provideContextProvider;

  private Provider<NotificationManager> provideNotificationManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<RequestInterceptor> requestInterceptorProvider;

  private Provider<RestAdapter> restAdapterProvider;

  private Provider<AliceApi> aliceApiProvider;

  /**
   * The session store is one per component; the hotel data store, token store, loader and socket
   * client all receive this one instance.
   */
  private Provider<SessionStore> provideSessionStoreProvider;

  private Provider<HotelDataStore> hotelDataStoreProvider;

  private Provider<HotelTokenStore> provideHotelTokenStoreProvider;

  private Provider<BrandingManager> provideBrandingManagerProvider;

  private Provider<HotelLoader> provideHotelLoaderProvider;

  private Provider<Handler> provideMainHandlerProvider;

  private Provider<JsonConverter> provideJsonConverterProvider;

  /**
   * Left unwrapped here; the dispatcher is handed this provider itself rather than a helper.
   */
  private Provider<NotificationHelper> notificationHelperProvider;

  private Provider<NotificationDispatcher> provideNotificationDispatcherProvider;

  private Provider<WsClient> provideWsClientProvider;

  /**
   * Fills the application's fields with the hotel data store, session store and notification
   * manager.
   */
  private MembersInjector<RalvaRen> ralvaRenMembersInjector;

  /**
   * Only the builder calls this, after build has filled in every module; the assert runs only with
   * Java assertions enabled.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters for the factory calls, because create receives provider objects at once.
   * okHttpClientProvider, requestInterceptorProvider and gsonProvider must be assigned before
   * restAdapterProvider, and that one before aliceApiProvider. The anonymous providers read the
   * fields only when get runs, so their order only needs initialize to have finished first.
   */
  private void initialize(final Builder builder) {
    final ApplicationModule applicationModule = builder.applicationModule;
    final CoreModule coreModule = builder.coreModule;
    this.provideContextProvider = new Provider<Context>() {
      @Override
      public Context get() {
        // checkNotNull throws with this message if the module ever returns null, instead of
        // passing null on to a dependent.
        return Preconditions.checkNotNull(applicationModule.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
      }
    };
    this.provideNotificationManagerProvider = DoubleCheck.provider(new Provider<NotificationManager>() {
      @Override
      public NotificationManager get() {
        return applicationModule.provideNotificationManager(provideContextProvider.get());
      }
    });
    // Gson, the HTTP client, the interceptor, the REST adapter and the API all come from the
    // network module through their factories, each held once.
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(builder.networkModule));
    this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(builder.networkModule));
    this.requestInterceptorProvider = DoubleCheck.provider(RequestInterceptorFactory.create(builder.networkModule));
    this.restAdapterProvider = DoubleCheck.provider(RestAdapterFactory.create(builder.networkModule, okHttpClientProvider, requestInterceptorProvider, gsonProvider));
    this.aliceApiProvider = DoubleCheck.provider(AliceApiFactory.create(builder.networkModule, restAdapterProvider));
    this.provideSessionStoreProvider = DoubleCheck.provider(new Provider<SessionStore>() {
      @Override
      public SessionStore get() {
        return coreModule.provideSessionStore(provideContextProvider.get());
      }
    });
    // The conversation store provider is built inline and kept in no field, so only the hotel data
    // store receives it. noOp means neither store gets field injection after construction.
    this.hotelDataStoreProvider = DoubleCheck.provider(HotelDataStoreProvider.create(
        MembersInjectors.<HotelDataStore>noOp(), provideContextProvider, gsonProvider, provideSessionStoreProvider,
        DoubleCheck.provider(ConversationStoreProvider.create(MembersInjectors.noOp(), provideContextProvider, gsonProvider, provideSessionStoreProvider))));
    this.provideHotelTokenStoreProvider = DoubleCheck.provider(new Provider<HotelTokenStore>() {
      @Override
      public HotelTokenStore get() {
        return coreModule.provideHotelTokenStore(provideSessionStoreProvider.get());
      }
    });
    this.provideBrandingManagerProvider = DoubleCheck.provider(new Provider<BrandingManager>() {
      @Override
      public BrandingManager get() {
        return coreModule.provideBrandingManager(hotelDataStoreProvider.get());
      }
    });
    this.provideHotelLoaderProvider = DoubleCheck.provider(new Provider<HotelLoader>() {
      @Override
      public HotelLoader get() {
        return coreModule.provideHotelLoader(provideSessionStoreProvider.get(), hotelDataStoreProvider.get());
      }
    });
    this.provideMainHandlerProvider = DoubleCheck.provider(new Provider<Handler>() {
      @Override
      public Handler get() {
        return coreModule.provideMainHandler();
      }
    });
    this.provideJsonConverterProvider = DoubleCheck.provider(new Provider<JsonConverter>() {
      @Override
      public JsonConverter get() {
        return coreModule.provideJsonConverter(gsonProvider.get());
      }
    });
    this.notificationHelperProvider = NotificationHelperFactory.create(provideContextProvider, provideNotificationManagerProvider, hotelDataStoreProvider);
    this.provideNotificationDispatcherProvider = DoubleCheck.provider(new Provider<NotificationDispatcher>() {
      @Override
      public NotificationDispatcher get() {
        return coreModule.provideNotificationDispatcher(notificationHelperProvider);
      }
    });
    // Asking for the socket client forces the context, API, session store, main handler and
    // dispatcher into existence if they are not built yet.
    this.provideWsClientProvider = DoubleCheck.provider(new Provider<WsClient>() {
      @Override
      public WsClient get() {
        return coreModule.provideWsClient(provideContextProvider.get(), aliceApiProvider.get(), provideSessionStoreProvider.get(),
            provideMainHandlerProvider.get(), provideNotificationDispatcherProvider.get());
      }
    });
    this.ralvaRenMembersInjector = RalvaRenMembersInjector.create(hotelDataStoreProvider, provideSessionStoreProvider, provideNotificationManagerProvider);
  }

  @Override
  public void inject(RalvaRen application) {
    ralvaRenMembersInjector.injectMembers(application);
  }

  @Override
  public void inject(GcmIntentService service) {
    // A null service fails here with the message before any field is written. Each field then gets
    // the component's single instance of its type.
    Preconditions.checkNotNull(service, "Cannot inject members into a null reference");
    service.notificationDispatcher = provideNotificationDispatcherProvider.get();
    service.jsonMapper = provideJsonConverterProvider.get();
    service.mainHandler = provideMainHandlerProvider.get();
    service.prefs = provideSessionStoreProvider.get();
    service.wsClient = provideWsClientProvider.get();
  }

  @Override
  public ActivityComponent plus(ActivityModule module) {
    // A null module fails at once. Otherwise each call makes a separate activity graph, so
    // per-activity objects are not shared between graphs.
    return new ActivityComponentImpl(Preconditions.checkNotNull(module, "module"));
  }

  /**
   * Like the accessors below, this returns the same instance on every call, since the provider is
   * a DoubleCheck.
   */
  @Override
  public AliceApi aliceApi() {
    return aliceApiProvider.get();
  }

  @Override
  public HotelLoader getHotelLoader() {
    return provideHotelLoaderProvider.get();
  }

  @Override
  public HotelDataStore getHotelDataStore() {
    return hotelDataStoreProvider.get();
  }

  @Override
  public SessionStore sessionStore() {
    return provideSessionStoreProvider.get();
  }

  @Override
  public BrandingManager brandingManager() {
    return provideBrandingManagerProvider.get();
  }

  @Override
  public WsClient wsClient() {
    return provideWsClientProvider.get();
  }

  /**
   * Collects the modules. The application module is mandatory because it carries the application;
   * the core and network modules default to new instances.
   */
  public static final class Builder {
    private CoreModule coreModule;

    private ApplicationModule applicationModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    /**
     * Example: builder().applicationModule(new ApplicationModule(app)).build() fills in CoreModule
     * and NetworkModule. Leaving out applicationModule throws IllegalStateException naming
     * ApplicationModule.
     */
    public AppComponent build() {
      if (coreModule == null) {
        this.coreModule = new CoreModule();
      }
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * The setters reject null at once, so build's defaults apply only to modules that were never
     * set.
     */
    public Builder coreModule(CoreModule coreModule) {
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }

  /**
   * An inner class, so its injections read the outer component's app-wide providers directly. Only
   * the context, inflater, shared dependencies and presenter are its own.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    private final Provider<CommonDependencies> commonDependenciesProvider;

    private final Provider<InventoryItemPresenter> inventoryItemPresenterProvider;

    private ActivityComponentImpl(ActivityModule activityModule) {
      // The context and inflater come from the activity module and are held once per activity
      // graph, separate from the application Context.
      final Provider<Context> contextProvider = DoubleCheck.provider(ContextProvider.create(activityModule));
      final Provider<LayoutInflater> layoutInflaterProvider = DoubleCheck.provider(LayoutInflaterProvider.create(activityModule, contextProvider));
      // Fragments injected through this graph share one CommonDependencies, which pairs this
      // graph's inflater with the app-wide branding manager.
      this.commonDependenciesProvider = DoubleCheck.provider(new Provider<CommonDependencies>() {
        @Override
        public CommonDependencies get() {
          return new CommonDependencies(layoutInflaterProvider.get(), provideBrandingManagerProvider.get());
        }
      });
      // Not wrapped in DoubleCheck: every get, and so every injection, creates a new presenter
      // over the shared hotel data store and session.
      this.inventoryItemPresenterProvider = new Provider<InventoryItemPresenter>() {
        @Override
        public InventoryItemPresenter get() {
          return new InventoryItemPresenter(hotelDataStoreProvider.get(), provideSessionStoreProvider.get());
        }
      };
    }

    @Override
    public void inject(MainActivity activity) {
      // A new members injector is created per call. It only holds the providers, so the instances
      // it injects are still the shared ones.
      MainActivityMembersInjector.create(provideSessionStoreProvider, provideHotelTokenStoreProvider,
          provideBrandingManagerProvider, hotelDataStoreProvider).injectMembers(activity);
    }

    @Override
    public void inject(EditInventoryItemActivity activity) {
      EditInventoryItemActivityMembersInjector.create(inventoryItemPresenterProvider).injectMembers(activity);
    }

    @Override
    public void inject(InventoryItemTypesFragment fragment) {
      InventoryItemTypesFragmentMembersInjector.create(commonDependenciesProvider, hotelDataStoreProvider).injectMembers(fragment);
    }

    @Override
    public void inject(FacilityFragment fragment) {
      FacilityFragmentMembersInjector.create(commonDependenciesProvider).injectMembers(fragment);
    }

    @Override
    public void inject(FacilityGroupFragment fragment) {
      FacilityGroupFragmentMembersInjector.create(commonDependenciesProvider).injectMembers(fragment);
    }

    /**
     * Unlike the facility fragments, this fragment and the service form take the stores directly
     * rather than CommonDependencies.
     */
    @Override
    public void inject(MyApartmentFragment fragment) {
      MyApartmentFragmentMembersInjector.create(provideSessionStoreProvider, hotelDataStoreProvider).injectMembers(fragment);
    }

    @Override
    public void inject(ServiceFormFragment fragment) {
      ServiceFormFragmentMembersInjector.create(hotelDataStoreProvider, provideSessionStoreProvider).injectMembers(fragment);
    }
  }
}
