/*
 * Builds a FilterItem object. The id, title and description setters each store their value in the
 * single __fields map under the name of properties[0], [1] or [2], and build wraps that map in
 * FilterItemData.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import kotlin.reflect.KProperty

@DataBuilderDsl
class FilterItemQuery(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<FilterItemData>(customScalarAdapters) {
  private val idValues: MutableMap<String, Any?> = __fields

  private val titleValues: MutableMap<String, Any?> = __fields

  private val descriptionValues: MutableMap<String, Any?> = __fields

  init {
    __typename = "FilterItem"
  }

  override fun build(): FilterItemData {
    return FilterItemData(__fields)
  }

  var id: String
    get() = idValues.getValue(properties[0].name) as String
    set(`value`) {
      idValues[properties[0].name] = value
    }

  var title: String
    get() = titleValues.getValue(properties[1].name) as String
    set(`value`) {
      titleValues[properties[1].name] = value
    }

  var description: String
    get() = descriptionValues.getValue(properties[2].name) as String
    set(`value`) {
      descriptionValues[properties[2].name] = value
    }

  companion object {
    /**
     * The order here fixes the indexes the accessors use. Swapping the first two entries would
     * make title read and write under the key "id".
     */
    private val properties: Array<KProperty<*>> = arrayOf(
        FilterItemQuery::id,
        FilterItemQuery::title,
        FilterItemQuery::description
    )
  }
}
