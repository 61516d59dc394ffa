/*
 * Sets the pm and transactionDao fields of an SmsUtilsNew from a PreferencesManager provider and a
 * TransactionDao provider. injectMembers gets a value from each, PreferencesManager first, and
 * writes it through a static setter. Unlike SmsIntentServices_MembersInjector, it supplies a
 * TransactionDao in place of a ProductClient.
 */
package com.alvatia.AppWiseUtis.Sms;

import com.alvatia.db.TransactionDao;
import com.alvatia.util.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmsUtilsNew_MembersInjector implements MembersInjector<SmsUtilsNew> {
  private final Provider<PreferencesManager> pmProvider;

  private final Provider<TransactionDao> transactionDaoProvider;

  public SmsUtilsNew_MembersInjector(Provider<PreferencesManager> pmProvider,
      Provider<TransactionDao> transactionDaoProvider) {
    this.pmProvider = pmProvider;
    this.transactionDaoProvider = transactionDaoProvider;
  }

  public static MembersInjector<SmsUtilsNew> create(Provider<PreferencesManager> pmProvider,
      Provider<TransactionDao> transactionDaoProvider) {
    return new SmsUtilsNew_MembersInjector(pmProvider, transactionDaoProvider);
  }

  @Override
  public void injectMembers(SmsUtilsNew instance) {
    injectPm(instance, pmProvider.get());
    injectTransactionDao(instance, transactionDaoProvider.get());
  }

  public static void injectPm(SmsUtilsNew instance, PreferencesManager pm) {
    instance.pm = pm;
  }

  /**
   * Stores the DAO reference as passed, and this class neither opens nor closes it.
   */
  public static void injectTransactionDao(SmsUtilsNew instance, TransactionDao transactionDao) {
    instance.transactionDao = transactionDao;
  }
}
