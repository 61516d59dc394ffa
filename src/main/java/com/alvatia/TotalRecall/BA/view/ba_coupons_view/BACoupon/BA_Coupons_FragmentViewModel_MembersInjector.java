/*
 * Fills the loader and holder fields of a BA_Coupons_FragmentViewModel from two javax.inject
 * Providers held by this injector. The constructor or create stores the providers, and
 * injectMembers asks each one for a value and hands it to the matching static inject method, which
 * writes the field directly.
 */
package com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACoupon;

import com.alvatia.TotalRecall.BA.BARepository;
import com.alvatia.TotalRecall.BA.BA_Data_Holder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BA_Coupons_FragmentViewModel_MembersInjector implements MembersInjector<BA_Coupons_FragmentViewModel> {
  /**
   * Queried once per injectMembers call, and its result goes to the view model's loader field.
   */
  private final Provider<BARepository> loaderProvider;

  private final Provider<BA_Data_Holder> holderProvider;

  public BA_Coupons_FragmentViewModel_MembersInjector(Provider<BARepository> loaderProvider,
      Provider<BA_Data_Holder> holderProvider) {
    this.loaderProvider = loaderProvider;
    this.holderProvider = holderProvider;
  }

  public static MembersInjector<BA_Coupons_FragmentViewModel> create(
      Provider<BARepository> loaderProvider, Provider<BA_Data_Holder> holderProvider) {
    return new BA_Coupons_FragmentViewModel_MembersInjector(loaderProvider, holderProvider);
  }

  @Override
  public void injectMembers(BA_Coupons_FragmentViewModel instance) {
    // Loader is set before holder; a null instance throws NullPointerException on the first field
    // write, after loaderProvider.get() has already run.
    injectLoader(instance, loaderProvider.get());
    injectHolder(instance, holderProvider.get());
  }

  public static void injectLoader(BA_Coupons_FragmentViewModel instance, BARepository loader) {
    instance.loader = loader;
  }

  public static void injectHolder(BA_Coupons_FragmentViewModel instance, BA_Data_Holder holder) {
    instance.holder = holder;
  }
}
