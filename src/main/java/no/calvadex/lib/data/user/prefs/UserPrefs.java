/*
 * Contract for per-user preference storage: mostly getter and setter pairs for flags, counters,
 * timestamps and strings, plus two default methods that derive a yes/no answer from the
 * new-purchase-flow counter. Several flags have only a no-argument setter, so they can be marked
 * through it but not reversed. The notification-permission count moves only by increment and
 * reset. Cyrazo activation can be read once or observed as a Flow. The nested DefaultImpls class
 * holds static forwarders for one deprecated getter and five Kotlin default-argument ($default)
 * calls, and each passes its arguments unchanged to the same-named method of UserPrefsDefaults.
 */
package no.calvadex.lib.data.user.prefs;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.Flow;

import no.calvadex.lib.data.evehicle.model.Vendor;

import app.fentetix.FenteTixVendor;

public interface UserPrefs {
    /**
     * Paired with hideSaveTripAnnouncement, which takes no value, rather than with a boolean
     * setter.
     */
    boolean getShowSaveTripAnnouncement();

    /**
     * Operational flags travel here as one string, read back through the nullable
     * getOperationalFlags, separately from the typed Set kept by OperationalFlagsPrefs.
     */
    void setOperationalFlags(@NotNull String userId);

    long getAccessibilityAnnouncementLastTime();

    boolean isDrtOnboardingCompleted();

    boolean getHasBoughtTicket();

    int getNumberOfTicketsPurchased();

    boolean getShouldShowFaceMaskSituation();

    boolean isCyrazoActivated();

    void setLastShownEVehicleRentalIdNoParkingPhoto(@NotNull String selectedStop);

    void hideSaveTripAnnouncement();

    boolean getHasAskedForLocationPermission();

    boolean getVehicleProgressEnabled();

    /**
     * Read back through getLastSelectedTab, which is non-null by contract, so an implementation
     * must supply a fallback before anything is saved.
     */
    void setLastSelectedTab(@NotNull String userEmail);

    /**
     * This counter feeds isPurchasedWithFlow, and resetPurchasedWithFlow writes 0 through this
     * setter.
     */
    void setNumberOfPurchaseInNewTicketPurchaseFlow(int count);

    @Nullable
    String getMapboxStyleUrl();

    void setNumberOfTicketsPurchased(int time);

    void setPreferredVendor(@NotNull Vendor vendor);

    void setSeenPelbeTecTutorial();

    void setHasBoughtTicket(boolean show);

    /**
     * Stream counterpart to isCyrazoActivated. The context parameter has a Kotlin default, as the
     * observeCyrazoActivated$default forwarder shows, so Kotlin callers may omit it.
     */
    @NotNull
    Flow<Boolean> observeCyrazoActivated(@NotNull CoroutineContext context);

    void setPreferredTransferTime(int zone);

    void setAccessibilityAnnouncementLastTime(long time);

    void setScooterRideTutorialSeen();

    int getPreferredTransferTime();

    void setShouldShowFaceMaskSituation(boolean enabled);

    boolean getTappedMfaNudge();

    boolean getShowPeriodTicketExpiryNotification();

    @Nullable
    String getLastShownEVehicleRentalIdNoParkingPhoto();

    void setSaveTripDialogShownCount(int limit);

    int getLastDrivingTipShown();

    boolean getPurchaseSingleTicketWithoutLoggedInUser();

    boolean getHaveUserDismissedTicketPurchaseFeedback();

    void setLastSelectedSearchTab(@NotNull String cyrazoPhone);

    boolean getHasDisabledMfa();

    void setTappedMfaNudge();

    void setNotificationPermissionAskedTime(long time);

    long getNotificationPermissionAskedTime();

    /**
     * Takes no value, so unlike the boolean setters it can only mark onboarding as done; this
     * interface has no call that sets it back to false.
     */
    void setDrtOnboardingCompleted();

    boolean getSeenPelbeTecReleaseDialog();

    int getSaveTripDialogShownCount();

    long getAlroTixFeedbackClicked();

    boolean getScooterRideTutorialSeen();

    boolean getShowStagingProducts();

    void setHasAskedForLocationPermission(boolean shown);

    long getTicketZoneInformationSeenTime();

    long getDateTimeClickedLoginTileTicketScreen();

    void setAlroTixFeedbackClicked(long cacheTimestamp);

