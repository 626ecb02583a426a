/*
 * Holds one row per feature type, with seen defaulting to false and a required expiry.
 */
package no.calvadex.lib.data.newfeature.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime

@Entity(tableName = "newFeature")
public data class NewFeatureEntity(
  @PrimaryKey
  public val type: String,
  public val seen: Boolean = false,
  public val expiry: LocalDateTime,
)
