/*
 * Supplies CollectionRepository to Dagger through the wrapped BADataModule's getCollectionRepo.
 * The static proxy does the same for a given module.
 */
package com.alvatia.flavorDagger;

import com.alvatia.TotalRecall.TaskFlow.TaskCommon.CollectionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BADataModule_GetCollectionRepoFactory implements Factory<CollectionRepository> {
  private final BADataModule module;

  public BADataModule_GetCollectionRepoFactory(BADataModule module) {
    this.module = module;
  }

  @Override
  public CollectionRepository get() {
    return Preconditions.checkNotNull(
        module.getCollectionRepo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BADataModule_GetCollectionRepoFactory create(BADataModule module) {
    return new BADataModule_GetCollectionRepoFactory(module);
  }

  /**
   * Same null-checked call as get, on the argument.
   */
  public static CollectionRepository proxyGetCollectionRepo(BADataModule instance) {
    return Preconditions.checkNotNull(
        instance.getCollectionRepo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
