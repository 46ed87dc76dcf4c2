package e

import e.m.x

class ShortArrayIterator(@JvmField val array: ShortArray) : x() {
    @JvmField
    var index = 0
    /**
     * True while index is below size, so an empty array yields nothing.
     */
    override fun hasNext(): Boolean = index < array.size
}
