/*
 * Fills the pm and repo fields of a DocUploadViewModel that already exists, drawing a
 * PreferencesManager and a WorkManagerRepo from two providers. injectMembers asks for the
 * preferences first and the repository second, then writes each through its static setter.
 */
package com.alvatia.TotalRecall.ESign.DocUpload;

import com.alvatia.TotalRecall.BA.view.documents_view.WorkManagerRepo;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocUploadViewModel_MembersInjector implements MembersInjector<DocUploadViewModel> {
  private final Provider<PreferencesManager> pmProvider;

  private final Provider<WorkManagerRepo> repoProvider;

  public DocUploadViewModel_MembersInjector(Provider<PreferencesManager> pmProvider,
      Provider<WorkManagerRepo> repoProvider) {
    this.pmProvider = pmProvider;
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<DocUploadViewModel> create(Provider<PreferencesManager> pmProvider,
      Provider<WorkManagerRepo> repoProvider) {
    return new DocUploadViewModel_MembersInjector(pmProvider, repoProvider);
  }

  @Override
  public void injectMembers(DocUploadViewModel instance) {
    injectPm(instance, pmProvider.get());
    injectRepo(instance, repoProvider.get());
  }

  public static void injectPm(DocUploadViewModel instance, PreferencesManager pm) {
    instance.pm = pm;
  }

  /**
   * Plain field write with no null check, so passing null leaves repo null; it can be called alone
   * to put a different repository in place without touching pm.
   */
  public static void injectRepo(DocUploadViewModel instance, WorkManagerRepo repo) {
    instance.repo = repo;
  }
}
