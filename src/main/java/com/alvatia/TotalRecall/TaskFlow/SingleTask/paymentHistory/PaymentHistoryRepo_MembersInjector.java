/*
 * Fills the CollectionClient field of an existing PaymentHistoryRepo for Dagger. The constructor
 * or create stores a Provider, and each injectMembers call takes one client from it and passes it
 * to the static setter, which writes the field directly.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.paymentHistory;

import com.alvatia.flavorClient.CollectionClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Class for member injection on PaymentHistoryRepo.
 */
public final class PaymentHistoryRepo_MembersInjector implements MembersInjector<PaymentHistoryRepo> {
  private final Provider<CollectionClient> mCollectionClientProvider;

  public PaymentHistoryRepo_MembersInjector(Provider<CollectionClient> mCollectionClientProvider) {
    this.mCollectionClientProvider = mCollectionClientProvider;
  }

  public static MembersInjector<PaymentHistoryRepo> create(
      Provider<CollectionClient> mCollectionClientProvider) {
    return new PaymentHistoryRepo_MembersInjector(mCollectionClientProvider);
  }

  @Override
  public void injectMembers(PaymentHistoryRepo instance) {
    // get() runs on every injection, so whether repos share one client depends on how the Provider
    // is bound.
    injectMCollectionClient(instance, mCollectionClientProvider.get());
  }

  public static void injectMCollectionClient(PaymentHistoryRepo instance,
      CollectionClient mCollectionClient) {
    instance.mCollectionClient = mCollectionClient;
  }
}
