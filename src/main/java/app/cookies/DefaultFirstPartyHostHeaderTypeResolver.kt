package app.cookies

import app.cookies.b_2
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.tracing.propagation.a_2
import java.util.Locale

/**
 * The default implementation of [b_2], used to match first party hosts
 * with their associated [a_2] header types.
 *
 * Example hosts:
 * - Exact host: e.g. `"foo.com"`
 * - Subdomains: `"foo.com"` also matches `"bar.foo.com"` and `"baz.foo.com"`.
 * - Global wildcard: `"*"` matches any host.
 */
@q2.a_2
internal class DefaultFirstPartyHostHeaderTypeResolver(hosts: Map<String, Set<a_2>>) : b_2 {
    // Header types keyed by lowercase host pattern
    private var a = hosts
        .mapKeys { it.key.lowercase(Locale.US) }

    /**
     * Returns the set of tracing header types associated with the provided [url].
     */
    override fun a(url: HttpUrl): Set<a_2> =
        a[url.host]
            ?: a.entries.firstOrNull { url.host.endsWith(".${it.key}") }?.value
            ?: a["*"]
            ?: emptySet() // Not a first party host

    /**
     * Returns the set of tracing header types associated with the provided [url] string,
     * parsed as an [HttpUrl].
     */
    override fun b(url: String): Set<a_2> {
        // An unparseable string yields the same empty set as a host that is not first party.
        val httpUrl = url.toHttpUrlOrNull()
            ?: return emptySet() // Not a valid URL

        return a(httpUrl)
    }

    /**
     * Returns true if the provided [url] string is a valid URL with a first party host.
     */
    override fun c(url: String): Boolean {
        // An unparseable string counts as not first party.
        val httpUrl = url.toHttpUrlOrNull()
            ?: return false // Not a valid URL

        return d(httpUrl)
    }

    /**
     * Returns true if the host of the given [url] matches a known host pattern.
     */
    override fun d(url: HttpUrl): Boolean =
        a.keys.any {
            // The dot before the pattern stops "barfoo.com" from matching "foo.com", while
            // "bar.foo.com" still matches.
            it == "*" ||
                url.host == it ||
                url.host.endsWith(".$it")
        }

    /**
     * Returns the set of all tracing header types configured across all hosts.
     */
    override fun e(): Set<a_2> =
        a.values.flatten().toSet()

    /**
     * Adds host entries with a default set of header types.
     *
     * @param hosts The list of host patterns to add.
     */
    fun f(hosts: List<String>) {
        // Map plus builds a new map, and added entries replace any existing entry for the same
        // host.
        a = a + hosts.associate {
            // Keys are lowercased to match the lowercase host that HttpUrl gives, so hosts
            // differing only in case collapse to the last one.
            it.lowercase(Locale.US) to setOf(
                a_2.DATADOG,
                a_2.TRACECONTEXT
            )
        }
    }

    /**
     * Adds host entries with explicitly defined tracing header types.
     *
     * @param hostsWithHeaderTypes Mapping from host pattern to its desired set of header types.
     */
    fun g(hostsWithHeaderTypes: Map<String, Set<a_2>>) {
        // Explicit header types replace earlier ones for the same lowercased host.
        a = a + hostsWithHeaderTypes.mapKeys { it.key.lowercase(Locale.US) }
    }

    /**
     * Because updates reassign a new map, the returned map does not change on later f or g calls.
     */
    fun h() = a

    /**
     * Returns true if no host configurations are currently registered.
     */
    override fun isEmpty() = a.isEmpty()
}
