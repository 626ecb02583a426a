package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
public class InitiateForgotPasswordMutation(
  customScalarAdapters: K_2,
) : C0_2<InitiateForgotPasswordMap>(customScalarAdapters) {
  private val variables: MutableMap<String, Any?> = c()

  /**
   * Stored in the variables map under the key "session"; reading it before assigning throws
   * NoSuchElementException.
   */
  public var session: String by variables

  init {
    g("InitiateForgotPassword")
  }

  override fun b(): InitiateForgotPasswordMap = InitiateForgotPasswordMap(c())
}
