package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.reflect.KProperty

@N_2
public class PlatformAssessmentBuilder(customScalarAdapters: CustomScalarAdapters) :
    C0_2<PlatformAssessment>(customScalarAdapters) {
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
   * Keys are property names from propertyReferences. The accessors use fixed indexes, so
   * reordering that array changes which key each one reads and writes.
   */
  private val idValues: MutableMap<String, Any?> = c()

  private val titleValues: MutableMap<String, Any?> = c()

  private val descriptionValues: MutableMap<String, Any?> = c()

  private val additionalInfoValues: MutableMap<String, Any?> = c()

  init {
    g("PlatformAssessment")
  }

  public override fun b(): PlatformAssessment = PlatformAssessment(c())

  /**
   * Reading before setId throws NoSuchElementException. Index 0 here and in setId must point at
   * the "id" reference so both use the same key.
   */
  public fun getId(): String = idValues.getValue(propertyReferences[0].name) as String

  public fun setId(value: String): Unit {
    idValues[propertyReferences[0].name] = value
  }

  public fun getTitle(): String = titleValues.getValue(propertyReferences[1].name) as String

  public fun setTitle(value: String): Unit {
    titleValues[propertyReferences[1].name] = value
  }

  /**
   * Only this getter may return null, and only after setDescription(null). An absent key still
   * throws NoSuchElementException.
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
