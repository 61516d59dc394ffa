/*
 * Fills the fields of an existing SignedDocUploadFragment from six providers. The constructor only
 * stores the providers, and each injectMembers call asks every provider for a value. Each value
 * goes to a static setter that writes the field directly, so those fields cannot be private.
 * Calling injectMembers twice fetches new values and replaces the old ones, unless a provider
 * returns a shared instance.
 */
package com.alvatia.TotalRecall.ESign.signeddocs;

import com.alvatia.TotalRecall.BA.BA_Data_Holder;
import com.alvatia.TotalRecall.BA.view.documents_view.WorkManagerRepo;
import com.alvatia.client.ProductClient;
import com.alvatia.flavorDagger.ViewModelFactory;
import com.alvatia.util.ChatMessageUtils;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the six injected fields of an existing SignedDocUploadFragment in declaration order of the
 * component's calls.
 */
public final class SignedDocUploadFragment_MembersInjector implements MembersInjector<SignedDocUploadFragment> {
  /**
   * One provider per injected field, in the order injectMembers uses them.
   */
  private final Provider<PreferencesManager> pmProvider;

  private final Provider<BA_Data_Holder> dataHolderProvider;

  private final Provider<ProductClient> mProductClientProvider;

  private final Provider<WorkManagerRepo> repoProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ChatMessageUtils> chatMessageUtilsProvider;

  public SignedDocUploadFragment_MembersInjector(Provider<PreferencesManager> pmProvider, Provider<BA_Data_Holder> dataHolderProvider, Provider<ProductClient> mProductClientProvider, Provider<WorkManagerRepo> repoProvider, Provider<ViewModelFactory> viewModelFactoryProvider, Provider<ChatMessageUtils> chatMessageUtilsProvider) {
    this.pmProvider = pmProvider;
    this.dataHolderProvider = dataHolderProvider;
    this.mProductClientProvider = mProductClientProvider;
    this.repoProvider = repoProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.chatMessageUtilsProvider = chatMessageUtilsProvider;
  }

  public static MembersInjector<SignedDocUploadFragment> create(Provider<PreferencesManager> pmProvider, Provider<BA_Data_Holder> dataHolderProvider, Provider<ProductClient> mProductClientProvider, Provider<WorkManagerRepo> repoProvider, Provider<ViewModelFactory> viewModelFactoryProvider, Provider<ChatMessageUtils> chatMessageUtilsProvider) {
    return new SignedDocUploadFragment_MembersInjector(pmProvider, dataHolderProvider, mProductClientProvider, repoProvider, viewModelFactoryProvider, chatMessageUtilsProvider);
  }

  @Override
  public void injectMembers(SignedDocUploadFragment instance) {
    // The order is fixed, with preferences first and chat utilities last. If a provider throws,
    // the fields after it are not touched.
    injectPm(instance, pmProvider.get());
    injectDataHolder(instance, dataHolderProvider.get());
    injectMProductClient(instance, mProductClientProvider.get());
    injectRepo(instance, repoProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectChatMessageUtils(instance, chatMessageUtilsProvider.get());
  }

  /**
   * Each setter assigns one field and can be called alone, for example by a component that already
   * holds the value.
   */
  public static void injectPm(SignedDocUploadFragment instance, PreferencesManager pm) {
    instance.pm = pm;
  }

  public static void injectDataHolder(SignedDocUploadFragment instance, BA_Data_Holder dataHolder) {
    instance.dataHolder = dataHolder;
  }

  public static void injectMProductClient(SignedDocUploadFragment instance, ProductClient mProductClient) {
    instance.mProductClient = mProductClient;
  }

  public static void injectRepo(SignedDocUploadFragment instance, WorkManagerRepo repo) {
    instance.repo = repo;
  }

  public static void injectViewModelFactory(SignedDocUploadFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectChatMessageUtils(SignedDocUploadFragment instance, ChatMessageUtils chatMessageUtils) {
    instance.chatMessageUtils = chatMessageUtils;
  }
}
