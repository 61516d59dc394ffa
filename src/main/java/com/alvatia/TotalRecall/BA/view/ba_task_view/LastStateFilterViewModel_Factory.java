/*
 * Creates LastStateFilterViewModel objects with its no-argument constructor. create always returns
 * the one shared factory, while get builds a new view model on each call.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view;

import dagger.internal.Factory;

public final class LastStateFilterViewModel_Factory implements Factory<LastStateFilterViewModel> {
  private static final LastStateFilterViewModel_Factory INSTANCE = new LastStateFilterViewModel_Factory();

  @Override
  public LastStateFilterViewModel get() {
    return new LastStateFilterViewModel();
  }

  public static LastStateFilterViewModel_Factory create() {
    return INSTANCE;
  }
}
