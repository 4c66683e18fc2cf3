package com.ralvaren.android;

import retrofit.RestAdapter;

import unnamed.Provider;
import unnamed.Provider2;
import unnamed.NullChecker;

/**
 * Builds the API from the adapter provider on every get(); nothing is cached here.
 */
public final class AliceApiFactory implements Provider2<AliceApi> {
  private final NetworkModule module;

  private final Provider<RestAdapter> restAdapterProvider;

  public AliceApiFactory(NetworkModule module, Provider<RestAdapter> restAdapterProvider) {
    // These asserts run only with assertions enabled. Otherwise a null argument first fails in
    // get().
    assert module != null;
    this.module = module;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public AliceApi get() {
    // Throws with this message if createApi returns null.
    return NullChecker.checkNotNull(module.createApi(restAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider2<AliceApi> create(NetworkModule module, Provider<RestAdapter> restAdapterProvider) {
    return new AliceApiFactory(module, restAdapterProvider);
  }
}
