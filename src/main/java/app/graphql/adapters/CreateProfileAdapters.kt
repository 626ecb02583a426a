package app.graphql.adapters

import adapters.AccountRequiredActionAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import app.graphql.CreateProfileMutation
import app.graphql.CreateProfileMutation.CreateProfile
import no.calvadex.lib.api.operations.type.Data
import app.graphql.CreateProfileMutation.OnLogin
import app.graphql.CreateProfileMutation.Tokens
import no.calvadex.lib.api.operations.type.AccountRequiredAction
import no.calvadex.lib.api.operations.type.DateTimeScalar

/**
 * Maps the createProfile mutation response to its Kotlin model and back. The JSON keys differ from
 * the property names.
 */
public object CreateProfileAdapters {
  public object CreateProfileDataAdapter :
      Adapter<Data> {
    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): Data {
      var createProfileValue_0: CreateProfile? = null
      // selectName returns the position of the next known key in RESPONSE_NAMES. Any other result
      // ends the loop, so keys not in the list never set a value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered so that CreateProfileAdapter can rewind the reader and read the same object a
          // second time.
          0 -> createProfileValue_0 = CreateProfileAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing or null createProfile fails through missingField instead of producing a partial
      // Data.
      return Data(
        createProfileValue = createProfileValue_0 ?: missingField(reader, "createProfile")
      )
    }

    override fun toJson(writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters, value: Data) {
      writer.name("createProfile")
      CreateProfileAdapter.obj(true).toJson(writer, customScalarAdapters, value.createProfileValue)
    }

    /**
     * The branch numbers in fromJson are positions in this list, so reordering it swaps which
     * field each value lands in.
     */
    public val RESPONSE_NAMES: List<String> = listOf("createProfile")
  }

  public object SessionAdapter :
      Adapter<OnLogin> {
    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): OnLogin {
      var sessionToken_0: String? = null
      var requiredActionList_1: List<AccountRequiredAction>? = null
      var tokenSet_2: CreateProfileMutation.Tokens? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An absent or null session leaves sessionToken null. requiredActions has no such
          // fallback and must be present.
          0 -> sessionToken_0 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> requiredActionList_1 =
              AccountRequiredActionAdapter.list().fromJson(reader, customScalarAdapters)
          2 -> tokenSet_2 =
              TokensAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnLogin(
        sessionToken = sessionToken_0,
        requiredActionList = requiredActionList_1 ?: missingField(reader, "requiredActions"),
        tokenSet = tokenSet_2
      )
    }

    /**
     * This writes no braces of its own, so these keys land in the enclosing createProfile object
     * beside __typename. That matches how fromJson reads them after the rewind.
     */
    override fun toJson(writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters, value: OnLogin) {
      writer.name("session")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sessionToken)
      writer.name("requiredActions")
      AccountRequiredActionAdapter.list().toJson(writer, customScalarAdapters, value.requiredActionList)
      writer.name("tokens")
      TokensAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.tokenSet)
    }

    public val RESPONSE_NAMES: List<String> = listOf("session", "requiredActions", "tokens")
  }

  public object TokensAdapter :
      Adapter<Tokens> {
    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): Tokens {
      var accessTokenValue_0: String? = null
      var refreshTokenValue_1: String? = null
      var refreshTokenExpirationValue_2: java.time.OffsetDateTime? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> accessTokenValue_0 = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> refreshTokenValue_1 = StringAdapter.fromJson(reader, customScalarAdapters)
          // The value type comes from whichever adapter customScalarAdapters maps to
          // DateTimeScalar.type.
          2 -> refreshTokenExpirationValue_2 = customScalarAdapters.responseAdapterFor<java.time.OffsetDateTime>(DateTimeScalar.type).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three token fields are required, even though the tokens object as a whole may be null
      // in OnLogin.
      return Tokens(
        accessTokenValue = accessTokenValue_0 ?: missingField(reader, "accessToken"),
        refreshTokenValue = refreshTokenValue_1 ?: missingField(reader,
            "refreshToken"),
        refreshTokenExpirationValue = refreshTokenExpirationValue_2 ?: missingField(reader,
            "refreshTokenExpiration")
      )
    }

    override fun toJson(writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters, value: Tokens) {
      writer.name("accessToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.accessTokenValue)
      writer.name("refreshToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.refreshTokenValue)
      writer.name("refreshTokenExpiration")
      customScalarAdapters.responseAdapterFor<java.time.OffsetDateTime>(DateTimeScalar.type).toJson(writer, customScalarAdapters, value.refreshTokenExpirationValue)
    }

    public val RESPONSE_NAMES: List<String> = listOf("accessToken", "refreshToken",
        "refreshTokenExpiration")
  }

  public object CreateProfileAdapter :
      Adapter<CreateProfile> {
    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): CreateProfile {
      var __typename: String? = null
      // This pass only picks out __typename. The remaining keys are passed over here and read
      // again by SessionAdapter below.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Go back to the start of the object so the nested adapter reads the same fields
      reader.rewind()
      // This runs whatever the __typename is, so onLoginValue is always filled.
      val onLoginValue_1 = SessionAdapter.fromJson(reader, customScalarAdapters)
      return CreateProfile(
        __typename = __typename ?: missingField(reader, "__typename"),
        onLoginValue = onLoginValue_1
      )
    }

    override fun toJson(writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters, value: CreateProfile) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SessionAdapter.toJson(writer, customScalarAdapters, value.onLoginValue)
    }

    public val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
