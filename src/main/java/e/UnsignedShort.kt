/*
 * Wraps a Short as an unsigned value. Masking with 0xFFFF makes raw -1 read as 65535, both when
 * comparing and when printing.
 */
package e

import kotlin.jvm.JvmInline

@JvmInline
@SinceKotlin("1.5")
public value class UnsignedShort @PublishedApi internal constructor(val raw: Short) : Comparable<UnsignedShort> {
    override operator fun compareTo(other: UnsignedShort): Int =
        (raw.toInt() and 0xFFFF).compareTo((other.raw.toInt() and 0xFFFF))

    override fun toString(): String = (raw.toInt() and 0xFFFF).toString()
}
