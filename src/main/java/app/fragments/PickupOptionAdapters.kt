/*
 * Maps a product category's JSON object to ProductCategoryFragment and back, with its optional
 * icon handled by a nested adapter. PickupOptionAdapter reads the six listed fields and hands the
 * icon object to IconAdapter. IconAdapter reads __typename, rewinds, and passes the same object to
 * IconAdapters.IconAdapter, so the icon fragment's fields come from that one JSON object. Writing
 * walks the same fields in a fixed order, and the icon fragment adapter adds its fields into the
 * icon object.
 */
package app.fragments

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

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "ReplaceArrayOfWithLiteral", "LocalVariableName","RemoveExplicitTypeArguments", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
object PickupOptionAdapters {
  object PickupOptionAdapter : Adapter<ProductCategoryFragment> {
    /**
     * Each position in this list is the branch number in fromJson's when, so reordering it without
     * updating those branches would assign values to the wrong fields.
     */
    val responseNames: List<String> = listOf("id", "title", "description", "icon", "productIds",
        "isPickup")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductCategoryFragment {
      var id: String? = null
      var title: String? = null
      var description: String? = null
      var icon: ProductCategoryFragment.Icon? = null
      var productIds: List<String>? = null
      var isPickup: Boolean? = null
      // Loops until selectName yields no listed index; a key seen twice keeps its last value.
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the icon object so IconAdapter can rewind it, and nullable() lets a
          // JSON null leave icon null.
          3 -> icon = IconAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          4 -> productIds = StringAdapter.list().fromJson(reader, customScalarAdapters)
          5 -> isPickup = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> {
            // Required fields are checked only after the whole object is read, and description and
            // icon may stay null. So {"id":"a","title":"b","productIds":[],"isPickup":false}
            // yields a fragment with both null, while dropping isPickup ends the read through
            // missingField.
            if (id == null) {
              missingField(reader, "id")
            }
            if (title == null) {
              missingField(reader, "title")
            }
            if (productIds == null) {
              missingField(reader, "productIds")
            }
            if (isPickup == null) {
              missingField(reader, "isPickup")
            }
            return ProductCategoryFragment(
              id = id,
              title = title,
              description = description,
              icon = icon,
              productIds = productIds,
              isPickup = isPickup
            )
          }
        }
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ProductCategoryFragment,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("icon")
      // Writes a JSON null when there is no icon, otherwise an object holding __typename and the
      // icon fragment's fields.
      IconAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.icon)
      writer.name("productIds")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.productIds)
      writer.name("isPickup")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPickup)
    }
  }

  object IconAdapter : Adapter<ProductCategoryFragment.Icon> {
    val responseNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductCategoryFragment.Icon
        {
      var __typename: String? = null
      // Stops at the first key that is not __typename.
      while (reader.selectName(responseNames) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // The fragment reads its fields from the same object, so start over
      reader.rewind()
      val iconFragment: IconFragment = IconAdapters.IconAdapter.fromJson(reader, customScalarAdapters)
      // This check runs after the fragment read, so an error from IconAdapters.IconAdapter
      // surfaces before a missing __typename does.
      if(__typename == null) {
        missingField(reader, "__typename")
      }
      return ProductCategoryFragment.Icon(
        __typename = __typename,
        iconFragment = iconFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ProductCategoryFragment.Icon,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written first, so the fragment's fields go into the same icon object, next to
      // __typename.
      IconAdapters.IconAdapter.toJson(writer, customScalarAdapters, value.iconFragment)
    }
  }
}
