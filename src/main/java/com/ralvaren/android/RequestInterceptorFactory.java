package com.ralvaren.android;

import retrofit.RequestInterceptor;

import unnamed.Provider2;
import unnamed.NullChecker;

/**
 * Each get() returns a new interceptor from the module, and a null result throws with the message
 * below.
 */
public final class RequestInterceptorFactory implements Provider2<RequestInterceptor> {
  private final NetworkModule module;

  public RequestInterceptorFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RequestInterceptor get() {
    return NullChecker.checkNotNull(module.createRequestInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider2<RequestInterceptor> create(NetworkModule module) {
    return new RequestInterceptorFactory(module);
  }
}
