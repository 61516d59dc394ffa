package com.alvatia;

import android.content.Context;

import com.alvatia.client.ProductClient;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets pm, context and mProductClient on an existing GetS3Url, in that order.
 */
public final class GetS3Url_MembersInjector implements MembersInjector<GetS3Url> {
  private final Provider<PreferencesManager> pmProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ProductClient> mProductClientProvider;

  public GetS3Url_MembersInjector(Provider<PreferencesManager> pmProvider, Provider<Context> contextProvider, Provider<ProductClient> mProductClientProvider) {
    this.pmProvider = pmProvider;
    this.contextProvider = contextProvider;
    this.mProductClientProvider = mProductClientProvider;
  }

  public static MembersInjector<GetS3Url> create(Provider<PreferencesManager> pmProvider, Provider<Context> contextProvider, Provider<ProductClient> mProductClientProvider) {
    return new GetS3Url_MembersInjector(pmProvider, contextProvider, mProductClientProvider);
  }

  @Override
  public void injectMembers(GetS3Url instance) {
    injectPm(instance, pmProvider.get());
    injectContext(instance, contextProvider.get());
    injectMProductClient(instance, mProductClientProvider.get());
  }

  public static void injectPm(GetS3Url instance, PreferencesManager pm) {
    instance.pm = pm;
  }

  public static void injectContext(GetS3Url instance, Context context) {
    instance.context = context;
  }

  public static void injectMProductClient(GetS3Url instance, ProductClient mProductClient) {
    instance.mProductClient = mProductClient;
  }
}
