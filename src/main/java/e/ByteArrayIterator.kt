/*
 * Walks a byte array from front to back, with index pointing at the next element to read.
 */
package e

import kotlin.collections.ByteIterator

class ByteArrayIterator(@JvmField val array: ByteArray) : ByteIterator() {
    @JvmField
    var index = 0
    override fun hasNext(): Boolean = index < array.size
    override fun nextByte(): Byte = array[index++]
 }
