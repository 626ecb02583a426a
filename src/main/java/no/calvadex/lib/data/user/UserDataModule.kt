/*
 * Registers four singletons of the user data layer with Koin, each bound to an interface type so
 * consumers ask for UserRepository, ApiService, UserPrefs or OperationalFlagsPrefs rather than the
 * concrete class.
 */
package no.calvadex.lib.data.user

import app.api2.ApiService
import app.api2.TripApolloRepository
import no.calvadex.lib.data.user.prefs.OperationalFlagsPrefs2
import no.calvadex.lib.data.user.prefs.OperationalFlagsPrefs
import no.calvadex.lib.data.user.prefs.SharedPrefsUserPreferences
import no.calvadex.lib.data.user.prefs.UserPrefs
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin module for user data layer dependencies. */
public val userDataModule: Module =
    module {
        single<UserRepository> {
            // All eight arguments resolve by type via get(); any missing definition fails when
            // UserRepository is first resolved.
            UserRepository2(
                userService = get(),
                authenticationDataSource = get(),
                localCacheDataSource = get(),
                userContext = get(),
                userProfileDao = get(),
                featureFlagClient = get(),
                tokenStorage = get(),
                tokenParser = get()
            )
        }

        single<ApiService> { TripApolloRepository(get()) }

        single<UserPrefs> {
            // androidContext() only works if Koin was started with an Android context.
            SharedPrefsUserPreferences(
                androidContext(),
                get()
            )
        }

        single<OperationalFlagsPrefs> {
            OperationalFlagsPrefs2()
        }
    }
