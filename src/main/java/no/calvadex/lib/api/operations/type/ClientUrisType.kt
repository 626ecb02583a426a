package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class ClientUrisType {
  public companion object : q_2<ClientUrisQuery> {
    /**
     * This value is built once, when the companion object is first initialized.
     */
    public val type: F0_2 = F0_2.a_2("ClientUris").a()

    public override fun a(customScalarAdapters: K_2): ClientUrisQuery =
        ClientUrisQuery(customScalarAdapters)
  }
}
