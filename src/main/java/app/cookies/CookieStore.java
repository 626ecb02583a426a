/*
 * Declares a cookie store contract: fetch Cookie sets for a v_2 value, for a domain or all at
 * once, check emptiness, and remove cookies by v_2 value or by domain.
 */
package app.cookies;

import java.util.Set;

import app.http.Cookie;
import app.nullability.NotNull;

import okhttp3.v_2;

public interface CookieStore {

    @NotNull
    Set<Cookie> getCookies(@NotNull v_2 url);

    @NotNull
    Set<Cookie> getAllCookies();

    boolean isEmpty();

    @NotNull
    Set<Cookie> getCookiesByDomain(@NotNull String domain);

    boolean removeCookies(@NotNull v_2 uri);

    boolean removeDomain(@NotNull String domain);
}
