package no.calvadex.lib.data.user.prefs;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.Flow;

import no.calvadex.lib.data.evehicle.model.Vendor;

import app.fentetix.FenteTixVendor;

/**
 * Settings for one user, as get/set pairs plus clear methods. Values marked Nullable may be absent
 * and callers must check them. NotNull ones can be used directly.
 */
public interface UserPrefs {
    boolean getSmsEnabled();

    void setUserId(@NotNull String userId);

    long getLastSyncTime();

    boolean isDrtOnboardingCompleted();

    boolean getDarkMode();

    int getRecentSearchCount();

    boolean getWelcomeShown();

    boolean isCyrazoActivated();

    void setLastShownEVehicleRentalIdNoParkingPhoto(@NotNull String selectedStop);

    void clearWelcome();

    boolean getCyrazoAccepted();

    boolean getVehicleProgressEnabled();

    void setUserEmail(@NotNull String userEmail);

    void setNumberOfPurchaseInNewTicketPurchaseFlow(int count);

    @Nullable
    String getAnalyticsId();

    void setReminderTime(int time);

    void setPreferredVendor(@NotNull Vendor vendor);

    void setSeenPelbeTecTutorial();

    void setShowTutorial(boolean show);

    /**
     * Returns a Flow, not a boolean, so callers collect it instead of reading it once.
     */
    @NotNull
    Flow<Boolean> observeCyrazoActivated(@NotNull CoroutineContext context);

    void setDefaultZone(int zone);

    void setFirstLaunchTime(long time);

    void clearWallet();

    int getPreferredTransferTime();

    void setBetaEnabled(boolean enabled);

    boolean getAgreementSigned();

    boolean getVibrationEnabled();

    /**
     * Nullable: callers check for null before using the token.
     */
    @Nullable
    String getLastShownEVehicleRentalIdNoParkingPhoto();

    void setTicketLimit(int limit);

    int getLastDrivingTipShown();

    boolean getEmailEnabled();

    boolean getPremiumActive();

    void setCyrazoPhone(@NotNull String cyrazoPhone);

    boolean getBiometricEnabled();

    void clearAnalyticsId();

    void setLastSyncTime(long time);

    long getFirstLaunchTime();

    void resetPreferences();

    boolean getWalletTicketsEnabled();

    int getSearchHistoryLimit();

    long getAlroTixFeedbackClicked();

    boolean getScooterRideTutorialSeen();

    boolean getShowStagingProducts();

    void setWelcomeShown(boolean shown);

    long getLastUpdateTime();

    long getLastNotificationTime();

    void setCacheTimestamp(long cacheTimestamp);

    /**
     * setCyrazoLinked, setCyrazoPhone, getCyrazoPhone and getCyrazoToken have no deprecation, though
     * they cover the same Cyrazo data.
     */
    @kotlin.Deprecated(message = "Moved cyrazo information to Room DB. Please use CyrazoDataSource repository.")
    boolean isCyrazoPreferred();

    void clearCache();

    @Nullable
    String getAgeMock();

    void clearRecentSearches();

    void clearSelectedStop();

    void setOfflineMode(boolean offline);

    void setRouteSortOrder(int order);

    void setTicketBalance(int balance);

    void clearTicketBalance();

    void setFenteTixProviders(@NotNull List<FenteTixVendor> vendors);

    @NotNull
    String getLastSelectedSearchTab();

    void setAlroTixFeedbackSeen(long expiryTime);

    int getThemeMode();

    void setPinEnabled(boolean enabled);

    boolean getPushEnabled();

    @kotlin.Deprecated(message = "Moved cyrazo information to Room DB. Please use CyrazoDataSource repository.")
    void clearCyrazoData();

    boolean getLocationEnabled();

    void setCyrazoLinked(boolean linked);

    @NotNull
    String getLastSelectedTab();

    void setShouldShowCyrazoNotSupportedAlertDialog(boolean enabled);

    void setVehicleProgressEnabled(boolean crashReporting);

    void clearUserData();

    void setDateTimeClickedLoginTileTicketScreen(long cyrazoExpiry);

    void setDisabledMfa();

    void setVibrateOnArrival(boolean vibrate);

    long getLastLoginTime();

    void setLocationTracking(boolean enabled);

    boolean getOnboardingDone();

    @Nullable
    String getOperationalFlags();

    boolean getTermsAccepted();

