/*
 * Defines a closed set of developer-settings destinations, each a serializable singleton that
 * kotlinx.serialization can encode and decode. Every case carries an explicit serial name, so the
 * encoded form does not follow the Kotlin package or class names.
 */
package app.nav.animation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.calvadex.app.feature.profile.developersettings.DeveloperSettingsRoute")
sealed class DeveloperSettingsRoute {
   /**
    * Each data object is a single instance with structural equality. Changing a SerialName string
    * changes the encoded value, so text encoded under the old name no longer decodes.
    */
   @Serializable @SerialName("no.calvadex.app.feature.profile.developersettings.DeveloperSettingsRoute.Main") data object Main : DeveloperSettingsRoute()
   @Serializable @SerialName("no.calvadex.app.feature.profile.developersettings.DeveloperSettingsRoute.Graph") data object Graph : DeveloperSettingsRoute()
   @Serializable @SerialName("no.calvadex.app.feature.profile.developersettings.DeveloperSettingsRoute.MapboxUrl") data object MapboxUrl : DeveloperSettingsRoute()
   @Serializable @SerialName("no.calvadex.app.feature.profile.developersettings.DeveloperSettingsRoute.SegmentationLog") data object SegmentationLog : DeveloperSettingsRoute()
   @Serializable @SerialName("no.calvadex.app.feature.profile.developersettings.DeveloperSettingsRoute.RefreshToken") data object RefreshToken : DeveloperSettingsRoute()
   @Serializable @SerialName("no.calvadex.app.feature.profile.developersettings.DeveloperSettingsRoute.TestFeatures") data object TestFeatures : DeveloperSettingsRoute()
   @Serializable @SerialName("no.calvadex.app.feature.profile.developersettings.DeveloperSettingsRoute.SendTestPush") data object SendTestPush : DeveloperSettingsRoute()
   @Serializable @SerialName("no.calvadex.app.feature.profile.developersettings.DeveloperSettingsRoute.FeatureFlag") data object FeatureFlag : DeveloperSettingsRoute()
   @Serializable @SerialName("no.calvadex.app.feature.profile.developersettings.DeveloperSettingsRoute.AgeVerificationMock") data object AgeVerificationMock : DeveloperSettingsRoute()
   @Serializable @SerialName("no.calvadex.app.feature.profile.developersettings.DeveloperSettingsRoute.UserPreferences") data object UserPreferences : DeveloperSettingsRoute()
   @Serializable @SerialName("no.calvadex.app.feature.profile.developersettings.DeveloperSettingsRoute.TestParkingPicture") data object TestParkingPicture : DeveloperSettingsRoute()
   /**
    * A new destination needs both annotations and a serial name not used by any other case, since
    * the sealed serializer rejects duplicate serial names.
    */
   @Serializable @SerialName("no.calvadex.app.feature.profile.developersettings.DeveloperSettingsRoute.Haptics") data object Haptics : DeveloperSettingsRoute()
}
