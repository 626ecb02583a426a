package annotations

/** Marks a class as one of the app's view models; kept in class files, not at runtime. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class ViewModelMarker
