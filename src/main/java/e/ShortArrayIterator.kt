/*
 * Walks a short array from front to back, with index pointing at the next element to read.
 */
package e

import kotlin.collections.ShortIterator

class ShortArrayIterator(@JvmField val array: ShortArray) : ShortIterator() {
    @JvmField
    var index = 0
    override fun hasNext(): Boolean = index < array.size
    override fun nextShort(): Short = array[index++]
}
