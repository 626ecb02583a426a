/*
 * Converts a theme's two colors between JSON and ColorFragment. Both the dark and the default
 * color are values of the HexColorCodeType custom scalar. Each read and write looks up that
 * scalar's adapter in the CustomScalarAdapters passed in and lets it convert the value to or from
 * a String. Both keys are required when reading.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import java.io.IOException
import no.calvadex.lib.api.operations.type.HexColorCodeType

object ThemeAdapters {
  object ThemeAdapter : Adapter<ColorFragment> {
    private val RESPONSE_NAMES: List<String> = listOf("dark", "default")

    @get:JvmName("responseNames")
val responseNames: List<String>
      get() = RESPONSE_NAMES

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ColorFragment {
      var darkColor: String? = null
      var defaultColor: String? = null
      // The reader must already be inside the theme object; keys not in RESPONSE_NAMES are
      // skipped, and selectName returning -1 at the end of the object ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            // The scalar adapter is looked up on every field read rather than cached, so it always
            // matches the CustomScalarAdapters given to this call.
            darkColor = customScalarAdapters.responseAdapterFor<String>(HexColorCodeType.hexColorCodeType).fromJson(reader,
                customScalarAdapters)
          }
          1 -> {
            defaultColor = customScalarAdapters.responseAdapterFor<String>(HexColorCodeType.hexColorCodeType).fromJson(reader,
                customScalarAdapters)
          }
          else -> break
        }
      }
      // missingField throws, so a theme lacking either key fails here, and the constructor only
      // receives two non-null strings.
      if (darkColor == null) {
        missingField(reader, "dark")
      }
      if (defaultColor == null) {
        missingField(reader, "default")
      }
      return ColorFragment(
          dark = darkColor,
          default = defaultColor
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ColorFragment
    ) {
      // Like the reader, this writes no object braces, so the caller must open and close the theme
      // object around these two keys.
      writer.name("dark")
      customScalarAdapters.responseAdapterFor<String>(HexColorCodeType.hexColorCodeType).toJson(writer, customScalarAdapters,
          value.dark)
      writer.name("default")
      customScalarAdapters.responseAdapterFor<String>(HexColorCodeType.hexColorCodeType).toJson(writer, customScalarAdapters,
          value.default)
    }
  }
}
