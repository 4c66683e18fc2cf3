package com.ralvaren.android;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

import unnamed.Provider;
import unnamed.AppSession;
import unnamed.NetworkClient;
import unnamed.Provider2;
import unnamed.NullChecker;

/**
 * Each get() resolves all three providers and builds a new adapter from their current results.
 */
public final class RestAdapterFactory implements Provider2<RestAdapter> {
  private final NetworkModule module;

  private final Provider<NetworkClient> httpClientProvider;

  private final Provider<RequestInterceptor> requestInterceptorProvider;

  private final Provider<AppSession> gsonProvider;

  public RestAdapterFactory(NetworkModule module,
      Provider<NetworkClient> httpClientProvider,
      Provider<RequestInterceptor> requestInterceptorProvider, Provider<AppSession> gsonProvider) {
    // These asserts run only with assertions enabled. With them off, a missing provider fails
    // later inside get().
    assert module != null;
    this.module = module;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
    assert requestInterceptorProvider != null;
    this.requestInterceptorProvider = requestInterceptorProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RestAdapter get() {
    // Providers are called in argument order: client, interceptor, converter.
    return NullChecker.checkNotNull(module.buildRestAdapter(httpClientProvider.get(), requestInterceptorProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider2<RestAdapter> create(NetworkModule module,
      Provider<NetworkClient> httpClientProvider,
      Provider<RequestInterceptor> requestInterceptorProvider, Provider<AppSession> gsonProvider) {
    return new RestAdapterFactory(module, httpClientProvider, requestInterceptorProvider, gsonProvider);
  }
}
