/*
 * Source-retained annotation type used as a holder for four int constants: zero, minus one, minus
 * two and minus one hundred.
 */
package app.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StatusCodes {

    public static final int CODE_MINUS_TWO = -2;
    public static final int CODE_MINUS_HUNDRED = -100;
    public static final int CODE_ZERO = 0;
    public static final int CODE_MINUS_ONE = -1;
}
