/*
 * An exception value carrying an error code and an optional custom header; the header, when given,
 * replaces the one ErrorUtil would pick, while the body always comes from the code. apiUrl is
 * public and set by neither constructor, so it stays null unless assigned.
 */
package no.calvadex.reise.util.error;

import android.content.Context;

/**
 * Error object
 */

public class RuterError extends Throwable {
    private int code;
    private String header;

    public String apiUrl;

    public RuterError(int errorCode, String header) {
        this.header = header;
        this.code = errorCode;
    }

    public RuterError(int errorCode) {
        this.code = errorCode;
    }

    public String getHeader(Context context) {
        return header != null ? header : ErrorUtil.getErrorHeader(context, code);
    }

    public String getBody(Context context) {
        return ErrorUtil.getErrorBody(context, code);
    }

    public int getCode() {
        return code;
    }
}
