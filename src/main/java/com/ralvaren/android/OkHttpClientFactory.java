package com.ralvaren.android;

import unnamed.NetworkClient;
import unnamed.Provider2;
import unnamed.NullChecker;

/**
 * Each get() creates a separate client with its own pins and timeouts, and a null result throws.
 */
public final class OkHttpClientFactory implements Provider2<NetworkClient> {
  private final NetworkModule module;

  public OkHttpClientFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NetworkClient get() {
    return NullChecker.checkNotNull(module.createHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider2<NetworkClient> create(NetworkModule module) {
    return new OkHttpClientFactory(module);
  }
}
