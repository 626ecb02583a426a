/*
 * Converts the purchase flow configuration response between JSON and the query's Kotlin model
 * objects, in both directions. Reading starts at PurchaseFlowQueryAdapter, which hands the nested
 * object to PurchaseFlowConfigurationAdapter. That adapter reads a list of notices through
 * NoticeCardAdapter, and each notice delegates its message, title, description and illustration to
 * small adapters. Those adapters read __typename and then let a shared fragment adapter read the
 * same object again. Writing follows the same tree and emits keys in a fixed order.
 */
package app.graphql.adapters

import app.fragments.IconAdapters
import app.fragments.IconFragment
import app.fragments.LocalizedTextAdapters
import app.fragments.TextFragment
import app.fragments.StyledTextAdapters
import app.fragments.MessageFragment
import app.graphql.PurchaseFlowConfigurationQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object PurchaseFlowAdapters {
  /**
   * Top-level adapter for the response data. Its single field is required, so a body without it
   * makes missingField throw instead of returning an empty Data.
   */
  object PurchaseFlowQueryAdapter: Adapter<PurchaseFlowConfigurationQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PurchaseFlowConfigurationQuery.Data {
      var purchaseFlowConfiguration: PurchaseFlowConfigurationQuery.PurchaseFlowConfiguration? =
          null
      while (true) {
        // selectName gives the index of the next key within RESPONSE_NAMES, and any other result
        // ends the loop, so the order of that list must match the when branches.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> purchaseFlowConfiguration =
              PurchaseFlowConfigurationAdapter.obj().fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      return PurchaseFlowConfigurationQuery.Data(
          purchaseFlowConfiguration ?: missingField(reader, "purchaseFlowConfiguration"))
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PurchaseFlowConfigurationQuery.Data,
    ) {
      // obj() wraps the nested adapter so that its fields are enclosed in their own begin and end
      // object markers.
      writer.name("purchaseFlowConfiguration")
      PurchaseFlowConfigurationAdapter.obj().toJson(writer, customScalarAdapters,
          value.purchaseFlowConfiguration)
    }

    val RESPONSE_NAMES: List<String> = listOf("purchaseFlowConfiguration")
  }

  /**
   * Description holds __typename plus a text fragment read from the same JSON object. It needs a
   * reader that can rewind, which is why NoticeCardAdapter calls it through obj(true).
   */
  object DescriptionAdapter: Adapter<PurchaseFlowConfigurationQuery.Description> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PurchaseFlowConfigurationQuery.Description {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns to the start of this object so the fragment adapter sees every field
      // again, including those the loop above skipped. Without it the fragment adapter would start
      // at the end of the object.
      reader.rewind()
      val textFragment: TextFragment =
          LocalizedTextAdapters.LocalizedTextAdapter.fromJson(reader, customScalarAdapters)
      return PurchaseFlowConfigurationQuery.Description(
          __typename = __typename ?: missingField(reader, "__typename"),
          textFragment = textFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PurchaseFlowConfigurationQuery.Description,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields are written right after __typename, inside the same object opened by
      // the caller's obj wrapper, so the output stays one flat object.
      LocalizedTextAdapters.LocalizedTextAdapter.toJson(writer, customScalarAdapters, value.textFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Same two-pass read as DescriptionAdapter, but the fragment is an icon. A null illustration
   * never reaches this adapter because the caller wraps it in nullable().
   */
  object IllustrationAdapter: Adapter<PurchaseFlowConfigurationQuery.Illustration> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PurchaseFlowConfigurationQuery.Illustration {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val iconFragment: IconFragment = IconAdapters.IconAdapter.fromJson(reader, customScalarAdapters)
      return PurchaseFlowConfigurationQuery.Illustration(
          __typename = __typename ?: missingField(reader, "__typename"),
          iconFragment = iconFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PurchaseFlowConfigurationQuery.Illustration,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      IconAdapters.IconAdapter.toJson(writer, customScalarAdapters, value.iconFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Same pattern again, with the styled-text fragment supplying the message content.
   */
  object MessageAdapter: Adapter<PurchaseFlowConfigurationQuery.Message> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PurchaseFlowConfigurationQuery.Message {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val messageFragment: MessageFragment =
          StyledTextAdapters.StyledTextAdapter.fromJson(reader, customScalarAdapters)
      return PurchaseFlowConfigurationQuery.Message(
          __typename = __typename ?: missingField(reader, "__typename"),
          messageFragment = messageFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PurchaseFlowConfigurationQuery.Message,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      StyledTextAdapters.StyledTextAdapter.toJson(writer, customScalarAdapters, value.messageFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Builds one notice from six keys. Message, title, description and screen are required and make
   * missingField throw when absent, while url and illustration may be missing or null. For
   * example, an object with all four required keys, no url key and "illustration": null yields a
   * Notice whose url and illustration are both null.
   */
  object NoticeCardAdapter: Adapter<PurchaseFlowConfigurationQuery.Notice> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PurchaseFlowConfigurationQuery.Notice {
      var message: PurchaseFlowConfigurationQuery.Message? = null
      var title: PurchaseFlowConfigurationQuery.Title? = null
      var description: PurchaseFlowConfigurationQuery.Description? = null
      var url: String? = null
      var screen: String? = null
      var illustration: PurchaseFlowConfigurationQuery.Illustration? = null
      // If a key appears twice, the later value overwrites the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the child object so the child adapter's rewind can read it again.
          // The message, title, description and illustration children all rely on this.
          0 -> message = MessageAdapter.obj(true).fromJson(reader, customScalarAdapters)
          1 -> title = TitleAdapter.obj(true).fromJson(reader, customScalarAdapters)
          2 -> description = DescriptionAdapter.obj(true).fromJson(reader, customScalarAdapters)
          3 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> screen = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() is applied outside obj(true), so a JSON null comes back as null before any
          // child object is read.
          5 -> illustration =
              IllustrationAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      return PurchaseFlowConfigurationQuery.Notice(
          message = message ?: missingField(reader, "message"),
          title = title ?: missingField(reader, "title"),
          description = description ?: missingField(reader, "description"),
          url = url,
          screen = screen ?: missingField(reader, "screen"),
          illustration = illustration
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PurchaseFlowConfigurationQuery.Notice,
    ) {
      // Keys are written in the same order as RESPONSE_NAMES. url and illustration are written
      // even when null, as explicit JSON nulls.
      writer.name("message")
      MessageAdapter.obj(true).toJson(writer, customScalarAdapters, value.message)
      writer.name("title")
      TitleAdapter.obj(true).toJson(writer, customScalarAdapters, value.title)
      writer.name("description")
      DescriptionAdapter.obj(true).toJson(writer, customScalarAdapters, value.description)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("screen")
      StringAdapter.toJson(writer, customScalarAdapters, value.screen)
      writer.name("illustration")
      IllustrationAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.illustration)
    }

    val RESPONSE_NAMES: List<String> = listOf("message", "title", "description", "url", "screen",
        "illustration")
  }

  /**
   * Reads the list of notices and one flag, and both keys must be present. An empty notices array
   * is accepted and becomes an empty list.
   */
  object PurchaseFlowConfigurationAdapter:
      Adapter<PurchaseFlowConfigurationQuery.PurchaseFlowConfiguration> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PurchaseFlowConfigurationQuery.PurchaseFlowConfiguration {
      var notices: List<PurchaseFlowConfigurationQuery.Notice>? = null
      var shouldShowZoneListOnZoneScreen: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and applies the notice adapter to each element in order.
          // obj() without buffering is enough here because NoticeCardAdapter itself never rewinds.
          0 -> notices = NoticeCardAdapter.obj().list().fromJson(reader, customScalarAdapters)
          // The flag has no default: if the key is missing, missingField throws rather than
          // assuming false.
          1 -> shouldShowZoneListOnZoneScreen = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PurchaseFlowConfigurationQuery.PurchaseFlowConfiguration(
          notices = notices ?: missingField(reader, "notices"),
          shouldShowZoneListOnZoneScreen = shouldShowZoneListOnZoneScreen
              ?: missingField(reader, "shouldShowZoneListOnZoneScreen")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PurchaseFlowConfigurationQuery.PurchaseFlowConfiguration,
    ) {
      writer.name("notices")
      NoticeCardAdapter.obj().list().toJson(writer, customScalarAdapters, value.notices)
      writer.name("shouldShowZoneListOnZoneScreen")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.shouldShowZoneListOnZoneScreen)
    }

    val RESPONSE_NAMES: List<String> = listOf("notices", "shouldShowZoneListOnZoneScreen")
  }

  /**
   * Same as DescriptionAdapter: __typename first, then the shared localized-text fragment read
   * from the rewound object.
   */
  object TitleAdapter: Adapter<PurchaseFlowConfigurationQuery.Title> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PurchaseFlowConfigurationQuery.Title {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val textFragment: TextFragment =
          LocalizedTextAdapters.LocalizedTextAdapter.fromJson(reader, customScalarAdapters)
      return PurchaseFlowConfigurationQuery.Title(
          __typename = __typename ?: missingField(reader, "__typename"),
          textFragment = textFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PurchaseFlowConfigurationQuery.Title,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      LocalizedTextAdapters.LocalizedTextAdapter.toJson(writer, customScalarAdapters, value.textFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
