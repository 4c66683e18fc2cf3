@file:JvmName("StringDefaults")

package unnamed

/**
 * The text itself, or the default when it is null or empty.
 */
fun String?.orDefault(default: String): String = if (isNullOrEmpty()) default else this
