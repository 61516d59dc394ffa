/*
 * Exposes the LocationManager returned by ApplicationModule as a factory with no provider inputs.
 * get calls provideLocationManager$app_totalrecallappRelease on the stored module each time and
 * does not cache the result. A null return is rejected with a NullPointerException carrying the
 * fixed message. The static proxy repeats that check for a module the caller supplies.
 */
package com.alvatia.dagger.module;

import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideLocationManager$app_totalrecallappReleaseFactory implements Factory<LocationManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideLocationManager$app_totalrecallappReleaseFactory(
      ApplicationModule module) {
    this.module = module;
  }

  @Override
  public LocationManager get() {
    // Whatever the module returns is passed through unchanged once it is known to be non-null.
    return Preconditions.checkNotNull(
        module.provideLocationManager$app_totalrecallappRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideLocationManager$app_totalrecallappReleaseFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideLocationManager$app_totalrecallappReleaseFactory(module);
  }

  public static LocationManager proxyProvideLocationManager$app_totalrecallappRelease(
      ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLocationManager$app_totalrecallappRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
