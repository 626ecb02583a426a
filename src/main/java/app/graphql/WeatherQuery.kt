/*
 * Defines the GraphQL weather query for one coordinate and its typed result. serializeVariables
 * passes the instance, which holds latitude and longitude, to CoordinatesAdapter. adapter() and
 * rootField() supply the parser and the selection tree the Apollo runtime applies to the response.
 * Data holds a nullable Weather whose temperature, symbol and optional Text match the fields the
 * document selects. The companion's execute builds the same Data shape from a FakeResolver through
 * the same adapter and selections.
 */
package app.graphql

import app.graphql.adapters.CoordinatesAdapter
import app.graphql.adapters.WeatherAdapters
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.WeatherSymbol
import java.io.IOException

data class WeatherQuery(
  val latitude: Double,
  val longitude: Double,
) : Query<WeatherQuery.Data> {
  override fun document(): String = document

  override fun adapter(): Adapter<Data> = WeatherAdapters.WeatherQueryAdapter.obj()

  /**
   * Selections are read from app.graphql.operations.WeatherQuery.instance, fully qualified because
   * the simple name means this class; execute passes the same weatherSelections.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(
      name = "data",
      type = OperationVariables.queryType
    )
      .selections(app.graphql.operations.WeatherQuery.instance.weatherSelections)
      .build()

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) = CoordinatesAdapter.writeCoordinates(writer, this, customScalarAdapters, withDefaultValues)

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * Overrides the data-class default and shortens the labels to lat and lon, the variable names
   * used in the document.
   */
  override fun toString(): String = "WeatherQuery(lat=$latitude, lon=$longitude)"

  /**
   * Callers must handle a missing weather; inside it only text and Text.pluralText may also be
   * null.
   */
  data class Data(
    val weather: Weather?,
  ) : Query.Data

  data class Text(
    val text: String,
    val pluralText: String?,
    val key: String,
  )

  data class Weather(
    val temperature: Double,
    val symbol: WeatherSymbol,
    val text: Text?,
  )

  companion object {
    const val OPERATION_ID = "10ee93b3c9a375f0c9842cb3380335bf731b73bb430d49a81f6a056dfb498d68"
    /**
     * Declares $lat and $lon as non-null Floats and selects temperature, symbol and the text
     * object with text, pluralText and key, the fields that Weather and Text hold.
     */
    val document = "query weather(\$lat: Float!, \$lon: Float!) { weather(latitude: \$lat, longitude: \$lon) { temperature symbol text { text pluralText key } } }"

    const val OPERATION_NAME = "weather"

    // Builds fake response data from the resolver and the builder block.
    fun execute(
      resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
      block: QueryOperation.() -> Unit = {},
    ): Data {
      // Hands buildData the unwrapped WeatherQueryAdapter, while adapter() wraps it with obj();
      // "Query" names the root type the resolver fills, by default from TypeRegistry.types.
      return buildData(
        OperationVariables.Companion,
        block,
        WeatherAdapters.WeatherQueryAdapter,
        app.graphql.operations.WeatherQuery.instance.weatherSelections,
        "Query",
        resolver,
        ExecutionContextHolder.defaultContext
      )
    }
  }
}
