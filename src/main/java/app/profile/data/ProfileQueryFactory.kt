/*
 * Builds a canned profile query result: createProfileQuery runs ProfileQuery.build with a
 * MockResolver, buildData fills the operation's profileV2 map through buildProfileV2, and the
 * result is wrapped in a retry-context response.
 */
package app.profile.data

import app.api.models.ApiResponse
import app.graphql.ProfileQuery
import mock.MockResolver
import no.calvadex.lib.api.operations.type.ProfileV2Type
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.buildMap

/** Builds a mocked profile query response. */
object ProfileQueryFactory {
	private var trackingEnabled = true

	private fun buildData(operation: QueryOperation) {
		operation.profileV2 =
			operation.buildMap { buildProfileV2() }
	}

	private fun ProfileV2Type.buildProfileV2() {
		id = "profileId"
		firstName = "Firstname"
		lastName = "Lastname"
		phone = "1234567"
		email = "email@mail.example"
		emailVerificationStatus = "VERIFIED"

		// Taken from trackingEnabled, so the mock profile asks to accept terms while that flag
		// stays true.
		needsToAcceptTerms = trackingEnabled
		trackingId = "trackingId"
	}

	fun createProfileQuery() = ApiResponse.RetryContext(ProfileQuery.build(MockResolver()) { buildData(this) })
}
