/*
 * Wraps a Java Class as a KClass; references are equal, with equal hashes, when their Class
 * objects are equal.
 */
package reflect

internal class ClassReference(val jClass: Class<*>) : KClass {
    override val javaClass: Class<*> get() = jClass

    override fun equals(other: Any?): Boolean =
            other is ClassReference && jClass == other.jClass

    override fun hashCode(): Int =
            jClass.hashCode()

    override fun toString(): String = "$jClass (Kotlin reflection is not available)"
}
