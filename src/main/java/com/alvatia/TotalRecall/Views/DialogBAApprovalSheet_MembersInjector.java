/*
 * Fills the holder and loader fields of an existing DialogBAApprovalSheet from two providers. The
 * constructor and create only store the providers. Each value is fetched when injectMembers runs,
 * not when the injector is built. The static injectHolder and injectLoader do the plain field
 * writes, so a caller can set either field directly without going through a provider.
 */
package com.alvatia.TotalRecall.Views;

import com.alvatia.TotalRecall.BA.BARepository;
import com.alvatia.TotalRecall.BA.BA_Data_Holder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DialogBAApprovalSheet_MembersInjector implements MembersInjector<DialogBAApprovalSheet> {
  private final Provider<BA_Data_Holder> holderProvider;

  private final Provider<BARepository> loaderProvider;

  public DialogBAApprovalSheet_MembersInjector(Provider<BA_Data_Holder> holderProvider,
      Provider<BARepository> loaderProvider) {
    this.holderProvider = holderProvider;
    this.loaderProvider = loaderProvider;
  }

  public static MembersInjector<DialogBAApprovalSheet> create(
      Provider<BA_Data_Holder> holderProvider, Provider<BARepository> loaderProvider) {
    return new DialogBAApprovalSheet_MembersInjector(holderProvider, loaderProvider);
  }

  @Override
  public void injectMembers(DialogBAApprovalSheet instance) {
    // holder is assigned before loader. Each call to injectMembers asks both providers again, so
    // whether the sheet gets shared or fresh objects depends on how those providers are bound.
    injectHolder(instance, holderProvider.get());
    injectLoader(instance, loaderProvider.get());
  }

  public static void injectHolder(DialogBAApprovalSheet instance, BA_Data_Holder holder) {
    instance.holder = holder;
  }

  public static void injectLoader(DialogBAApprovalSheet instance, BARepository loader) {
    instance.loader = loader;
  }
}
