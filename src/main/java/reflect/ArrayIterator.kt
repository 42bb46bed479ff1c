/*
 * Iterates an array by index; reading past the end restores the index and throws
 * NoSuchElementException, as Iterator requires.
 */
package reflect

class ArrayIterator<out T : Any?>(val array: Array<out T>) : Iterator<T>{
    var index = 0
    override fun hasNext() = index < array.size
    override fun next(): T {
        try {
            return array[index++]
        }
        catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
