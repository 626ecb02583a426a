/*
 * Builds a PlatformAssessment from four fields set through typed accessors, with __typename fixed
 * to "PlatformAssessment" at construction. Setters write into the inherited __fields map keyed by
 * property name, getters read with getValue, and build() passes that map to the PlatformAssessment
 * constructor. A field that was never set is absent from the map, so its getter throws
 * NoSuchElementException rather than returning null.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.reflect.KProperty

@DataBuilderDsl
public class PlatformAssessmentBuilder(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<PlatformAssessment>(customScalarAdapters) {
  // Property names serve as the keys into the field maps
  private val propertyReferences: Array<KProperty<*>> = arrayOf(
      MutablePropertyReference1Impl(PlatformAssessmentBuilder::class.java, "id", "getId()Ljava/lang/String;", 0),
      MutablePropertyReference1Impl(PlatformAssessmentBuilder::class.java, "title",
          "getTitle()Ljava/lang/String;", 0),
      MutablePropertyReference1Impl(PlatformAssessmentBuilder::class.java, "description",
          "getDescription()Ljava/lang/String;", 0),
      MutablePropertyReference1Impl(PlatformAssessmentBuilder::class.java, "additionalInfo",
          "getAdditionalInfo()Lno/calvadex/lib/api/operations/type/AdditionalInfoMap;", 0)
      )

  /**
   * Each of the four maps is an alias of __fields rather than a separate store.
   */
  private val idValues: MutableMap<String, Any?> = __fields

  private val titleValues: MutableMap<String, Any?> = __fields

  private val descriptionValues: MutableMap<String, Any?> = __fields

  private val additionalInfoValues: MutableMap<String, Any?> = __fields

  init {
    __typename = "PlatformAssessment"
  }

  public override fun build(): PlatformAssessment = PlatformAssessment(__fields)

  public fun getId(): String = idValues.getValue(propertyReferences[0].name) as String

  public fun setId(value: String): Unit {
    idValues[propertyReferences[0].name] = value
  }

  public fun getTitle(): String = titleValues.getValue(propertyReferences[1].name) as String

  public fun setTitle(value: String): Unit {
    titleValues[propertyReferences[1].name] = value
  }

  /**
   * The nullable cast lets a stored null come back as null, but a description that was never set
   * still throws, since getValue needs the key to be present.
   */
  public fun getDescription(): String? = descriptionValues.getValue(propertyReferences[2].name) as String?

  public fun setDescription(value: String?): Unit {
    descriptionValues[propertyReferences[2].name] = value
  }

  public fun getAdditionalInfo(): AdditionalInfoMap =
      additionalInfoValues.getValue(propertyReferences[3].name) as AdditionalInfoMap

  public fun setAdditionalInfo(value: AdditionalInfoMap): Unit {
    additionalInfoValues[propertyReferences[3].name] = value
  }
}
