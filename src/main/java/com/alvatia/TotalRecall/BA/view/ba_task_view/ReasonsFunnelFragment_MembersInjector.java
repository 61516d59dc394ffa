/*
 * Three providers, captured in one order by the constructor and create, feed the reasons funnel
 * fragment. injectMembers resolves the view-model factory, then the data holder, then the
 * repository stored as loader, assigning each field as it goes. The static setters perform those
 * same assignments one at a time with values the caller supplies.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view;

import com.alvatia.TotalRecall.BA.BARepository;
import com.alvatia.TotalRecall.BA.BA_Data_Holder;
import com.alvatia.flavorDagger.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Supplies the funnel fragment with its view-model factory, data holder and repository by writing
 * the fields directly, so they must stay non-private.
 */
public final class ReasonsFunnelFragment_MembersInjector implements MembersInjector<ReasonsFunnelFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<BA_Data_Holder> dataHolderProvider;

  private final Provider<BARepository> loaderProvider;

  /**
   * Holding providers rather than values defers every lookup until injectMembers runs, so building
   * the injector fetches nothing.
   */
  public ReasonsFunnelFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<BA_Data_Holder> dataHolderProvider, Provider<BARepository> loaderProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.dataHolderProvider = dataHolderProvider;
    this.loaderProvider = loaderProvider;
  }

  public static MembersInjector<ReasonsFunnelFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<BA_Data_Holder> dataHolderProvider, Provider<BARepository> loaderProvider) {
    return new ReasonsFunnelFragment_MembersInjector(viewModelFactoryProvider, dataHolderProvider, loaderProvider);
  }

  @Override
  public void injectMembers(ReasonsFunnelFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDataHolder(instance, dataHolderProvider.get());
    // The repository comes last, so a provider that throws earlier in the sequence leaves this
    // field unset.
    injectLoader(instance, loaderProvider.get());
  }

  public static void injectViewModelFactory(ReasonsFunnelFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectDataHolder(ReasonsFunnelFragment instance, BA_Data_Holder dataHolder) {
    instance.dataHolder = dataHolder;
  }

  public static void injectLoader(ReasonsFunnelFragment instance, BARepository loader) {
    instance.loader = loader;
  }
}
