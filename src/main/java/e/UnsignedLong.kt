/*
 * Wraps a Long as an unsigned 64-bit value, ordered by flipping the sign bit.
 */
package e

import kotlin.jvm.JvmInline

@JvmInline
@SinceKotlin("1.5")
public value class UnsignedLong @PublishedApi internal constructor(val raw: Long) : Comparable<UnsignedLong> {
    override operator fun compareTo(other: UnsignedLong): Int {
        val a = raw xor 0x8000_0000_0000_0000u.toLong() //u 表示无符号
        val b = other.raw xor 0x8000_0000_0000_0000u.toLong()
        return if (a < b) -1 else if (a == b) 0 else 1
    }
    override fun toString(): String {
        if (raw >= 0) return raw.toString()
        // A negative raw value stands for a number above Long.MAX_VALUE. The code halves it
        // without sign, divides by 10 and doubles the result to estimate value/10, then carries 1
        // if the remainder reaches 10. For raw -1 this gives 1844674407370955160 with remainder
        // 15, which prints as "1844674407370955161" followed by "5".
        val quotient = (raw ushr 1) / 10 shl 1
        val rem = raw - quotient * 10
        val overflow = if (rem >= 10) 1 else 0
        return (quotient + overflow).toString() + (rem - overflow * 10).toString()
        }
    }
