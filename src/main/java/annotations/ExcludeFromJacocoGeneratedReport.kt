package annotations

/** Marks code (previews) that coverage reports leave out; kept in class files, not at runtime. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS)
annotation class ExcludeFromJacocoGeneratedReport
