package com.alvatia.ApiCalls.CommonApi;

import com.alvatia.client.ProductClient;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills mProductClient and pm of an existing CommonApiCalls by direct field writes.
 */
public final class CommonApiCalls_MembersInjector implements MembersInjector<CommonApiCalls> {
  private final Provider<ProductClient> mProductClientProvider;

  private final Provider<PreferencesManager> pmProvider;

  public CommonApiCalls_MembersInjector(Provider<ProductClient> mProductClientProvider, Provider<PreferencesManager> pmProvider) {
    this.mProductClientProvider = mProductClientProvider;
    this.pmProvider = pmProvider;
  }

  public static MembersInjector<CommonApiCalls> create(Provider<ProductClient> mProductClientProvider, Provider<PreferencesManager> pmProvider) {
    return new CommonApiCalls_MembersInjector(mProductClientProvider, pmProvider);
  }

  @Override
  public void injectMembers(CommonApiCalls instance) {
    injectMProductClient(instance, mProductClientProvider.get());
    injectPm(instance, pmProvider.get());
  }

  public static void injectMProductClient(CommonApiCalls instance, ProductClient mProductClient) {
    instance.mProductClient = mProductClient;
  }

  public static void injectPm(CommonApiCalls instance, PreferencesManager pm) {
    instance.pm = pm;
  }
}
