package com.alvatia.TotalRecall.BA.view.ba_task_view;

import com.alvatia.TotalRecall.BA.BA_Data_Holder;
import com.alvatia.flavorDagger.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Supplies the funnel fragment with its view-model factory and data holder by writing both fields
 * directly, so both must stay non-private.
 */
public final class ReasonsFunnelFragment_MembersInjector implements MembersInjector<ReasonsFunnelFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<BA_Data_Holder> dataHolderProvider;

  public ReasonsFunnelFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<BA_Data_Holder> dataHolderProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.dataHolderProvider = dataHolderProvider;
  }

  public static MembersInjector<ReasonsFunnelFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<BA_Data_Holder> dataHolderProvider) {
    return new ReasonsFunnelFragment_MembersInjector(viewModelFactoryProvider, dataHolderProvider);
  }

  @Override
  public void injectMembers(ReasonsFunnelFragment instance) {
    // The factory is set before the data holder. If the second provider throws, the factory field
    // has already been replaced.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDataHolder(instance, dataHolderProvider.get());
  }

  public static void injectViewModelFactory(ReasonsFunnelFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectDataHolder(ReasonsFunnelFragment instance, BA_Data_Holder dataHolder) {
    instance.dataHolder = dataHolder;
  }
}
