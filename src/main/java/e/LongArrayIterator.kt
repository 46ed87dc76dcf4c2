package e

import e.m.w

class LongArrayIterator(@JvmField val array: LongArray) : w() {
    @JvmField
    var index = 0
    /**
     * Iteration stops once index reaches size; an empty array yields nothing.
     */
    override fun hasNext(): Boolean = index < array.size
}
