/*
 * Shows coupons in a RecyclerView, with a header row at position 0 that shows the coupon count and
 * one row per coupon after it. The coupon list comes from a CouponResponse, either at construction
 * or through updateItems. Every row after the header maps to list index position - 1, both when
 * binding and when handling share taps. Share taps and empty results go to the OnCouponShare
 * callback.
 */
package com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACoupon

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.BA.model.ba_coupon.Coupon
import com.alvatia.TotalRecall.BA.model.ba_coupon.CouponResponse

import java.security.InvalidParameterException

class BA_Coupons_Adapter(response: CouponResponse?,
                         private val onCouponShare: OnCouponShare) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var list: ArrayList<Coupon> = ArrayList()

    /**
     * A null response or null coupon list leaves the backing list empty; otherwise the response's
     * own list instance becomes the backing list.
     */
    init {
        response?.coupon ?.let {
            list = it as ArrayList<Coupon>
        }
    }

    /**
     * Header rows use the intro layout and coupon rows use the item layout; any other view type
     * throws InvalidParameterException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            VIEW_TYPE_COUPON_COUNT -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.ba_coupon_item_intro,
                        parent, false)
                return ViewHolderCount(view)
            }

            VIEW_TYPE_COUPON_ITEM -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.ba_coupon_item,
                        parent, false)
                return ViewHolder(view)
            }

            else -> throw InvalidParameterException("View Type Not Supported$viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (getItemViewType(position) == VIEW_TYPE_COUPON_ITEM) {

            // position 0 is the count header, so items are shifted by one
            val coupon: Coupon = list[position-1]
            val couponHolder = holder as ViewHolder

            couponHolder.couponTitle.text = coupon.couponCode

            val app = App.appContext
            // Builds the validity line from the valid_till and colon string resources followed by
            // the coupon's validTill value.
            couponHolder.couponValidity.text = app.getString(R.string.valid_till) + app.getString(R.string.colon) + coupon.validTill
            // A missing discount value shows as empty text.
            couponHolder.couponDiscountValue.text = coupon.discount_value?:""

        } else if (getItemViewType(position) == VIEW_TYPE_COUPON_COUNT) {
            val countHolder = holder as ViewHolderCount
            // The header shows the total number of coupons, not the number of rows.
            countHolder.count.text = list.size.toString()
        }
    }

    override fun getItemCount(): Int {
        // An empty list shows no rows at all, not even the header; for example, 3 coupons give 4
        // rows.
        return if (list.isEmpty()) 0 else (list.size +  1)
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) VIEW_TYPE_COUPON_COUNT else VIEW_TYPE_COUPON_ITEM
    }

    inner class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        internal var couponTitle:
                TextView = itemView.findViewById(R.id.ba_coupon_title)

        internal var couponValidity:
                TextView = itemView.findViewById(R.id.ba_coupon_validity)

        internal var share:
                ImageView = itemView.findViewById(R.id.ba_coupon_share)

        internal var couponDiscountValue:
                TextView = itemView.findViewById(R.id.ba_coupon_discount)

        init {
            share.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // Subtracts one for the header row, so tapping share on row 2 passes list[1].
            onCouponShare.onCouponShareClick(v as ImageView, list[adapterPosition - 1])
        }
    }

    inner class ViewHolderCount internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var count: TextView = itemView.findViewById(R.id.ba_coupon_count)
    }

    /**
     * A null response or null coupon list leaves the current items unchanged.
     */
    fun updateItems(response: CouponResponse?) {
        response?.coupon?. let {
            // An empty list still replaces the old one, so after the refresh getItemCount returns
            // 0 and the header disappears.
            if(it.isEmpty())
                onCouponShare.onNoCouponsFound()

            list =  it as ArrayList<Coupon>
            notifyDataSetChanged()
        }
    }

    interface OnCouponShare {
        fun onCouponShareClick(v: ImageView, coupon: Coupon)

        fun onNoCouponsFound()
    }

    companion object {
        private const val VIEW_TYPE_COUPON_COUNT = 0
        private var VIEW_TYPE_COUPON_ITEM = 1
    }
}
