package properties

import function.Function1

interface KMutableProperty<V>: ReadableProperty<V>, PropertyMeta<V> {

    val setter: KMutableProperty.Setter<V>

    /**
     * A setter is invoked with the new value and returns Unit.
     */
    interface Setter<V>: MutableProperty<V>, Function1<V, Unit> {

    }
}
