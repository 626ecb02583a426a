package okhttp3

import java.io.IOException

/**
 * Protocol that OkHttp connects with remote servers to send and receive requests.
 */
public enum class Protocol private constructor(
  private val value: String,
) {
  HTTP_1_0("http/1.0"),

  HTTP_1_1("http/1.1"),

  SPDY_3("spdy/3.1"),

  HTTP_2("h2"),

  H2_PRIOR_KNOWLEDGE("h2_prior_knowledge"),

  QUIC("quic"),
  ;

  /**
   * Returns the wire identifier, not the constant name: HTTP_2 prints "h2".
   */
  override fun toString(): String = value

  /**
   * get matches identifiers exactly and throws IOException for anything unlisted, so callers never
   * receive null.
   */
  companion object {
    /**
     * Returns the protocol identified by `protocol`.
     *
     * @throws IOException if `protocol` is unknown.
     */
    @JvmStatic
    @Throws(IOException::class)
    public fun get(protocol: String): Protocol =
      when (protocol) {
        HTTP_1_0.value -> HTTP_1_0
        HTTP_1_1.value -> HTTP_1_1
        H2_PRIOR_KNOWLEDGE.value -> H2_PRIOR_KNOWLEDGE
        HTTP_2.value -> HTTP_2
        SPDY_3.value -> SPDY_3
        QUIC.value -> QUIC
        else -> throw IOException("Unexpected protocol: $protocol")
      }
  }
}
