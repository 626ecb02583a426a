/*
 * Four marker annotations with only Kotlin targets set; with Kotlin's default retention they are
 * kept at runtime.
 */
package di

@Target(AnnotationTarget.CLASS)
annotation class Injectable

@Target(AnnotationTarget.CLASS)
annotation class SingleInstance

@Target(AnnotationTarget.CLASS)
annotation class ViewModelDefinition

@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class Provided
