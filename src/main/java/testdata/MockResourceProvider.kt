/*
 * Serves fixed Norwegian strings and ARGB colors for R resource ids, so code written against
 * ResourceProvider can run without loading app resources. getString is the base lookup:
 * formatString fills its placeholders, and both plural methods return its text unchanged. getColor
 * maps color ids to parsed hex values, and getVehicleColor parses a theme color with a grey
 * fallback. No state is kept between calls. The integer, dimension and color-attribute lookups
 * throw when called.
 */
package testdata

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.StringRes
import travel.model.ThemeColor
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider

/**
 * Mock implementation of ResourceProvider for testing
 */
class MockResourceProvider : ResourceProvider {
    
    /**
     * Any id not listed here gives an empty string instead of throwing. Entries holding "%s" come
     * back with the placeholder still in the text; only formatString fills it.
     */
    override fun getString(@StringRes resId: Int): String = when (resId) {
        R.string.drt_picked_up_in -> "Du blir hentet om"
        R.string.drt_travel_with_hent -> "Reise med Hent"
        R.string.drt_consent_accept -> "Jeg samtykker"
        R.string.drt_consent_confirm_required -> "Du må bekrefte for å gå videre"
        R.string.drt_consent_age_confirmation -> "Jeg bekrefter at jeg er over 15 år"
        R.string.drt_consent_description -> "For å kunne finne et reiseforslag, må vi lagre opplysninger om søket på din profil. Du må være over 15 år for å bruke Hent"
        R.string.drt_consent_read_more -> "Les mer om hvordan vi behandler og lagrer informasjonen din for Hent"
        R.string.drt_consent_title -> "Samtykke til Hent"
        R.string.drt_pickup_time_in_approx -> "Hentetid om ca."
        R.string.drt_book_trip -> "Bestill reise"
        R.string.drt_booking_your_choices -> "Dine valg"
        R.string.drt_need_help -> "Trenger du hjelp?"
        R.string.drt_cancel_trip -> "Avbestill reise"
        R.string.drt_cancel_dialog_confirm -> "Avbestill"
        R.string.drt_cancel_dialog_no_charge -> "Du betaler ingenting for reisen."
        R.string.drt_cancel_dialog_dismiss -> "Avbryt"
        R.string.drt_cancel_dialog_title -> "Vil du avbestille reisen?"
        R.string.drt_cancel_error_message -> "Noe gikk galt, og vi klarte ikke å avbestille reisen din. Prøv igjen."
        R.string.drt_cancel_error_title -> "Kunne ikke avbestille reise"
        R.string.drt_cancel_deadline_info -> "Du kan avbestille reisen inntil 1 min etter du bestilte den. Etter det må du kontakte kundeservice."
        R.string.drt_extras_examples -> "F. eks. rullestol, førerhund, eller barnevogn"
        R.string.drt_extras_question -> "Skal du ha med deg noe på reisen?"
        R.string.drt_extras_title -> "Hva skal du ha med?"
        R.string.drt_find_trip -> "Finn reise"
        R.string.drt_select_passenger_count -> "Velg antall reisende"
        R.string.drt_total -> "Totalt"
        R.string.drt_dropoff_location -> "Leveringssted"
        R.string.drt_dropoff_at -> "Levering ved"
        R.string.drt_dropoff_latest -> "Du blir levert senest"
        R.string.drt_pickup_approx -> "Du blir hentet ca."
        // Only the plain "%s" token is used in these entries, because formatString substitutes
        // that exact text and no other format syntax.
        R.string.drt_dropoff_latest_at_time -> "Levering senest kl. %s"
        R.string.drt_searching_subtitle -> "Det kan ta noen sekunder"
        R.string.drt_searching_title -> "Leter etter ledig Hent"
        R.string.drt_approximate_route -> "Ca. rute"
        R.string.drt_max_passengers -> "Det er plass til maks %s reisende"
        R.string.drt_min_passengers_error -> "Du må oppgi minst 1 reisende for å gå videre"
        R.string.drt_onboarding_intro_description -> "Hent er kollektivtransport på bestilling. Gå videre for å få et reiseforslag med tid og pris."
        R.string.drt_onboarding_intro_title -> "Bestill en reise med Hent"
        R.string.drt_onboarding_walk_description -> "Når reisen er bestilt, blir du plukket på et hentested i nærheten. Vi viser deg veien dit."
        R.string.drt_onboarding_walk_title -> "Gå til hentestedet"
        R.string.drt_onboarding_share_description -> "På turen plukker vi opp og slipper av andre reisende som skal samme vei som deg."
        R.string.drt_onboarding_share_title -> "Del reisen med andre"
        R.string.drt_onboarding_dropoff_description -> "Vi slipper deg av i nærheten av dit du skal, og viser deg veien helt frem."
        R.string.drt_onboarding_dropoff_title -> "Bli levert til avtalt tid"
        R.string.drt_pickup_location -> "Hentested"
        R.string.drt_pickup_at -> "Henting ved"
        R.string.drt_pickup_in_approx -> "Henting om ca"
        R.string.drt_more_info -> "Mer informasjon om Hent"
        R.string.drt_name -> "Hent"
        R.string.drt_suggestion_title -> "Hva med å bli hentet?"
        R.string.drt_cancelled_message -> "Vi håper å se deg igjen en annen gang"
        R.string.drt_cancelled_title -> "Reisen er avbestilt"
        R.string.drt_passenger_count -> "Antall reisende"
        R.string.drt_service_dog -> "Plass til servicehund"
        R.string.drt_wheelchair_access -> "Tilgang med rullestol"
        R.string.drt_hide_full_trip -> "Skjul hele reisen"
        R.string.drt_arrived_title -> "Takk for turen!"
        R.string.drt_arrived_message -> "Du har ankommet %s"
        R.string.drt_status_pickup_approx -> "Du blir hentet ca."
        R.string.drt_status_planned_pickup_was -> "Planlagt henting var"
        R.string.drt_status_arrival_approx -> "Du er fremme ca."
        R.string.drt_status_not_found_at -> "Vi fant deg ikke ved %s"
        R.string.drt_status_pickup_passed -> "Tid for henting har passert"
        R.string.drt_status_pickup_at -> "Henting ved %s"
        R.string.drt_status_estimated_pickup -> "Estimert henting er"
        R.string.drt_status_trip_to -> "Hent til %s"
        R.string.drt_status_dropoff_latest -> "Du blir levert senest"
        R.string.drt_status_updating_time -> "Vi oppdaterer tiden"
        R.string.drt_status_walk_to -> "Gå til %s"
        R.string.drt_trip_for_passengers -> "Reise for %s personer"
        R.string.drt_trip_for_one_passenger -> "Reise for 1 person"
        R.string.drt_trip_extras -> "Tilvalg for reisen"
        R.string.drt_trip_your_choices -> "Dine valg"
        R.string.drt_trip_passenger_count -> "Antall reisende"
        R.string.drt_trip_more_info -> "Mer informasjon om Hent"
        R.string.drt_trip_show -> "Vis"
        R.string.drt_trip_more_about -> "Mer om reisen"
        R.string.drt_payment_method -> "Betalingsmåte"
        R.string.drt_see_full_trip -> "Se hele reisen"
        R.string.drt_trip_suggestion_with -> "Reiseforslag med %s"
        R.string.drt_trip_suggestion_name -> "Hent"
        R.string.drt_walk_for_minutes -> "Gå i %s min"
        // Beyond the ids prefixed drt, a few general time and walking strings are mapped too,
        // since the same formatting helpers use them.
        R.string.now -> "Nå"
        R.string.walk_for -> "Gå i"
        R.string.walk -> "Gå"
        R.string.less_than_one_minute -> "mindre enn ett minutt"
        R.string.minutes_format -> "%s min"
        else -> ""
    }
    
