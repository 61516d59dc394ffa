/*
 * Writes transactions and accounts to Room without blocking the caller: each helper wraps one DAO
 * call in Observable.fromCallable, runs it on the RxJava io scheduler and subscribes with no
 * handlers, so callers get back no result, no completion signal and no error.
 */
package com.alvatia.db

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class TransactionUtils {
    companion object {
        fun addTransaction(model: TransactionModel, dao: TransactionDao) {
            Observable.fromCallable { dao.addTransaction(model) }.subscribeOn(Schedulers.io()).subscribe()
        }

        fun addTransaction(model: List<TransactionModel>, dao: TransactionDao) {
            Observable.fromCallable { dao.addTransaction(model) }.subscribeOn(Schedulers.io()).subscribe()
        }

        fun addAccount(model: AccountModel, dao: AccountDao) {
            Observable.fromCallable { dao.addAccount(model) }.subscribeOn(Schedulers.io()).subscribe()
        }

        fun updateAccount(model: AccountModel, dao: AccountDao) {
            Observable.fromCallable { dao.updateAccount(model) }.subscribeOn(Schedulers.io()).subscribe()
        }

        fun updateTransaction(model: TransactionModel, dao: TransactionDao) {
            Observable.fromCallable { dao.updateTransaction(model) }.subscribeOn(Schedulers.io()).subscribe()
        }

        /**
         * Runs the same DAO update as updateTransaction, so the caller must set the reimbursement
         * fields on the model before calling.
         */
        fun markReimbursement(model: TransactionModel, dao: TransactionDao) {
            Observable.fromCallable { dao.updateTransaction(model) }.subscribeOn(Schedulers.io()).subscribe()
        }
    }
}
