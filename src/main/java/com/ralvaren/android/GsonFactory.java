package com.ralvaren.android;

import unnamed.AppSession;
import unnamed.Provider2;
import unnamed.NullChecker;

/**
 * Each get() builds a new converter configuration, and a null result throws.
 */
public final class GsonFactory implements Provider2<AppSession> {
  private final NetworkModule module;

  public GsonFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AppSession get() {
    return NullChecker.checkNotNull(module.createGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider2<AppSession> create(NetworkModule module) {
    return new GsonFactory(module);
  }
}
