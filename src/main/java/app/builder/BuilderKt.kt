/*
 * Declares a private inline configure helper taking a Builder-receiver lambda.
 */
package app.builder

import kotlin.SinceKotlin

@SinceKotlin("1.3")
private inline fun configure(builder: Builder.() -> Unit) {
}
