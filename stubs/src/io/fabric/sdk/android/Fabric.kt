// Stands in for Fabric (io.fabric.sdk.android.Fabric, the kit host of the Fabric SDK), which no registry here
// serves: it keeps the kits started with `with` for this process, so that a kit can be looked up again.
package io.fabric.sdk.android

import android.content.Context

/** A component started through [Fabric.with], e.g. Crashlytics. */
abstract class Kit

class Fabric private constructor(val context: Context, val kits: List<Kit>) {

    companion object {
        @Volatile
        private var singleton: Fabric? = null

        /** Starts the given kits once per process; later calls keep the first instance. */
        @JvmStatic
        fun with(context: Context, vararg kits: Kit): Fabric {
            synchronized(Fabric::class.java) {
                val current = singleton
                if (current != null) return current
                // The kits are only stored; Fabric itself would initialize each kit in the
                // background.
                val created = Fabric(context.applicationContext ?: context, kits.toList())
                singleton = created
                return created
            }
        }

        /** The started kit of the given type, or null before [with]. */
        @JvmStatic
        fun <T : Kit> getKit(type: Class<T>): T? = singleton?.kits?.firstOrNull { type.isInstance(it) }?.let { type.cast(it) }
    }
}
