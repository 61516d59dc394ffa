/*
 * Fills the four dependency fields of a BATaskUserFunnel: data holder, preferences manager,
 * collection client and analytics. The constructor and create store four providers. injectMembers
 * queries each provider once and routes the value through a matching static setter, in that fixed
 * order. The setters are public and static, so one field can be set from an existing object
 * without going through the providers.
 */
package com.alvatia.TotalRecall.BA.view.ba_new_task_view;

import com.alvatia.TotalRecall.BA.BA_Data_Holder;
import com.alvatia.flavorClient.CollectionClient;
import com.alvatia.util.AllAnalytics;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BATaskUserFunnel_MembersInjector implements MembersInjector<BATaskUserFunnel> {
  private final Provider<BA_Data_Holder> dataHolderProvider;

  private final Provider<PreferencesManager> pmProvider;

  private final Provider<CollectionClient> clientProvider;

  private final Provider<AllAnalytics> trAnalyticsProvider;

  public BATaskUserFunnel_MembersInjector(Provider<BA_Data_Holder> dataHolderProvider,
      Provider<PreferencesManager> pmProvider,
      Provider<CollectionClient> clientProvider,
      Provider<AllAnalytics> trAnalyticsProvider) {
    this.dataHolderProvider = dataHolderProvider;
    this.pmProvider = pmProvider;
    this.clientProvider = clientProvider;
    this.trAnalyticsProvider = trAnalyticsProvider;
  }

  public static MembersInjector<BATaskUserFunnel> create(
      Provider<BA_Data_Holder> dataHolderProvider,
      Provider<PreferencesManager> pmProvider,
      Provider<CollectionClient> clientProvider,
      Provider<AllAnalytics> trAnalyticsProvider) {
    return new BATaskUserFunnel_MembersInjector(
        dataHolderProvider, pmProvider, clientProvider, trAnalyticsProvider);
  }

  @Override
  public void injectMembers(BATaskUserFunnel instance) {
    // The four get() calls run in sequence. If one of them throws, the fields for the later
    // providers are left unset while the earlier ones are already assigned.
    injectDataHolder(instance, dataHolderProvider.get());
    injectPm(instance, pmProvider.get());
    injectClient(instance, clientProvider.get());
    injectTrAnalytics(instance, trAnalyticsProvider.get());
  }

  public static void injectDataHolder(BATaskUserFunnel instance,
      BA_Data_Holder dataHolder) {
    instance.dataHolder = dataHolder;
  }

  public static void injectPm(BATaskUserFunnel instance,
      PreferencesManager pm) {
    instance.pm = pm;
  }

  public static void injectClient(BATaskUserFunnel instance,
      CollectionClient client) {
    instance.client = client;
  }

  public static void injectTrAnalytics(BATaskUserFunnel instance,
      AllAnalytics trAnalytics) {
    // The analytics value is stored in the field named trAnalytics, and the setter and provider
    // carry that same name.
    instance.trAnalytics = trAnalytics;
  }
}
