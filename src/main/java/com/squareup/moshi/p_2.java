/*
 * Declares an empty package-private interface with no members.
 */
package com.squareup.moshi;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
interface p_2 {}
