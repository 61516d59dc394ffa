/*
 * Gives a BA_Task_New_Reminder_User_Adapter its collection client and analytics object. The two
 * providers are stored when the injector is built. Each injectMembers call takes one value from
 * each provider, client first and then analytics, and writes them into the adapter's fields.
 */
package com.alvatia.TotalRecall.BA.view.ba_new_task_view;

import com.alvatia.flavorClient.CollectionClient;
import com.alvatia.util.AllAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BA_Task_New_Reminder_User_Adapter_MembersInjector implements MembersInjector<BA_Task_New_Reminder_User_Adapter> {
  private final Provider<CollectionClient> collectionClientProvider;

  private final Provider<AllAnalytics> trAnalyticsProvider;

  public BA_Task_New_Reminder_User_Adapter_MembersInjector(Provider<CollectionClient> collectionClientProvider, Provider<AllAnalytics> trAnalyticsProvider) {
    this.collectionClientProvider = collectionClientProvider;
    this.trAnalyticsProvider = trAnalyticsProvider;
  }

  public static MembersInjector<BA_Task_New_Reminder_User_Adapter> create(Provider<CollectionClient> collectionClientProvider, Provider<AllAnalytics> trAnalyticsProvider) {
    return new BA_Task_New_Reminder_User_Adapter_MembersInjector(collectionClientProvider, trAnalyticsProvider);
  }

  @Override
  public void injectMembers(BA_Task_New_Reminder_User_Adapter instance) {
    // Here the client field is named collectionClient rather than client, and the setter name
    // follows the field.
    injectCollectionClient(instance, collectionClientProvider.get());
    injectTrAnalytics(instance, trAnalyticsProvider.get());
  }

  public static void injectCollectionClient(BA_Task_New_Reminder_User_Adapter instance, CollectionClient collectionClient) {
    // The assignment has no null or duplicate check, so a repeated call replaces the earlier
    // client.
    instance.collectionClient = collectionClient;
  }

  public static void injectTrAnalytics(BA_Task_New_Reminder_User_Adapter instance, AllAnalytics trAnalytics) {
    instance.trAnalytics = trAnalytics;
  }
}
