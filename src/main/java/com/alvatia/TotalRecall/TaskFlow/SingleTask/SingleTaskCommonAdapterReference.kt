/*
 * Exposes SingleTaskCommon.collectionActivityAdapter as a bound, mutable property reference. get
 * and set cast the stored receiver to SingleTaskCommon and read or write the property. name, owner
 * and signature supply the reflection metadata for that property.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask

import com.alvatia.TotalRecall.TaskFlow.SingleTask.adapters.CollectionActivityAdapter

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound mutable property reference to [SingleTaskCommon.collectionActivityAdapter].
 */
class SingleTaskCommonAdapterReference(common: SingleTaskCommon) : MutablePropertyReference0(common) {

    override fun get(): Any? {
        return (receiver as SingleTaskCommon).collectionActivityAdapter
    }

    /**
     * The value is cast to CollectionActivityAdapter, so any other type throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as SingleTaskCommon).collectionActivityAdapter = value as CollectionActivityAdapter
    }

    override val name: String
        get() = "collectionActivityAdapter"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(SingleTaskCommon::class.java)
    }

    /**
     * This is the JVM getter name plus a descriptor whose return type is
     * CollectionActivityAdapter.
     */
    override fun getSignature(): String {
        return "getCollectionActivityAdapter()Lcom/alvatia/TotalRecall/TaskFlow/SingleTask/adapters/CollectionActivityAdapter;"
    }
}
