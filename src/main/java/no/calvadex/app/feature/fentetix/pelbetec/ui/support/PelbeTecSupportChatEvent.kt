/*
 * Declares a sealed base type for support chat events, with no members of its own.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.support

sealed class PelbeTecSupportChatEvent
