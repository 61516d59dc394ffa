/*
 * Supplies the task card fragment with a collection client, a preferences manager, an analytics
 * object and a data holder through Dagger member injection. The constructor and create take the
 * four providers in one fixed order, and injectMembers resolves them in that same order, writing
 * one field per provider. Each static setter does a single assignment, so a caller can fill one
 * field with its own value without any provider.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view;

import com.alvatia.TotalRecall.BA.BA_Data_Holder;
import com.alvatia.flavorClient.CollectionClient;
import com.alvatia.util.AllAnalytics;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BA_Task_Fragment_card_MembersInjector implements MembersInjector<BA_Task_Fragment_card> {
  private final Provider<CollectionClient> collectionClientProvider;

  private final Provider<PreferencesManager> pmProvider;

  private final Provider<AllAnalytics> trAnalyticsProvider;

  private final Provider<BA_Data_Holder> data_holderProvider;

  /**
   * Each provider has a distinct type, so the arguments cannot be mixed up without a compile
   * error. The order here is also the order that create and injectMembers follow.
   */
  public BA_Task_Fragment_card_MembersInjector(Provider<CollectionClient> collectionClientProvider,
      Provider<PreferencesManager> pmProvider, Provider<AllAnalytics> trAnalyticsProvider,
      Provider<BA_Data_Holder> data_holderProvider) {
    this.collectionClientProvider = collectionClientProvider;
    this.pmProvider = pmProvider;
    this.trAnalyticsProvider = trAnalyticsProvider;
    this.data_holderProvider = data_holderProvider;
  }

  public static MembersInjector<BA_Task_Fragment_card> create(
      Provider<CollectionClient> collectionClientProvider, Provider<PreferencesManager> pmProvider,
      Provider<AllAnalytics> trAnalyticsProvider, Provider<BA_Data_Holder> data_holderProvider) {
    return new BA_Task_Fragment_card_MembersInjector(collectionClientProvider, pmProvider, trAnalyticsProvider, data_holderProvider);
  }

  @Override
  public void injectMembers(BA_Task_Fragment_card instance) {
    // A provider that throws stops the sequence, so the fields after it in this list stay
    // unassigned.
    injectCollectionClient(instance, collectionClientProvider.get());
    injectPm(instance, pmProvider.get());
    injectTrAnalytics(instance, trAnalyticsProvider.get());
    injectData_holder(instance, data_holderProvider.get());
  }

  public static void injectCollectionClient(BA_Task_Fragment_card instance,
      CollectionClient collectionClient) {
    instance.collectionClient = collectionClient;
  }

  public static void injectPm(BA_Task_Fragment_card instance, PreferencesManager pm) {
    instance.pm = pm;
  }

  public static void injectTrAnalytics(BA_Task_Fragment_card instance, AllAnalytics trAnalytics) {
    instance.trAnalytics = trAnalytics;
  }

  public static void injectData_holder(BA_Task_Fragment_card instance,
      BA_Data_Holder data_holder) {
    instance.data_holder = data_holder;
  }
}
