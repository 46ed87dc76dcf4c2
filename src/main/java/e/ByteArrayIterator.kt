package e

import e.m.u

class ByteArrayIterator(@JvmField val array: ByteArray) : u() {
    @JvmField
    var index = 0
    /**
     * True while index is below size, so an empty array yields nothing.
     */
    override fun hasNext(): Boolean = index < array.size
 }