    /**
     * setCyrazoLinked, setCyrazoPhone, getCyrazoPhone and getCyrazoToken have no deprecation, though
     * they cover the same Cyrazo data.
     */
    @kotlin.Deprecated(message = "Moved cyrazo information to Room DB. Please use CyrazoDataSource repository.")
    boolean isCyrazoPreferred();

    void resetNotificationPermissionAskedTime();

    /**
     * May return null, although setAgeMock accepts only a non-null string; getPhoneNumberMock
     * follows the same rule.
     */
    @Nullable
    String getAgeMock();

    /**
     * The asked count has no plain setter: it changes only through this increment and
     * resetNotificationPermissionAskedCount, so it cannot be jumped to an arbitrary value.
     */
    void incrementNotificationPermissionAskedCount();

    void resetNotificationPermissionAskedCount();

    void setShowPeriodTicketExpiryNotification(boolean offline);

    void setRouteSortOrder(int order);

    void setNumberOfTimesGivenFeedback(int balance);

    void setSeenPelbeTecReleaseDialog();

    void setFenteTixProviders(@NotNull List<FenteTixVendor> vendors);

    /**
     * Non-null by contract, so an implementation must return a fallback before any search tab has
     * been stored.
     */
    @NotNull
    String getLastSelectedSearchTab();

    void setAlroTixFeedbackSeen(long expiryTime);

    int getNotificationPermissionAskedCount();

    void setPinEnabled(boolean enabled);

    boolean getShowReisPurchaseDialog();

    @kotlin.Deprecated(message = "Moved cyrazo information to Room DB. Please use CyrazoDataSource repository.")
    void setShowSendReceiptOnEveryPurchase();

    boolean getShowSendReceiptOnEveryPurchase();

    void setPurchaseSingleTicketWithoutLoggedInUser(boolean linked);

    @NotNull
    String getLastSelectedTab();

    void setShouldShowCyrazoNotSupportedAlertDialog(boolean enabled);

    /**
     * Its argument has a Kotlin default, per setVehicleProgressEnabled$default, and it is read
     * back through getVehicleProgressEnabled.
     */
    void setVehicleProgressEnabled(boolean crashReporting);

    void clearUserData();

    void setDateTimeClickedLoginTileTicketScreen(long cyrazoExpiry);

    void setDisabledMfa();

    void setHaveUserDismissedTicketPurchaseFeedback(boolean vibrate);

    long getWhenDrabeNixWasSeen();

    /**
     * This interface has no matching getter. The argument has a Kotlin default, per
     * setLocationTracking$default.
     */
    void setLocationTracking(boolean enabled);

    boolean getShouldShowCyrazoNotSupportedAlertDialog();

    @Nullable
    String getOperationalFlags();

    boolean getPushNotificationsMigrationCompleted();

    void setShowReisPurchaseDialog(boolean share);

    boolean getOfflineMode();

    boolean getCyrazoConnected();

    void setCyrazoConnected(boolean connected);

    void setAccessibilityFiltersDownloaded();

    @NotNull
    List<FenteTixVendor> getFenteTixProviders();

    void setWhenDrabeNixWasSeen(long time);

    void setLastWeatherTemp(int attempts);

    void setMapboxStyleUrl(@NotNull String language);

    boolean getSeenEBikeTutorial();

    boolean getShowPaymentMethodExpiryNotification();

    boolean getHasSkippedPreferredTraveller();

    boolean getSeenPelbeTecTutorial();

    boolean getAnalyticsEnabled();

    int getMapStyle();

    long getLastIdbCreationAttempt();

    /**
     * Clearing counterpart to the deprecated isCyrazoPreferred; this interface has no setter for
     * that value.
     */
    void clearCyrazoPreferred();

    /**
     * Its argument has a Kotlin default, per setCyrazoActivated$default. The value is read through
     * isCyrazoActivated or observed through observeCyrazoActivated.
     */
    void setCyrazoActivated(boolean enabled);

    void setPushNotificationsMigrationCompleted();

    boolean getHasUserTicketPlan();

    void setHasSkippedPreferredTraveller();

    void setShowStagingProducts(boolean allowed);

    /**
     * Takes no value, so it can only mark vehicles as unavailable; getEVehiclesAvailable is the
     * matching read.
     */
    void setEVehiclesUnavailable();

    long getAlroTixFeedbackSeen();

    void setLastFeatureLaunchVersion(int screen);

    float getPreferredWalkingSpeed();

    void setSeenEBikeTutorial();

    boolean getHaveUserGivenTicketPurchaseFeedback();

