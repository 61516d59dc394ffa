/*
 * Sets the pm and mProductClient fields of an AppWise from two Dagger providers held in final
 * fields. create and the constructor only store the providers, and nothing is fetched until
 * injectMembers runs. It gets a PreferencesManager and then a ProductClient, and writes each
 * through its static setter.
 */
package com.alvatia.AppWiseUtis;

import com.alvatia.client.ProductClient;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppWise_MembersInjector implements MembersInjector<AppWise> {
  private final Provider<PreferencesManager> pmProvider;

  private final Provider<ProductClient> mProductClientProvider;

  public AppWise_MembersInjector(Provider<PreferencesManager> pmProvider,
      Provider<ProductClient> mProductClientProvider) {
    this.pmProvider = pmProvider;
    this.mProductClientProvider = mProductClientProvider;
  }

  public static MembersInjector<AppWise> create(Provider<PreferencesManager> pmProvider,
      Provider<ProductClient> mProductClientProvider) {
    return new AppWise_MembersInjector(pmProvider, mProductClientProvider);
  }

  @Override
  public void injectMembers(AppWise instance) {
    injectPm(instance, pmProvider.get());
    injectMProductClient(instance, mProductClientProvider.get());
  }

  public static void injectPm(AppWise instance, PreferencesManager pm) {
    instance.pm = pm;
  }

  /**
   * Assigns the argument as given, so a null argument leaves mProductClient null.
   */
  public static void injectMProductClient(AppWise instance, ProductClient mProductClient) {
    instance.mProductClient = mProductClient;
  }
}
