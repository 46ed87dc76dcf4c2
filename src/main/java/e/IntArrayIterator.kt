/*
 * Walks an int array from front to back, with index pointing at the next element to read.
 */
package e

import kotlin.collections.IntIterator

class IntArrayIterator(@JvmField val array: IntArray) : IntIterator() {
    @JvmField
    var index = 0
    override fun hasNext(): Boolean = index < array.size
    override fun nextInt(): Int = array[index++]
}
