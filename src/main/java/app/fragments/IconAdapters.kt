/*
 * Converts a polymorphic icon object between JSON and IconFragment. IconAdapter reads __typename
 * first. Then, for each type condition that evaluates true, it rewinds the reader and hands the
 * same object to IconReferenceAdapter or IconSvgAdapter, which each read or write a single field
 * and throw when it is absent. No adapter here opens or closes the JSON object itself, so a caller
 * must already be positioned inside it, and reading relies on a reader that supports rewind.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.possibleTypes

object IconAdapters {
  object IconAdapter : Adapter<IconFragment> {
    /**
     * A name's position in this list is the index selectName returns, so it must stay aligned with
     * the numbered branches of the when below.
     */
    val fieldNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IconFragment {
      var __typename: String? = null
      while (true) {
        // Only __typename matters in this first pass. Any result other than 0 ends the loop, and
        // the type checks below then decide which parts to read again.
        when (reader.selectName(fieldNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // check throws IllegalStateException, so an object without __typename fails here before
      // either fragment is read.
      check(__typename != null) { "__typename was not found" }
      // Each matching inline fragment reads the same object again from its start
      var onIconReference: IconFragment.OnIconReference? = null
      // True when __typename is IconReference. For example, "IconSVG" leaves onIconReference null
      // and fills only onIconSVG, while a typename matching neither condition leaves both null.
      if (possibleTypes("IconReference").evaluate(
          customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onIconReference = IconReferenceAdapter.fromJson(reader, customScalarAdapters)
      }

      var onIconSVG: IconFragment.OnIconSVG? = null
      if (possibleTypes("IconSVG").evaluate(
          customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onIconSVG = IconSvgAdapter.fromJson(reader, customScalarAdapters)
      }

      // At most one of the two parts is non-null here, since each condition accepts a different
      // __typename.
      return IconFragment(__typename, onIconReference, onIconSVG)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: IconFragment
    ) {
      // Fragment fields are written flat into the same object after __typename, not under a key of
      // their own, mirroring how fromJson reads them back from that object; a null part writes
      // nothing.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.onIconReference?.let { IconReferenceAdapter.toJson(writer, customScalarAdapters, it) }
      value.onIconSVG?.let { IconSvgAdapter.toJson(writer, customScalarAdapters, it) }
    }
  }

  object IconReferenceAdapter : Adapter<IconFragment.OnIconReference> {
    val fieldNames: List<String> = listOf("key")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IconFragment.OnIconReference {
      var key: String? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so key is known to be non-null when the constructor below is reached;
      // an object without "key" fails the whole icon read.
      if (key == null) {
        missingField(reader, "key")
      }
      return IconFragment.OnIconReference(key)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: IconFragment.OnIconReference
    ) {
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
    }
  }

  object IconSvgAdapter : Adapter<IconFragment.OnIconSVG> {
    val fieldNames: List<String> = listOf("data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IconFragment.OnIconSVG {
      var data: String? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> data = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The same rule as for key: an IconSVG object without "data" throws here instead of
      // producing an icon with no content.
      if (data == null) {
        missingField(reader, "data")
      }
      return IconFragment.OnIconSVG(data)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: IconFragment.OnIconSVG
    ) {
      writer.name("data")
      StringAdapter.toJson(writer, customScalarAdapters, value.data)
    }
  }
}
