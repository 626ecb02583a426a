/*
 * Converts the GetStringsQuery response between JSON and its Kotlin model, with one adapter for
 * each nested object: Data holds Translations, which holds a version and a list of key/text
 * entries. Each fromJson gathers the fields it finds into local nullables, in whatever order they
 * arrive, then fails through missingField if a required one is absent. Each toJson writes the
 * fields back in a fixed order. Text is polymorphic: its adapter reads __typename, rewinds, and
 * parses the same object again with the plural or the plain fragment adapter. That rewind relies
 * on the entry adapter wrapping Text in a buffered obj(true).
 */
package app.graphql.adapters

import app.graphql.GetStringsQuery.Data
import app.graphql.GetStringsQuery.OnLocalizedPluralText
import app.graphql.GetStringsQuery.OnLocalizedText
import app.graphql.GetStringsQuery.Plural
import app.graphql.GetStringsQuery.Singular
import app.graphql.GetStringsQuery.Text
import app.graphql.GetStringsQuery.String as TranslationString
import app.graphql.GetStringsQuery.Translations
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import java.io.IOException

object GraphqlAdapters {
  /**
   * Root adapter for the query data. Its only field, translations, is read and written as a nested
   * object through obj().
   */
  public object DataAdapter : Adapter<Data> {
    /**
     * A name's position in this list is the index selectName returns, so the when branches below
     * must follow the same order as these names.
     */
    public val responseNames: List<String> = listOf("translations")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      var translations: Translations? = null

      // Loops until selectName stops returning a listed index, so the response may give fields in
      // any order.
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> translations = TranslationsAdapter.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // missingField throws, so a response without translations fails here instead of building
      // Data. Because it never returns, translations is also treated as non-null below.
      if (translations == null) {
        missingField(reader, "translations")
      }

      return Data(
        translations = translations
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Data
    ) {
      writer.name("translations")
      // obj() wraps the inner adapter so the nested value is written as its own JSON object, with
      // begin and end markers.
      TranslationsAdapter.obj().toJson(writer, customScalarAdapters, value.translations)
    }
  }

  public object TranslationsAdapter : Adapter<Translations> {
    public val responseNames: List<String> = listOf("version", "strings")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Translations {
      var version: Int? = null
      var strings: List<TranslationString>? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> version = IntAdapter.fromJson(reader, customScalarAdapters)
          // list() expects a JSON array and applies the entry adapter to each element. An empty
          // array gives an empty list, which still counts as present.
          1 -> strings = TranslationEntryAdapter.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both version and strings are required. They are checked in this order, so if both are
      // absent, version is the one reported.
      if (version == null) {
        missingField(reader, "version")
      }

      if (strings == null) {
        missingField(reader, "strings")
      }

      return Translations(
        version = version,
        strings = strings
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Translations
    ) {
      writer.name("version")
      IntAdapter.toJson(writer, customScalarAdapters, value.version)
      writer.name("strings")
      TranslationEntryAdapter.obj().list().toJson(writer, customScalarAdapters, value.strings)
    }
  }

  /**
   * Adapter for one translation entry, which pairs a key with its localized text node.
   */
  public object TranslationEntryAdapter : Adapter<TranslationString> {
    public val responseNames: List<String> = listOf("key", "text")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TranslationString {
      var key: String? = null
      var text: Text? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the whole text object before handing it on. TextNodeAdapter needs
          // that buffer because it rewinds and reads the same object more than once.
          1 -> text = TextNodeAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      if (key == null) {
        missingField(reader, "key")
      }

      if (text == null) {
        missingField(reader, "text")
      }

      return TranslationString(
        key = key,
        text = text
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TranslationString
    ) {
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("text")
      // The fragment fields written by TextNodeAdapter go inside this one object, next to
      // __typename.
      TextNodeAdapter.obj(true).toJson(writer, customScalarAdapters, value.text)
    }
  }

