/*
 * Collects the name, plural name and optional description of a ProductUserProfileText into one
 * field map and wraps that map as a ProductUserProfileText2. The builder starts with its type name
 * already set. Each property reads and writes a single shared map, which build passes on to the
 * result.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class ProductUserProfileTextBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<ProductUserProfileText2>(
    customScalarAdapters,
  ) {
  /**
   * All three value maps point at the same __fields object, so every setter writes into the map
   * that build later wraps.
   */
  private val nameValues: MutableMap<String, Any?> = __fields

  var name: String
    get() = nameValues.getValue("name") as String
    set(value) {
      nameValues.put("name", value)
    }

  private val namePluralValues: MutableMap<String, Any?> = __fields

  var namePlural: String
    get() = namePluralValues.getValue("namePlural") as String
    set(value) {
      namePluralValues.put("namePlural", value)
    }

  private val descriptionValues: MutableMap<String, Any?> = __fields

  /**
   * The property is nullable, so assigning null stores a null entry under "description".
   */
  var description: String?
    get() = descriptionValues.getValue("description") as String?
    set(value) {
      descriptionValues.put("description", value)
    }

  init {
    // Runs at construction, so the type name is in place before any configuring block assigns
    // fields.
    __typename = "ProductUserProfileText"
  }

  /**
   * The result wraps __fields itself, so it holds whatever values the setters stored before this
   * call.
   */
  override fun build(): ProductUserProfileText2 {
    return ProductUserProfileText2(
      __fields,
    )
  }
}
