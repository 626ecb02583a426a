// Stand-in for the Mapbox Maps SDK (not served; a renderer).
package com.mapbox.maps.extension.style.expressions.dsl.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression

fun literal(value: Any): Expression = Expression.literal(value)

fun get(key: String): Expression = Expression.get(key)

fun get(block: Expression.ExpressionBuilder.() -> Unit): Expression = Expression.ExpressionBuilder("get").apply(block).build()

fun has(key: String): Expression = Expression.has(key)

fun eq(block: Expression.ExpressionBuilder.() -> Unit): Expression = Expression.ExpressionBuilder("==").apply(block).build()

fun match(block: Expression.ExpressionBuilder.() -> Unit): Expression = Expression.ExpressionBuilder("match").apply(block).build()

fun step(block: Expression.ExpressionBuilder.() -> Unit): Expression = Expression.ExpressionBuilder("step").apply(block).build()

fun interpolate(block: Expression.InterpolatorBuilder.() -> Unit): Expression =
    Expression.InterpolatorBuilder("interpolate").apply(block).build()
