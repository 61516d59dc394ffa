/*
 * Sets the preferences manager and analytics fields of a BATaskBaseAdapter. The providers are kept
 * from construction and are read only when injectMembers runs, which fills the preferences manager
 * first and analytics second through the static setters.
 */
package com.alvatia.TotalRecall.BA.view.ba_new_task_view;

import com.alvatia.util.AllAnalytics;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BATaskBaseAdapter_MembersInjector
    implements MembersInjector<BATaskBaseAdapter> {
  private final Provider<PreferencesManager> pmProvider;

  private final Provider<AllAnalytics> analyticsProvider;

  public BATaskBaseAdapter_MembersInjector(Provider<PreferencesManager> pmProvider,
      Provider<AllAnalytics> analyticsProvider) {
    this.pmProvider = pmProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<BATaskBaseAdapter> create(
      Provider<PreferencesManager> pmProvider, Provider<AllAnalytics> analyticsProvider) {
    return new BATaskBaseAdapter_MembersInjector(pmProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(BATaskBaseAdapter instance) {
    // Both fields are overwritten on every call, so injecting the same adapter twice replaces the
    // earlier values.
    injectPm(instance, pmProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectPm(BATaskBaseAdapter instance, PreferencesManager pm) {
    instance.pm = pm;
  }

  public static void injectAnalytics(BATaskBaseAdapter instance,
      AllAnalytics analytics) {
    instance.analytics = analytics;
  }
}
