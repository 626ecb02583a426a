/*
 * Room entity for the profile table. fromProfile leaves id at its default of 1, so every converted
 * profile targets the same row. Together with the DAO's replacing insert, this keeps a single
 * stored profile.
 */
package no.calvadex.lib.data.user.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import user.model.UserProfile

@Entity(tableName = "profile")
data class ProfileEntity(
    @PrimaryKey
    val id: Long = 1,
    val userId: String,
    val phone: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    @ColumnInfo(defaultValue= "false")
    val mfa: Boolean,
    val trackingId: String?
) {
    companion object {
        /**
         * The user's identifier goes into userId, not into the primary key id.
         */
        fun fromProfile(profile: UserProfile): ProfileEntity {
            return ProfileEntity(
                userId = profile.id,
                phone = profile.phone,
                firstName = profile.firstName,
                lastName = profile.lastName,
                email = profile.email,
                mfa = profile.mfa,
                trackingId = profile.trackingId
            )
        }
    }
}
