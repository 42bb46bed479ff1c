/*
 * Joins KCallable<V> with FunctionBase<Unit>; KMutableProperty.Setter builds on it.
 */
package properties

import reflect.FunctionBase
import kotlin.reflect.KCallable

interface MutableProperty<V> : KCallable<V>, FunctionBase<Unit> {

}
