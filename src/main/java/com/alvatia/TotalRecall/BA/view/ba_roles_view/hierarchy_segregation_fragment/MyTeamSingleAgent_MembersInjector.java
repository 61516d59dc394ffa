/*
 * Assigns a data holder to a single-agent team object through Dagger member injection.
 * injectMembers reads the provider kept since construction and stores its value in the instance's
 * data_holder field.
 */
package com.alvatia.TotalRecall.BA.view.ba_roles_view.hierarchy_segregation_fragment;

import com.alvatia.TotalRecall.BA.BA_Data_Holder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyTeamSingleAgent_MembersInjector implements MembersInjector<MyTeamSingleAgent> {
  private final Provider<BA_Data_Holder> data_holderProvider;

  public MyTeamSingleAgent_MembersInjector(Provider<BA_Data_Holder> data_holderProvider) {
    this.data_holderProvider = data_holderProvider;
  }

  public static MembersInjector<MyTeamSingleAgent> create(
      Provider<BA_Data_Holder> data_holderProvider) {
    return new MyTeamSingleAgent_MembersInjector(data_holderProvider);
  }

  @Override
  public void injectMembers(MyTeamSingleAgent instance) {
    injectData_holder(instance, data_holderProvider.get());
  }

  public static void injectData_holder(MyTeamSingleAgent instance, BA_Data_Holder data_holder) {
    // Because the field is written directly, it cannot be private in the target class.
    instance.data_holder = data_holder;
  }
}
