package annotations.optin

/** Marks an API whose uses have to be opted into (written from its one use, `app.apollo.handler`). */
@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalApi
