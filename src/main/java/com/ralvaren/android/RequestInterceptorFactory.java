/*
 * Dagger factory whose get calls NetworkModule.createRequestInterceptor, which returns a new
 * interceptor each time. A null result fails through Preconditions.checkNotNull instead of
 * reaching Retrofit.
 */
package com.ralvaren.android;

import retrofit.RequestInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RequestInterceptorFactory implements Factory<RequestInterceptor> {
  private final NetworkModule module;

  public RequestInterceptorFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RequestInterceptor get() {
    return Preconditions.checkNotNull(module.createRequestInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestInterceptor> create(NetworkModule module) {
    return new RequestInterceptorFactory(module);
  }
}