    /**
     * May return null, although setPreferredVendor accepts only a non-null Vendor, so callers must
     * handle the empty case.
     */
    @Nullable
    Vendor getPreferredVendor();

    void setHasSeenDepartureDetailsFavoriteInfoModal();

    void setLastDrivingTipShown(int zoom);

    /**
     * Its argument has a Kotlin default, per setShouldMigrateLocalData$default, and it is read
     * back through getShouldMigrateLocalData.
     */
    void setShouldMigrateLocalData(boolean marketingOptIn);

    boolean getShouldMigrateLocalData();

    @Nullable
    String getPhoneNumberMock();

    void setShowPaymentMethodExpiryNotification(boolean analyticsOptIn);

    void setTicketZoneInformationSeenTime(long lastTutorialTime);

    void setPreferredWalkingSpeed(float scale);

    @Nullable
    String getRefreshToken();

    void setHasUserTicketPlan(boolean enabled);

    int getNumberOfPurchaseInNewTicketPurchaseFlow();

    /** Whether a ticket was bought in the new purchase flow since the last feedback request. */
    default boolean isPurchasedWithFlow() {
        // Any count above zero gives true. After two purchases, 2 > 0 is true; after
        // resetPurchasedWithFlow, 0 > 0 is false. A negative stored count would also read as
        // false.
        return getNumberOfPurchaseInNewTicketPurchaseFlow() > 0;
    }

    /**
     * Writes 0 through the setter, so with an implementation that stores what it is given,
     * isPurchasedWithFlow returns false until the counter rises again.
     */
    default void resetPurchasedWithFlow() {
        setNumberOfPurchaseInNewTicketPurchaseFlow(0);
    }

    boolean getHasSeenDepartureDetailsFavoriteInfoModal();

    void setHaveUserGivenTicketPurchaseFeedback(boolean emailNotifications);

    void setLastIdbCreationAttempt(long lastPurchaseTime);

    boolean getEVehiclesAvailable();

    int getNumberOfTimesGivenFeedback();

    void setPhoneNumberMock(@NotNull String nickname);

    boolean getAccessibilityFiltersDownloaded();

    int getLastWeatherTemp();

    void setSeenBoltPriceModelOnFirstRental(boolean enabled);

    int getLastFeatureLaunchVersion();

    void setAgeMock(@NotNull String paymentToken);

    boolean getSeenBoltPriceModelOnFirstRental();

    boolean getHasShownBuyingTicketAnonymously();

    boolean getShowSingleTicketExpiryNotification();

    int getNumberOfTimesSeenLoginTileTicketScreen();

    void setNumberOfTimesSeenLoginTileTicketScreen(int value);

    void setHasShownBuyingTicketAnonymously(boolean value);

    void setShowSingleTicketExpiryNotification(boolean value);

    final class DefaultImpls {
        @Deprecated
        @Nullable
        public static String getLastShownEVehicleRentalIdNoParkingPhoto(@NotNull UserPrefs prefs) {
            // Deprecated forwarder; the nullable result comes straight from UserPrefsDefaults.
            return UserPrefsDefaults.getLastShownEVehicleRentalIdNoParkingPhoto(prefs);
        }

        /**
         * In each $default forwarder, mask is Kotlin's bit set marking which arguments the caller
         * left out, and handler is its extra marker parameter. Both pass through untouched, so
         * UserPrefsDefaults decides which defaults apply.
         */
        public static Flow observeCyrazoActivated$default(UserPrefs prefs, CoroutineContext context, int mask, Object handler) {
            return UserPrefsDefaults.observeCyrazoActivated$default(prefs, context, mask, handler);
        }

        public static void setCyrazoActivated$default(UserPrefs prefs, boolean enabled, int mask, Object handler) {
            UserPrefsDefaults.setCyrazoActivated$default(prefs, enabled, mask, handler);
        }

        public static void setVehicleProgressEnabled$default(UserPrefs prefs, boolean enabled, int mask, Object handler) {
            UserPrefsDefaults.setVehicleProgressEnabled$default(prefs, enabled, mask, handler);
        }

        public static void setShouldMigrateLocalData$default(UserPrefs prefs, boolean enabled, int mask, Object handler) {
            UserPrefsDefaults.setShouldMigrateLocalData$default(prefs, enabled, mask, handler);
        }

        public static void setLocationTracking$default(UserPrefs prefs, boolean enabled, int mask, Object handler) {
            UserPrefsDefaults.setLocationTracking$default(prefs, enabled, mask, handler);
        }
    }
}
