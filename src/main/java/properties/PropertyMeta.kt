/*
 * Adds const and lateinit flags to a callable; its nested accessor type also extends
 * FunctionBase<V>.
 */
package properties

import reflect.FunctionBase
import kotlin.reflect.KCallable

interface PropertyMeta<V> : KCallable<V> {

    val isConst: Boolean

    val isLateinit: Boolean

    interface PropertyMetaAccessor<V> : KCallable<V>, FunctionBase<V> {

    }
}
