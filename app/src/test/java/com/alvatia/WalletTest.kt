/*
 * Robolectric tests that drive the wallet screens end to end. In the first, a fake SMS provider
 * feeds bank messages that the accounts screen has to turn into a card showing today's spend and
 * the latest balance. In the second, the add screen has to reject empty input and then store a
 * cash expense. Inbox.messages is static and shared, so each test sets it before the provider is
 * created and the screen reads it. AppHost.launch runs before any activity is built.
 */
package com.alvatia

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import com.alvatia.db.TransactionModel
import com.alvatia.wallet.AccountsActivity
import com.alvatia.wallet.WalletAddActivity
import com.alvatia.wallet.WalletAddViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The wallet: bank SMS read into accounts and transactions, the cards with today's spend, a cash expense. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class WalletTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun bankSmsBecomesACardWithTodaysSpend() {
        val now = System.currentTimeMillis()
        // The first message is dated 86,400,000 ms (one day) earlier, so only the 250.00 debit
        // counts as today's spend. The third message is an OTP text, which must not create a card.
        Inbox.messages = listOf(
            arrayOf("0", "VM-HDFCBK", "Rs 1,315.50 debited from your HDFC Bank Debit Card XX1234 at AMAZON. Avl Bal Rs 13,145.60", "${now - 86_400_000}"),
            arrayOf("1", "VM-HDFCBK", "Rs 250.00 debited from your HDFC Bank Debit Card XX1234 at SWIGGY. Avl Bal Rs 5,000.00", "$now"),
            arrayOf("2", "VM-HDFCBK", "482913 is the OTP for your Debit Card XX9876 transaction of Rs 999.00", "$now"))
        AppHost.launch()
        // Registers Inbox under the authority "sms", before the activity starts, so the screen's
        // inbox query reaches the fake rows.
        Robolectric.buildContentProvider(Inbox::class.java).create("sms")
        val accounts = Robolectric.buildActivity(AccountsActivity::class.java, Intent(app, AccountsActivity::class.java)).setup().get()
        // The card text appears asynchronously, so this polls until the 250 total is shown rather
        // than asserting at once.
        AppHost.waitUntil { "\u20B9 250" in AppHost.screenTexts(accounts) }
        val texts = AppHost.screenTexts(accounts)
        assertTrue("1234" in texts)
        // The shown balance must come from the newest message (5,000.00), not from the older one
        // (13,145.60).
        assertTrue(texts.any { it.endsWith("5,000.00") })
        // Card 9876 appears only in the OTP message, so its absence shows that OTP texts are
        // ignored.
        assertTrue("9876" !in texts)
    }

    @Test
    fun cashExpenseIsCheckedThenStored() {
        AppHost.launch()
        val add = Robolectric.buildActivity(WalletAddActivity::class.java, Intent(app, WalletAddActivity::class.java)).setup().get()
        // The reason is validated before the amount, so each click shows the first missing field
        // in that order.
        AppHost.click(add, R.id.continue_button)
        assertTrue("Please enter transaction reason" in AppHost.screenTexts(add))
        AppHost.type(add, R.id.spendForEt, "Auto to the borrower")
        AppHost.click(add, R.id.continue_button)
        assertTrue("Please enter Amount" in AppHost.screenTexts(add))
        AppHost.type(add, R.id.enterAmountEt, "120")
        AppHost.click(add, R.id.continue_button)
        // The activity finishes only once both fields are valid.
        assertTrue(add.isFinishing)
        var cash: List<TransactionModel> = emptyList()
        // observeForever needs no lifecycle owner, and waitUntil polls until the stored row
        // reaches the list.
        WalletAddViewModel().transactionDao.getTransaction("CASH").observeForever { cash = it }
        AppHost.waitUntil { cash.isNotEmpty() }
        assertEquals("120", cash.single().amount)
        assertEquals("cash_debited", cash.single().transactionType)
    }
}

/** The device's SMS inbox (Telephony's "sms" provider): [messages] as _id, address, body, date. */
class Inbox : ContentProvider() {
    companion object {
        /**
         * Rows are _id, address, body and date, where date is epoch milliseconds as a string.
         */
        var messages: List<Array<String>> = emptyList()
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf("_id", "address", "body", "date")).apply {
            // The first selection argument, when present, is a date threshold, and only rows
            // strictly newer than it are returned. With no arguments the threshold is 0, so every
            // row is returned. For example, a threshold of now minus one day returns only the last
            // two messages. Projection, selection and sort are ignored.
            messages.filter { it[3].toLong() > (args?.firstOrNull()?.toLong() ?: 0L) }.forEach { addRow(it) }
        }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
