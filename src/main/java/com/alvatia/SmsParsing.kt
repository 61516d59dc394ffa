/*
 * Parses a batch of bank SMS messages into transactions and per-account summaries and writes both
 * to the local database. getSmsData moves the work onto an RxJava io thread, where fetchDetails
 * walks the messages newest first and skips OTP texts. Only messages that have both a rupee amount
 * and a masked account number become transactions; from those it pulls the amount, account suffix,
 * place, balance, direction and sender. Accounts are grouped by the sender suffix and then by
 * account suffix, and each newly seen account is looked up and then added or updated on its own io
 * subscription. Transaction rows are collected during the loop and saved in one batch at the end,
 * so account writes may finish before or after them.
 */
package com.alvatia

import android.annotation.SuppressLint
import android.util.Log
import com.crashlytics.android.Crashlytics
import com.alvatia.AppWiseUtis.Sms.Sms
import com.alvatia.db.AccountDao
import com.alvatia.db.AccountModel
import com.alvatia.db.CATEGORY
import com.alvatia.db.TransactionDao
import com.alvatia.db.TransactionModel
import com.alvatia.db.TransactionUtils
import com.alvatia.wallet.WalletDataClasses
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object SmsParsing {
    /**
     * Returns at once and does the parsing in the background, so callers get no result and no
     * error back; any failure shows up only in Crashlytics.
     */
    fun getSmsData(sms: ArrayList<Sms>, tDao: TransactionDao, aDao: AccountDao) {
        Observable.fromCallable {
            try {
                fetchDetails(sms, tDao, aDao)
            } catch (e: Exception) {
                // Any exception inside fetchDetails ends the whole batch, including a non-numeric
                // date at the sort. Nothing reaches the transaction table in that case, because
                // the batch write comes after the loop; account writes already started still run.
                Crashlytics.logException(java.lang.Exception("SMS PARSiNG $e"))
            }
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    @SuppressLint("CheckResult")
    private fun fetchDetails(sms: ArrayList<Sms>, tDao: TransactionDao, aDao: AccountDao) {

        // Matches a rupee amount written as Rs, Rs with a space, Rs with a dot, or INR, followed
        // by digits and commas with up to two decimals, for example "Rs 1,250.50" or "INR 300".
        val amountRegex = Regex(
                "[rR][sS][,\\d]+\\.?\\d{0,2}|[rR][sS]\\s[,\\d]+\\.?\\d{0,2}|[rR][sS]\\.[,\\d]+\\.?\\d{0,2}|[iI][nN][rR]\\.?\\s*[,\\d]+\\.?\\d{0,2}",
                setOf(RegexOption.IGNORE_CASE)
        )
        // Fallback for the balance only; it needs a decimal point, so "5,000.00" matches but
        // "5000" alone does not.
        val justAmountRegex = Regex("[0-9,]+(\\.[0-9]{0,2})", setOf(RegexOption.IGNORE_CASE))
        // Needs at least one mask character (x or *) followed by three or more digits. For
        // example, "1234XXXX5678" matches whole, while a plain digit run never does.
        val acRegex = Regex(
                "[0-9]*[Xx*]*[0-9]*[Xx*]+[0-9]{3,}",
                setOf(RegexOption.IGNORE_CASE)
        )
        // Captures "at" plus the first word after it, so "at Big Store" yields only "at Big".
        val placeRegex = Regex(
                "[a|A]+[t|T]\\s(\\w+)",
                setOf(RegexOption.IGNORE_CASE)
        )
        val creditedRegex = Regex(
                "[c][r][e][d][i][t][e][d]",
                setOf(RegexOption.IGNORE_CASE)
        )
        val debitedRegex = Regex(
                "[w][i][t][h][d][r][a][w][a][l]+\\s+[o][f]|[d][e][b][i][t][e][d]",
                setOf(RegexOption.IGNORE_CASE)
        )
        // Rejects any body that contains "credit" followed by whitespace anywhere; otherwise it
        // matches any mention of "card", which the alternatives "debit card" and "card number"
        // also contain.
        val cardDebitRegex = Regex(
                "^(?![\\s\\S]*(credit\\s))[\\s\\S]*(debit\\scard|card|card\\snumber|card\\sno).*",
                setOf(RegexOption.IGNORE_CASE)
        )
        // Tried only when the debit-card pattern fails, so a body mentioning both kinds goes
        // through the debit check first.
        val cardCreditRegex = Regex(
                "(?!.*(debit\\scard)).*(credit\\s|credit\\scard).*",
                setOf(RegexOption.IGNORE_CASE)
        )
        // Matches "otp" anywhere in the body, case-insensitively, including inside longer words.
        val otpRegex = Regex("(?:otp)", setOf(RegexOption.IGNORE_CASE))
        // Finds the first "bal" or "limit " keyword; the balance is read from the text after it.
        val limitOrBalRegex = Regex("(bal)|(limit\\s)", setOf(RegexOption.IGNORE_CASE))
        val categoryFoodRegex = Regex("(?:swiggy)|(?:dominos)", setOf(RegexOption.IGNORE_CASE))
        val fromRegex = Regex("(?:From\\s)(\\w+)", setOf(RegexOption.IGNORE_CASE))
        val allTransactions = ArrayList<WalletDataClasses.AllTransaction>()
        val transactions = ArrayList<WalletDataClasses.Transaction>()
        // Outer key is the sender suffix after the dash, which is an empty string when the sender
        // has no single dash. The inner map is keyed by the account suffix.
        val transactionGroups = LinkedHashMap<String, WalletDataClasses.TransactionGroup>()
        val transactionModels = ArrayList<TransactionModel>()
        // Sorted newest first, so the first message seen for an account supplies its stored
        // balance and last-update time.
        sms.sortedByDescending { it.date.toLong() }.forEach { message ->
            var amount: String? = null
            var account: String? = null
            var pot = ""
            var balance = ""
            var trType = WalletDataClasses.TRType.REGULAR_CARD
            var cardType = WalletDataClasses.CardType.AC
            var from = ""
            if (otpRegex.find(message.body) == null) {
                // Messages without an amount are dropped here, before any account or transaction
                // is built.
                amountRegex.find(message.body)?.let { matchResult ->
                    amount = matchResult.value
                    // Recorded for every message with an amount, even when no account number is
                    // found later.
                    allTransactions.add(
                            WalletDataClasses.AllTransaction(
                                    amount ?: "",
                                    message.body
                            )
                    )
                    // Strips the currency prefix and then the commas. For example, "Rs.1,250.50"
                    // gives "1,250.50" and then "1250.50".
                    Regex("[0-9,]+(\\.?[0-9]{0,2})", setOf(RegexOption.IGNORE_CASE)).find(
                            amount as CharSequence
                    )
                            ?.let {
                                amount = it.value.replace(",", "")
                            }
                    acRegex.find(message.body)?.let { accountNumber ->
                        account = accountNumber.value
                        // Removes the mask characters, so "1234XXXX5678" becomes "12345678".
                        account = account?.replace(Regex("[x|X]|[*]"), "")
                        // Keeps the last four digits of longer numbers, for example "12345678" to
                        // "5678", and pads a three-digit suffix such as "123" to "0123". One or
                        // two digits stay as they are.
                        if ((account?.length ?: 0) > 4) {
                            account = account?.substring((account?.length ?: 0) - 4)
                        } else if ((account?.length ?: 0) == 3)
                            account = "0$account"
                        placeRegex.find(message.body)?.let { po ->
                            pot = po.value
                        }
                        // Drops the leading "at " so only the place word remains, for example "at
                        // Big" becomes "Big".
                        if (Regex("(?:at\\s)", setOf(RegexOption.IGNORE_CASE)).find(pot) != null)
                            pot = pot.replace(Regex("(?:at\\s)", setOf(RegexOption.IGNORE_CASE)), "")

                        var bankAccountName = ""
                        val amountNumbers = message.number.split("-")
                        try {
                            // A sender such as "XY-ABCDEF" gives "ABCDEF"; any other shape leaves
                            // the name empty, so all such messages share one group.
                            if (amountNumbers.size == 2) {
                                bankAccountName = amountNumbers[1]
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        limitOrBalRegex.find(message.body)?.let { value ->
                            var limitFilteredValue: MatchGroup? = null
                            // Group 0, the whole match, is never null, so the loop stops on its
                            // first pass; its start is the keyword position either way.
                            for (group in value.groups) {
                                //picking the groups one by one and validating
                                val groupVal = group?.value
                                if (groupVal != null) {
                                    //first matched group found
                                    limitFilteredValue =
                                            group//no more iterations needed
                                    break
                                }
                            }
                            //now get the sub string
                            //from balance keyword index to end of the string
                            val balanceSubString =
                                    message.body.substring(
                                            limitFilteredValue?.range?.first ?: 0
                                    )
                            //from the sub string find amount
                            (amountRegex.find(balanceSubString ) ?: justAmountRegex.find(balanceSubString))?.also { matchResult ->
                                Regex("[0-9,]+(\\.?[0-9]{0,2})", setOf(RegexOption.IGNORE_CASE)).find(
                                        matchResult.value as CharSequence
                                )
                                        ?.let {
                                            // Unlike the amount, the balance keeps its commas, for
                                            // example "Bal Rs 5,000.00" gives "5,000.00". It stays
                                            // empty when no keyword or number follows.
                                            balance = it.value
                                        }
                            }
                        }
                        // The debit pattern is checked first, so a body with both "debited" and
                        // "credited" counts as a debit. With neither, the type stays REGULAR_CARD.
                        if (debitedRegex.find(message.body) != null)
                            trType = WalletDataClasses.TRType.DEBIT_AC
                        else if (creditedRegex.find(message.body) != null) {
                            trType = WalletDataClasses.TRType.CREDIT_AC
                            // The sender of a credit is read only for credits: "from ACME" gives
                            // "ACME".
                            fromRegex.find(message.body)?.let {
                                from = it.value
                                from = from.replace(Regex("(?:from\\s)", setOf(RegexOption.IGNORE_CASE)),"")
                            }
                        }

                        WalletDataClasses.Transaction(
                                account = account ?: "",
                                amount = amount ?: "",
                                group = message.number,
                                pot = pot,
                                date = message.date.toLong(),
                                trType = trType,
                                message = message.body,
                                creditedFrom = from
                        ).also {
                            transactions.add(it)
                            // First message for this sender suffix: a new group is created with
                            // this one account.
                            if (transactionGroups[bankAccountName] == null) {

                                // The card type is decided only when an account entry is created,
                                // and it stays AC when neither card pattern matches.
                                if (cardDebitRegex.find(message.body) != null)
                                    cardType = WalletDataClasses.CardType.DEBIT
                                else if (cardCreditRegex.find(message.body) != null)
                                    cardType = WalletDataClasses.CardType.CREDIT
                                WalletDataClasses.UniqueAccount(
                                        accountNumber = account ?: "",
                                        transactionList = mutableListOf(it),
                                        balance = balance,
                                        name = bankAccountName,
                                        cardType = cardType,
                                        updated = it.date
                                ).also { uniqueAccount ->
                                    //new group for this bank, account saved to the database
                                    transactionGroups[bankAccountName] = WalletDataClasses.TransactionGroup(
                                            account = mutableMapOf(Pair(account ?: "", uniqueAccount))
                                    )

                                    // Runs the lookup on its own io thread, so these account
                                    // writes are not ordered with the batch transaction write at
                                    // the end.
                                    AccountModel(
                                            primaryKey = uniqueAccount.accountNumber,
                                            acc_num = uniqueAccount.accountNumber,
                                            accountName = uniqueAccount.name,
                                            ac_type = cardType.key,
                                            balance = balance,
                                            lastUpdate = uniqueAccount.updated
                                    ).also { accountModel ->
                                        Observable.fromCallable { aDao.getAccountRx(account as String) }
                                                .subscribeOn(Schedulers.io())
                                                .subscribe({
                                                    // Overwrites the stored row only when it is older
                                                    // than this message; any error from the lookup leads
                                                    // to an insert instead.
                                                    if (it.lastUpdate < uniqueAccount.updated)
                                                        TransactionUtils.updateAccount(accountModel, aDao)
                                                }, {
                                                    TransactionUtils.addAccount(accountModel, aDao)
                                                })
                                    }
                                }
                            } else {
                                //check if account already in given
                                when (val uniqueAccount: WalletDataClasses.UniqueAccount? =
                                        transactionGroups[bankAccountName]?.account?.get(account)) {
                                    is WalletDataClasses.UniqueAccount -> {
                                        // A known account only gains the transaction; its balance
                                        // and update time stay those of the newest message seen
                                        // first.
                                        uniqueAccount.transactionList.add(it)
                                    }
                                    else -> {
                                        // Same sender suffix but a new account suffix: it gets its
                                        // own entry and card type inside the existing group.
                                        if (cardDebitRegex.find(message.body)
                                                        != null
                                        )
                                            cardType = WalletDataClasses.CardType.DEBIT
                                        else if (cardCreditRegex.find(message.body)
                                                        != null
                                        )
                                            cardType = WalletDataClasses.CardType.CREDIT
                                        WalletDataClasses.UniqueAccount(
                                                accountNumber = account ?: "",
                                                transactionList = mutableListOf(it),
                                                balance = balance,
                                                name = bankAccountName,
                                                cardType = cardType,
                                                updated = it.date
                                        ).also { uniqueAccount ->
                                            //new account in the existing group, saved to the database
                                            transactionGroups[bankAccountName]?.account?.put(
                                                    account
                                                            ?: "", uniqueAccount
                                            )
                                            AccountModel(
                                                    primaryKey = uniqueAccount.accountNumber,
                                                    acc_num = uniqueAccount.accountNumber,
                                                    accountName = uniqueAccount.name,
                                                    ac_type = cardType.key,
                                                    balance = balance,
                                                    lastUpdate = uniqueAccount.updated
                                            ).also { accountModel ->
                                                Observable.fromCallable {
                                                    aDao.getAccountRx(
                                                            account as String
                                                    )
                                                }
                                                        .subscribeOn(
                                                                Schedulers.io()
                                                        ).subscribe({
                                                            // Unlike the first-account path, a found row is
                                                            // updated here without comparing lastUpdate.
                                                            TransactionUtils.updateAccount(
                                                                    accountModel,
                                                                    aDao
                                                            )

                                                        }, {
                                                            TransactionUtils.addAccount(
                                                                    accountModel,
                                                                    aDao
                                                            )
                                                        })
                                            }
                                        }
                                    }
                                }
                            }
                            // The category is set from the place word only, after the account
                            // handling.
                            if (categoryFoodRegex.find(pot) != null)
                                it.cat = CATEGORY.FOOD.name


                            /*added to the db out of the loop*/
                            it.date.toString().let { id ->
                                id + message._id
                            }.also { id ->
                                transactionModels.add(
                                        TransactionModel(
                                                id,
                                                amount ?: "",
                                                it.date,
                                                trType.key,
                                                "",
                                                pot,
                                                account ?: "",
                                                it.cat,
                                                false,
                                                false,
                                                creditedFrom = from
                                        )
                                )
                            }
                        }

                    }
                }
            }
        }
        // All transaction rows from this batch are written in one call after the loop; an empty
        // list is passed when no message qualified.
        TransactionUtils.addTransaction(transactionModels, tDao)
        Log.i("time end", System.currentTimeMillis().toString())
        tDao.getTransaction().value?.size
    }
}
