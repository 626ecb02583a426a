/*
 * Error result that carries its cause, which subclasses may override.
 */
package no.renbeto.android.crypto

open class ErrorResult(open val exception: Throwable) : CryptoSettings
