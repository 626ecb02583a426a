/*
 * Registers the authentication objects with Koin as singletons, each built once on first request
 * and then shared: a GraphQL-backed service, a repository that combines that service with the
 * token store and token expiry provider, and a login-state provider built on the same token store.
 */
package no.calvadex.lib.data.authentication

import no.calvadex.lib.api.service.authentication.AuthenticationGraphQlService
import no.calvadex.lib.api.service.authentication.AuthenticationService
import no.calvadex.lib.api.token.TokenExpiryProvider
import no.calvadex.lib.api.token.TokenStore
import org.koin.core.module.Module
import org.koin.dsl.module

private val authenticationModule =
    module {
        single<AuthenticationService> { AuthenticationGraphQlService(get()) }

        single<AuthenticationRepository> {
            AuthenticationRepository2(
                authenticationService = get<AuthenticationService>(),
                tokenStorage = get<TokenStore>(),
                tokenParser = get<TokenExpiryProvider>(),
            )
        }

        single<LoginStateProvider> {
            no.calvadex.lib.data.authentication.AuthStateProvider(
                tokenStorage = get<TokenStore>(),
            )
        }
    }

/**
 * This accessor is the only public way to reach the private module; callers pass its result to
 * Koin when loading modules.
 */
public fun getAuthenticationModule(): Module = authenticationModule
