/*
 * Encodes bytes as lowercase hex, two characters per byte, high nibble first.
 */
package app.math

private const val BYTE_MASK = 255
private const val NIBBLE_SHIFT = 4
private const val NIBBLE_MASK = 15
private const val HEX_CHARS = "0123456789abcdef"

fun ByteArray.toHex(): String {
  return buildString(capacity = this@toHex.size * 2) {
    this@toHex.forEach { b ->
      val c = b.toInt()
      // Masking first avoids sign extension: byte -1 gives 15, so 'f'.
      this.append(HEX_CHARS[((c and BYTE_MASK) ushr NIBBLE_SHIFT)])
      this.append(HEX_CHARS[(c and NIBBLE_MASK)])
    }
  }
}
