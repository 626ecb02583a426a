/*
 * Holds the image value and message text for a revoked consent agreement.
 */
package app.fentetix.consent

data class FenteTixVehicleConsentConfirmationViewState(
  val revokedImage: Int,
  val revokedAgreementMessage: String
)
