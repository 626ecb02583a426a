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

    boolean getShowTutorial();

    boolean getDarkMode();

    int getRecentSearchCount();

    boolean getWelcomeShown();

    boolean isTicketPurchased();

    void setSelectedStop(@NotNull String selectedStop);

    void clearWelcome();

    boolean getCyrazoAccepted();

    boolean getWalletEnabled();

    void setUserEmail(@NotNull String userEmail);

    void setRetryCount(int count);

    @Nullable
    String getAnalyticsId();

    void setReminderTime(int time);

    void setPreferredVendor(@NotNull Vendor vendor);

    void clearTicketCache();

    void setShowTutorial(boolean show);

    /**
     * Returns a Flow, not a boolean, so callers collect it instead of reading it once.
     */
    @NotNull
    Flow<Boolean> observeFeature(@NotNull CoroutineContext context);

    void setDefaultZone(int zone);

    void setFirstLaunchTime(long time);

    void clearWallet();

    int getTicketCount();

    void setBetaEnabled(boolean enabled);

    boolean getAgreementSigned();

    boolean getVibrationEnabled();

    /**
     * Nullable: callers check for null before using the token.
     */
    @Nullable
    String getAuthToken();

    void setTicketLimit(int limit);

    int getRetryCount();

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

    long getRegistrationTime();

    boolean getNotificationsEnabled();

    boolean isSearchHistoryOn();

    void setWelcomeShown(boolean shown);

    long getLastUpdateTime();

    long getLastNotificationTime();

    void setCacheTimestamp(long cacheTimestamp);

    /**
     * setCyrazoLinked, setCyrazoPhone, getCyrazoPhone and getCyrazoToken have no deprecation, though
     * they cover the same Cyrazo data.
     */
    @kotlin.Deprecated(message = "Moved cyrazo information to Room DB. Please use CyrazoDataSource repository.")
    boolean getCyrazoLinked();

    void clearCache();

    @Nullable
    String getCyrazoPhone();

    void clearRecentSearches();

    void clearSelectedStop();

    void setOfflineMode(boolean offline);

    void setRouteSortOrder(int order);

    void setTicketBalance(int balance);

    void clearTicketBalance();

    void setSavedPaymentMethods(@NotNull List<FenteTixVendor> vendors);

    @NotNull
    String getCountryCode();

    void setExpiryTime(long expiryTime);

    int getThemeMode();

    void setPinEnabled(boolean enabled);

    boolean getPushEnabled();

    @kotlin.Deprecated(message = "Moved cyrazo information to Room DB. Please use CyrazoDataSource repository.")
    void clearCyrazoData();

    boolean getLocationEnabled();

    void setCyrazoLinked(boolean linked);

    @NotNull
    String getDisplayName();

    void setWalletEnabled(boolean enabled);

    void setCrashReporting(boolean crashReporting);

    void clearUserData();

    void setCyrazoExpiry(long cyrazoExpiry);

    void clearTextScale();

    void setVibrateOnArrival(boolean vibrate);

    long getLastLoginTime();

    void setLocationTracking(boolean enabled);

    boolean getOnboardingDone();

    @Nullable
    String getCyrazoToken();

    boolean getTermsAccepted();

    void setShareUsageStats(boolean share);

    boolean getOfflineMode();

    void clearLastRefreshTime();

    /**
     * Declared NotNull, so an implementation must return a list, empty if nothing is saved, and
     * never null.
     */
    @NotNull
    List<FenteTixVendor> getSavedPaymentMethods();

    void setLastRefreshTime(long time);

    void setLoginAttempts(int attempts);

    void setLanguage(@NotNull String language);

    boolean getSelectedStopSet();

    boolean getHighContrast();

    boolean getMapLayersVisible();

    boolean getCompactMode();

    boolean getAnalyticsEnabled();

    int getMapStyle();

    long getLastPurchaseTime();

    void clearAuthData();

    void setDarkMode(boolean enabled);

    void clearCredentials();

    boolean getShowTraffic();

    void clearRideCache();

    void setAdsAllowed(boolean allowed);

    void clearPreferredVendor();

    long getExpiryTime();

    void setStartupScreen(int screen);

    float getTextScale();

    void clearProfile();

    boolean getNewsletter();

    /**
     * Nullable, unlike most getters here; callers must handle a missing vendor.
     */
    @Nullable
    Vendor getPreferredVendor();

    void clearNotificationData();

    void setMapZoom(int zoom);

    void setMarketingOptIn(boolean marketingOptIn);

    boolean getLocationPermissionAsked();

    @Nullable
    String getPaymentToken();

    void setAnalyticsOptIn(boolean analyticsOptIn);

    void setLastTutorialTime(long lastTutorialTime);

    void setTextScale(float scale);

    @Nullable
    String getRefreshToken();

    void setWalletTicketsEnabled(boolean enabled);

    int getLaunchCount();

    boolean getSmsVerified();

    void setEmailNotifications(boolean emailNotifications);

    void setLastPurchaseTime(long lastPurchaseTime);

    boolean getAdsAllowed();

    int getNewsletterFrequency();

    void setNickname(@NotNull String nickname);

    boolean getTicketAutoRenewEnabled();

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
        public static String getAuthToken(@NotNull UserPrefs prefs) {
            return UserPrefsDefaults.getAuthToken(prefs);
        }

        /**
         * Kotlin default-argument helper: mask tells which arguments take their default value.
         * Both mask and handler are passed through as given.
         */
        public static Flow observeFeature$default(UserPrefs prefs, CoroutineContext context, int mask, Object handler) {
            return UserPrefsDefaults.observeFeature$default(prefs, context, mask, handler);
        }

        /**
         * Same forwarding pattern; mask and handler reach UserPrefsDefaults untouched.
         */
        public static void setMarketingOptIn$default(UserPrefs prefs, boolean enabled, int mask, Object handler) {
            UserPrefsDefaults.setMarketingOptIn$default(prefs, enabled, mask, handler);
        }

        public static void setCrashReporting$default(UserPrefs prefs, boolean enabled, int mask, Object handler) {
            UserPrefsDefaults.setCrashReporting$default(prefs, enabled, mask, handler);
        }

        public static void setAnalyticsOptIn$default(UserPrefs prefs, boolean enabled, int mask, Object handler) {
            UserPrefsDefaults.setAnalyticsOptIn$default(prefs, enabled, mask, handler);
        }

        public static void setLocationTracking$default(UserPrefs prefs, boolean enabled, int mask, Object handler) {
            UserPrefsDefaults.setLocationTracking$default(prefs, enabled, mask, handler);
        }
    }
}
