/*
 * Holds one key and value pair, both non-null strings, with value-based equality.
 */
package no.calvadex.lib.api.operations.type

data class DataRecord(
  val key: String,
  val `value`: String
)
