/*
 * Top-level string-building helpers, exposed to Java as the StringHelper class, that join values
 * with StringBuilder or the + operator. It also has small logging, map, text-style and
 * layout-inflation helpers. With either joining approach, a null string or object is written as
 * the four characters null.
 */
@file:JvmName("StringHelper")

package common.text

import android.graphics.Typeface
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import java.io.IOException
import java.util.HashMap

/**
 * Appends to the receiver and returns the whole builder's text: a builder holding x, given a and
 * b, returns xab.
 */
fun StringBuilder.appendTwo(a: String?, b: String?) = append(a).append(b).toString()
fun StringBuilder.appendThree(a: String?, b: String?, c: String?) = append(a).append(b).append(c).toString()

fun String?.newBuilderWith() = StringBuilder().append(this)

fun String?.newBuilderWithIndex(index: Int, str: String?) = StringBuilder().append(this).append(index).append(str)

/**
 * Int arithmetic wraps on overflow; for "a" (hash 97), factor 3 and initial 31, the result is 100
 * * 31 = 3100.
 */
fun String.hashTimes(hashFactor: Int, initial: Int) = (hashCode() + hashFactor) * initial

fun String?.newBuilderWithFive(i: Int, j: String?, k: Int, l: String?) = newBuilderWith().append(i).append(j).append(k).append(l)

fun String?.newBuilderWithTwo(i: String?) = newBuilderWith().append(i)

fun String?.newBuilderWithThree(i: String?, j: String?) = newBuilderWith().append(i).append(j)

fun String?.newBuilderWithStrings(a: String?, b: String?, c: String?, d: String?) = newBuilderWith().append(a).append(b).append(c).append(d)

fun logWarning(capacity: Int, text: String?, value: Int, tag: String?) {
    // capacity only sets the initial capacity, not the text. A negative value throws
    // NegativeArraySizeException.
    Log.w(tag, StringBuilder(capacity).append(text).append(value).toString())
}

fun putFourIntEntries(
    value1: Int, map: HashMap<String, Int>, key1: String, value2: Int, key2: String,
    value3: Int, key3: String, value4: Int, key4: String
) {
    // A duplicate key keeps the value of the later put.
    map.put(key1, value1)
    map.put(key2, value2)
    map.put(key3, value3)
    map.put(key4, value4)
}

fun TextView.applyTextStyle(fontSizeSp: Float, style: Int) {
    // The textSize setter interprets the value as sp.
    textSize = fontSizeSp
    typeface = Typeface.defaultFromStyle(style)
}

fun logError(methodName: String?, e: Exception?, tag: String?) {
    // Appends e's toString, not its stack trace.
    Log.e(tag, methodName + e)
}

fun StringBuilder.appendCharSeparated(a: String?, b: Char, c: String?) {
    append(a).append(b).append(c)
}

/**
 * Linear remap: 5f.scaleOffset(1f, 2f, 3f) = (5 - 1) * 2 + 3 = 11.
 */
fun Float.scaleOffset(a: Float, b: Float, c: Float) = (this - a) * b + c

/**
 * Like appendCharSeparated, this returns Unit, unlike appendTwo and appendThree, which return the
 * text.
 */
fun StringBuilder.appendFour(a: String?, b: String?, c: String?, d: String?) {
    append(a).append(b).append(c).append(d)
}

fun buildStringWithInt(capacity: Int, text: String?, value: Int): String {
    return StringBuilder(capacity).append(text).append(value).toString()
}

fun buildStringWithLong(capacity: Int, prefix: String?, value: Long, suffix: String?) = StringBuilder(capacity).append(prefix).append(value).append(suffix).toString()

/**
 * Uses the receiver's context; root and attachToRoot behave as in LayoutInflater.inflate, so it
 * returns root when attaching to a non-null root.
 */
fun ViewGroup.inflateLayout(@LayoutRes resource: Int, root: ViewGroup?, attachToRoot: Boolean) = LayoutInflater.from(context).inflate(
    resource, root, attachToRoot
)

fun buildStringThree(capacity: Int, a: String?, b: String?, c: String?) = StringBuilder(capacity).append(a).append(b).append(c).toString()

fun appendClassName(raw: Class<*>, sb: StringBuilder) = sb.append(raw.name).toString()

fun Exception.appendExceptionString(sb: StringBuilder) = sb.append(toString()).toString()

/**
 * javaClass is the runtime class, so a subclass instance writes the subclass name.
 */
fun Any.appendObjectClassName(sb: StringBuilder) = sb.append(javaClass.name).toString()

fun Any.appendObjectClassNameWith(sb: StringBuilder, label: String?) = sb.append(javaClass.name).append(label).toString()

// concat

fun String?.concatInt(a: Int) = this + a

/**
 * With a null receiver, null.concatIntString(5, "x") gives "null5x".
 */
fun String?.concatIntString(a: Int, b: String?) = this + a + b

/**
 * Int addition wraps silently on overflow.
 */
fun Int.sumFour(a: Int, b: Int, c: Int) = this + a + b + c

fun String?.concatMixed(a: Int, b: String?, c: Int) = this + a + b + c

fun String?.concatLong(a: Long) = this + a

fun String?.concatUri(uri: Uri?) = this + uri

fun String?.concatFragment(fragment: Fragment?, b: String?) = this + fragment + b

fun String?.concatIoException(e: IOException?) = this + e

fun String?.concatClass(a: Class<*>?) = this + a

fun String?.concatException(e: Exception?) = this + e

fun String?.concatObject(a: Any?) = this + a

fun String?.concatStrings(result: String?) = this + result

fun String?.concatThree(a: String?, b: String?) = this + a + b

// plus
fun String?.stringLengthPlus(a: Int) = toString().length + a

fun StringBuilder.appendIntString(a: Int, b: String?) = append(a).append(b).toString()
