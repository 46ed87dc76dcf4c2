/*
 * Wraps an Int as an unsigned 32-bit value.
 */
package e

import kotlin.jvm.JvmInline

@JvmInline
@SinceKotlin("1.5")
public value class UnsignedInt @PublishedApi internal constructor(val raw: Int) : Comparable<UnsignedInt> {
    override operator fun compareTo(other: UnsignedInt): Int {
        // Flipping the top bit turns unsigned order into signed order. Raw -1 (4294967295) becomes
        // Int.MAX_VALUE and raw 0 becomes Int.MIN_VALUE.
        val a = raw xor 0x8000_0000.toInt()
        val b = other.raw xor 0x8000_0000.toInt()
        return if (a < b) -1 else if (a == b) 0 else 1
        }

    override fun toString(): String = (raw.toLong() and 0xFFFF_FFFFL).toString()
    }
