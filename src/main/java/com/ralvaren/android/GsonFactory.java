/*
 * Dagger factory whose get calls NetworkModule.createGson each time, so every call builds a new
 * Gson; a null result is rejected by Preconditions.checkNotNull.
 */
package com.ralvaren.android;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  private final NetworkModule module;

  public GsonFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(module.createGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(NetworkModule module) {
    return new GsonFactory(module);
  }
}
