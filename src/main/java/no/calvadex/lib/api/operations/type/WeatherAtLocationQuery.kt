package no.calvadex.lib.api.operations.type

import adapters.WeatherSymbolAdapter
import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.r_2

@N_2
public class WeatherAtLocationQuery(
    customScalarAdapters: K_2,
) : C0_2<WeatherAtLocationData>(customScalarAdapters) {
    private val variables: MutableMap<String, Any?> = c()

    private val symbolDelegate: r_2<WeatherSymbol> = r_2(WeatherSymbolAdapter)

    private val textDelegate: MutableMap<String, Any?> = c()

    init {
        g("WeatherAtLocation")
    }

    public var symbol: WeatherSymbol
        public get() = symbolDelegate.b(this, ::symbol)
        public set(`value`) {
            symbolDelegate.c(this, ::symbol, value)
        }

    /**
     * The stored value is read as any Number, so an Int 21 under this key comes back as 21.0.
     */
    public var temperature: Double
        public get() = (variables.getValue("temperature") as Number).toDouble()
        public set(`value`) {
            variables["temperature"] = value
        }

    /**
     * Kept in its own map, separate from variables; a null set here reads back as null.
     */
    public var text: TextMap?
        public get() = (textDelegate.getValue("text") as TextMap?)
        public set(`value`) {
            textDelegate["text"] = value
        }

    public override fun b(): WeatherAtLocationData =
        WeatherAtLocationData(c())
}
