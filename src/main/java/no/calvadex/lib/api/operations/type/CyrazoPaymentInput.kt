package no.calvadex.lib.api.operations.type

/**
 * Overriding toString changes only the text form; equals, hashCode and copy stay generated.
 */
data class CyrazoPaymentInput(
    val redirectUrl: String,
) {
    // Reports the schema's input type name.
    override fun toString(): String {
        return "CyrazoPaymentInput_v2(redirectUrl=$redirectUrl)"
    }
}
