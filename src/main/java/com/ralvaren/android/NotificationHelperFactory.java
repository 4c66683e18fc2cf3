/*
 * Dagger factory that builds a new NotificationHelper on every get call, from fresh values of its
 * three providers; get only delegates to provideNotificationHelper. The NotificationHelper
 * constructor creates the notification channel on Android O and later, so each call repeats that
 * step. No null check is applied to the result.
 */
package com.ralvaren.android;

import android.app.NotificationManager;
import android.content.Context;

import javax.inject.Provider;
import unnamed.HotelDataStore;
import dagger.internal.Factory;

public final class NotificationHelperFactory implements Factory<NotificationHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<HotelDataStore> dataStoreProvider;

  public NotificationHelperFactory(Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<HotelDataStore> dataStoreProvider) {
    // These asserts run only with Java assertions enabled, so a null provider otherwise surfaces
    // later as a NullPointerException in provideNotificationHelper.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public NotificationHelper get() {
    return provideNotificationHelper();
  }

  public NotificationHelper provideNotificationHelper() {
    return new NotificationHelper(contextProvider.get(), notificationManagerProvider.get(), dataStoreProvider.get());
  }

  public static Factory<NotificationHelper> create(Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<HotelDataStore> dataStoreProvider) {
    return new NotificationHelperFactory(contextProvider, notificationManagerProvider, dataStoreProvider);
  }
}
