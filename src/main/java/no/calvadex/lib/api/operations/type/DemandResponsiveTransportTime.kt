/*
 * Builds a DemandResponsiveTransportTimeData from three DateTime values: earliest, estimated and
 * latest. Each field goes through its own BuilderProperty, which uses the DateTime scalar adapter
 * taken from the given CustomScalarAdapters. Values end up in the inherited `__fields` map, which
 * build() passes on. The builder does not check that earliest ≤ estimated ≤ latest.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import java.time.OffsetDateTime
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty

@DataBuilderDsl
public class DemandResponsiveTransportTime(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<DemandResponsiveTransportTimeData>(customScalarAdapters) {
  /**
   * The adapter is not made nullable, unlike firstPreviewed in CustomerNotice, so earliest and its
   * two siblings are non-null times.
   */
  private val earliestValue: BuilderProperty<OffsetDateTime> =
      BuilderProperty(customScalarAdapters.responseAdapterFor(DateTimeScalar.type))

  private val estimatedValue: BuilderProperty<OffsetDateTime> =
      BuilderProperty(customScalarAdapters.responseAdapterFor(DateTimeScalar.type))

  private val latestValue: BuilderProperty<OffsetDateTime> =
      BuilderProperty(customScalarAdapters.responseAdapterFor(DateTimeScalar.type))

  init {
    // The typename keeps the underscore form "DemandResponsiveTransport_Time", unlike the class
    // name.
    __typename = "DemandResponsiveTransport_Time"
  }

  /**
   * Wraps `__fields` as it stands, so any time never set is simply absent from the result.
   */
  override fun build(): DemandResponsiveTransportTimeData =
      DemandResponsiveTransportTimeData(__fields)

  /**
   * The property object passed to the BuilderProperty comes from properties[0]; the indexes 0, 1
   * and 2 pair with earliest, estimated and latest.
   */
  public fun getEarliest(): OffsetDateTime = earliestValue.getValue(this, properties[0])

  public fun setEarliest(earliest: OffsetDateTime) {
    earliestValue.setValue(this, properties[0], earliest)
  }

  public fun getEstimated(): OffsetDateTime = estimatedValue.getValue(this, properties[1])

  public fun setEstimated(estimated: OffsetDateTime) {
    estimatedValue.setValue(this, properties[1], estimated)
  }

  public fun getLatest(): OffsetDateTime = latestValue.getValue(this, properties[2])

  public fun setLatest(latest: OffsetDateTime) {
    latestValue.setValue(this, properties[2], latest)
  }

  private companion object {
    /**
     * The entry order must match the indexes used by the getters and setters above.
     */
    private val properties: Array<KProperty<*>> = arrayOf(
      Reflection.mutableProperty1(MutablePropertyReference1Impl(DemandResponsiveTransportTime::class.java, "earliest", "getEarliest()Ljava/time/OffsetDateTime;", 0)),
      Reflection.mutableProperty1(MutablePropertyReference1Impl(DemandResponsiveTransportTime::class.java, "estimated", "getEstimated()Ljava/time/OffsetDateTime;", 0)),
      Reflection.mutableProperty1(MutablePropertyReference1Impl(DemandResponsiveTransportTime::class.java, "latest", "getLatest()Ljava/time/OffsetDateTime;", 0)),
    )
  }
}
