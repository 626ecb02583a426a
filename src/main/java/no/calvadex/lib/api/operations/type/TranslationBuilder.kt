package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
public class TranslationBuilder(customScalarAdapters: K_2) : C0_2<TranslationString>(customScalarAdapters) {
  public var key: String by c()

  public var text: TranslationStringMap by c()

  init {
    // Passes the type name "Translation" at construction, before any property is assigned.
    g("Translation")
  }

  override fun b(): TranslationString = TranslationString(c())
}
