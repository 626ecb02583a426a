/*
 * Wraps one string in an inline serializable value whose serial name and toString both use a
 * UserType label.
 */
package productfilter.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
@SerialName("no.calvadex.reise.productfilter.model.UserType")
value class InlineStringUtils(val userType: String) {
    override fun toString(): String = "UserType(userType=$userType)"
}
