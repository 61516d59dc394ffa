package com.alvatia.AppWiseUtis.Sms

import android.content.Context
import com.alvatia.App
import com.alvatia.SmsParsing
import com.alvatia.db.AccountDao
import com.alvatia.db.TransactionDao
import com.alvatia.util.PreferencesManager
import javax.inject.Inject

/**
 * Feeds the wallet: bank messages that arrived since the last read go through SmsParsing into the
 * transaction and account tables. Its read mark is separate from the upload mark of SmsUtils.
 */
class SmsUtilsNew(private val context: Context) {
    @Inject
    lateinit var pm: PreferencesManager
    @Inject
    lateinit var transactionDao: TransactionDao

    fun init() {
        App.appComponent.inject(this)
    }

    /**
     * Parses the messages received since the last call. The mark moves before parsing, so a
     * message is parsed once.
     */
    fun parseNewSms(accountDao: AccountDao) {
        init()
        val sms = SmsUtils(context).getSmsSince(pm.getSmsRead())
        if (sms.isEmpty()) return
        pm.setSmsRead(sms.maxOf { it.date.toLongOrNull() ?: 0L })
        SmsParsing.getSmsData(sms, transactionDao, accountDao)
    }
}
