package reflect

/**
 * Adds the arity to Function so callers can check the argument count.
 */
public interface FunctionBase<out R> : Function<R> {
    /**
     * The arity of a function is the number of arguments which must be passed in for it to be saturated and applied.
     */
    val arity: Int
}
