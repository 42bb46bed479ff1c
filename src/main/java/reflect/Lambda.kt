package reflect

import java.io.Serializable

/**
 * The arity is fixed at construction; Serializable lets lambda instances be serialized.
 */
public abstract class Lambda<out R>(override val arity: Int) : FunctionBase<R>, Serializable {
    override fun toString(): String {
        return renderLambdaToString(this)
    }
}

/**
 * Renders a lambda as the function type it implements, e.g. "function.Function1<java.lang.String, java.lang.Integer>".
 */
internal fun renderLambdaToString(lambda: Lambda<*>): String =
    lambda.javaClass.genericInterfaces.firstOrNull()?.toString() ?: lambda.javaClass.name
