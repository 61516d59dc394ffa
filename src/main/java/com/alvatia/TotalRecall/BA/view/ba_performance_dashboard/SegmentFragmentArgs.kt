/*
 * Carries four navigation arguments between screens by packing them into a Bundle and rebuilding
 * them from one. toBundle stores title, timeFilter and detachTitle as strings. It stores queryDate
 * as Parcelable or Serializable, whichever interface QueryDate implements, checked by reflection
 * when called. fromBundle reads the same keys back, so the key strings in both methods must stay
 * identical. Every argument is required: a missing key or a null value makes fromBundle throw
 * IllegalArgumentException rather than return a partly filled object.
 */
package com.alvatia.TotalRecall.BA.view.ba_performance_dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.alvatia.TotalRecall.BA.view.ba_roles_view.QueryDate
import java.io.Serializable

data class SegmentFragmentArgs(
	val title: String,
	val queryDate: QueryDate,
	val timeFilter: String,
	val detachTitle: String
) : NavArgs {
	fun toBundle(): Bundle {
		val result = Bundle()
		result.putString("title", this.title)
		// Parcelable is tested first, so a QueryDate implementing both interfaces is stored as
		// Parcelable.
		if (Parcelable::class.java.isAssignableFrom(QueryDate::class.java)) {
			result.putParcelable("queryDate", this.queryDate as Parcelable)
		} else if (Serializable::class.java.isAssignableFrom(QueryDate::class.java)) {
			result.putSerializable("queryDate", this.queryDate as Serializable)
		} else {
			// Reached only when QueryDate implements neither interface, and then every call fails
			// at runtime.
			throw UnsupportedOperationException(QueryDate::class.java.name +
					" must implement Parcelable or Serializable or must be an Enum.")
		}
		result.putString("timeFilter", this.timeFilter)
		result.putString("detachTitle", this.detachTitle)
		return result
	}

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): SegmentFragmentArgs {
			// The bundle needs this class loader to unmarshal a QueryDate defined in this app.
			bundle.classLoader = SegmentFragmentArgs::class.java.classLoader
			val __title : String?
			if (bundle.containsKey("title")) {
				__title = bundle.getString("title")
				if (__title == null) {
					throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
			}
			val __queryDate : QueryDate?
			if (bundle.containsKey("queryDate")) {
				if (Parcelable::class.java.isAssignableFrom(QueryDate::class.java) ||
						Serializable::class.java.isAssignableFrom(QueryDate::class.java)) {
					// get returns whichever form toBundle stored. A different type under this key
					// fails the cast with ClassCastException.
					__queryDate = bundle.get("queryDate") as QueryDate?
				} else {
					throw UnsupportedOperationException(QueryDate::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
				if (__queryDate == null) {
					throw IllegalArgumentException("Argument \"queryDate\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"queryDate\" is missing and does not have an android:defaultValue")
			}
			val __timeFilter : String?
			if (bundle.containsKey("timeFilter")) {
				__timeFilter = bundle.getString("timeFilter")
				if (__timeFilter == null) {
					throw IllegalArgumentException("Argument \"timeFilter\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"timeFilter\" is missing and does not have an android:defaultValue")
			}
			val __detachTitle : String?
			if (bundle.containsKey("detachTitle")) {
				__detachTitle = bundle.getString("detachTitle")
				if (__detachTitle == null) {
					throw IllegalArgumentException("Argument \"detachTitle\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"detachTitle\" is missing and does not have an android:defaultValue")
			}
			// All four values are non-null here, because each missing or null branch above throws.
			return SegmentFragmentArgs(__title, __queryDate, __timeFilter, __detachTitle)
		}
	}
}
