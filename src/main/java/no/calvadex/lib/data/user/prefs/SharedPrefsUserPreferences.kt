/*
 * Keeps per-user flags, counters, timestamps and short strings in one private SharedPreferences
 * file, behind the UserPrefs interface. Most members are a getter that reads one key with a fixed
 * default and a setter that writes that key through the androidx edit extension. A preferred
 * Vendor and a FenteTixVendor list are stored as JSON text through the injected Json, and decode
 * failures are logged and turned into null or an empty list. One activation flag can also be
 * observed as a Flow driven by a change listener. clearUserData wipes the whole file
 * synchronously.
 */
package no.calvadex.lib.data.user.prefs

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.fentetix.FenteTixVendor
import no.calvadex.lib.data.evehicle.model.Vendor
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

/**
 * The injected Json must be able to serialize Vendor and List<FenteTixVendor>. The same instance
 * encodes and decodes both values, so stored text is read back with the configuration that wrote
 * it.
 */
class SharedPrefsUserPreferences(
    context: Context,
    private val json: Json,
) : UserPrefs {

    /**
     * Opened once per instance in MODE_PRIVATE, and every key in the companion lives in this one
     * file. Within a process the platform returns the same SharedPreferences object for the same
     * name, so separate instances of this class share values and listeners.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE)

    /**
     * Defaults to true, so the announcement counts as shown until hideSaveTripAnnouncement writes
     * false. Apart from clearUserData, nothing here writes it back to true.
     */
    override fun getShowSaveTripAnnouncement(): Boolean {
        return prefs.getBoolean(showSaveTripAnnouncementKey, true)
    }

    override fun hideSaveTripAnnouncement() {
        // The androidx edit extension calls apply() by default: the in-memory value changes at
        // once, a following getter sees it, and the disk write finishes in the background.
        prefs.edit { putBoolean(showSaveTripAnnouncementKey, false) }
    }

    override fun setOperationalFlags(operationalFlags: String) {
        prefs.edit { putString(devPreferenceOperationalFlagsKey, operationalFlags) }
    }

    /**
     * Returns null until setOperationalFlags has stored a string.
     */
    override fun getOperationalFlags(): String? {
        return prefs.getString(devPreferenceOperationalFlagsKey, null)
    }

    /**
     * Zero is what the getter returns when nothing is stored. The getter and setter impose no unit
     * or range, so the caller decides what the Long means.
     */
    override fun getAccessibilityAnnouncementLastTime(): Long {
        return prefs.getLong(accessibilityAnnouncementLastTimeKey, 0)
    }

    override fun setAccessibilityAnnouncementLastTime(value: Long) {
        prefs.edit { putLong(accessibilityAnnouncementLastTimeKey, value) }
    }

    override fun getHasBoughtTicket(): Boolean {
        return prefs.getBoolean(hasBoughtTicketKey, false)
    }

    override fun setHasBoughtTicket(value: Boolean) {
        prefs.edit { putBoolean(hasBoughtTicketKey, value) }
    }

    override fun getScooterRideTutorialSeen(): Boolean {
        return prefs.getBoolean(scooterRideTutorialKey, false)
    }

    override fun setScooterRideTutorialSeen() {
        prefs.edit { putBoolean(scooterRideTutorialKey, true) }
    }

    override fun getNumberOfTicketsPurchased(): Int {
        return prefs.getInt(numberOfTicketsPurchasedKey, 0)
    }

    override fun setNumberOfTicketsPurchased(value: Int) {
        prefs.edit { putInt(numberOfTicketsPurchasedKey, value) }
    }

    /**
     * Reads the V2 key with a default of true, so the prompt stays enabled until false is written.
     */
    override fun getShouldShowFaceMaskSituation(): Boolean {
        return prefs.getBoolean(shouldShowFaceMaskSituationV2Key, true)
    }

    override fun setShouldShowFaceMaskSituation(value: Boolean) {
        prefs.edit {
            putBoolean(shouldShowFaceMaskSituationV2Key, value)
        }
    }

    override fun getHasAskedForLocationPermission(): Boolean {
        return prefs.getBoolean(hasAskedForLocationPermissionKey, false)
    }

    override fun setHasAskedForLocationPermission(value: Boolean) {
        prefs.edit { putBoolean(hasAskedForLocationPermissionKey, value) }
    }

    /**
     * getString is declared nullable, so the elvis repeats the default to keep the return type
     * non-null. With nothing stored, the result is "Travel".
     */
    override fun getLastSelectedTab(): String {
        return prefs.getString(lastSelectedTabKey, "Travel") ?: "Travel"
    }

    override fun setLastSelectedTab(tab: String) {
        prefs.edit {
            putString(lastSelectedTabKey, tab)
        }
    }

    /**
     * Same pattern as getLastSelectedTab: with nothing stored, the result is "TripTab".
     */
    override fun getLastSelectedSearchTab(): String {
        return prefs.getString(lastSelectedSearchTabKey, "TripTab") ?: "TripTab"
    }

    override fun setLastSelectedSearchTab(lastSelectedTab: String) {
        prefs.edit {
            putString(lastSelectedSearchTabKey, lastSelectedTab)
        }
    }

    override fun getTappedMfaNudge(): Boolean {
        return prefs.getBoolean(tappedMFANudgeKey, false)
    }

    override fun setTappedMfaNudge() {
        prefs.edit { putBoolean(tappedMFANudgeKey, true) }
    }

    override fun getShowPeriodTicketExpiryNotification(): Boolean {
        return prefs.getBoolean(showPeriodTicketExpiryNotificationKey, false)
    }

    override fun setShowPeriodTicketExpiryNotification(value: Boolean) {
        prefs.edit { putBoolean(showPeriodTicketExpiryNotificationKey, value) }
    }

    override fun getPurchaseSingleTicketWithoutLoggedInUser(): Boolean {
        return prefs.getBoolean(purchaseSingleTicketWithoutLoggedInUserKey, false)
    }

    override fun setPurchaseSingleTicketWithoutLoggedInUser(value: Boolean) {
        prefs.edit { putBoolean(purchaseSingleTicketWithoutLoggedInUserKey, value) }
    }

    /**
     * Returns null until an id is stored. Each write overwrites the previous id, so only the most
     * recent one is kept.
     */
    override fun getLastShownEVehicleRentalIdNoParkingPhoto(): String? {
        return prefs.getString(lastShownEVehicleRentalIdNoParkingPhotoKey, null)
    }

    override fun setLastShownEVehicleRentalIdNoParkingPhoto(id: String) {
        prefs.edit { putString(lastShownEVehicleRentalIdNoParkingPhotoKey, id) }
    }

    /**
     * Returns 0 when nothing is stored. No unit or bounds are checked on read or write.
     */
    override fun getPreferredTransferTime(): Int {
        return prefs.getInt(preferredTransferTimeKey, 0)
    }

    override fun setPreferredTransferTime(value: Int) {
        prefs.edit {
            putInt(preferredTransferTimeKey, value)
        }
    }

    /**
     * Decodes the text written by setPreferredVendor with the nullable Vendor serializer, so a
     * stored JSON null decodes to null rather than throwing.
     */
    override fun getPreferredVendor(): Vendor? {
        // A missing key is replaced by an empty string, which still goes through the decoder
        // inside the try.
        val vString = prefs.getString(lastSelectedVendorForCodeInputKey, "") ?: ""
        return try {
            json.decodeFromString(Vendor.serializer().nullable, vString)
        } catch (e: Exception) {
            // Any exception from decoding is logged through Timber and becomes null, so callers
            // get null both for nothing stored and for unreadable text.
            Timber.e(e)
            null
        }
    }

    override fun setPreferredVendor(vendor: Vendor) {
        // Encodes with the non-null Vendor serializer. The getter's nullable serializer reads this
        // output the same way as a plain Vendor.
        val encoded = json.encodeToString(Vendor.serializer(), vendor)
        prefs.edit { putString(lastSelectedVendorForCodeInputKey, encoded) }
    }

    override fun isDrtOnboardingCompleted(): Boolean {
        return prefs.getBoolean(isDrtOnboardingCompletedKey, false)
    }

    override fun setDrtOnboardingCompleted() {
        prefs.edit { putBoolean(isDrtOnboardingCompletedKey, true) }
    }

    /**
     * Emits the current value of the activation flag first, then a fresh read each time that key
     * is written. The flow runs until the collector cancels.
     */
    override fun observeCyrazoActivated(dispatcher: CoroutineContext): Flow<Boolean> {
        // flowOn runs this producer block on the given context, so the first read and the listener
        // registration happen there, while values are delivered in the collector's context.
        return channelFlow {
            // trySend never suspends. It places the value in channelFlow's buffer and returns a
            // result that is ignored here.
            trySend(prefs.getBoolean(isCyrazoActivatedKey, false))

            // The listener is called for writes to any key in the file, so the comparison filters
            // out unrelated keys. On a match it re-reads the preference instead of using a value
            // passed in.
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if (isCyrazoActivatedKey == key) {
                    trySend(prefs.getBoolean(isCyrazoActivatedKey, false))
                }
            }
            // SharedPreferences holds its listeners weakly. The lambda stays reachable only
            // because the awaitClose block below refers to it for the lifetime of the flow.
            prefs.registerOnSharedPreferenceChangeListener(listener)
            // awaitClose suspends the producer until the collector cancels or the channel closes,
            // then unregisters the listener so no callback outlives collection.
            awaitClose {
                prefs.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }.flowOn(dispatcher)
    }

    /**
     * Returns 0 when nothing is stored. The setter stores whatever count the caller computes.
     */
    override fun getSaveTripDialogShownCount(): Int {
        return prefs.getInt(nrOfTimesSaveTripDialogShownKey, 0)
    }

    override fun setSaveTripDialogShownCount(value: Int) {
        prefs.edit { putInt(nrOfTimesSaveTripDialogShownKey, value) }
    }

    override fun getNotificationPermissionAskedTime(): Long {
        return prefs.getLong(hasAskedForNotificationPermissionKey, 0)
    }

    override fun setNotificationPermissionAskedTime(value: Long) {
        prefs.edit { putLong(hasAskedForNotificationPermissionKey, value) }
    }

    /**
     * Writes 0, the same value the getter returns for a missing key, so after a reset the two
     * cases read alike.
     */
    override fun resetNotificationPermissionAskedTime() {
        prefs.edit { putLong(hasAskedForNotificationPermissionKey, 0) }
    }

    override fun getNotificationPermissionAskedCount(): Int {
        return prefs.getInt(hasAskedForNotificationPermissionCountKey, 0)
    }

    /**
     * Builds the new count from the current stored value. For example, a stored 2 is read and 3 is
     * written, and with nothing stored the first call writes 1.
     */
    override fun incrementNotificationPermissionAskedCount() {
        val count = getNotificationPermissionAskedCount() + 1
        prefs.edit { putInt(hasAskedForNotificationPermissionCountKey, count) }
    }

    /**
     * Writes 0 rather than removing the key, which matches the getter's default.
     */
    override fun resetNotificationPermissionAskedCount() {
        prefs.edit { putInt(hasAskedForNotificationPermissionCountKey, 0) }
    }

    override fun getNumberOfTimesGivenFeedback(): Int {
        return prefs.getInt(numberOfTimesGivenFeedbackKey, 0)
    }

    override fun setNumberOfTimesGivenFeedback(value: Int) {
        prefs.edit { putInt(numberOfTimesGivenFeedbackKey, value) }
    }

    override fun getHaveUserDismissedTicketPurchaseFeedback(): Boolean {
        return prefs.getBoolean(haveUserDismissedGivenTicketPurchaseFeedbackKey, false)
    }

    override fun setHaveUserDismissedTicketPurchaseFeedback(value: Boolean) {
        prefs.edit { putBoolean(haveUserDismissedGivenTicketPurchaseFeedbackKey, value) }
    }

    /**
     * Only setDisabledMfa writes this key, and it writes true. Once set, the flag stays true until
     * clearUserData.
     */
    override fun getHasDisabledMfa(): Boolean {
        return prefs.getBoolean(hasDisabledMFAKey, false)
    }

    override fun setDisabledMfa() {
        prefs.edit { putBoolean(hasDisabledMFAKey, true) }
    }

    /**
     * Returns null until setAgeMock stores a value.
     */
    override fun getAgeMock(): String? {
        return prefs.getString(ageMockKey, null)
    }

    override fun setAgeMock(age: String) {
        prefs.edit { putString(ageMockKey, age).commit() }
    }

    override fun getLastDrivingTipShown(): Int {
        return prefs.getInt(lastDrivingTipShownKey, 0)
    }

    override fun setLastDrivingTipShown(value: Int) {
        prefs.edit { putInt(lastDrivingTipShownKey, value) }
    }

    override fun getLastWeatherTemp(): Int {
        return prefs.getInt(lastWeatherTempKey, 0)
    }

    override fun setLastWeatherTemp(value: Int) {
        prefs.edit { putInt(lastWeatherTempKey, value) }
    }

    /**
     * setSeenPelbeTecReleaseDialog only writes true, so this flag moves one way: from the default
     * false to true.
     */
    override fun getSeenPelbeTecReleaseDialog(): Boolean {
        return prefs.getBoolean(seenPelbeTecReleaseDialogKey, false)
    }

    override fun setSeenPelbeTecReleaseDialog() {
        prefs.edit { putBoolean(seenPelbeTecReleaseDialogKey, true) }
    }

    /**
     * Defaults to true, so the dialog stays enabled until the setter writes false.
     */
    override fun getShowReisPurchaseDialog(): Boolean {
        return prefs.getBoolean(showReisPurchaseDialogKey, true)
    }

    override fun setShowReisPurchaseDialog(value: Boolean) {
        prefs.edit { putBoolean(showReisPurchaseDialogKey, value) }
    }

    override fun getMapboxStyleUrl(): String? {
        return prefs.getString(mapboxStyleUrlKey, null)
    }

    override fun setMapboxStyleUrl(styleUrl: String) {
        prefs.edit {
            putString(mapboxStyleUrlKey, styleUrl)
        }
    }

    override fun getShowSendReceiptOnEveryPurchase(): Boolean {
        return prefs.getBoolean(showSendReceiptOnEveryPurchaseKey, false)
    }

    /**
     * Takes no argument and always writes true. There is no method here to turn the flag back off
     * short of clearUserData.
     */
    override fun setShowSendReceiptOnEveryPurchase() {
        prefs.edit { putBoolean(showSendReceiptOnEveryPurchaseKey, true) }
    }

    override fun getTicketZoneInformationSeenTime(): Long {
        return prefs.getLong(ticketZoneInformationSeenTimeKey, 0)
    }

    override fun setTicketZoneInformationSeenTime(value: Long) {
        prefs.edit { putLong(ticketZoneInformationSeenTimeKey, value) }
    }

    override fun getAccessibilityFiltersDownloaded(): Boolean {
        return prefs.getBoolean(accessibilityFiltersDownloadedKey, false)
    }

    override fun setAccessibilityFiltersDownloaded() {
        prefs.edit { putBoolean(accessibilityFiltersDownloadedKey, true) }
    }

    /**
     * Reads the same key that observeCyrazoActivated watches, with the same false default, so a
     * one-off read and the flow's first value agree.
     */
    override fun isCyrazoActivated(): Boolean {
        return prefs.getBoolean(isCyrazoActivatedKey, false)
    }

    override fun setCyrazoActivated(value: Boolean) {
        // A write here reaches the change listener registered by observeCyrazoActivated, which
        // re-reads the key and emits the value.
        prefs.edit { putBoolean(isCyrazoActivatedKey, value) }
    }

    override fun getDateTimeClickedLoginTileTicketScreen(): Long {
        return prefs.getLong(dateTimeClickedLoginTileTicketScreenKey, 0)
    }

    override fun setDateTimeClickedLoginTileTicketScreen(value: Long) {
        prefs.edit { putLong(dateTimeClickedLoginTileTicketScreenKey, value) }
    }

    /**
     * Defaults to true, so the feature counts as enabled until false is written.
     */
    override fun getVehicleProgressEnabled(): Boolean {
        return prefs.getBoolean(vehicleProgressEnabledKey, true)
    }

    override fun setVehicleProgressEnabled(value: Boolean) {
        prefs.edit {
            putBoolean(vehicleProgressEnabledKey, value)
        }
    }

    /**
     * Defaults to true, so the dialog is shown until the setter writes false.
     */
    override fun getShouldShowCyrazoNotSupportedAlertDialog(): Boolean {
        return prefs.getBoolean(shouldShowCyrazoNotSupportedAlertDialogKey, true)
    }

    override fun setShouldShowCyrazoNotSupportedAlertDialog(value: Boolean) {
        prefs.edit { putBoolean(shouldShowCyrazoNotSupportedAlertDialogKey, value) }
    }

    override fun getAlroTixFeedbackClicked(): Long {
        return prefs.getLong(alroTixFeedbackClickedKey, 0)
    }

    override fun setAlroTixFeedbackClicked(value: Long) {
        prefs.edit { putLong(alroTixFeedbackClickedKey, value) }
    }

    override fun getAlroTixFeedbackSeen(): Long {
        return prefs.getLong(alroTixFeedbackSeenKey, 0)
    }

    override fun setAlroTixFeedbackSeen(value: Long) {
        prefs.edit { putLong(alroTixFeedbackSeenKey, value) }
    }

    /**
     * Still reads its own key in this file with a default of false.
     */
    @Deprecated("Moved cyrazo information to Room DB. Please use CyrazoDataSource repository.")
    override fun isCyrazoPreferred(): Boolean {
        return prefs.getBoolean(isCyrazoPreferredKey, false)
    }

    @Deprecated("Moved cyrazo information to Room DB. Please use CyrazoDataSource repository.")
    override fun clearCyrazoPreferred() {
        // Writes false instead of removing the key, so afterwards the getter returns the same
        // result as for a missing key.
        prefs.edit { putBoolean(isCyrazoPreferredKey, false) }
    }

    /**
     * setPushNotificationsMigrationCompleted only writes true, so this works as a one-time marker
     * that clearUserData resets.
     */
    override fun getPushNotificationsMigrationCompleted(): Boolean {
        return prefs.getBoolean(pushNotificationsMigrationCompletedKey, false)
    }

    override fun setPushNotificationsMigrationCompleted() {
        prefs.edit { putBoolean(pushNotificationsMigrationCompletedKey, true) }
    }

    /**
     * Defaults to false. The setter can write either value, so the flag can be raised and lowered
     * again.
     */
    override fun getShouldMigrateLocalData(): Boolean {
        return prefs.getBoolean(shouldMigrateLocalDataKey, false)
    }

    override fun setShouldMigrateLocalData(value: Boolean) {
        prefs.edit { putBoolean(shouldMigrateLocalDataKey, value) }
    }

    override fun getNumberOfPurchaseInNewTicketPurchaseFlow(): Int {
        return prefs.getInt(numberOfPurchaseInNewTicketPurchaseFlowKey, 0)
    }

    override fun setNumberOfPurchaseInNewTicketPurchaseFlow(value: Int) {
        prefs.edit {
            putInt(numberOfPurchaseInNewTicketPurchaseFlowKey, value)
        }
    }

    /**
     * Returns 0 when nothing is stored. The setter stores the caller's Int unchanged.
     */
    override fun getLastFeatureLaunchVersion(): Int {
        return prefs.getInt(lastFeatureLaunchVersionKey, 0)
    }

    override fun setLastFeatureLaunchVersion(version: Int) {
        prefs.edit { putInt(lastFeatureLaunchVersionKey, version) }
    }

    /**
     * The lint suppression covers the synchronous commit() below.
     */
    @SuppressLint("ApplySharedPref")
    override fun clearUserData() {
        // commit = true writes to disk on the calling thread before returning. clear() removes
        // every key in the file, including the observed activation flag and the stored JSON
        // values.
        prefs.edit(commit = true) { clear() }
    }

    /**
     * Decodes the list written by setFenteTixProviders with the Json instance's reified decoding
     * for List<FenteTixVendor>.
     */
    override fun getFenteTixProviders(): List<FenteTixVendor> {
        val vendors = prefs.getString(fenteTixProvidersKey, "") ?: ""
        return try {
            // When nothing is stored or the stored text has zero length, the decoder is skipped
            // and an empty list is returned.
            if (vendors.isNotEmpty()) {
                json.decodeFromString<List<FenteTixVendor>>(vendors)
            } else {
                listOf()
            }
        } catch (e: Exception) {
            // Malformed text or a mismatched shape is logged and becomes an empty list, so callers
            // cannot tell a decode failure from having nothing stored.
            Timber.e(e)
            listOf()
        }
    }

    override fun setFenteTixProviders(vendors: List<FenteTixVendor>) {
        // Uses the serializer resolved for List<FenteTixVendor> with this Json instance's
        // configuration; the getter decodes with the same type.
        val encoded = json.encodeToString(vendors)
        prefs.edit { putString(fenteTixProvidersKey, encoded) }
    }

    override fun getShowPaymentMethodExpiryNotification(): Boolean {
        return prefs.getBoolean(showPaymentMethodExpiryNotificationKey, false)
    }

    override fun setShowPaymentMethodExpiryNotification(value: Boolean) {
        prefs.edit { putBoolean(showPaymentMethodExpiryNotificationKey, value) }
    }

    /**
     * setHasSkippedPreferredTraveller only writes true, so the flag moves from false to true and
     * stays there until clearUserData.
     */
    override fun getHasSkippedPreferredTraveller(): Boolean {
        return prefs.getBoolean(hasSkippedPreferredTravellerKey, false)
    }

    override fun setHasSkippedPreferredTraveller() {
        prefs.edit { putBoolean(hasSkippedPreferredTravellerKey, true) }
    }

    override fun getHasUserTicketPlan(): Boolean {
        return prefs.getBoolean(keyHasUserTicketPlanKey, false)
    }

    override fun setHasUserTicketPlan(value: Boolean) {
        prefs.edit {
            putBoolean(keyHasUserTicketPlanKey, value)
        }
    }

    override fun getHaveUserGivenTicketPurchaseFeedback(): Boolean {
        return prefs.getBoolean(haveUserGivenTicketPurchaseFeedbackKey, false)
    }

    override fun setHaveUserGivenTicketPurchaseFeedback(value: Boolean) {
        prefs.edit { putBoolean(haveUserGivenTicketPurchaseFeedbackKey, value) }
    }

    /**
     * Defaults to true. The only writer, setEVehiclesUnavailable, writes false, so once it is
     * called the getter returns false until clearUserData.
     */
    override fun getEVehiclesAvailable(): Boolean {
        return prefs.getBoolean(eVehiclesAvailableKey, true)
    }

    override fun setEVehiclesUnavailable() {
        prefs.edit { putBoolean(eVehiclesAvailableKey, false) }
    }

    /**
     * Returns 0 when nothing is stored. The setter stores the caller's Long unchanged.
     */
    override fun getWhenDrabeNixWasSeen(): Long {
        return prefs.getLong(whenDrabeNixWasSeenKey, 0)
    }

    override fun setWhenDrabeNixWasSeen(value: Long) {
        prefs.edit { putLong(whenDrabeNixWasSeenKey, value) }
    }

    /**
     * Defaults to false. The setter can write either value.
     */
    override fun getSeenBoltPriceModelOnFirstRental(): Boolean {
        return prefs.getBoolean(seenBoltPriceModelOnFirstRentalKey, false)
    }

    override fun setSeenBoltPriceModelOnFirstRental(value: Boolean) {
        prefs.edit {
            putBoolean(seenBoltPriceModelOnFirstRentalKey, value)
        }
    }

    override fun getHasShownBuyingTicketAnonymously(): Boolean {
        return prefs.getBoolean(hasShownBuyingTicketAnonymouslyKey, false)
    }

    override fun setHasShownBuyingTicketAnonymously(value: Boolean) {
        prefs.edit { putBoolean(hasShownBuyingTicketAnonymouslyKey, value) }
    }

    override fun getSeenEBikeTutorial(): Boolean {
        return prefs.getBoolean(seenEBikeTutorialKey, false)
    }

    override fun setSeenEBikeTutorial() {
        prefs.edit { putBoolean(seenEBikeTutorialKey, true) }
    }

    override fun getLastIdbCreationAttempt(): Long {
        // The value may have been stored as an Int
        return try {
            // getLong throws ClassCastException when the stored entry is an Int. The catch then
            // reads it as an Int and widens it, so a stored Int 1700 comes back as 1700L.
            prefs.getLong(lastIdbCreationAttemptKey, 0)
        } catch (e: ClassCastException) {
            prefs.getInt(lastIdbCreationAttemptKey, 0).toLong()
        }
    }

    /**
     * Always writes a Long. After one call, the getter's first branch succeeds and the fallback is
     * no longer used for this key.
     */
    override fun setLastIdbCreationAttempt(value: Long) {
        prefs.edit {
            putLong(lastIdbCreationAttemptKey, value)
        }
    }

    override fun getNumberOfTimesSeenLoginTileTicketScreen(): Int {
        return prefs.getInt(numberOfTimesSeenLoginTileTicketScreenKey, 0)
    }

    override fun setNumberOfTimesSeenLoginTileTicketScreen(value: Int) {
        prefs.edit { putInt(numberOfTimesSeenLoginTileTicketScreenKey, value) }
    }

    /**
     * Defaults to false. The setter can turn it on and off.
     */
    override fun getShowStagingProducts(): Boolean {
        return prefs.getBoolean(showStagingProductsKey, false)
    }

    override fun setShowStagingProducts(value: Boolean) {
        prefs.edit { putBoolean(showStagingProductsKey, value) }
    }

    override fun getSeenPelbeTecTutorial(): Boolean {
        return prefs.getBoolean(seenPelbeTecTutorialKey, false)
    }

    override fun setSeenPelbeTecTutorial() {
        prefs.edit { putBoolean(seenPelbeTecTutorialKey, true) }
    }

    override fun getHasSeenDepartureDetailsFavoriteInfoModal(): Boolean {
        return prefs.getBoolean(hasSeenDepartureDetailsFavoriteInfoModalKey, false)
    }

    override fun setHasSeenDepartureDetailsFavoriteInfoModal() {
        prefs.edit { putBoolean(hasSeenDepartureDetailsFavoriteInfoModalKey, true) }
    }

    /**
     * Returns 5f when nothing is stored. No unit or bounds are checked on read or write.
     */
    override fun getPreferredWalkingSpeed(): Float {
        return prefs.getFloat(preferredWalkingSpeedKey, 5f)
    }

    override fun setPreferredWalkingSpeed(value: Float) {
        prefs.edit { putFloat(preferredWalkingSpeedKey, value) }
    }

    override fun getShowSingleTicketExpiryNotification(): Boolean {
        return prefs.getBoolean(showSingleTicketExpiryNotificationKey, false)
    }

    override fun setShowSingleTicketExpiryNotification(value: Boolean) {
        prefs.edit { putBoolean(showSingleTicketExpiryNotificationKey, value) }
    }

    /**
     * Returns null until setPhoneNumberMock stores a value.
     */
    override fun getPhoneNumberMock(): String? {
        return prefs.getString(phoneNumberMockKey, null)
    }

    override fun setPhoneNumberMock(phoneNumber: String) {
        prefs.edit { putString(phoneNumberMockKey, phoneNumber).commit() }
    }

    /**
     * This class reads analyticsEnabledKey and offlineModeKey but never writes them, so both read
     * false unless the file already holds a Boolean under those names.
     */
    override fun getAnalyticsEnabled(): Boolean {
        return prefs.getBoolean(analyticsEnabledKey, false)
    }

    override fun getOfflineMode(): Boolean {
        return prefs.getBoolean(offlineModeKey, false)
    }

    /**
     * Defaults to false. setCyrazoConnected writes whichever value it is given.
     */
    override fun getCyrazoConnected(): Boolean {
        return prefs.getBoolean(cyrazoConnectedKey, false)
    }

    override fun setCyrazoConnected(connected: Boolean) {
        prefs.edit { putBoolean(cyrazoConnectedKey, connected) }
    }

    override fun getMapStyle(): Int {
        return prefs.getInt(relaunchCountKey, 0)
    }

    override fun setRouteSortOrder(order: Int) {
        prefs.edit { putInt(relaunchCountKey, order) }
    }

    /**
     * pinEnabledKey and locationTrackingKey are written here but have no getter in this class.
     */
    override fun setPinEnabled(enabled: Boolean) {
        prefs.edit { putBoolean(pinEnabledKey, enabled) }
    }

    override fun setLocationTracking(enabled: Boolean) {
        prefs.edit { putBoolean(locationTrackingKey, enabled) }
    }

    /**
     * Read-only in this class. Returns null when the key is absent.
     */
    override fun getRefreshToken(): String? {
        return prefs.getString(refreshTokenKey, null)
    }

    /**
     * The string values are the on-disk names of each stored value. Renaming a constant leaves
     * stored data in place, but changing a string makes the value read as its default. Two
     * constants with the same string would share one entry.
     */
    companion object {
        private const val nrOfTimesSaveTripDialogShownKey = "nrOfTimesSaveTripDialogShown"
        private const val lastSelectedSearchTabKey = "lastSelectedSearchTab"
        private const val lastSelectedTabKey = "lastSelectedTab"
        /**
         * File name passed to getSharedPreferences. A different name opens a separate file that
         * starts empty.
         */
        private const val prefsFileName = "UserPreferences"

        private const val eVehiclesAvailableKey = "eVehiclesAvailable"

        private const val seenPelbeTecReleaseDialogKey = "seenPelbeTecReleaseDialog"

        private const val pushNotificationsMigrationCompletedKey = "pushNotificationsMigrationCompleted"
        private const val vehicleProgressEnabledKey = "vehicleProgressEnabled"

        private const val lastIdbCreationAttemptKey = "lastIdbCreationAttempt"
        private const val showSaveTripAnnouncementKey = "showSaveTripAnnouncement"
        private const val numberOfTimesSeenLoginTileTicketScreenKey = "numberOfTimesSeenLoginTileTicketScreen"
        private const val dateTimeClickedLoginTileTicketScreenKey = "dateTimeClickedLoginTileTicketScreen"
        private const val isDrtOnboardingCompletedKey = "isDrtOnboardingCompleted"
        private const val accessibilityFiltersDownloadedKey = "accessibilityFiltersDownloaded"

        private const val alroTixFeedbackSeenKey = "alroTixFeedbackSeen"
        private const val alroTixFeedbackClickedKey = "alroTixFeedbackClicked"
        private const val hasSeenDepartureDetailsFavoriteInfoModalKey = "hasSeenDepartureDetailsFavoriteInfoModal"
        private const val hasAskedForNotificationPermissionKey = "hasAskedForNotificationPermission"
        private const val hasAskedForNotificationPermissionCountKey = "hasAskedForNotificationPermissionCount"
        private const val showSendReceiptOnEveryPurchaseKey = "showSendReceiptOnEveryPurchase"

        private const val scooterRideTutorialKey = "scooterRideTutorial"
        private const val seenEBikeTutorialKey = "seenEBikeTutorial"
        private const val seenPelbeTecTutorialKey = "seenPelbeTecTutorial"
        private const val seenBoltPriceModelOnFirstRentalKey = "seenBoltPriceModelOnFirstRental"

        /**
         * The stored string differs from the constant's name, including its capitalization and
         * suffix. Keep it exactly as written so existing values keep being found.
         */
        private const val shouldShowCyrazoNotSupportedAlertDialogKey = "shouldShowCyrazoNOtSupportedAlertDialogForFenteTix"
        private const val devPreferenceOperationalFlagsKey = "devPreferenceUserPreferredOperationalFlags"
        private const val showSingleTicketExpiryNotificationKey = "showSingleTicketExpiryNotification"
        private const val showPeriodTicketExpiryNotificationKey = "showPeriodTicketExpiryNotification"
        private const val showPaymentMethodExpiryNotificationKey = "showPaymentMethodExpiryNotification"
        /**
         * The string starts with "get" and differs from the constant's name. As elsewhere, the
         * string, not the constant name, decides which stored value is read.
         */
        private const val ticketZoneInformationSeenTimeKey = "getDateTimeAsLongForWhenTicketZoneInformationWasSeen"

        private const val numberOfTicketsPurchasedKey = "numberOfTicketsPurchased"

        private const val numberOfTimesGivenFeedbackKey = "numberOfTimesGivenFeedback"
        private const val mapboxStyleUrlKey = "mapboxStyleUrl"
        private const val isCyrazoPreferredKey = "isCyrazoPreferred"

        private const val lastDrivingTipShownKey = "lastDrivingTipShown"
        private const val lastFeatureLaunchVersionKey = "lastFeatureLaunchVersion"
        private const val whenDrabeNixWasSeenKey = "whenDrabeNixWasSeen"

        private const val showReisPurchaseDialogKey = "showReisPurchaseDialog"

        private const val purchaseSingleTicketWithoutLoggedInUserKey = "purchaseSingleTicketWithoutLoggedInUser"

        private const val keyHasUserTicketPlanKey = "keyHasUserTicketPlan"

        private const val numberOfPurchaseInNewTicketPurchaseFlowKey = "numberOfPurchaseInNewTicketPurchaseFlow"
        private const val haveUserDismissedGivenTicketPurchaseFeedbackKey = "haveUserDismissedGivenTicketPurchaseFeedback"
        private const val haveUserGivenTicketPurchaseFeedbackKey = "haveUserGivenTicketPurchaseFeedback"
        private const val showStagingProductsKey = "showStagingProducts"
        private const val ageMockKey = "ageMock"
        private const val phoneNumberMockKey = "phoneNumberMock"
        private const val tappedMFANudgeKey = "tappedMFANudge"
        private const val hasDisabledMFAKey = "hasDisabledMFA"
        private const val shouldMigrateLocalDataKey = "shouldMigrateLocalData"
        /**
         * Unlike most keys, this string ends in "Key". It has to stay that way for existing values
         * to be read back.
         */
        private const val hasAskedForLocationPermissionKey = "hasAskedForLocationPermissionKey"
        private const val hasBoughtTicketKey = "hasBoughtTicket"
        private const val fenteTixProvidersKey = "fenteTixProviders"
        private const val lastShownEVehicleRentalIdNoParkingPhotoKey = "lastShownEVehicleRentalIdNoParkingPhoto"
        private const val lastWeatherTempKey = "lastWeatherTemp"
        private const val hasSkippedPreferredTravellerKey = "hasSkippedPreferredTraveller"
        private const val hasShownBuyingTicketAnonymouslyKey = "hasShownBuyingTicketAnonymously"

        /**
         * Shared by isCyrazoActivated, setCyrazoActivated and the listener in
         * observeCyrazoActivated. That listener compares incoming keys against this exact string.
         */
        private const val isCyrazoActivatedKey = "isCyrazoActivated"
        /**
         * Holds JSON text produced by setPreferredVendor, not a plain name.
         */
        private const val lastSelectedVendorForCodeInputKey = "lastSelectedVendorForCodeInput"

        private const val shouldShowFaceMaskSituationV2Key = "shouldShowFaceMaskSituationV2"

        private const val preferredTransferTimeKey = "preferredTransferTime"
        private const val preferredWalkingSpeedKey = "preferredWalkingSpeed"
        private const val accessibilityAnnouncementLastTimeKey = "accessibilityAnnouncementLastTime"
        private const val analyticsEnabledKey = "analyticsEnabled"
        private const val offlineModeKey = "offlineMode"
        private const val cyrazoConnectedKey = "cyrazoConnected"
        private const val relaunchCountKey = "relaunchCount"
        private const val pinEnabledKey = "pinEnabled"
        private const val locationTrackingKey = "locationTracking"
        private const val refreshTokenKey = "refreshToken"
    }
}
