/*
 * Builds a bottom-sheet menu in code. newInstance stores a title and item labels in the arguments,
 * and onCreateView turns them into a title row and one tappable row per label. Each row passes its
 * 1-based position to onItemClick, which forwards it to the listener set last by connectListener.
 * The two overloads clear each other, so only one listener kind is active. The listener lives only
 * in this instance and is not saved in the arguments, so a recreated sheet needs it connected
 * again.
 */
package com.alvatia.widgets

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet with a title and up to five choices, one row each. A tap on the n-th row calls
 * onItemNClick of the listener given to connectListener; the sheet does not close by itself.
 */
class DialogBottomSheet : BottomSheetDialogFragment() {

    private var myListener: ItemOnClickListener? = null
    private var myListenerLite: ItemOnClickListenerLite? = null

    fun connectListener(onClickListener: ItemOnClickListener) {
        myListener = onClickListener
        myListenerLite = null
    }

    fun connectListener(onClickListener: ItemOnClickListenerLite) {
        myListenerLite = onClickListener
        myListener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        // 16 dp in pixels; half of it pads the list and the title vertically.
        val padding = dp(16)
        root.setPadding(0, padding / 2, 0, padding / 2)

        val title = TextView(context)
        title.text = arguments?.getString(TITLE).orEmpty()
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        title.setPadding(padding, padding / 2, padding, padding / 2)
        // The title is drawn at 60 % opacity to set it apart from the choices.
        title.alpha = 0.6f
        root.addView(title)

        val items = arguments?.getStringArray(ITEMS) ?: arrayOf()
        items.forEachIndexed { index, label ->
            val item = TextView(context)
            item.text = label
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            item.setPadding(padding, padding, padding, padding)
            val outValue = TypedValue()
            // Resolves the theme's selectableItemBackground so rows give the theme's touch
            // feedback.
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            item.setBackgroundResource(outValue.resourceId)
            // index counts from 0 and positions from 1, so the third row calls onItemClick(3).
            item.setOnClickListener { onItemClick(index + 1) }
            root.addView(item, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        return root
    }

    /** position counts from 1; the lite listener only has the first two items. */
    private fun onItemClick(position: Int) {
        // With no listener connected, or a position past the listener's range, a tap does nothing.
        myListener?.let {
            when (position) {
                1 -> it.onItem1Click()
                2 -> it.onItem2Click()
                3 -> it.onItem3Click()
                4 -> it.onItem4Click()
                5 -> it.onItem5Click()
            }
        }
        myListenerLite?.let {
            when (position) {
                1 -> it.onItem1Click()
                2 -> it.onItem2Click()
            }
        }
    }

    /**
     * Converts dp to pixels by screen density and truncates: 16 dp at density 2.75 gives 44 px.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    interface ItemOnClickListener {
        fun onItem1Click()
        fun onItem2Click()
        fun onItem3Click()
        fun onItem4Click()
        fun onItem5Click()
    }

    interface ItemOnClickListenerLite {
        fun onItem1Click()
        fun onItem2Click()
    }

    companion object {
        private const val TITLE = "title"
        private const val ITEMS = "items"

        /** title heads the sheet; the items are listed in order, at most five are reachable. */
        fun newInstance(title: String, vararg items: String): DialogBottomSheet {
            val sheet = DialogBottomSheet()
            val args = Bundle()
            args.putString(TITLE, title)
            // The spread copies the vararg into a plain Array<String> for the Bundle.
            args.putStringArray(ITEMS, arrayOf(*items))
            sheet.arguments = args
            return sheet
        }
    }
}
