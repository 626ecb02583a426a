/*
 * Builds an ErrorMessage from key and value pairs, picking the title and message by key.
 */
package no.calvadex.reise.network.dto;

import no.calvadex.reise.model.ErrorMessage;

public class ErrorMessageDTO {
    public ErrorKeyValueDTO[] ErrorKeyValues;

    public ErrorMessage intoDomainModel()
    {
        ErrorMessage errorMessage = new ErrorMessage();

        // A null array yields an empty ErrorMessage, and unknown keys are ignored. A repeated key
        // keeps its last value, and each Key must be non-null because a switch on a null string
        // throws.
        if (ErrorKeyValues != null) {
            for(ErrorKeyValueDTO keyValues : ErrorKeyValues) {
                switch (keyValues.Key) {
                    case "Title":
                        errorMessage.title = keyValues.Value;
                        break;
                    case "Message":
                        errorMessage.message = keyValues.Value;
                        break;
                }
            }
        }

        return errorMessage;
    }
}