    /**
     * Plain text replacement stands in for String.format. For example, "Gå i %s min" with the
     * argument 5 becomes "Gå i 5 min".
     */
    override fun formatString(@StringRes resId: Int, vararg formatArgs: Any): String {
        // An unknown id gives an empty template, so the arguments change nothing and the result is
        // empty.
        var result = getString(resId)
        // Arguments whose toString() throws are skipped
        val stringArgs = formatArgs.mapNotNull { arg ->
            runCatching { arg.toString() }.getOrNull()
        }
        // String.replace swaps every occurrence, so the first argument fills all "%s" tokens in
        // the template. Later arguments then find no token left, unless an earlier argument itself
        // contained "%s".
        stringArgs.forEach { arg ->
            result = result.replace("%s", arg)
        }
        // Numbers are inserted through toString, with no locale or padding rules applied.
        return result
    }
    
    /**
     * This is a plain member, not an interface override, so callers need a MockResourceProvider
     * reference to use it.
     */
    @Suppress("CyclomaticComplexMethod") // Multiple branches needed for color resource ID mapping
    fun getColor(resId: Int): Int = when (resId) {
        // Each value uses the #AARRGGBB form, with the alpha byte first, which Color.parseColor
        // accepts. The branches are tested from top to bottom and the first match wins, so an id
        // listed more than once only ever gets its earliest value.
        R.color.navy_alpha_25 -> Color.parseColor("#40313663")
        R.color.background_warm -> Color.parseColor("#fffaf9f8")
        // Listing one id twice in a single branch has the same effect as listing it once.
        R.color.background_white, R.color.background_white -> Color.parseColor("#ffffffff")
        R.color.navy_alpha_12 -> Color.parseColor("#1f364099")
        R.color.grey_blue_100 -> Color.parseColor("#ffe7e8f3")
        R.color.navy_alpha_12 -> Color.parseColor("#0f323da6")
        R.color.grey_blue_50 -> Color.parseColor("#fff3f4fa")
        R.color.navy_alpha_26 -> Color.parseColor("#423d4587")
        R.color.grey_blue_300 -> Color.parseColor("#ffcdcfe0")
        R.color.navy_alpha_20 -> Color.parseColor("#333c448f")
        R.color.grey_blue_200 -> Color.parseColor("#ffd8dae8")
        R.color.navy -> Color.parseColor("#ff313663")
        R.color.navy_dark_alpha_70 -> Color.parseColor("#b3272d60")
        R.color.navy_alpha_54 -> Color.parseColor("#8a2d336d")
        // The white entry has the same value as the background_white entry above, so either id
        // gives opaque white.
        R.color.white -> Color.parseColor("#ffffffff")
        R.color.navy_alpha_12 -> Color.parseColor("#14b08a3e")
        R.color.navy_alpha_12 -> Color.parseColor("#fff9f6f0")
        R.color.success_green -> Color.parseColor("#ff21874a")
        R.color.success_green_alpha_13 -> Color.parseColor("#2107a85a")
        R.color.info_blue -> Color.parseColor("#ff091aa9")
        R.color.info_blue_alpha_12 -> Color.parseColor("#1f55a9ff")
        R.color.purple -> Color.parseColor("#ff733de6")
        R.color.navy_alpha_12 -> Color.parseColor("#1f7158ff")
        R.color.navy_alpha_12 -> Color.parseColor("#fff1ebff")
        R.color.error_red -> Color.parseColor("#ffbf0000")
        R.color.error_red_alpha_12 -> Color.parseColor("#1fe93232")
        R.color.error_red_alpha_12 -> Color.parseColor("#fffce6e6")
        R.color.warning_yellow -> Color.parseColor("#ffffc700")
        R.color.warning_yellow_alpha_20 -> Color.parseColor("#33ffc805")
        R.color.violet -> Color.parseColor("#ff682c88")
        R.color.navy_alpha_20 -> Color.parseColor("#1fa46bff")
        R.color.background_warm -> Color.parseColor("#fff4edff")
        R.color.green_light -> Color.parseColor("#ff34d186")
        R.color.blue -> Color.parseColor("#ff005fc9")
        R.color.red -> Color.parseColor("#ffe60000")
        R.color.green_bright -> Color.parseColor("#ff00d100")
        R.color.orange -> Color.parseColor("#ffec700c")
        // The grey entry uses the same opaque value as the fallback in getVehicleColor.
        R.color.grey -> Color.parseColor("#ff757575")
        R.color.lime -> Color.parseColor("#ff75a300")
        R.color.green_leaf -> Color.parseColor("#ff4cb825")
        R.color.dark_blue -> Color.parseColor("#ff003087")
        R.color.light_blue -> Color.parseColor("#ff0b91ef")
        // Ids not matched above fall through to the opaque navy value, which is the same color as
        // the navy entry.
        R.color.coral -> Color.parseColor("#fff46c63")
        else -> Color.parseColor("#ff313663")
    }
    
