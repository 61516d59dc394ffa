/*
 * Gives a DocUpload its ViewModelFactory by reading one provider and writing the viewModelFactory
 * field, which cannot be private because it is set from outside the class.
 */
package com.alvatia.TotalRecall.ESign.DocUpload;

import com.alvatia.flavorDagger.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocUpload_MembersInjector implements MembersInjector<DocUpload> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public DocUpload_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DocUpload> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new DocUpload_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DocUpload instance) {
    // Only this one field is touched, and a null from the provider is stored as is.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(DocUpload instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
