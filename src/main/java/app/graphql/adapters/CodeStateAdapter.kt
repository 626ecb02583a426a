package app.graphql.adapters

import app.graphql.ConfirmAuthCyrazoMutation
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.b_2
import json.JsonOutput

object CodeStateAdapter {
    /**
     * Writes only the code and state pairs, in that order. The enclosing object is begun and ended
     * by the caller.
     */
    fun writeCodeAndState(writer: JsonOutput, value: ConfirmAuthCyrazoMutation, customScalarAdapters: K_2, strictNulls: Boolean) {
            writer.name("code")
            b_2.a.b(writer, customScalarAdapters, value.codeValue)
            writer.name("state")
            b_2.a.b(writer, customScalarAdapters, value.stateValue)
    }

}
