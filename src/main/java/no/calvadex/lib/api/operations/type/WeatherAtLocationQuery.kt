/*
 * Builds WeatherAtLocationData for type WeatherAtLocation from the values collected in __fields;
 * symbol goes through a BuilderProperty bound to WeatherSymbolAdapter, while temperature and text
 * are read and written straight in the map.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.WeatherSymbolAdapter
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty

@DataBuilderDsl
public class WeatherAtLocationQuery(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<WeatherAtLocationData>(customScalarAdapters) {
    /**
     * Variables and textDelegate are both the __fields map itself.
     */
    private val variables: MutableMap<String, Any?> = __fields

    private val symbolDelegate: BuilderProperty<WeatherSymbol> = BuilderProperty(WeatherSymbolAdapter)

    private val textDelegate: MutableMap<String, Any?> = __fields

    init {
        __typename = "WeatherAtLocation"
    }

    public var symbol: WeatherSymbol
        public get() = symbolDelegate.getValue(this, ::symbol)
        public set(`value`) {
            symbolDelegate.setValue(this, ::symbol, value)
        }

    public var temperature: Double
        /**
         * Any stored Number is accepted and widened, so an Int 21 in the map reads as 21.0; a
         * missing key throws NoSuchElementException.
         */
        public get() = (variables.getValue("temperature") as Number).toDouble()
        public set(`value`) {
            variables["temperature"] = value
        }

    public var text: TextMap?
        public get() = (textDelegate.getValue("text") as TextMap?)
        public set(`value`) {
            textDelegate["text"] = value
        }

    public override fun build(): WeatherAtLocationData =
        WeatherAtLocationData(__fields)
}
