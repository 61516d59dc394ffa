/*
 * Lets the user record a cash expense with an amount, a reason, a date and a category, then saves
 * it through `WalletAddViewModel` and closes. `onCreate` wires the category grid, click handlers,
 * toolbar and date label. `calendar` and `category` hold the user's choices until Continue is
 * pressed. The continue handler validates the two text fields first, and only then builds a
 * `TransactionModel` and hands it to the view model. Views are looked up with `findViewById` on
 * each access through the getter properties.
 */
package com.alvatia.wallet

import android.app.DatePickerDialog
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager

import com.alvatia.R
import com.alvatia.db.CATEGORY
import com.alvatia.db.TransactionModel
import com.alvatia.util.Utils
import com.alvatia.widgets.TypefaceTextView

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class WalletAddActivity : AppCompatActivity(), WalletCategoryAdapter.CategoryClickListener {
    private lateinit var viewModel: WalletAddViewModel
    /**
     * Stays at `DEFAULT` unless a category tile is tapped.
     */
    private var category: String = CATEGORY.DEFAULT.name
    /**
     * Starts at the moment the activity is created, so a save without picking a date uses that
     * instant.
     */
    private var calendar = Calendar.getInstance()
    private val toolbar get() = findViewById<View>(R.id.toolbar)
    private val calenderTv get() = findViewById<TextView>(R.id.calenderTv)
    private val continue_button get() = findViewById<View>(R.id.continue_button)
    private val enterAmountEt get() = findViewById<EditText>(R.id.enterAmountEt)
    private val spendForEt get() = findViewById<EditText>(R.id.spendForEt)
    private val categoryRv get() = findViewById<RecyclerView>(R.id.categoryRv)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wallet_screen_one)

        viewModel = ViewModelProviders.of(this).get(WalletAddViewModel::class.java)

        setupRecyclerView()
        setupClickListeners()
        setupToolbar()
        setupDate()
    }

    private fun setupToolbar() {
        toolbar.findViewById<TypefaceTextView>(R.id.actionbar_title).setText(getString(R.string.add_expense))
        toolbar.findViewById<TypefaceTextView>(R.id.back_arrow).setOnClickListener {
            onBackPressed()
        }

    }

    /**
     * Seeds the label with today's date before any pick is made.
     */
    private fun setupDate() {
        val format = SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault())
        val currentDate: String = format.format(Calendar.getInstance().time)
        calenderTv.text = Utils.dateSubstring(currentDate)
    }

    private fun setupClickListeners() {
        calenderTv.setOnClickListener {
            val dpd = showDatePicker()
            dpd.show()

        }
        continue_button.setOnClickListener {
            if (checkFields())
                saveTransactionToDb()
        }
    }

    private fun saveTransactionToDb() {
        // The current epoch milliseconds, as text, serve as the transaction id.
        val id = Date().time.toString()
        // Stored as the raw entered text. `checkFields` only rejects blanks and does not check
        // that it is a number.
        val amount = enterAmountEt.text.toString()
        val date = calendar.timeInMillis
        val detail = spendForEt.text.toString().trim()
        val category = this.category;
        // The arguments are positional and some are fixed literals such as "cash_debited" and
        // "CASH". Their order must match the `TransactionModel` constructor.
        val transactionModel = TransactionModel(id, amount, date, "cash_debited", "", detail, "CASH", category, false, false)
        viewModel.addTransaction(transactionModel)
        finish()

    }


    /**
     * The reason is checked before the amount, so at most one snackbar appears per press.
     */
    private fun checkFields(): Boolean {
        var shouldContinue = true

        if (spendForEt.text.toString().isBlank()) {
            shouldContinue = false
            Utils.snackPeak(this, "Please enter transaction reason")
        } else if (enterAmountEt.text.toString().isBlank()) {
            shouldContinue = false
            Utils.snackPeak(this, "Please enter Amount")

        }
        return shouldContinue
    }

    private fun showDatePicker(): DatePickerDialog {
        // Resets the calendar to now each time the picker opens. A picked date therefore carries
        // the current time of day, and only year, month and day are overwritten.
        calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        return DatePickerDialog(this,
                DatePickerDialog.OnDateSetListener { _, yearSet, monthOfYear, dayOfMonth ->
                    calendar.set(yearSet, monthOfYear, dayOfMonth)
                    val format = SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault())
                    val selectedDate: String = format.format(calendar.time)
                    calenderTv.text = Utils.dateSubstring(selectedDate)


                }, year, month, day)
    }

    private fun setupRecyclerView() {
        val adapter = WalletCategoryAdapter(this)
        categoryRv.adapter = adapter
        categoryRv.layoutManager = GridLayoutManager(this, 3)
    }

    override fun onCategoryClicked(position: Int) {
        // The offset skips the first enum constant. Tile 0 maps to `CATEGORY.values()[1]`, so the
        // tile order must follow the enum order from index 1.
        category = CATEGORY.values()[position + 1].name
    }
}
