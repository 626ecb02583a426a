/*
 * Turns numeric error codes into localized header and body texts and writes backend failures to
 * the Android log. getErrorHeader and getErrorBody switch over the same codes, so a code added to
 * one needs a case in the other as well; codes with no case resolve to the generic texts, and a
 * null context yields the literal text Error with no lookup. backendFailure does not use the
 * string resources: it builds one message from the code, the API name and the throwable and logs
 * it at error level.
 */
package no.calvadex.reise.util.error;

import android.content.Context;
import android.util.Log;

import no.calvadex.reise.R;

/**
 * Error mappings
 */

public class ErrorUtil {
    /**
     * Values are not contiguous but must stay distinct, since two equal values would be rejected
     * as duplicate switch labels below.
     */
    public static final int NO_ROUTE_AVAILABLE = 0;
    public static final int INVALID_DATE = 4;
    public static final int DEPARTURE_STOP_NOT_FOUND = 6;
    public static final int DESTINATION_STOP_NOT_FOUND = 7;
    public static final int NO_ROUTE_FROM_SELECTED_DEPARTURE_STOP = 8;
    public static final int NO_ROUTE_TO_SELECTED_DESTINATION_STOP = 9;
    public static final int BIKE_ERROR = 12;
    public static final int INVALID_TRAVEL_TIME = 13;
    public static final int DEPARTURE_AND_DESTINATION_STOPS_CANNOT_BE_THE_SAME = 11;
    public static final int LOCATION_PERMISSION_ERROR_MAP = 15;
    public static final int LOCATION_PERMISSION_ERROR_NEARBY = 14;
    public static final int LOCATION_PERMISSION_ERROR_TRAVEL_PLANNER = 16;
    public static final int SELECTED_STOP_NOT_FOUND =  40;
    public static final int NO_REALTIME_DATA_ERROR =  52;


    /**
     * GENERIC_ERROR maps to the same texts that any unrecognized code gets.
     */
    public static final int GENERIC_ERROR = -1;
    public static final int NETWORK_COMMUNICATION_ERROR = 999;
    public static final int NO_NETWORK_ERROR = 50;
    public static final int NO_LOCATION_AVAILABLE_ERROR = 53;
    public static final int JSON_PARSING_ERROR = 51;


    /**
     * Resolves the short title for a code. Example: JSON_PARSING_ERROR (51) gets the same header
     * as NETWORK_COMMUNICATION_ERROR (999), and the three location permission codes share one
     * header; only their bodies differ.
     */
    public static String getErrorHeader(Context context, int errorCode) {
        String errorHeader;

        // Without a context no resource can be read, so a fixed English word is returned instead
        // of a localized one.
        if (context == null) {
            errorHeader = "Error";
        } else {
            switch (errorCode) {
                case NO_ROUTE_AVAILABLE:
                    errorHeader = context.getString(R.string.no_route_available_header);
                    break;

                case INVALID_DATE:
                    errorHeader = context.getString(R.string.invalid_date_header);
                    break;

                case DEPARTURE_STOP_NOT_FOUND:
                    errorHeader = context.getString(R.string.departure_stop_not_found_header);
                    break;

                case DESTINATION_STOP_NOT_FOUND:
                    errorHeader = context.getString(R.string.destination_stop_not_found_header);
                    break;

                case NO_ROUTE_FROM_SELECTED_DEPARTURE_STOP:
                    errorHeader = context.getString(R.string.no_route_from_selected_departure_stop_header);
                    break;

                case NO_ROUTE_TO_SELECTED_DESTINATION_STOP:
                    errorHeader = context.getString(R.string.no_route_to_selected_destination_stop_header);
                    break;

                case BIKE_ERROR:
                    errorHeader = context.getString(R.string.bike_error_header);
                    break;

                case DEPARTURE_AND_DESTINATION_STOPS_CANNOT_BE_THE_SAME:
                    errorHeader = context.getString(R.string.departure_and_destination_stops_cannot_be_the_same_header);
                    break;

                case INVALID_TRAVEL_TIME:
                    errorHeader = context.getString(R.string.invalid_travel_time_header);
                    break;

                case GENERIC_ERROR:
                    errorHeader = context.getString(R.string.generic_error_header);
                    break;

                case NETWORK_COMMUNICATION_ERROR:
                    errorHeader = context.getString(R.string.network_communication_error_header);
                    break;

                // Parsing failures are shown to the user exactly like failed calls.
                case JSON_PARSING_ERROR:
                    errorHeader = context.getString(R.string.network_communication_error_header);
                    break;

                // Codes 14, 15 and 16 all resolve to one shared header; the bodies below tell them
                // apart.
                case LOCATION_PERMISSION_ERROR_NEARBY:
                    errorHeader = context.getString(R.string.missing_location_permission_header);
                    break;

                case LOCATION_PERMISSION_ERROR_MAP:
                    errorHeader = context.getString(R.string.missing_location_permission_header);
                    break;

                case LOCATION_PERMISSION_ERROR_TRAVEL_PLANNER:
                    errorHeader = context.getString(R.string.missing_location_permission_header);
                    break;

                case NO_NETWORK_ERROR:
                    errorHeader = context.getString(R.string.no_network_error_header);
                    break;

                case NO_REALTIME_DATA_ERROR:
                    errorHeader = context.getString(R.string.no_real_time_data_error_header);
                    break;

                case SELECTED_STOP_NOT_FOUND:
                    errorHeader = context.getString(R.string.selected_stop_not_found_header);
                    break;

                case NO_LOCATION_AVAILABLE_ERROR:
                    errorHeader = context.getString(R.string.no_location_available_error_header);
                    break;

                // Unknown codes, for example 99, get the generic header rather than failing.
                default:
                    errorHeader = context.getString(R.string.generic_error_header);
            }
        }

        return errorHeader;
    }

