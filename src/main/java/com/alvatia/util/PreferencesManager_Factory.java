/*
 * Dagger factory that builds a PreferencesManager from whatever Context its provider supplies.
 */
package com.alvatia.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A creation functor for {@link PreferencesManager}. The component wraps it in DoubleCheck, so only
 * the first get() of that wrapper reaches this factory.
 */
public final class PreferencesManager_Factory implements Factory<PreferencesManager> {
  private final Provider<Context> ctxtProvider;

  public PreferencesManager_Factory(Provider<Context> ctxtProvider) {
    this.ctxtProvider = ctxtProvider;
  }

  @Override
  public PreferencesManager get() {
    // Builds a new instance on every call, with the Context fetched at that moment rather than
    // when the factory was made.
    return new PreferencesManager(ctxtProvider.get());
  }

  public static PreferencesManager_Factory create(Provider<Context> ctxtProvider) {
    return new PreferencesManager_Factory(ctxtProvider);
  }
}
