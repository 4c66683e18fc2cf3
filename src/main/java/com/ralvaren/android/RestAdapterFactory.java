/*
 * Dagger factory that builds the Retrofit RestAdapter. Each get call pulls a client, a request
 * interceptor and a Gson from its providers and passes them to NetworkModule.buildRestAdapter. The
 * AliceApi factory then uses the adapter this yields. A null result fails with the Preconditions
 * message.
 */
package com.ralvaren.android;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

import javax.inject.Provider;
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestAdapterFactory implements Factory<RestAdapter> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<RequestInterceptor> requestInterceptorProvider;

  private final Provider<Gson> gsonProvider;

  public RestAdapterFactory(NetworkModule module,
      Provider<OkHttpClient> httpClientProvider,
      Provider<RequestInterceptor> requestInterceptorProvider, Provider<Gson> gsonProvider) {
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
    // Each get calls all three providers and builds a new adapter. Unless those providers cache
    // their values, that also means a new OkHttpClient, interceptor and Gson, and the endpoint is
    // read from ServerConfig at that moment.
    return Preconditions.checkNotNull(module.buildRestAdapter(httpClientProvider.get(), requestInterceptorProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestAdapter> create(NetworkModule module,
      Provider<OkHttpClient> httpClientProvider,
      Provider<RequestInterceptor> requestInterceptorProvider, Provider<Gson> gsonProvider) {
    return new RestAdapterFactory(module, httpClientProvider, requestInterceptorProvider, gsonProvider);
  }
}
