/*
 * Builds a new UserDocsViewModel on each get() call, passing it the WorkManagerRepo obtained from
 * the stored provider at that moment; create is a static shorthand for the constructor.
 */
package com.alvatia.TotalRecall.BA.view.documents_view;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A creation functor for {@link UserDocsViewModel}.
 */
public final class UserDocsViewModel_Factory implements Factory<UserDocsViewModel> {
  private final Provider<WorkManagerRepo> repoProvider;

  public UserDocsViewModel_Factory(Provider<WorkManagerRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public UserDocsViewModel get() {
    return new UserDocsViewModel(repoProvider.get());
  }

  public static UserDocsViewModel_Factory create(Provider<WorkManagerRepo> repoProvider) {
    return new UserDocsViewModel_Factory(repoProvider);
  }
}
