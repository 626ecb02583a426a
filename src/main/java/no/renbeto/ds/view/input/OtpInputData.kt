/*
 * Holds an input value with an error flag and optional message.
 */
package no.renbeto.ds.view.input

data class OtpInputData(
    val value: String,
    val error: Boolean,
    val errorText: String = "",
)