  /**
   * Decodes a text node whose shape depends on __typename. It is either a LocalizedPluralText,
   * with singular and plural forms, or a LocalizedText, with nb, nn and en strings.
   */
  public object TextNodeAdapter : Adapter<Text> {
    public val responseNames: List<String> = listOf("__typename")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Text {
      var typename: String? = null
      // This first pass looks only for __typename. The fragment fields are read by the later
      // passes, after a rewind.
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // check throws IllegalStateException when the node has no __typename, since no fragment can
      // be chosen without it.
      check(typename != null) { "__typename was not found" }

      var onLocalizedPluralText: OnLocalizedPluralText? = null
      // evaluate is true when typename is in the possible-types set, and here that set holds just
      // LocalizedPluralText. Each fragment is tested on its own, so at most one matches. For
      // example, with typename LocalizedText, onLocalizedPluralText stays null and onLocalizedText
      // is filled. An unrecognised typename leaves both null.
      if (possibleTypes("LocalizedPluralText").evaluate(customScalarAdapters.falseVariables, typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // rewind returns to the start of the buffered object, so the fragment adapter sees every
        // field again from the top.
        reader.rewind()
        onLocalizedPluralText = PluralTextAdapter.fromJson(reader, customScalarAdapters)
      }

      var onLocalizedText: OnLocalizedText? = null
      if (possibleTypes("LocalizedText").evaluate(customScalarAdapters.falseVariables, typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // A second rewind is needed, because the plural pass may already have consumed the object.
        reader.rewind()
        onLocalizedText = LocalizedTextAdapter.fromJson(reader, customScalarAdapters)
      }

      return Text(
        __typename = typename,
        onLocalizedPluralText = onLocalizedPluralText,
        onLocalizedText = onLocalizedText
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Text
    ) {
      // The fragment adapters are called without obj(), so their fields are written flat into the
      // current object right after __typename. This mirrors how they were read from that one
      // object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onLocalizedPluralText != null) {
        PluralTextAdapter.toJson(writer, customScalarAdapters, value.onLocalizedPluralText)
      }
      if (value.onLocalizedText != null) {
        LocalizedTextAdapter.toJson(writer, customScalarAdapters, value.onLocalizedText)
      }
    }
  }

  /**
   * Reads the plural fragment. Both singular and plural are required nested objects, each carrying
   * nb, nn and en.
   */
  public object PluralTextAdapter : Adapter<OnLocalizedPluralText> {
    public val responseNames: List<String> = listOf("singular", "plural")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnLocalizedPluralText {
      var singular: Singular? = null
      var plural: Plural? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> singular = SingularLocalizedTextAdapter.obj().fromJson(reader, customScalarAdapters)
          1 -> plural = PluralLocalizedTextAdapter.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      if (singular == null) {
        missingField(reader, "singular")
      }

      if (plural == null) {
        missingField(reader, "plural")
      }

      return OnLocalizedPluralText(
        singular = singular,
        plural = plural
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnLocalizedPluralText
    ) {
      writer.name("singular")
      SingularLocalizedTextAdapter.obj().toJson(writer, customScalarAdapters, value.singular)
      writer.name("plural")
      PluralLocalizedTextAdapter.obj().toJson(writer, customScalarAdapters, value.plural)
    }
  }

  /**
   * All three of nb, nn and en are required. If more than one is missing, the first in that order
   * is reported.
   */
  public object SingularLocalizedTextAdapter : Adapter<Singular> {
    public val responseNames: List<String> = listOf("nb", "nn", "en")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Singular {
      var bokmal: String? = null
      var nynorsk: String? = null
      var english: String? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> bokmal = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> nynorsk = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> english = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      if (bokmal == null) {
        missingField(reader, "nb")
      }

      if (nynorsk == null) {
        missingField(reader, "nn")
      }

      if (english == null) {
        missingField(reader, "en")
      }

      return Singular(
        nb = bokmal,
        nn = nynorsk,
        en = english
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Singular
    ) {
      // Keys are always written in the order nb, nn, en, whatever order they were read in.
      writer.name("nb")
      StringAdapter.toJson(writer, customScalarAdapters, value.nb)
      writer.name("nn")
      StringAdapter.toJson(writer, customScalarAdapters, value.nn)
      writer.name("en")
      StringAdapter.toJson(writer, customScalarAdapters, value.en)
    }
  }

  /**
   * Follows the same field set and rules as SingularLocalizedTextAdapter, but builds Plural
   * instead of Singular.
   */
  public object PluralLocalizedTextAdapter : Adapter<Plural> {
    public val responseNames: List<String> = listOf("nb", "nn", "en")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Plural {
      var bokmal: String? = null
      var nynorsk: String? = null
      var english: String? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> bokmal = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> nynorsk = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> english = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      if (bokmal == null) {
        missingField(reader, "nb")
      }

      if (nynorsk == null) {
        missingField(reader, "nn")
      }

      if (english == null) {
        missingField(reader, "en")
      }

      return Plural(
        nb = bokmal,
        nn = nynorsk,
        en = english
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Plural
    ) {
      writer.name("nb")
      StringAdapter.toJson(writer, customScalarAdapters, value.nb)
      writer.name("nn")
      StringAdapter.toJson(writer, customScalarAdapters, value.nn)
      writer.name("en")
      StringAdapter.toJson(writer, customScalarAdapters, value.en)
    }
  }

  /**
   * Requires the same three strings and builds the OnLocalizedText fragment, which is chosen when
   * __typename is LocalizedText.
   */
  public object LocalizedTextAdapter : Adapter<OnLocalizedText> {
    public val responseNames: List<String> = listOf("nb", "nn", "en")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnLocalizedText {
      var bokmal: String? = null
      var nynorsk: String? = null
      var english: String? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> bokmal = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> nynorsk = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> english = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      if (bokmal == null) {
        missingField(reader, "nb")
      }

      if (nynorsk == null) {
        missingField(reader, "nn")
      }

      if (english == null) {
        missingField(reader, "en")
      }

      return OnLocalizedText(
        nb = bokmal,
        nn = nynorsk,
        en = english
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnLocalizedText
    ) {
      writer.name("nb")
      StringAdapter.toJson(writer, customScalarAdapters, value.nb)
      writer.name("nn")
      StringAdapter.toJson(writer, customScalarAdapters, value.nn)
      writer.name("en")
      StringAdapter.toJson(writer, customScalarAdapters, value.en)
    }
  }
}
