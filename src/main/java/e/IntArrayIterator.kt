package e

import e.m.v

class IntArrayIterator(@JvmField val array: IntArray) : v() {
    @JvmField
    var index = 0
    /**
     * True while index is below size; an empty array ends at once.
     */
    override fun hasNext(): Boolean = index < array.size
}
