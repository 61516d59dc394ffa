/*
 * Builds a JobManager for Dagger by passing a Context into TRJobModule. The Context comes from an
 * injected Provider, so the factory depends on another binding instead of holding a Context
 * itself.
 */
package com.alvatia.flavorDagger;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TRJobModule_ProvideJobManager$app_totalrecallappReleaseFactory implements Factory<JobManager> {
  private final TRJobModule module;

  private final Provider<Context> contextProvider;

  public TRJobModule_ProvideJobManager$app_totalrecallappReleaseFactory(TRJobModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public JobManager get() {
    return Preconditions.checkNotNull(
        module.provideJobManager$app_totalrecallappRelease(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TRJobModule_ProvideJobManager$app_totalrecallappReleaseFactory create(
      TRJobModule module, Provider<Context> contextProvider) {
    return new TRJobModule_ProvideJobManager$app_totalrecallappReleaseFactory(module, contextProvider);
  }

  /**
   * The caller supplies the Context directly here, so no provider is involved. The null check is
   * the same as in get.
   */
  public static JobManager proxyProvideJobManager$app_totalrecallappRelease(TRJobModule instance,
      Context context) {
    return Preconditions.checkNotNull(
        instance.provideJobManager$app_totalrecallappRelease(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
