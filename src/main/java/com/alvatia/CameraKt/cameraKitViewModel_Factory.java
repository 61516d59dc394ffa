/*
 * Supplies cameraKitViewModel objects for Dagger. create always returns the one shared factory,
 * while each get() builds a new cameraKitViewModel with its no-argument constructor.
 */
package com.alvatia.CameraKt;

import dagger.internal.Factory;

public final class cameraKitViewModel_Factory implements Factory<cameraKitViewModel> {
  private static final cameraKitViewModel_Factory INSTANCE = new cameraKitViewModel_Factory();

  @Override
  public cameraKitViewModel get() {
    return new cameraKitViewModel();
  }

  public static cameraKitViewModel_Factory create() {
    return INSTANCE;
  }
}
