/*
 * Dagger factory that produces the AliceApi: each get call asks the RestAdapter provider for an
 * adapter and hands it to NetworkModule.createApi. A null result fails with the Preconditions
 * message and is never returned.
 */
package com.ralvaren.android;

import retrofit.RestAdapter;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AliceApiFactory implements Factory<AliceApi> {
  private final NetworkModule module;

  private final Provider<RestAdapter> restAdapterProvider;

  public AliceApiFactory(NetworkModule module, Provider<RestAdapter> restAdapterProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null argument is stored
    // as is and fails later, inside get.
    assert module != null;
    this.module = module;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public AliceApi get() {
    return Preconditions.checkNotNull(module.createApi(restAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AliceApi> create(NetworkModule module, Provider<RestAdapter> restAdapterProvider) {
    return new AliceApiFactory(module, restAdapterProvider);
  }
}
