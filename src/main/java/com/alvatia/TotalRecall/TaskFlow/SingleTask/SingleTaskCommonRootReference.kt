/*
 * Exposes SingleTaskCommon.root as a bound, mutable property reference. It reads and writes the
 * property on the SingleTaskCommon receiver and reports its name, owner class and getter signature
 * for reflection.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask

import android.view.View

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound mutable property reference to [SingleTaskCommon.root].
 */
class SingleTaskCommonRootReference(common: SingleTaskCommon) : MutablePropertyReference0(common) {

    override fun get(): Any? {
        return (receiver as SingleTaskCommon).root
    }

    /**
     * Casting to View means a null or non-View value throws.
     */
    override fun set(value: Any?) {
        (receiver as SingleTaskCommon).root = value as View
    }

    override val name: String
        get() = "root"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(SingleTaskCommon::class.java)
    }

    /**
     * This is the getter descriptor: the method takes no arguments and returns android.view.View.
     */
    override fun getSignature(): String {
        return "getRoot()Landroid/view/View;"
    }
}
