/*
 * Supplies a PDFUnzippingEtc with four collaborators: a ProductClient, a PreferencesManager, a
 * ChatMessageUtils and an AllAnalytics. The constructor and create take the four providers in that
 * same order. injectMembers draws one value from each and passes it to its own static setter,
 * which assigns the matching field. Nothing is cached in the injector, so each call asks the
 * providers again.
 */
package com.alvatia.TotalRecall;

import com.alvatia.client.ProductClient;
import com.alvatia.util.AllAnalytics;
import com.alvatia.util.ChatMessageUtils;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PDFUnzippingEtc_MembersInjector implements MembersInjector<PDFUnzippingEtc> {
  private final Provider<ProductClient> mProductClientProvider;

  private final Provider<PreferencesManager> pmProvider;

  private final Provider<ChatMessageUtils> chatMessageUtilsProvider;

  private final Provider<AllAnalytics> trAnalyticsProvider;

  /**
   * The parameter order must match create and the call that builds this injector. Since the four
   * provider types all differ, a swapped argument would fail to compile rather than misassign a
   * field.
   */
  public PDFUnzippingEtc_MembersInjector(Provider<ProductClient> mProductClientProvider,
      Provider<PreferencesManager> pmProvider,
      Provider<ChatMessageUtils> chatMessageUtilsProvider,
      Provider<AllAnalytics> trAnalyticsProvider) {
    this.mProductClientProvider = mProductClientProvider;
    this.pmProvider = pmProvider;
    this.chatMessageUtilsProvider = chatMessageUtilsProvider;
    this.trAnalyticsProvider = trAnalyticsProvider;
  }

  public static MembersInjector<PDFUnzippingEtc> create(
      Provider<ProductClient> mProductClientProvider, Provider<PreferencesManager> pmProvider,
      Provider<ChatMessageUtils> chatMessageUtilsProvider,
      Provider<AllAnalytics> trAnalyticsProvider) {
    return new PDFUnzippingEtc_MembersInjector(mProductClientProvider, pmProvider, chatMessageUtilsProvider, trAnalyticsProvider);
  }

  @Override
  public void injectMembers(PDFUnzippingEtc instance) {
    // Fields are set in this order; if a later provider throws, the earlier fields keep their new
    // values and the rest stay as they were.
    injectMProductClient(instance, mProductClientProvider.get());
    injectPm(instance, pmProvider.get());
    injectChatMessageUtils(instance, chatMessageUtilsProvider.get());
    injectTrAnalytics(instance, trAnalyticsProvider.get());
  }

  public static void injectMProductClient(PDFUnzippingEtc instance,
      ProductClient mProductClient) {
    instance.mProductClient = mProductClient;
  }

  public static void injectPm(PDFUnzippingEtc instance, PreferencesManager pm) {
    instance.pm = pm;
  }

  public static void injectChatMessageUtils(PDFUnzippingEtc instance,
      ChatMessageUtils chatMessageUtils) {
    instance.chatMessageUtils = chatMessageUtils;
  }

  public static void injectTrAnalytics(PDFUnzippingEtc instance, AllAnalytics trAnalytics) {
    instance.trAnalytics = trAnalytics;
  }
}
