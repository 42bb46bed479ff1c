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
