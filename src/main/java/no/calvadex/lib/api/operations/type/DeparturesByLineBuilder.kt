/*
 * Builds a DataResult for the DeparturesByLine type by storing each assigned property in the
 * inherited __fields map and handing that map to DataResult in build(). The init block sets
 * __typename before any field is assigned. Each accessor looks up its key by a fixed index into
 * the companion's properties array, so that index and the array order must agree.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import kotlin.reflect.KProperty

@DataBuilderDsl
class DeparturesByLineBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<DataResult>(customScalarAdapters) {
  init {
    __typename = "DeparturesByLine"
  }

  /**
   * All four *Values maps hold the same __fields reference, so a write through any of them changes
   * the map that build() wraps.
   */
  private val idValues: MutableMap<String, Any?> = __fields

  private val lineValues: MutableMap<String, Any?> = __fields

  private val estimatedCallsValues: MutableMap<String, Any?> = __fields

  private val situationsValues: MutableMap<String, Any?> = __fields

  override fun build(): DataResult = DataResult(__fields)

  /**
   * Index 2 names estimatedCalls only while the properties array keeps its order; reading before a
   * set makes getValue throw NoSuchElementException.
   */
  var estimatedCalls: List<EstimatedCall>
    get() = estimatedCallsValues.getValue(properties[2].name) as List<EstimatedCall>
    set(`value`) {
      estimatedCallsValues[properties[2].name] = value
    }

  var id: String
    get() = idValues.getValue(properties[0].name) as String
    set(`value`) {
      idValues[properties[0].name] = value
    }

  var line: ReadOnlyResponseMap
    get() = lineValues.getValue(properties[1].name) as ReadOnlyResponseMap
    set(`value`) {
      lineValues[properties[1].name] = value
    }

  var situations: List<ElmMap>
    get() = situationsValues.getValue(properties[3].name) as List<ElmMap>
    set(`value`) {
      situationsValues[properties[3].name] = value
    }

  public companion object {
    // Property names serve as the keys in the field maps.
    private val properties: Array<KProperty<*>> = arrayOf(
      DeparturesByLineBuilder::id,
      DeparturesByLineBuilder::line,
      DeparturesByLineBuilder::estimatedCalls,
      DeparturesByLineBuilder::situations
    )
  }
}
