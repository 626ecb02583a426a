/*
 * Converts an agreement summary between JSON and AgreementSummaryFragment in both directions.
 * ContentAdapter reads or writes the outer object with its body, link and title keys. It hands
 * each nested object to BodyAdapter, LinkAdapter or TitleAdapter through obj(true), which wraps
 * the value in its own JSON object and buffers it on read. Each of those three reads its
 * __typename, rewinds to the object's start and lets LocalizedTextAdapters.LocalizedTextAdapter
 * read the same object again, so one JSON object fills both the typename and the text fragment.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

public object ContentAdapters {
  public object ContentAdapter : Adapter<AgreementSummaryFragment> {
    /**
     * The order of this list sets the indices that selectName returns and that fromJson's when
     * branches match: 0 is body, 1 is link, 2 is title.
     */
    public val RESPONSE_NAMES: List<String> = listOf("body", "link", "title")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AgreementSummaryFragment {
      var body: AgreementSummaryFragment.Body? = null
      var link: AgreementSummaryFragment.Link? = null
      var title: AgreementSummaryFragment.Title? = null
      // Keys may arrive in any order: for {"title":…,"body":…,"link":…} selectName yields 2, 0, 1
      // and then a value outside the list, which takes the else branch and ends the loop. A key
      // repeated in the input overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BodyAdapter, LinkAdapter and TitleAdapter each call rewind inside their nested object,
          // and they rely on the buffer that obj(true) sets up here.
          0 -> body = BodyAdapter.obj(true).fromJson(reader,
              customScalarAdapters)
          1 -> link = LinkAdapter.obj(true).fromJson(reader,
              customScalarAdapters)
          2 -> title = TitleAdapter.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so once these three checks pass each value is non-null and the
      // constructor below can take it as it is.
      if (body == null) {
        missingField(reader, "body")
      }
      if (link == null) {
        missingField(reader, "link")
      }
      if (title == null) {
        missingField(reader, "title")
      }
      return AgreementSummaryFragment(
        body = body,
        link = link,
        title = title
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AgreementSummaryFragment,
    ) {
      // Each name is written before its value, and the wrapper from obj(true) opens and closes the
      // nested object around the delegate's output.
      writer.name("body")
      BodyAdapter.obj(true).toJson(writer, customScalarAdapters,
          value.body)
      writer.name("link")
      LinkAdapter.obj(true).toJson(writer, customScalarAdapters,
          value.link)
      writer.name("title")
      TitleAdapter.obj(true).toJson(writer, customScalarAdapters,
          value.title)
    }
  }

  public object BodyAdapter : Adapter<AgreementSummaryFragment.Body> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AgreementSummaryFragment.Body {
      var typename: String? = null
      // Only __typename is matched here; the loop stops once selectName returns anything but 0,
      // and the whole object is then read again from its start.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // Read the fragment from the start of the same object
      reader.rewind()
      // Because the fragment is read before the __typename check, an error inside the fragment is
      // raised ahead of a missing __typename.
      val textFragment = LocalizedTextAdapters.LocalizedTextAdapter.fromJson(reader, customScalarAdapters)
      if (typename == null) {
        missingField(reader, "__typename")
      }
      return AgreementSummaryFragment.Body(
        __typename = typename,
        textFragment = textFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AgreementSummaryFragment.Body,
    ) {
      writer.name("__typename")
      // The typename and the fragment's fields go into one JSON object, the one opened by the obj
      // wrapper in ContentAdapter.toJson.
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LocalizedTextAdapters.LocalizedTextAdapter.toJson(writer, customScalarAdapters, value.textFragment)
    }
  }

  public object LinkAdapter : Adapter<AgreementSummaryFragment.Link> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Same steps as BodyAdapter.fromJson, producing a Link; its rewind also depends on the
     * buffering obj(true) in ContentAdapter.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AgreementSummaryFragment.Link {
      var typename: String? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // Read the fragment from the start of the same object
      reader.rewind()
      val textFragment = LocalizedTextAdapters.LocalizedTextAdapter.fromJson(reader, customScalarAdapters)
      if (typename == null) {
        missingField(reader, "__typename")
      }
      return AgreementSummaryFragment.Link(
        __typename = typename,
        textFragment = textFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AgreementSummaryFragment.Link,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LocalizedTextAdapters.LocalizedTextAdapter.toJson(writer, customScalarAdapters, value.textFragment)
    }
  }

  public object TitleAdapter : Adapter<AgreementSummaryFragment.Title> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Same steps as BodyAdapter.fromJson, producing a Title.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AgreementSummaryFragment.Title {
      var typename: String? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // Read the fragment from the start of the same object
      reader.rewind()
      val textFragment = LocalizedTextAdapters.LocalizedTextAdapter.fromJson(reader, customScalarAdapters)
      if (typename == null) {
        missingField(reader, "__typename")
      }
      return AgreementSummaryFragment.Title(
        __typename = typename,
        textFragment = textFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AgreementSummaryFragment.Title,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LocalizedTextAdapters.LocalizedTextAdapter.toJson(writer, customScalarAdapters, value.textFragment)
    }
  }
}
