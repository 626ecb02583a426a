/*
 * Builds the selection tree for the weather query. The lat and lon variables feed two arguments,
 * and the nullable result yields a temperature, a weather symbol and an optional text block. The
 * lists are declared innermost first because Java runs static initializers in order and each outer
 * list embeds the one above it.
 */
package app.graphql.operations;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import java.util.List;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.WeatherAtLocationType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class WeatherQuery {
    @org.jetbrains.annotations.NotNull
    public static final WeatherQuery instance = new WeatherQuery();

    /**
     * text and key are non-null, while pluralText may be null. key uses the ID scalar rather than
     * a string.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> textFields = CollectionsKt.listOf(new CompiledField.Builder("text", new CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new CompiledField.Builder("pluralText", no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType()).build(), new CompiledField.Builder("key", new CompiledNotNullType(no.calvadex.lib.api.operations.type.IdScalarType.Companion.getType())).build());

    /**
     * temperature and symbol must be present, but the text object may be null, in which case its
     * nested fields are not read.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> temperatureFields = CollectionsKt.listOf(new CompiledField.Builder("temperature", new CompiledNotNullType(no.calvadex.lib.api.operations.type.FloatScalarType.Companion.getFloatType())).build(), new CompiledField.Builder("symbol", new CompiledNotNullType(no.calvadex.lib.api.operations.type.WeatherSymbol.Companion.getType())).build(), new CompiledField.Builder("text", no.calvadex.lib.api.operations.type.TextFragment.Companion.getType()).selections(textFields).build());

    /**
     * The whole weather field is nullable, so a missing result is valid. The request must define
     * variables named exactly lat and lon.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> weatherSelections = CollectionsKt.listOf(new CompiledField.Builder("weather", WeatherAtLocationType.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(OperationVariables.Companion.getLatitude5()).value(new CompiledVariable("lat")).build(), new CompiledArgument.Builder(OperationVariables.Companion.getLongitude5()).value(new CompiledVariable("lon")).build())).selections(temperatureFields).build());

    private WeatherQuery() {
    }

    /**
     * Returns the shared tree.
     */
    @org.jetbrains.annotations.NotNull
    public final List<CompiledSelection> getWeatherSelections() {
        return weatherSelections;
    }
}
