/*
 * Models the outcome of an API call as a sealed hierarchy. RetryContext carries data alone,
 * PartialError carries data plus error details, and FatalError carries only error details. Error
 * details are an ApiErrorCode plus an optional title, message, title key and message key, each
 * defaulting to null. Because both levels are sealed, a when over ApiResponse can cover all three
 * data classes exhaustively.
 */
package app.api.models

import errorcode.ApiErrorCode

/**
 * Because T is declared out, an ApiResponse<Int> can be passed where an ApiResponse<Any> is
 * expected.
 */
sealed class ApiResponse<out T> {
    /**
     * Holds the error fields shared by both error kinds. Each subclass overrides every field, so
     * reads return the subclass's own constructor values.
     */
    sealed class ErrorResult<T>(
        internal open val errorCodeValue: ApiErrorCode,
        internal open val errorTitleValue: String? = null,
        internal open val errorMessageValue: String? = null,
        internal open val errorTitleKeyValue: String? = null,
        internal open val errorMessageKeyValue: String? = null,
    ) : ApiResponse<T>() {

        data class FatalError<T>(
            override val errorCodeValue: ApiErrorCode,
            override val errorTitleValue: String? = null,
            override val errorMessageValue: String? = null,
            override val errorTitleKeyValue: String? = null,
            override val errorMessageKeyValue: String? = null,
        )
            : ErrorResult<T>(
            errorCodeValue = errorCodeValue,
            errorTitleValue = errorMessageValue,
        ) {
            /**
             * Prints all five error fields with labels. The class name is shortened to Fatal.
             */
            override fun toString(): String {
                return "Fatal(errorCode=$errorCodeValue, errorTitle=$errorTitleValue, " +
                    "errorMessage=$errorMessageValue, errorTitleKey=$errorTitleKeyValue, " +
                    "errorMessageKey=$errorMessageKeyValue)"
            }
        }

        data class PartialError<T>(
            internal val data: T,
            override val errorCodeValue: ApiErrorCode,
            override val errorTitleValue: String? = null,
            override val errorMessageValue: String? = null,
            override val errorTitleKeyValue: String? = null,
            override val errorMessageKeyValue: String? = null
        ) : ErrorResult<T>(
            errorCodeValue = errorCodeValue,
            errorTitleValue = errorMessageValue,
        ) {
            /**
             * Puts data first, followed by the same five labelled error fields as FatalError.
             */
            override fun toString(): String {
                return "Partial(data=$data, errorCode=$errorCodeValue, errorTitle=$errorTitleValue, " +
                    "errorMessage=$errorMessageValue, errorTitleKey=$errorTitleKeyValue, " +
                    "errorMessageKey=$errorMessageKeyValue)"
            }
        }
    }

    data class RetryContext<T>(
        internal val data: T
    ): ApiResponse<T>() {
        /**
         * Prints only data, labelled as Success.
         */
        override fun toString(): String {
            return "Success(data=$data)"
        }
    }
}
