/*
 * A property that is read through get() or by invoking it, and that also exposes its delegate and
 * getter.
 */
package properties

import function.Function0

interface ReadableProperty<V>: PropertyMeta<V>, Function0<V> {

    fun get(): V

    val delegate: Any?

    val getter: ReadableProperty.Getter<V>

    interface Getter<V> : PropertyMeta.PropertyMetaAccessor<V>, Function0<V> {

    }
}
