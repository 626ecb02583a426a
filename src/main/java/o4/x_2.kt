package o4

import kotlin.Function
import kotlin.SinceKotlin
import kotlin.jvm.internal.FunctionBase

/**
 * R is declared out, so an x_2<String> also serves as x_2<Any?>.
 */
@SinceKotlin("1.3")
public interface x_2<out R> : Function<R>, FunctionBase<R> {
    public fun G(vararg args: Any?): R
    public override val arity: Int
}
