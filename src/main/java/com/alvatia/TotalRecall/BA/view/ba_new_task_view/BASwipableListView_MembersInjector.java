/*
 * Fills the data holder, preferences manager and collection client fields of a BASwipableListView
 * from three providers. The constructor and create only store the providers. Each injectMembers
 * call asks every provider for a value, in the order data holder, preferences, client, and hands
 * each to a static setter that assigns the field directly.
 */
package com.alvatia.TotalRecall.BA.view.ba_new_task_view;

import com.alvatia.TotalRecall.BA.BA_Data_Holder;
import com.alvatia.flavorClient.CollectionClient;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BASwipableListView_MembersInjector implements MembersInjector<BASwipableListView> {
  private final Provider<BA_Data_Holder> dataHolderProvider;

  private final Provider<PreferencesManager> pmProvider;

  private final Provider<CollectionClient> clientProvider;

  public BASwipableListView_MembersInjector(Provider<BA_Data_Holder> dataHolderProvider,
      Provider<PreferencesManager> pmProvider, Provider<CollectionClient> clientProvider) {
    this.dataHolderProvider = dataHolderProvider;
    this.pmProvider = pmProvider;
    this.clientProvider = clientProvider;
  }

  public static MembersInjector<BASwipableListView> create(
      Provider<BA_Data_Holder> dataHolderProvider,
      Provider<PreferencesManager> pmProvider,
      Provider<CollectionClient> clientProvider) {
    return new BASwipableListView_MembersInjector(dataHolderProvider, pmProvider, clientProvider);
  }

  @Override
  public void injectMembers(BASwipableListView instance) {
    // A fresh get() on each provider happens per injectMembers call, so whether two views share
    // one object depends on the provider, not on this class.
    injectDataHolder(instance, dataHolderProvider.get());
    injectPm(instance, pmProvider.get());
    injectClient(instance, clientProvider.get());
  }

  public static void injectDataHolder(BASwipableListView instance,
      BA_Data_Holder dataHolder) {
    // The value is assigned with no null check, so a provider that returns null leaves the field
    // null.
    instance.dataHolder = dataHolder;
  }

  public static void injectPm(BASwipableListView instance,
      PreferencesManager pm) {
    instance.pm = pm;
  }

  public static void injectClient(BASwipableListView instance,
      CollectionClient client) {
    instance.client = client;
  }
}