    /**
     * Resolves the longer explanation for a code, with the same cases as getErrorHeader, so the
     * texts for one code come from matching header and body resources.
     */
    public static String getErrorBody(Context context, int errorCode) {
        String errorBody;

        // Same fixed fallback as the header, so a null context shows Error as both header and
        // body.
        if (context == null) {
            errorBody = "Error";
        } else {
            switch (errorCode) {
                case NO_ROUTE_AVAILABLE:
                    errorBody = context.getString(R.string.no_route_available_body);
                    break;

                case INVALID_DATE:
                    errorBody = context.getString(R.string.invalid_date_body);
                    break;

                case DEPARTURE_STOP_NOT_FOUND:
                    errorBody = context.getString(R.string.departure_stop_not_found_body);
                    break;

                case DESTINATION_STOP_NOT_FOUND:
                    errorBody = context.getString(R.string.destination_stop_not_found_body);
                    break;

                case NO_ROUTE_FROM_SELECTED_DEPARTURE_STOP:
                    errorBody = context.getString(R.string.no_route_from_selected_departure_stop_body);
                    break;

                case NO_ROUTE_TO_SELECTED_DESTINATION_STOP:
                    errorBody = context.getString(R.string.no_route_to_selected_destination_stop_body);
                    break;

                case BIKE_ERROR:
                    errorBody = context.getString(R.string.bike_error_body);
                    break;

                case DEPARTURE_AND_DESTINATION_STOPS_CANNOT_BE_THE_SAME:
                    errorBody = context.getString(R.string.departure_and_destination_stops_cannot_be_the_same_body);
                    break;

                case INVALID_TRAVEL_TIME:
                    errorBody = context.getString(R.string.invalid_travel_time_body);
                    break;

                case GENERIC_ERROR:
                    errorBody = context.getString(R.string.generic_error_body);
                    break;

                case NETWORK_COMMUNICATION_ERROR:
                    errorBody = context.getString(R.string.network_communication_error_body);
                    break;

                // Shares the network communication body, matching the header mapping above.
                case JSON_PARSING_ERROR:
                    errorBody = context.getString(R.string.network_communication_error_body);
                    break;

                case LOCATION_PERMISSION_ERROR_NEARBY:
                    // Each permission body is a format string that receives the app name as its
                    // argument, so the resource needs a matching placeholder.
                    errorBody = context.getString(R.string.missing_location_permission_nearby_body, context.getString(R.string.app_name));
                    break;

                case LOCATION_PERMISSION_ERROR_MAP:
                    errorBody = context.getString(R.string.missing_location_permission_map_body, context.getString(R.string.app_name));
                    break;

                case LOCATION_PERMISSION_ERROR_TRAVEL_PLANNER:
                    errorBody = context.getString(R.string.missing_location_permission_travel_planner_body, context.getString(R.string.app_name));
                    break;

                case NO_NETWORK_ERROR:
                    errorBody = context.getString(R.string.no_network_error_body);
                    break;

                case NO_REALTIME_DATA_ERROR:
                    errorBody = context.getString(R.string.no_real_time_data_error_body);
                    break;

                case SELECTED_STOP_NOT_FOUND:
                    errorBody = context.getString(R.string.selected_stop_not_found_body);
                    break;

                case NO_LOCATION_AVAILABLE_ERROR:
                    errorBody = context.getString(R.string.no_location_available_error_body);
                    break;

                // The cases here match those of getErrorHeader one for one, so an unknown code
                // gets the generic header and body together.
                default:
                    errorBody = context.getString(R.string.generic_error_body);
            }
        }

        return errorBody;
    }

    public static final String EXCEPTION_LOG_TAG = "EXCEPTION ERROR";
    /**
     * Logs a backend failure; throwable must be non-null since its message and stack trace are
     * read directly. Example: code 999 with api name search gives Backend call failed: search,
     * then a blank line and Message: with the throwable's message, an optional cause, and each
     * stack frame on its own line.
     */
    public static void backendFailure(int errorCode, String api, Throwable throwable, String deviceId, String appVersion) {
        String prefix = "";

        // Only the network and parsing codes get a prefix; any other code logs the API name with
        // nothing before it.
        switch (errorCode) {
            case NETWORK_COMMUNICATION_ERROR:
                prefix += "Backend call failed: ";
                break;
            case JSON_PARSING_ERROR:
                prefix += "Failed to parse backend response: ";
                break;

            default:
        }

        String stackTrace = "";
        String suffix = prefix;
        suffix += api;

        stackTrace += "\n\nMessage: " + throwable.getMessage();

        // The cause is written through toString, so its class name appears together with its
        // message.
        if (throwable.getCause() != null) {
            stackTrace += "\n\nCause: " + throwable.getCause().toString();
        }

        StackTraceElement[] stackTraceElement = throwable.getStackTrace();

        // Frames follow a Stacktrace: label, each ending in a newline; a throwable without frames
        // skips the label entirely.
        if (stackTraceElement != null && stackTraceElement.length > 0) {
            stackTrace += "\n\nStacktrace: ";

            for (int i = 0; i < throwable.getStackTrace().length; i++) {
                stackTrace += stackTraceElement[i].toString() + "\n";
            }
        }

        suffix += stackTrace;
        // Logged under one fixed tag, so filtering the log on it collects every backend failure.
        Log.e("Ruter Backend Error", suffix);
    }
}
