/*
 * Walks a long array from front to back, with index pointing at the next element to read.
 */
package e

import kotlin.collections.LongIterator

class LongArrayIterator(@JvmField val array: LongArray) : LongIterator() {
    @JvmField
    var index = 0
    override fun hasNext(): Boolean = index < array.size
    override fun nextLong(): Long = array[index++]
}
