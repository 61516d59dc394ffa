/*
 * Sets the collectionClient field of a BA_Coupons_Share_With_Contacts_Adapter from a Provider of
 * CollectionClient. injectMembers fetches one value per call and passes it to the static
 * injectCollectionClient. That method can also be called on its own with a client the caller
 * already has.
 */
package com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACouponShareWithContacts;

import com.alvatia.flavorClient.CollectionClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BA_Coupons_Share_With_Contacts_Adapter_MembersInjector implements MembersInjector<BA_Coupons_Share_With_Contacts_Adapter> {
  private final Provider<CollectionClient> collectionClientProvider;

  public BA_Coupons_Share_With_Contacts_Adapter_MembersInjector(
      Provider<CollectionClient> collectionClientProvider) {
    this.collectionClientProvider = collectionClientProvider;
  }

  public static MembersInjector<BA_Coupons_Share_With_Contacts_Adapter> create(
      Provider<CollectionClient> collectionClientProvider) {
    return new BA_Coupons_Share_With_Contacts_Adapter_MembersInjector(collectionClientProvider);
  }

  @Override
  public void injectMembers(BA_Coupons_Share_With_Contacts_Adapter instance) {
    injectCollectionClient(instance, collectionClientProvider.get());
  }

  /**
   * Overwrites any client the adapter already held; there is no null check, so a null argument
   * clears the field.
   */
  public static void injectCollectionClient(BA_Coupons_Share_With_Contacts_Adapter instance,
      CollectionClient collectionClient) {
    instance.collectionClient = collectionClient;
  }
}
