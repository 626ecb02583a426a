package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.q_2

class ProfileV2Type {
  companion object : q_2<ProfileV2Type2> {
    override fun a(customScalarAdapters: CustomScalarAdapters): ProfileV2Type2 =
        ProfileV2Type2(customScalarAdapters)

    /**
     * The name keeps the "_v2" suffix, though the Kotlin class name drops the underscore.
     */
    val type: F0_2 = F0_2.a_2("Profile_v2").a()
  }
}
