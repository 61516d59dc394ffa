/*
 * Shows a fixed set of eight spending categories as tappable cards, each with a name and an icon,
 * and keeps at most one card selected. Names, icons and selection flags are parallel arrays read
 * by the same adapter position. A tap clears the previously selected index, marks the tapped one,
 * redraws every row and then reports the position to the listener.
 */
package com.alvatia.wallet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alvatia.R
import com.alvatia.widgets.TypefaceTextView

class WalletCategoryAdapter (private val listener: CategoryClickListener) :
    RecyclerView.Adapter<WalletCategoryAdapter.WalletCategoryViewHolder>() {

    private lateinit var context: Context

    private val categoryNames = arrayOf("Health", "Bills", "Investment", "Grocery", "Entertainment", "EMI", "Food", "Fuel")
    /**
     * Selection flags line up by index with categoryNames, so both arrays must keep the same
     * length.
     */
    private val isCategorySelected = arrayOf(false, false, false, false, false, false, false, false)

    /**
     * Order must match categoryNames, since position 3 shows both the fourth name and the fourth
     * icon.
     */
    private val categoryImages = arrayOf(
        R.drawable.ic_heartbeat,
        R.drawable.ic_approve_invoice,
        R.drawable.ic_loan,
        R.drawable.ic_group,
        R.drawable.ic_clapperboard,
        R.drawable.ic_money_bag,
        R.drawable.ic_restaurant,
        R.drawable.ic_fuel_station
    )

    /**
     * -1 means nothing has been tapped yet, so there is no old flag to clear.
     */
    private var lastSelection: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalletCategoryAdapter.WalletCategoryViewHolder {
        context = parent.context

        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.category_item, parent, false)

        return WalletCategoryViewHolder(view)
    }

    /**
     * The row count comes from the names only, so categoryImages and isCategorySelected must have
     * at least as many entries.
     */
    override fun getItemCount(): Int = categoryNames.size

    override fun onBindViewHolder(holder: WalletCategoryViewHolder, position: Int) {
        holder.categoryName.text = categoryNames[position]
        holder.categoryImage.setImageResource(categoryImages[position])
        if (isCategorySelected[position]) {
            holder.categoryBackground.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the overlay's space, so card layout does not shift
            // between selected and unselected states.
            holder.categoryBackground.visibility = View.INVISIBLE
        }

        holder.categoryCard.setOnClickListener {
            if (lastSelection == -1) {
                isCategorySelected[position] = true
            } else {
                // Tapping the selected card again clears and then resets the same index, so it
                // stays selected.
                isCategorySelected[lastSelection] = false
                isCategorySelected[position] = true
            }
            lastSelection = position
            // A full redraw is needed so the previously selected card, bound elsewhere, hides its
            // overlay too.
            notifyDataSetChanged()
            listener.onCategoryClicked(position)
        }
    }

    inner class WalletCategoryViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val categoryImage = itemView.findViewById<ImageView>(R.id.categoryIv)
        val categoryName = itemView.findViewById<TypefaceTextView>(R.id.categoryNameTv)
        val categoryCard = itemView.findViewById<ConstraintLayout>(R.id.categoryRoot)
        val categoryBackground = itemView.findViewById<ImageView>(R.id.categorySelectionView)
    }

    interface CategoryClickListener {
        /**
         * The position is the index into the adapter's category arrays.
         */
        open fun onCategoryClicked(position: Int)
    }
}
