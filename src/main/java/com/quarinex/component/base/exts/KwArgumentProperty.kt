package com.quarinex.component.base.exts

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A fragment property kept in its arguments under the property's name; [defaultValue] while unset. */
class KwFragmentArgumentProperty<T>(private val defaultValue: T?) : ReadWriteProperty<Fragment, T?> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? =
        thisRef.arguments?.get(property.name) as? T ?: defaultValue

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        val arguments = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        arguments.putAll(bundleOf(property.name to value))
    }
}

/** An activity property kept in its intent's extras under the property's name; [defaultValue] while unset. */
class KwActivityArgumentProperty<T>(private val defaultValue: T?) : ReadWriteProperty<Activity, T?> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Activity, property: KProperty<*>): T? =
        thisRef.intent?.extras?.get(property.name) as? T ?: defaultValue

    override fun setValue(thisRef: Activity, property: KProperty<*>, value: T?) {
        thisRef.intent?.putExtras(bundleOf(property.name to value))
    }
}
