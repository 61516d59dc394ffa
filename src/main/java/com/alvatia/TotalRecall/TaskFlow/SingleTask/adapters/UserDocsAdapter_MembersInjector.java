/*
 * Gives an existing UserDocsAdapter its DocumentsDao: injectMembers takes the dao from the
 * provider, and the static setter writes it into the adapter's docsDao field.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.adapters;

import com.alvatia.db.DocumentsDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserDocsAdapter_MembersInjector implements MembersInjector<UserDocsAdapter> {
  private final Provider<DocumentsDao> docsDaoProvider;

  public UserDocsAdapter_MembersInjector(Provider<DocumentsDao> docsDaoProvider) {
    this.docsDaoProvider = docsDaoProvider;
  }

  public static MembersInjector<UserDocsAdapter> create(Provider<DocumentsDao> docsDaoProvider) {
    return new UserDocsAdapter_MembersInjector(docsDaoProvider);
  }

  @Override
  public void injectMembers(UserDocsAdapter instance) {
    injectDocsDao(instance, docsDaoProvider.get());
  }

  /**
   * Can be called on its own to hand the adapter a dao directly, bypassing the provider.
   */
  public static void injectDocsDao(UserDocsAdapter instance, DocumentsDao docsDao) {
    instance.docsDao = docsDao;
  }
}
