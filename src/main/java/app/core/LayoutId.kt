/*
 * Annotation kept at runtime that gives a layout resource id for ViewInjector.
 */
package app.core

@Target(AnnotationTarget.ANNOTATION_CLASS, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class LayoutId(val value: Int)
