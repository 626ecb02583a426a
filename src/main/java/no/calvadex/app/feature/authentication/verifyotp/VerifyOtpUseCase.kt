/*
 * Verifies a phone login code through the authentication repository, updates analytics identity
 * and cache flags after a completed login, and decides which VerifyOtpState comes next.
 * verifyOtpPhone and verifyOtpUpdateRefreshToken differ only in the side effects they run on
 * success. checkUserProfile and checkShouldShowTransferTicketScreenAndGetNextStep both take the
 * same requiredAction and merge flag, and a non-null requiredAction turns the first into a no-op
 * and decides the second. The class holds no mutable state of its own; everything shared lives in
 * the injected stores.
 */
package no.calvadex.app.feature.authentication.verifyotp

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import localcache.LocalCacheData
import no.calvadex.lib.data.common.DataResult
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.ticketv3.Ticket
import app.profile.VerificationSource
import app.profile.trackCodeVerified
import app.profile.trackLoggedIn
import app.profile.trackUserError

/**
 * Use case for the steps after an OTP has been entered: verifying the code, accepting an
 * updated agreement, migrating local data, initialising the profile and deciding the next
 * [VerifyOtpState].
 */
class VerifyOtpUseCase @Inject constructor(
    private val analyticsClient: no.calvadex.core.analytics.AnalyticsClient,
    private val authenticationDataSource: no.calvadex.lib.data.authentication.AuthenticationRepository,
    private val localCacheDataSource: no.calvadex.lib.data.localcache.LocalCacheStore,
    private val profileIndependentStorage: no.calvadex.lib.data.localcache.SyncStatus,
    private val ticketDataSource: no.calvadex.lib.data.ticketV2.TicketRepository2,
    private val userDataSource: no.calvadex.lib.data.user.UserRepository,
    private val userProperties: no.calvadex.core.analytics.AnalyticsConfig,
) {
    /**
     * Returns whatever getUserStatus gives for the number; a null result throws a
     * NullPointerException instead of being returned.
     */
    suspend fun sendOtp(phoneNumber: String): no.calvadex.lib.data.authentication.PhoneLoginResult =
        authenticationDataSource.getUserStatus(phoneNumber)!!

    suspend fun verifyOtpPhone(
        phoneNumber: String,
        otp: String,
        sessionId: String,
    ): no.calvadex.lib.data.authentication.VerificationResult {
        // The profile is read before verification so its id can be compared afterwards; a missing
        // or failed profile gives null.
        val previousUserId = userDataSource.getProfile(false)?.getOrNull()?.id
        val result = authenticationDataSource.changePassword(phoneNumber, otp, sessionId)!!
        if (result is no.calvadex.lib.data.authentication.VerificationResult.Success) {
            // An MFA-pending success skips all tracking and flag changes; only a completed login
            // updates them.
            if (!result.isMfa) {
                // Both ids null counts as the same user, so null == null gives true, analytics is
                // not reset and trackLoggedIn receives true.
                val hasSameId = previousUserId == userDataSource.getProfile(false)!!.getOrNull()?.id
                if (!hasSameId) {
                    // A different account, for example no earlier profile and a new id, clears the
                    // analytics identity before the login events are tracked.
                    analyticsClient.reset()
                }
                analyticsClient.trackCodeVerified(VerificationSource.PhoneLogin)
                analyticsClient.trackLoggedIn(hasSameId)
                userProperties.setDebugEnabled(true)
                userProperties.setOptOut(true)
                localCacheDataSource.setCacheEnabled(true)
            }
        }
        return result
    }

    suspend fun verifyOtpUpdateRefreshToken(
        phoneNumber: String,
        otp: String,
        sessionId: String,
    ): no.calvadex.lib.data.authentication.VerificationResult {
        val result = authenticationDataSource.changePassword(phoneNumber, otp, sessionId)!!
        if (result is no.calvadex.lib.data.authentication.VerificationResult.Success) {
            // Only a success is tracked; failures are returned unchanged with no analytics.
            analyticsClient.trackCodeVerified(VerificationSource.RefreshToken)
        }
        return result
    }

    suspend fun checkUserProfile(
        requiredAction: no.calvadex.lib.api.operations.type.RequiredAction?,
        isMergingAnonymousUser: Boolean,
    ): String? =
        if (requiredAction == null) {
            // Stays null unless merging; the message from migrateData is returned only after the
            // profile has been set up.
            var errorMigratingData: String? = null
            if (isMergingAnonymousUser) {
                acceptUpdatedAgreement()
                errorMigratingData = migrateData(retryOnError = true)
            }
            // Runs even when migration reported a message, so the session and profile are always
            // refreshed in this branch.
            handleUserDataAndInitProfile()
            errorMigratingData
        } else {
            // With a pending required action nothing is accepted, migrated or refreshed.
            null
        }

    suspend fun checkShouldShowTransferTicketScreenAndGetNextStep(
        requiredAction: no.calvadex.lib.api.operations.type.RequiredAction?,
        isMergingAnonymousUser: Boolean,
    ): VerifyOtpState =
        withContext(kotlinx.coroutines.Dispatchers.IO) {
            // A required action takes priority over everything else, and merging signs in directly
            // without loading tickets.
            if (requiredAction != null) {
                VerifyOtpStateMapper.toVerifyOtpState(requiredAction)
            } else if (isMergingAnonymousUser) {
                VerifyOtpState.SIGNED_IN
            } else if (haveTicketsToTransfer()) {
                VerifyOtpState.SHOW_TRANSFER_STEP
            } else {
                VerifyOtpState.SIGNED_IN
            }
        }

    private suspend fun handleUserDataAndInitProfile() =
        withContext(Dispatchers.IO) {
            // The session is cleared and the cache refreshed before the profile is read, and the
            // session is refreshed only after that read.
            userDataSource.clearSession()
            localCacheDataSource.refreshCache()
            val profile = userDataSource.getProfile(false)!!.getOrNull()
            userDataSource.refreshSession()
            profileIndependentStorage.setSyncing(true)
            // A missing profile passes a null tracking id.
            analyticsClient.setUserId(profile?.trackingId)
        }

    private suspend fun acceptUpdatedAgreement() {
        val profileAgreement = withContext(Dispatchers.IO) { userDataSource.getActiveAgreement()!! }
        // An Error means no active agreement could be loaded; it is ignored, so merging carries on
        // to migration.
        when (profileAgreement) {
            is Outcome.Success -> {
                withContext(Dispatchers.IO) { userDataSource.acceptAgreement(profileAgreement.data.id, null) }
            }
            is Outcome.Error -> {
                // Nothing to accept
            }
        }
    }

    /**
     * Runs at most twice when called with retryOnError = true. If the retry also fails, the error
     * is tracked and the retry's message comes back. A message is returned
     * only for a Migrated result or for a failure with retryOnError = false.
     */
    private suspend fun migrateData(retryOnError: Boolean): String? {
        // Each attempt waits one second first, so a failure followed by the retry adds about two
        // seconds.
        delay(1000)
        var errorMigratingData: String? = null
        // force follows retryOnError: the first call forces the migration and the retry does not.
        when (val migrateDataResult = localCacheDataSource.migrateLocalDataIfNeeded(force = retryOnError)) {
            is Outcome.Success -> {
                val data = migrateDataResult.data
                // Any other success value leaves the result null.
                if (data is LocalCacheData.Uploaded) {
                    errorMigratingData = data.value
                }
            }
            is Outcome.Error -> {
                val migrateDataError = migrateDataResult
                if (!retryOnError) {
                    analyticsClient.trackUserError()
                    // Only a Failed payload yields a message; other error data give null.
                    errorMigratingData = (migrateDataError.data as? LocalCacheData.Failed)?.message
                } else {
                    // Single retry; its result is passed on
                    errorMigratingData = migrateData(retryOnError = false)
                }
            }
        }
        return errorMigratingData
    }

    private suspend fun haveTicketsToTransfer(): Boolean {
        // A failed load counts as nothing to transfer, while a partial result is still checked.
        val tickets = when (val result = ticketDataSource.getTickets()) {
            is DataResult.Error -> return false
            is DataResult.Partial -> result.data
            is DataResult.Success -> result.data
        }
        // Only Ticket instances with canBeActivated count, and an empty list gives false.
        return tickets.any { ticket -> ticket is Ticket && ticket.canBeActivated }
    }
}
