/*
 * Models the three states a line-favourite widget can show (nothing, loaded lines for a place, or
 * a failure) as a sealed hierarchy that kotlinx.serialization can encode and decode
 * polymorphically.
 */
package j7

import java.time.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.common.LocalDateTimeSerializer
import no.calvadex.lib.data.favourites.FavouritePlace
import no.calvadex.lib.data.favourites.LineFavourite

/**
 * The fixed serial names act as type discriminators, independent of the package, so renaming them
 * stops previously encoded states from decoding.
 */
@Serializable
@SerialName("no.calvadex.app.widget.linefavourite.state.LineFavouriteWidgetState")
internal sealed class LineFavouriteWidgetState {
    @Serializable
    @SerialName("no.calvadex.app.widget.linefavourite.state.LineFavouriteWidgetState.Empty")
    data object Empty : LineFavouriteWidgetState()

    @Serializable
    @SerialName("no.calvadex.app.widget.linefavourite.state.LineFavouriteWidgetState.Success")
    data class Success(
        val name: String,
        @Serializable(with = LocalDateTimeSerializer::class)
        val lastUpdated: LocalDateTime? = null,
        val lines: List<LineFavourite>,
        val showBatteryWarning: Boolean = false,
        val place: FavouritePlace
    ) : LineFavouriteWidgetState()

    @Serializable
    @SerialName("no.calvadex.app.widget.linefavourite.state.LineFavouriteWidgetState.Error")
    data class Error(val message: String? = null) : LineFavouriteWidgetState()
}
