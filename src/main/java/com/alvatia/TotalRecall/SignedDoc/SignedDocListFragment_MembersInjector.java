package com.alvatia.TotalRecall.SignedDoc;

import com.alvatia.TotalRecall.BA.BA_Data_Holder;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignedDocListFragment_MembersInjector implements MembersInjector<SignedDocListFragment> {
  private final Provider<PreferencesManager> pmProvider;

  private final Provider<BA_Data_Holder> dataHolderProvider;

  public SignedDocListFragment_MembersInjector(Provider<PreferencesManager> pmProvider,
      Provider<BA_Data_Holder> dataHolderProvider) {
    this.pmProvider = pmProvider;
    this.dataHolderProvider = dataHolderProvider;
  }

  public static MembersInjector<SignedDocListFragment> create(
      Provider<PreferencesManager> pmProvider, Provider<BA_Data_Holder> dataHolderProvider) {
    return new SignedDocListFragment_MembersInjector(pmProvider, dataHolderProvider);
  }

  @Override
  public void injectMembers(SignedDocListFragment instance) {
    // Fields are set pm first, then dataHolder. Each call to injectMembers asks both providers
    // again and overwrites both fields.
    injectPm(instance, pmProvider.get());
    injectDataHolder(instance, dataHolderProvider.get());
  }

  public static void injectPm(SignedDocListFragment instance, PreferencesManager pm) {
    instance.pm = pm;
  }

  public static void injectDataHolder(SignedDocListFragment instance, BA_Data_Holder dataHolder) {
    // Stores the holder as given, including null.
    instance.dataHolder = dataHolder;
  }
}
