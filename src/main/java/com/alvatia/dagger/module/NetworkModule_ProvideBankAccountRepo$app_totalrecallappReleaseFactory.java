/*
 * Exposes the BankAccountRepo returned by NetworkModule as a factory that takes no provider
 * inputs. get calls provideBankAccountRepo$app_totalrecallappRelease on the stored module each
 * time. A null result is turned into a NullPointerException with the fixed message. The static
 * proxy performs the same call and check for a caller-supplied module.
 */
package com.alvatia.dagger.module;

import com.alvatia.NewLook.bankAccount.BankAccountRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideBankAccountRepo$app_totalrecallappReleaseFactory implements Factory<BankAccountRepo> {
  private final NetworkModule module;

  public NetworkModule_ProvideBankAccountRepo$app_totalrecallappReleaseFactory(
      NetworkModule module) {
    this.module = module;
  }

  @Override
  public BankAccountRepo get() {
    return Preconditions.checkNotNull(
        module.provideBankAccountRepo$app_totalrecallappRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideBankAccountRepo$app_totalrecallappReleaseFactory create(
      NetworkModule module) {
    return new NetworkModule_ProvideBankAccountRepo$app_totalrecallappReleaseFactory(module);
  }

  public static BankAccountRepo proxyProvideBankAccountRepo$app_totalrecallappRelease(
      NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideBankAccountRepo$app_totalrecallappRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
