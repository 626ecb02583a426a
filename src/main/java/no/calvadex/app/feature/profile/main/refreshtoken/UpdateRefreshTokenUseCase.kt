/*
 * Derives a token state from the stored expiry and republishes it as a flow. Each new state or
 * token emission recomputes it from the emitted expiry, except that a signed-out user always gets
 * Valid and an Idle state is carried over unchanged.
 */
package no.calvadex.app.feature.profile.main.refreshtoken

import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import no.calvadex.lib.api.token.TokenStore
import no.calvadex.lib.api.token.observeToken
import no.calvadex.lib.data.authentication.LoginStateProvider
import org.koin.core.annotation.Factory

@Factory
class UpdateRefreshTokenUseCase(
    tokenStorage: TokenStore,
    private val userContext: LoginStateProvider,
) {
    /**
     * Seeded from the stored expiry at construction, before any token emission arrives.
     */
    val refreshTokenState: MutableStateFlow<RefreshTokenState> =
        MutableStateFlow(computeState(tokenStorage.getExpiresAt()))

    // The idle state is kept until the stored expiry changes while not idle
    val refreshTokenStateFlow: Flow<RefreshTokenState> = combine(
        refreshTokenState,
        tokenStorage.observeToken(),
    ) { state, accessToken ->
        refreshTokenState.value = when {
            !userContext.isAuthenticated() -> RefreshTokenState.Valid

            // The emitted token text is parsed as an ISO offset date-time; text in any other form
            // makes OffsetDateTime.parse throw.
            state != RefreshTokenState.Idle -> computeState(accessToken.let { OffsetDateTime.parse(it) })

            else -> refreshTokenState.value
        }
        refreshTokenState.value
    }

    private fun computeState(time: OffsetDateTime): RefreshTokenState = when {
        // Anything under two weeks away counts as Expiring, past expiries included: an expiry 10
        // days out gives Expiring, 20 days out gives Valid.
        time.isBefore(OffsetDateTime.now().plusWeeks(2)) ->
            RefreshTokenState.Expiring

        else ->
            RefreshTokenState.Valid
    }

    /**
     * Idle then holds while the user stays signed in, because the combine block only recomputes
     * non-Idle states.
     */
    fun resetState() {
        refreshTokenState.value = RefreshTokenState.Idle
    }
}
