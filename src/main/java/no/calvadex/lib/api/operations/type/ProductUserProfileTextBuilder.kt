package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
class ProductUserProfileTextBuilder(
  customScalarAdapters: K_2,
) : C0_2<ProductUserProfileText2>(
    customScalarAdapters,
  ) {
  private val nameValues: MutableMap<String, Any?> = c()

  /**
   * Reading before assignment throws, because getValue needs the key present.
   */
  var name: String
    get() = nameValues.getValue("name") as String
    set(value) {
      nameValues.put("name", value)
    }

  private val namePluralValues: MutableMap<String, Any?> = c()

  /**
   * Same rule as name: set it before reading.
   */
  var namePlural: String
    get() = namePluralValues.getValue("namePlural") as String
    set(value) {
      namePluralValues.put("namePlural", value)
    }

  private val descriptionValues: MutableMap<String, Any?> = c()

  /**
   * Null may be stored, but reading an unset description still throws.
   */
  var description: String?
    get() = descriptionValues.getValue("description") as String?
    set(value) {
      descriptionValues.put("description", value)
    }

  /**
   * Kotlin runs initializers in declaration order, so the three maps exist before this call.
   */
  init {
    g("ProductUserProfileText")
  }

  override fun b(): ProductUserProfileText2 {
    return ProductUserProfileText2(
      c(),
    )
  }
}
