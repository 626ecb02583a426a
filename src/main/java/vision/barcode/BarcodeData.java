package vision.barcode;

import android.graphics.Point;
import android.graphics.Rect;

import androidx.annotation.Nullable;

import barcode.Barcode;

import keep.KeepApi;

/**
 * Barcode data.
 */
@KeepApi
public interface BarcodeData {
    /**
     * Obtain a calendar event within us, if we contain one.
     */
    @KeepApi
    @Nullable
    Barcode.CalendarEvent getCalendarEvent();

    /**
     * Obtain contact information within us, if we contain one.
     */
    @KeepApi
    @Nullable
    Barcode.ContactInfo getContactInfo();

    /**
     * Obtain a URL within us, if we contain one.
     */
    @KeepApi
    @Nullable
    Barcode.Url getUrl();

    /**
     * Obtain the format of us.
     */
    @KeepApi
    int getFormat();

    /**
     * Obtain driver license data within us, if we contain such.
     */
    @KeepApi
    @Nullable
    Barcode.DriverLicense getDriverLicense();

    /**
     * Obtain the raw value of us, if there is one.
     *
     * @see #getRawBytes()
     */
    @KeepApi
    @Nullable
    String getRawValue();

    /**
     * Obtain a geolocated point within us, if we contain one.
     */
    @KeepApi
    @Nullable
    Barcode.GeoPoint getGeoPoint();

    /**
     * Obtain a phone number within us, if we contain one.
     */
    @KeepApi
    @Nullable
    Barcode.Phone getPhone();

    /**
     * Obtain the bounding box of us within the input image.
     */
    @KeepApi
    @Nullable
    Rect getBoundingBox();

    /**
     * Obtain a human-readable representation of us.
     */
    @KeepApi
    @Nullable
    String getDisplayValue();

    /**
     * Obtain a type indicating how to parse the raw barcode value of us.
     *
     * @see #getFormat()
     */
    @KeepApi
    int getValueFormat();

    /**
     * Obtain an SMS message within us, if we contain one.
     */
    @KeepApi
    @Nullable
    Barcode.Sms getSms();

    /**
     * Obtain an email address within us, if we contain one.
     */
    @KeepApi
    @Nullable
    Barcode.Email getEmail();

    /**
     * Obtain the raw byte array of us, if there is one.
     *
     * @see #getRawValue()
     */
    @KeepApi
    @Nullable
    byte[] getRawBytes();

    /**
     * Obtain the corner points of us within the input image.
     */
    @KeepApi
    @Nullable
    Point[] getCornerPoints();

    /**
     * Obtain a Wi-Fi access point within us, if we contain one.
     */
    @KeepApi
    @Nullable
    Barcode.Wifi getWifi();
}
