package com.alvatia.ApiCalls.CollegeApi;

import com.alvatia.client.ProductClient;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mProductClient and pm on a CollegeApiCalls that the caller has already created.
 */
public final class CollegeApiCalls_MembersInjector implements MembersInjector<CollegeApiCalls> {
  private final Provider<ProductClient> mProductClientProvider;

  private final Provider<PreferencesManager> pmProvider;

  public CollegeApiCalls_MembersInjector(Provider<ProductClient> mProductClientProvider, Provider<PreferencesManager> pmProvider) {
    this.mProductClientProvider = mProductClientProvider;
    this.pmProvider = pmProvider;
  }

  public static MembersInjector<CollegeApiCalls> create(Provider<ProductClient> mProductClientProvider, Provider<PreferencesManager> pmProvider) {
    return new CollegeApiCalls_MembersInjector(mProductClientProvider, pmProvider);
  }

  @Override
  public void injectMembers(CollegeApiCalls instance) {
    injectMProductClient(instance, mProductClientProvider.get());
    injectPm(instance, pmProvider.get());
  }

  public static void injectMProductClient(CollegeApiCalls instance, ProductClient mProductClient) {
    instance.mProductClient = mProductClient;
  }

  public static void injectPm(CollegeApiCalls instance, PreferencesManager pm) {
    instance.pm = pm;
  }
}
