/*
 * Builds a ProductExtraFilter object from four string-list fields: zone, line, stop and
 * transportMode. Setters store each list in the inherited __fields map under the name of the
 * matching property reference. Getters read it back by the same name. build() wraps that map in
 * ProductExtraFilterData.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty

@DataBuilderDsl
public class ProductExtraFilterFields(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<ProductExtraFilterData>(customScalarAdapters) {
  /**
   * All four "…Values" fields alias the same __fields map, so each write lands in one shared map.
   */
  private val zoneValues: MutableMap<String, Any?> = __fields

  private val lineValues: MutableMap<String, Any?> = __fields

  private val stopValues: MutableMap<String, Any?> = __fields

  private val transportModeValues: MutableMap<String, Any?> = __fields

  /**
   * The typename is fixed at construction, before any field is set.
   */
  init {
    __typename = "ProductExtraFilter"
  }

  public override fun build(): ProductExtraFilterData = ProductExtraFilterData(__fields)

  /**
   * Map.getValue throws if line was never set, and the cast does not check element types.
   */
  @Suppress("UNCHECKED_CAST")
  public fun getLine(): List<String> = lineValues.getValue(properties[1].name) as List<String>

  @Suppress("UNCHECKED_CAST")
  public fun getStop(): List<String> = stopValues.getValue(properties[2].name) as List<String>

  @Suppress("UNCHECKED_CAST")
  public fun getTransportMode(): List<String> =
      transportModeValues.getValue(properties[3].name) as List<String>

  @Suppress("UNCHECKED_CAST")
  public fun getZone(): List<String> = zoneValues.getValue(properties[0].name) as List<String>

  /**
   * Setting a list again replaces the previous list under "line" rather than merging with it.
   */
  public fun setLine(`value`: List<String>) {
    lineValues.put(properties[1].name, `value`)
  }

  public fun setStop(`value`: List<String>) {
    stopValues.put(properties[2].name, `value`)
  }

  public fun setTransportMode(`value`: List<String>) {
    transportModeValues.put(properties[3].name, `value`)
  }

  public fun setZone(`value`: List<String>) {
    zoneValues.put(properties[0].name, `value`)
  }

  /**
   * Entry order sets the indices: 0 zone, 1 line, 2 stop, 3 transportMode. For example,
   * setStop(listOf("A")) stores the list under "stop".
   */
  public companion object {
    // Property references whose names key the entries of the field map.
    private val properties: Array<KProperty<*>> = arrayOf(
      Reflection.mutableProperty1(MutablePropertyReference1Impl(ProductExtraFilterFields::class.java, "zone", "getZone()Ljava/util/List;", 0)),
      Reflection.mutableProperty1(MutablePropertyReference1Impl(ProductExtraFilterFields::class.java, "line", "getLine()Ljava/util/List;", 0)),
      Reflection.mutableProperty1(MutablePropertyReference1Impl(ProductExtraFilterFields::class.java, "stop", "getStop()Ljava/util/List;", 0)),
      Reflection.mutableProperty1(MutablePropertyReference1Impl(ProductExtraFilterFields::class.java, "transportMode", "getTransportMode()Ljava/util/List;", 0))
    )
  }
}