    override fun getColorAttr(resId: Int): Int = TODO("Not yet implemented")
    
    /**
     * Every call makes a new transparent ColorDrawable, whatever the id. Drawables from separate
     * calls are therefore separate objects.
     */
    override fun getDrawable(resId: Int): Drawable = ColorDrawable(Color.TRANSPARENT)
    
    /**
     * This also throws NotImplementedError, as getDimen below does.
     */
    override fun getInteger(resId: Int): Int = TODO("Not yet implemented")

    override fun getDimen(resId: Int): Int = TODO("Not yet implemented")
    
    /**
     * The quantity is ignored. The same text comes back for one or many, with no plural form
     * chosen.
     */
    override fun getPluralString(
        @StringRes resId: Int,
        quantity: Int,
    ): String = getString(resId)
    
    /**
     * Both quantity and formatArgs are ignored, so placeholders stay in the text. For example, the
     * template for drt_trip_for_passengers comes back as "Reise for %s personer" even if 3 is
     * passed.
     */
    override fun getPluralFormatted(
        @StringRes resId: Int,
        quantity: Int,
        vararg formatArgs: Any,
    ): String = getString(resId)
    
    /**
     * Every key gives an empty string, so the result does not depend on the name passed in.
     */
    override fun translateKey(name: String): String = ""
    
    /**
     * Only the light variant of the theme color is read; any other field of ThemeColor has no
     * effect here.
     */
    override fun getVehicleColor(themeColor: ThemeColor): Int = try {
        // Color.parseColor throws IllegalArgumentException for text it cannot parse as a color,
        // such as a missing "#" or a wrong number of hex digits. That exception sends control to
        // the fallback below.
        Color.parseColor(themeColor.light)
    } catch (e: IllegalArgumentException) {
        // The six-digit form has no alpha byte, so parseColor treats it as fully opaque. This
        // gives the same grey as R.color.grey in getColor.
        Color.parseColor("#757575")
    }
}
