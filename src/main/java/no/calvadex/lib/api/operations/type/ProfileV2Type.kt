/*
 * Companion BuilderFactory that returns a new ProfileV2Builder per newBuilder call, alongside the
 * ObjectType for schema name "Profile_v2", which declares no interfaces.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class ProfileV2Type {
  companion object : BuilderFactory<ProfileV2Builder> {
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ProfileV2Builder =
        ProfileV2Builder(customScalarAdapters)

    val type: ObjectType = ObjectType.Builder("Profile_v2").build()
  }
}