    void setShareUsageStats(boolean share);

    boolean getOfflineMode();

    void clearLastRefreshTime();

    /**
     * Declared NotNull, so an implementation must return a list, empty if nothing is saved, and
     * never null.
     */
    @NotNull
    List<FenteTixVendor> getFenteTixProviders();

    void setLastRefreshTime(long time);

    void setLoginAttempts(int attempts);

    void setMapboxStyleUrl(@NotNull String language);

    boolean getSeenEBikeTutorial();

    boolean getHighContrast();

    boolean getMapLayersVisible();

    boolean getSeenPelbeTecTutorial();

    boolean getAnalyticsEnabled();

    int getMapStyle();

    long getLastPurchaseTime();

    void clearAuthData();

    void setDarkMode(boolean enabled);

    void clearCredentials();

    boolean getShowTraffic();

    void clearRideCache();

    void setShowStagingProducts(boolean allowed);

    void clearPreferredVendor();

    long getAlroTixFeedbackSeen();

    void setStartupScreen(int screen);

    float getPreferredWalkingSpeed();

    void clearProfile();

    boolean getNewsletter();

    /**
     * Nullable, unlike most getters here; callers must handle a missing vendor.
     */
    @Nullable
    Vendor getPreferredVendor();

    void clearNotificationData();

    void setLastDrivingTipShown(int zoom);

    void setMarketingOptIn(boolean marketingOptIn);

    boolean getShouldMigrateLocalData();

    @Nullable
    String getPhoneNumberMock();

    void setAnalyticsOptIn(boolean analyticsOptIn);

    void setTicketZoneInformationSeenTime(long lastTutorialTime);

    void setPreferredWalkingSpeed(float scale);

    @Nullable
    String getRefreshToken();

    void setWalletTicketsEnabled(boolean enabled);

    int getNumberOfPurchaseInNewTicketPurchaseFlow();

    boolean getHasSeenDepartureDetailsFavoriteInfoModal();

    void setEmailNotifications(boolean emailNotifications);

    void setLastPurchaseTime(long lastPurchaseTime);

    boolean getAdsAllowed();

    int getNewsletterFrequency();

    void setPhoneNumberMock(@NotNull String nickname);

    boolean getAccessibilityFiltersDownloaded();

    int getAutoPlayDelay();

    void setSmsEnabled(boolean enabled);

    int getMapZoomLevel();

    void setPaymentToken(@NotNull String paymentToken);

    boolean getNewsletterOptOut();

    /**
     * Static helpers for Java callers of the interface. Each forwards its arguments unchanged to
     * UserPrefsDefaults, so any default behavior is decided there, not in this class.
     */
    final class DefaultImpls {
        /**
         * Marked deprecated here; the token is still obtained through UserPrefsDefaults.
         */
        @Deprecated
        @Nullable
        public static String getLastShownEVehicleRentalIdNoParkingPhoto(@NotNull UserPrefs prefs) {
            return UserPrefsDefaults.getLastShownEVehicleRentalIdNoParkingPhoto(prefs);
        }

        /**
         * Kotlin default-argument helper: mask tells which arguments take their default value.
         * Both mask and handler are passed through as given.
         */
        public static Flow observeCyrazoActivated$default(UserPrefs prefs, CoroutineContext context, int mask, Object handler) {
            return UserPrefsDefaults.observeCyrazoActivated$default(prefs, context, mask, handler);
        }

        /**
         * Same forwarding pattern; mask and handler reach UserPrefsDefaults untouched.
         */
        public static void setMarketingOptIn$default(UserPrefs prefs, boolean enabled, int mask, Object handler) {
            UserPrefsDefaults.setMarketingOptIn$default(prefs, enabled, mask, handler);
        }

        public static void setVehicleProgressEnabled$default(UserPrefs prefs, boolean enabled, int mask, Object handler) {
            UserPrefsDefaults.setVehicleProgressEnabled$default(prefs, enabled, mask, handler);
        }

        public static void setAnalyticsOptIn$default(UserPrefs prefs, boolean enabled, int mask, Object handler) {
            UserPrefsDefaults.setAnalyticsOptIn$default(prefs, enabled, mask, handler);
        }

        public static void setLocationTracking$default(UserPrefs prefs, boolean enabled, int mask, Object handler) {
            UserPrefsDefaults.setLocationTracking$default(prefs, enabled, mask, handler);
        }
    }
}
