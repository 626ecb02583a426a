package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class InitEnturIdbKeysSuccessType {
  public companion object : q_2<IdbKeysSuccessBuilder> {
    /**
     * The name string keeps the capitals "IDB", unlike "Idb" in the class and builder names.
     */
    public val type: F0_2 = F0_2.a_2("InitEnturIDBKeysSuccess").a()

    /**
     * Each call returns a new builder bound to the adapters passed in.
     */
    public override fun a(customScalarAdapters: K_2): IdbKeysSuccessBuilder = IdbKeysSuccessBuilder(customScalarAdapters = customScalarAdapters)

  }
}
