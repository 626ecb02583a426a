/*
 * Holds a product's name and optional description, both serializable and parcelable.
 */
package no.calvadex.lib.data.ticketv3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ProductText(
	val description: String?,
	val productName: String,
) : Parcelable
