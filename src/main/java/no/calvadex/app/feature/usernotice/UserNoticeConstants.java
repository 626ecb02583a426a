/*
 * Holds one private int constant of 300 seconds, which is five minutes.
 */
package no.calvadex.app.feature.usernotice;

public final class UserNoticeConstants {
    private static final int noticePollIntervalSeconds = 300;
}
