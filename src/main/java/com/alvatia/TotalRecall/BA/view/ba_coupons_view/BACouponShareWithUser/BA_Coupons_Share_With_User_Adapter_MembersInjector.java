/*
 * Populates the collectionClient field of a BA_Coupons_Share_With_User_Adapter. The provider given
 * to create is kept and asked for a CollectionClient on each injectMembers call, and the result is
 * written through the static injectCollectionClient.
 */
package com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACouponShareWithUser;

import com.alvatia.flavorClient.CollectionClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BA_Coupons_Share_With_User_Adapter_MembersInjector implements MembersInjector<BA_Coupons_Share_With_User_Adapter> {
  private final Provider<CollectionClient> collectionClientProvider;

  public BA_Coupons_Share_With_User_Adapter_MembersInjector(
      Provider<CollectionClient> collectionClientProvider) {
    this.collectionClientProvider = collectionClientProvider;
  }

  public static MembersInjector<BA_Coupons_Share_With_User_Adapter> create(
      Provider<CollectionClient> collectionClientProvider) {
    return new BA_Coupons_Share_With_User_Adapter_MembersInjector(collectionClientProvider);
  }

  @Override
  public void injectMembers(BA_Coupons_Share_With_User_Adapter instance) {
    // A null adapter throws NullPointerException inside injectCollectionClient, after the provider
    // has already been called.
    injectCollectionClient(instance, collectionClientProvider.get());
  }

  public static void injectCollectionClient(BA_Coupons_Share_With_User_Adapter instance,
      CollectionClient collectionClient) {
    instance.collectionClient = collectionClient;
  }
}
