/*
 * Fills the data_holder and pm fields of a BANewUserAdapter from two providers, following the
 * Dagger MembersInjector contract. injectMembers pulls one value from each provider per call, data
 * holder first and then preferences manager. It hands each value to a static setter, which can
 * also be called directly with a value already in hand.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view.Adapters;

import com.alvatia.TotalRecall.BA.BA_Data_Holder;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BANewUserAdapter_MembersInjector implements MembersInjector<BANewUserAdapter> {
  private final Provider<BA_Data_Holder> data_holderProvider;

  private final Provider<PreferencesManager> pmProvider;

  public BANewUserAdapter_MembersInjector(
      Provider<BA_Data_Holder> data_holderProvider, Provider<PreferencesManager> pmProvider) {
    this.data_holderProvider = data_holderProvider;
    this.pmProvider = pmProvider;
  }

  public static MembersInjector<BANewUserAdapter> create(
      Provider<BA_Data_Holder> data_holderProvider, Provider<PreferencesManager> pmProvider) {
    return new BANewUserAdapter_MembersInjector(data_holderProvider, pmProvider);
  }

  @Override
  public void injectMembers(BANewUserAdapter instance) {
    injectData_holder(instance, data_holderProvider.get());
    injectPm(instance, pmProvider.get());
  }

  /**
   * Assigns straight to the field, so data_holder must not be private in BANewUserAdapter; a null
   * argument is stored as is.
   */
  public static void injectData_holder(
      BANewUserAdapter instance, BA_Data_Holder data_holder) {
    instance.data_holder = data_holder;
  }

  public static void injectPm(
      BANewUserAdapter instance, PreferencesManager pm) {
    instance.pm = pm;
  }
}
