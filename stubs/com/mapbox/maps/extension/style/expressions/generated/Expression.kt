// Stand-in for the Mapbox Maps SDK (not served; a renderer): an expression is kept as its operator and arguments.
package com.mapbox.maps.extension.style.expressions.generated

class Expression private constructor(val operator: String, val arguments: List<Any?>) {

    override fun toString(): String =
        if (operator == "literal") arguments.first().toString() else "[$operator${arguments.joinToString("") { ", $it" }}]"

    open class ExpressionBuilder(internal val operator: String) {
        internal val arguments = mutableListOf<Any?>()

        fun addArgument(expression: Expression) = apply { arguments.add(expression) }
        fun literal(value: Any) = addArgument(Companion.literal(value))
        fun get(block: ExpressionBuilder.() -> Unit) = addArgument(ExpressionBuilder("get").apply(block).build())
        fun get(key: String) = addArgument(Companion.get(key))
        fun zoom() = addArgument(Expression("zoom", emptyList()))
        fun stop(block: ExpressionBuilder.() -> Unit) {
            arguments.addAll(ExpressionBuilder("stop").apply(block).arguments)
        }
        fun build() = Expression(operator, arguments.toList())
    }

    class InterpolatorBuilder(operator: String) : ExpressionBuilder(operator) {
        fun linear() = addArgument(Expression("linear", emptyList()))
    }

    companion object {
        fun literal(value: Any): Expression = Expression("literal", listOf(value))
        fun get(key: String): Expression = Expression("get", listOf(literal(key)))
        fun has(key: String): Expression = Expression("has", listOf(literal(key)))
        /**
         * Keeps the Int as given, where the SDK turns it into an rgba expression of its colour
         * channels.
         */
        fun color(color: Int): Expression = Expression("color", listOf(color))
        fun eq(vararg expressions: Expression): Expression = Expression("==", expressions.toList())
        fun lt(vararg expressions: Expression): Expression = Expression("<", expressions.toList())
        fun lte(vararg expressions: Expression): Expression = Expression("<=", expressions.toList())
        fun all(vararg expressions: Expression): Expression = Expression("all", expressions.toList())
        fun not(vararg expressions: Expression): Expression = Expression("!", expressions.toList())
        fun switchCase(vararg expressions: Expression): Expression = Expression("case", expressions.toList())
        fun concat(vararg expressions: Expression): Expression = Expression("concat", expressions.toList())
        fun coalesce(vararg expressions: Expression): Expression = Expression("coalesce", expressions.toList())
        fun toNumber(vararg expressions: Expression): Expression = Expression("to-number", expressions.toList())
        fun toColor(vararg expressions: Expression): Expression = Expression("to-color", expressions.toList())
    }
}
