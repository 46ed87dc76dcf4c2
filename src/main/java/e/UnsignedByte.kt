/*
 * Wraps a Byte as an unsigned value. Masking with 0xFF makes raw -1 read as 255, both when
 * comparing and when printing.
 */
package e

import kotlin.jvm.JvmInline

@JvmInline
@SinceKotlin("1.5")
public value class UnsignedByte @PublishedApi internal constructor(val raw: Byte) : Comparable<UnsignedByte> {
    override operator fun compareTo(other: UnsignedByte): Int =
        (raw.toInt() and 0xFF).compareTo((other.raw.toInt() and 0xFF))
    override fun toString(): String = (raw.toInt() and 0xFF).toString()
    }
