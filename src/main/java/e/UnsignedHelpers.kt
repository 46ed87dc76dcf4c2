/*
 * Declares an empty object with no members.
 */
package e

object UnsignedHelpers
