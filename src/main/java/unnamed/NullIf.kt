@file:JvmName("NullIf")

package unnamed

/**
 * Null when the value equals the given one, as an id of 0 that means none.
 */
fun <T> T.nullIf(value: T): T? = if (this == value) null else this

/**
 * The value's text, or null when the value is null or its text is empty.
 */
fun Any?.nullIfEmpty(): String? = this?.toString()?.takeIf { it.isNotEmpty() }
