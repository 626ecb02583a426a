package no.calvadex.reise.network;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import no.calvadex.reise.R;
import no.calvadex.reise.RuterApplication;
import no.calvadex.reise.model.BikeRack;
import no.calvadex.reise.model.Crisis;
import no.calvadex.reise.model.Departure;
import no.calvadex.reise.model.DepartureGroup;
import no.calvadex.reise.model.DetailedDepartureStop;
import no.calvadex.reise.model.Deviation;
import no.calvadex.reise.model.HouseNumber;
import no.calvadex.reise.model.Place;
import no.calvadex.reise.model.SalePoint;
import no.calvadex.reise.model.Stop;
import no.calvadex.reise.model.Street;
import no.calvadex.reise.model.TimeInterval;
import no.calvadex.reise.model.Travel;
import no.calvadex.reise.network.dto.BikeRackDTO;
import no.calvadex.reise.network.dto.CrisisContainerDTO;
import no.calvadex.reise.network.dto.DepartureDTO;
import no.calvadex.reise.network.dto.DepartureParentDTO;
import no.calvadex.reise.network.dto.DetailedStopDTO;
import no.calvadex.reise.network.dto.DetailsDTO;
import no.calvadex.reise.network.dto.DeviationDTO;
import no.calvadex.reise.network.dto.PlaceDTO;
import no.calvadex.reise.network.dto.RealtimeFavoriteDataDTO;
import no.calvadex.reise.network.dto.SalePointDTO;
import no.calvadex.reise.network.dto.SituationDTO;
import no.calvadex.reise.network.dto.StreetDTO;
import no.calvadex.reise.network.dto.TimeIntervalDTO;
import no.calvadex.reise.network.dto.TravelProposalDTO;
import no.calvadex.reise.network.dto.TravelResultDTO;
import no.calvadex.reise.ui.activity.MainActivity;
import no.calvadex.reise.util.Installation;
import no.calvadex.reise.util.LogUtil;
import no.calvadex.reise.util.TimeUtil;
import no.calvadex.reise.util.error.ErrorUtil;
import no.calvadex.reise.util.error.RuterError;
import no.calvadex.reise.util.positioning.PositionUtil;
import no.calvadex.reise.util.positioning.UTMRef;
import no.calvadex.reise.util.preference.MapPreference;
import no.calvadex.reise.util.preference.PreferenceUtil;
import no.calvadex.reise.util.preference.StartPagePreference;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * An abstraction of the backend API
 */
public class Backend {

    /**
     * Five minutes in milliseconds, 1000*60*5 = 300000, applied as the timeout each time
     * setUpHttpClient creates a client.
     */
    public static final int HTTP_GET_TIMEOUT = 1000*60*5;

    /**
     * One client shared by every request in this class. setUpHttpClient creates it, either from
     * init, which then adds the language and User-Agent headers, or lazily from a request method
     * when it is still null, in which case it carries no such headers.
     */
    private static AsyncHttpClient asyncHttpClient;
    /**
     * Base query for place searches, loaded from the start page preference by init and
     * updateSearchPlaceParams. Each search puts its query under "id" and the current position
     * under "location" into this same object, so its content changes with every search.
     */
    public static  RequestParams   searchPlaceParams;

    private static final String TAG = Backend.class.getSimpleName();
    /**
     * Set by init together with installationId; both are passed into every
     * ErrorUtil.backendFailure report and stay null for reports made before init has run.
     */
    private static String versionNumber;

    /**
     * Overlay switches read by getMapPlaces. init takes them from MapPreference, or forces them
     * false and saves false when the matching resource flag turns the feature off, and its
     * preference listener re-reads them on every later change.
     */
    private static boolean showSalePoints;
    private static boolean showBikeRacks;
    private static String  installationId;

    /**
     * Root of every URL built through getApiUrl. It has to be set through setBackendUrl before the
     * first request, because concatenating a null root produces a string starting with "null",
     * which encoded cannot parse and returns unchanged.
     */
    private static String apiRootUrl;

    public static void setBackendUrl(String url) {
        apiRootUrl = url;
    }

    /**
     * Rebuilds the URL (port included) through the multi-argument URI constructor, which percent-escapes
     * characters not allowed in a URI, so "a b" in the path or query becomes "a%20b". The fragment
     * is dropped. If parsing fails, the input is returned unchanged and the failure is only
     * logged.
     */
    private static String encoded(String myURL) {
        String encoded = myURL;
        try {
            URL url = new URL(myURL);
            URI uri = new URI(url.getProtocol(), null, url.getHost(), url.getPort(), url.getPath(), url.getQuery(), null);
            encoded = uri.toString();
        } catch (Exception e) {
            Log.e(TAG, "URL " + myURL + " is a malformed URL", e);
        }
        return encoded;
    }

    /**
     * The query goes in the request parameters as "id": the client decodes the URL before it
     * sends it, and escapes only the parameters.
     */
    private static String placeSearchUrl() {
        return encoded(getApiUrl() + "/place/getPlaces/");
    }

    /**
     * The stop id is embedded in the query of the base URL; getDeparturesFrom adds json=true
     * through its own RequestParams.
     */
    private static String departureSearchUrl(long stopId) {
        return encoded(getApiUrl() + "/stopvisit/getdepartures?id=" + stopId);
    }

    private static String closeStopsSearchUrl() {
        return encoded(encoded(getApiUrl() + "/place/getClosestStops"));
    }

    private static String planTripUrl() {
        return encoded(getApiUrl() + "/travel/gettravels/");
    }

    private static String getApiUrl() {
        return apiRootUrl;
    }

    /**
     * Joins the favorites into one comma-separated list of "fromStopApiId-lineRef-destination"
     * keys in list order, skipping keys already present. departuresFromFavoriteJson later pairs
     * the response entries with the favorites list by index.
     */
    public static String realtimeFavoritesUrl(List<DepartureGroup> favorites) {
        String favIds = ""; //separate keys with ','
        int i = 0;
        int size = favorites.size();
        for (DepartureGroup d : favorites) {
            i++;
            final String destString = d.getApiDestination();
            final String favoriteString = d.fromStopApiId + "-" + d.lineRef + "-" + destString;
            // Wrapping both sides in commas makes the check match whole keys only, so "1-2-X" is
            // not found inside "11-2-X". Example: two favorites both keyed "1-2-X", size 2; the
            // first gives "1-2-X," because i=1 < 2, and the second is found in ",1-2-X,," and
            // skipped.
            if (!("," + favIds + ",").contains("," + favoriteString + ",")) {
                favIds += d.fromStopApiId + "-" + d.lineRef + "-" + destString;
                if (i < size) { favIds += ","; }
            }
        }

        //Trim away last ',' if it's still present
        if (favIds.length() > 0 && (favIds.charAt(favIds.length() - 1) == ',')) {
            // The separator is appended whenever i < size, so a trailing comma survives when the
            // last favorites were skipped as duplicates, as in the example above; cutting it here
            // leaves "1-2-X".
            favIds = favIds.substring(0, favIds.length() - 1);
        }

        return encoded(getApiUrl() + "/favourites/getfavourites/?favouritesRequest=" + favIds);
    }

    /**
     * Builds an array of DepartureGroups from unaltered JSON.
     *
     * @param JSON          Realtime data
     * @param fromStopApiId
     * @param fromStopName
     * @return The departures grouped by destination, line and platform.
     */
    public static ArrayList<DepartureGroup> departuresFromJson(String JSON, long fromStopApiId, String fromStopName) {
        final Gson gson = new Gson();
        // Gson returns null for empty input, and the loop in
        // departureGroupsFromDepartureParentDTOs then throws; getDeparturesFrom catches that as a
        // parse failure.
        final DepartureParentDTO[] DTOs = gson.fromJson(JSON, DepartureParentDTO[].class);

        return departureGroupsFromDepartureParentDTOs(DTOs, fromStopApiId, fromStopName);
    }

    /**
     * Builds an array of DepartureGroups from DepartureParentDTOs.
     * @param fromStopApiId
     * @param fromStopName
     * @param DTOs          Incoming DepartureDTOs
     * @param favoriteDestinations
     * @return An array of DepartureGroups.
     */
    private static ArrayList<DepartureGroup> departureGroupsFromDepartureParentDTOs(final DepartureParentDTO[] DTOs,
            long fromStopApiId, String fromStopName, DepartureGroup... favoriteDestinations) {
        // One DepartureGroup is made per distinct destination, line name and platform, in order of
        // first appearance, and each later DTO with the same triple adds a Departure to that
        // group. With favoriteDestinations given, a DTO that would start a new group is kept only
        // if it matches a favorite; without them every new triple gets a group.
        ArrayList<DepartureGroup> departureGroups = new ArrayList<>();
        for (int i = 0; i < DTOs.length; i++) {
            final DepartureDTO dTO = DTOs[i].MonitoredVehicleJourney;
            // The parent's Extensions are copied onto the journey DTO, so the journey DTO, the
            // only object handed to intoDomainModel below, carries them.
            dTO.Extensions = DTOs[i].Extensions;
            boolean addDepartureGroup = true;

            for (DepartureGroup d : departureGroups) {
                // The destination falls back to DestinationName when DestinationDisplay is null.
                // The line name is compared as PublishedLineName here, without the LineRef
                // fallback used in the favorites check below.
                String destination = dTO.MonitoredCall.DestinationDisplay;

                if (destination == null) {
                    destination = dTO.DestinationName;
                }

                // Groups are searched linearly, and the first group matching all three fields
                // takes the departure and ends the search.
                if (d.destination.equals(destination) && d.lineName.equals(dTO.PublishedLineName) && d.platform
                        .equals(dTO.MonitoredCall.DeparturePlatformName)) {
                    final Departure departure = new Departure(dTO.MonitoredCall.AimedDepartureTime, dTO.MonitoredCall.ExpectedDepartureTime, dTO.TrainBlockPart, dTO.VehicleFeatureRef, d);
                    // tripId is set after construction because getDetailedDepartures needs it
                    // later to request the trip's stops; without it that method reports an error
                    // instead of fetching.
                    departure.tripId = dTO.VehicleJourneyName;
                    departure.isRealtime = dTO.Monitored;
                    departure.isInCongestion = dTO.InCongestion;
                    d.departures.add(departure);
                    addDepartureGroup = false;
                    break;
                }
            }

            if (addDepartureGroup) {
                if (favoriteDestinations != null && favoriteDestinations.length != 0) {
                    String destination = dTO.MonitoredCall.DestinationDisplay;

                    if (destination == null) {
                        destination = dTO.DestinationName;
                    }

                    String lineName = dTO.PublishedLineName;

                    if (lineName == null) {
                        lineName = dTO.LineRef;
                    }

                    for (DepartureGroup favoriteDestination : favoriteDestinations) {
                        if (destination.equals(favoriteDestination.destination)
                                && lineName.equals(favoriteDestination.lineName)
                                && fromStopApiId == favoriteDestination.fromStopApiId) {
                            departureGroups.add(dTO.intoDomainModel(fromStopApiId, fromStopName));
                            break;
                        }
                    }
                } else {
                    // Without a filter the first DTO of each triple creates the group through
                    // intoDomainModel with the stop id and name passed in.
                    departureGroups.add(dTO.intoDomainModel(fromStopApiId, fromStopName));
                }
            }
        }

        return departureGroups;
    }

    /**
     * Builds an array of DepartureGroups from unaltered favorites JSON.
     * @param JSON
     * @return An array of DepartureGroups.
     */
    public static ArrayList<DepartureGroup> departuresFromFavoriteJson(String JSON,
            List<DepartureGroup> favorites) {
        final Gson gson = new Gson();
        final RealtimeFavoriteDataDTO[] DTOs = gson
                .fromJson(JSON, RealtimeFavoriteDataDTO[].class);
        // Response entries are handled in order. An entry without visits keeps the stored favorite
        // whose getShortenedId equals the entry's getDbId, so that favorite still appears with no
        // current departures; an entry with visits is paired with favorites.get(i) for its stop id
        // and name.
        final ArrayList<DepartureGroup> departureGroups = new ArrayList<>();

        for (int i = 0; i < DTOs.length; i++) {
            RealtimeFavoriteDataDTO dTO = DTOs[i];

            // If no favorite matches the empty entry's id, nothing is added for it.
            if (dTO.MonitoredStopVisits.length <= 0) {
                for (DepartureGroup favorite : favorites) {
                    if (favorite.getShortenedId().longValue() == dTO.getDbId()) {
                        departureGroups.add(favorite);
                        break;
                    }
                }
            } else if (favorites.size() > i) {
                DepartureGroup favorite = favorites.get(i);
                // Passing every favorite as the filter means a stop's visits only yield groups
                // matching some favorite for that stop; other lines at the stop are dropped.
                departureGroups.addAll(
                        departureGroupsFromDepartureParentDTOs(DTOs[i].MonitoredStopVisits, favorite.fromStopApiId, favorite.fromStopName, favorites.toArray(new DepartureGroup[favorites.size()])));
            }
        }

        return departureGroups;
    }

    /**
     * Builds an array of Places from unaltered JSON.
     *
     * @param JSON The incoming data
     * @return An array of Places.
     */
    public static ArrayList<Place> placesFromJson(String JSON) {
        final Gson gson = new Gson();
        // Each PlaceDTO becomes one Place in response order. A null Gson result, as for empty
        // input, makes the loop throw, and the handlers in this class catch that as a parse
        // failure.
        final PlaceDTO[] DTOs = gson.fromJson(JSON, PlaceDTO[].class);
        final ArrayList<Place> places = new ArrayList<>();

        for (PlaceDTO placeDTO : DTOs) {
            places.add(placeDTO.intoDomainModel());
        }

        return places;
    }

    public static ArrayList<SalePoint> salePointsFromJson(String JSON) {
        final Gson gson = new Gson();
        // Same pattern as placesFromJson, converting each entry with toSalePoint.
        final SalePointDTO[] DTOs = gson.fromJson(JSON, SalePointDTO[].class);
        final ArrayList<SalePoint> salePoints = new ArrayList<>();

        for (SalePointDTO placeDTO : DTOs) {
            salePoints.add(placeDTO.toSalePoint());
        }

        return salePoints;
    }

    public static ArrayList<Stop> stopsFromJson(String JSON) {
        final Gson gson = new Gson();
        // Reads the same PlaceDTO shape as the place search but converts with toStop; nearby-stop
        // and map-stop responses both go through here.
        final PlaceDTO[] DTOs = gson.fromJson(JSON, PlaceDTO[].class);
        final ArrayList<Stop> stops = new ArrayList<>();

        for (PlaceDTO placeDTO : DTOs) {
            stops.add(placeDTO.toStop());
        }

        return stops;
    }

    /**
     * fromTime in both methods is the millisecond time the search handle was created, which for a
     * queued search can be up to about a second before it is sent.
     */
    public interface PlaceSearchCallback {
        void onSearchResponse(ArrayList<Place> places, long fromTime);

        void onSearchError(RuterError error, long fromTime);
    }

    /**
     * fromTime is the time the request was set up. There is no error method: failures of
     * findNearbyStops reach only ErrorUtil.
     */
    public interface NearbyStopsSearchCallback {
        void onResponse(ArrayList<Stop> stops, long fromTime);
    }

    public interface DeparturesFetchedCallback {

        void onResponse(ArrayList<DepartureGroup> departureGroups);

        void onError(RuterError error);
    }
    public interface TimeIntervalCallback {

        void onResponse(TimeInterval timeInterval);

    }

    /**
     * onResponse always receives a non-empty list; an empty result arrives as onError with the
     * error read from the response body. parameters is the same map that was passed to planTrip.
     */
    public interface TravelCallback {
        void onError(RuterError error);

        void onResponse(ArrayList<Travel> travels, HashMap<String, String> parameters);

        Context getContext();
    }

    public interface DeviationCallback {
        void onDeviationResponse(List<Deviation> deviations);
    }


    /** Represents a generic receiver of errors/error resolution.
     *
     * Can be used for implementing method to dismiss error indicator.
     */
    public interface ErrorReceiver {
        void onError(RuterError error);

        void onErrorResolved();
    }

    /**
     * Same contract as TravelCallback; getAdditionalTravels adapts it so the results arrive on
     * these methods.
     */
    public interface AdditionalTravelCallback {
        void onAdditionalError(RuterError error);

        void onAdditionalTravelResponse(ArrayList<Travel> travels, HashMap<String, String> parameters);

        Context getContext();
    }

    /**
     * serverTime comes from the HTTP Date header and is null when that header is missing or fails
     * to parse.
     */
    public interface DeparturesFromStopFetchedCallback {
        void onResponse(ArrayList<DepartureGroup> departureGroups, DateTime serverTime);

        void onError(RuterError error);
    }

    public interface HouseNumbersFetchedCallback {
        void onResponse(Street street);

        void onError(RuterError error);
    }

    /**
     * getMapPlaces can start up to three independent requests, so stops, sale points and bike
     * racks arrive separately and in any order. Bike rack failures go to onBikeRacksError; stop
     * and sale point failures go to onMapPlaceError.
     */
    public interface MapPlaceCallback {
        void onStopsResponse(ArrayList<Stop> stops);

        void onSalePointsResponse(ArrayList<SalePoint> salePoints);

        void onBikeRacksResponse(ArrayList<BikeRack> bikeRacks);

        void onMapPlaceError(RuterError error);

        void onBikeRacksError(RuterError error);
    }

    /**
     * onCrisesReceived gets between one and four crises; onNoCrises is also called for every parse
     * or transport failure.
     */
    public interface CrisisCallback {
        void onCrisesReceived(List<Crisis> crises);

        void onNoCrises();
    }

    /**
     * Called only on success; failures of getTripDetails and getWalkDetails are reported to
     * ErrorUtil and never reach this callback.
     */
    public interface DetailsCallback {
        void onDetailsResponse(ArrayList<DetailedDepartureStop> detailedStops);
    }

    /**
     * Parses a trip-planning response off the main thread and reports the outcome from
     * onPostExecute on the main thread. The three outcomes are null when parsing threw, an empty
     * list when there were no proposals, and the travels otherwise.
     */
    private static class TravelResultTask extends AsyncTask<Void, Void, ArrayList<Travel>> {
        private final String response;
        private final HashMap<String, String> params;
        private final TravelCallback searchCallback;

        public TravelResultTask(String response, HashMap<String, String> params, TravelCallback searchCallback) {
            this.response = response;
            this.params = params;
            this.searchCallback = searchCallback;
        }

        @Override
        protected ArrayList<Travel> doInBackground(Void... voids) {
            try {
                // travelResultFromJson catches JsonSyntaxException itself and returns an empty
                // list, so malformed JSON normally takes the empty branch in onPostExecute; null
                // here means another RuntimeException escaped the conversion.
                return travelResultFromJson(response);
            } catch (RuntimeException e) {
                Log.e(TAG, "Failed to parse travel response", e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(ArrayList<Travel> travels) {
            if (travels == null) {
                searchCallback.onError(new RuterError(ErrorUtil.JSON_PARSING_ERROR));
            } else if (travels.isEmpty()) {
                // An empty list can mean the server answered with an error object:
                // travelErrorFromJson turns its ReisError ID and Description into the error, or
                // gives GENERIC_ERROR, while malformed JSON throws JsonSyntaxException again and
                // becomes JSON_PARSING_ERROR.
                RuterError error;
                try {
                    error = travelErrorFromJson(response);
                } catch (JsonSyntaxException e) {
                    error = new RuterError(ErrorUtil.JSON_PARSING_ERROR);
                }
                searchCallback.onError(error);
            } else {
                searchCallback.onResponse(travels, params);
            }
        }
    }

    /**
     * i is the departureNumber passed to getDetailedDepartures, returned together with the group
     * so the receiver knows which departure the stops belong to.
     */
    public interface DetailedDepartureCallback {
        void onDetailedDepartureResponse(ArrayList<DetailedDepartureStop> detailedStops, DepartureGroup departureGroup, int
                i);

        void onError(RuterError error);
    }

    /**
     * Fetches the detailed stops for a departure in the given DepartureGroup.
     * This method makes an asynchronous call to the backend to get more info.
     * The callback is triggered when the response has been built in to an object.
     *
     * @param DepartureGroup The departure to fetch stops for
     * @param departureNumber is the index of departure in list of departures (if any)
     * @param detailedDepartureCallback called after a response has been received.
     */
    public static void getDetailedDepartures(final DepartureGroup DepartureGroup, final int
            departureNumber, final DetailedDepartureCallback detailedDepartureCallback) {

        // An empty departures list yields GENERIC_ERROR without a request. Otherwise
        // departureNumber must be a valid index into departures, or get throws
        // IndexOutOfBoundsException.
        if (!DepartureGroup.departures.isEmpty()) {
            final Departure departure = DepartureGroup.departures.get(departureNumber);

            if (departure.tripId != null && !departure.tripId.isEmpty()) {
                // The inner callback only attaches the group and index to the stops; a failure
                // inside getTripDetails never reaches detailedDepartureCallback.
                DetailsCallback searchCallback = new DetailsCallback() {
                    @Override
                    public void onDetailsResponse(ArrayList<DetailedDepartureStop> detailedStops) {
                        detailedDepartureCallback.onDetailedDepartureResponse(detailedStops, DepartureGroup, departureNumber);
                    }
                };

                getTripDetails(departure.tripId, departure.expectedDepartureTime, searchCallback);

            } else {
                // Without a tripId no request is sent: the URL is built with the literal "MISSING"
                // only for the debug log, and the caller receives NETWORK_COMMUNICATION_ERROR.
                RequestParams params = new RequestParams();
                params.put("time", TimeUtil.serialize(departure.expectedDepartureTime));
                params.put("json", true);
                String apiUrl = AsyncHttpClient.getUrlWithQueryString(false, detailsUrl
                        ("MISSING"), params);
                Log.d(TAG, "API ERROR: Missing tripId. API URL: " + apiUrl);
                detailedDepartureCallback.onError(new RuterError(ErrorUtil.NETWORK_COMMUNICATION_ERROR));
            }

        } else {
            detailedDepartureCallback.onError(new RuterError(ErrorUtil.GENERIC_ERROR));
        }
    }

    /**
     * Returns the header carrying the language preference for requests
     */
    public static Header getLanguageHeader(Context context) {
        // Same header name and string resource that init adds to the shared client.
        return new BasicHeader("X-AppLanguage", context.getString(R.string
                .api_language_header_value));
    }

    /**
     * Fetch details for a trip
     *
     * @param tripId ID of the trip to find details for
     */
    public static void getTripDetails(final String tripId, DateTime time, final DetailsCallback
            searchCallback) {
        // The time is serialized by TimeUtil and sent as "time" with json=true; apiUrl is the full
        // URL with query, built only for logging and error reports.
        RequestParams params = new RequestParams();
        params.put("time", TimeUtil.serialize(time));
        params.put("json", true);

        final String apiUrl = AsyncHttpClient.getUrlWithQueryString(false, detailsUrl(tripId), params);

        // A client created here has the timeout but none of the headers that init adds.
        if (null == asyncHttpClient) {
            setUpHttpClient();
        }

        asyncHttpClient.get(detailsUrl(tripId), params, new RuterAsyncHttpResponseHandler() {
            @Override
            protected void handleOnSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // Any exception while decoding, logging, parsing or inside the callback lands
                    // in the catch below and is reported as JSON_PARSING_ERROR, without calling
                    // searchCallback.
                    String response = new String(responseBody, "UTF-8");

                    LogUtil.apiUrl(apiUrl);
                    LogUtil.json(response);
                    //return detailed stops from JSON
                    ArrayList<DetailedDepartureStop> stops = detailedStopsFromJson(response);
                    searchCallback.onDetailsResponse(stops);
                } catch (Exception error) {
                    ErrorUtil.backendFailure(ErrorUtil.JSON_PARSING_ERROR, apiUrl, error, installationId, versionNumber);
                }
            }

            @Override
            protected void handleOnFailure(int statusCode, Header[] headers, byte[] response, Throwable throwable) {
                ErrorUtil.backendFailure(ErrorUtil.NETWORK_COMMUNICATION_ERROR, apiUrl, throwable, installationId, versionNumber);
            }
        });
    }

    /**
     * A null DTO or missing Stops gives an empty list. Example of the merge: IDs 5 (alighting
     * only), 5 (boarding only), 6 give two stops, the first with both flags true. Only adjacent
     * repeats merge, so IDs 5, 6, 5 give three stops.
     */
    private static ArrayList<DetailedDepartureStop> detailedStopsFromJson(String json) {

        ArrayList<DetailedDepartureStop> detailedStops = new ArrayList<>();
        final Gson gson = new Gson();
        final DetailsDTO detailsDTO = gson.fromJson(json, DetailsDTO.class);
        if (detailsDTO != null && detailsDTO.Stops != null) {

            DetailedDepartureStop currentStop = null;
            for (int i = 0; i < detailsDTO.Stops.length; i++) {
                DetailedStopDTO currentStopDTO = detailsDTO.Stops[i];

                // We may have multiple entries for 1 stopId in response.
                // So we check to see if the new stops has the same ID
                // as the previous.
                if (currentStop != null &&
                        currentStop.getApiID() == currentStopDTO.ID) {

                    // We do not change alleady true boarding/alighting flags.
                    // If we have true boarding flag in the first occurance of the stop.
                    // We should not overwrite with a second false entry.
                    if (!currentStop.alightingAllowed && currentStopDTO.AlightingAllowed) {
                        currentStop.alightingAllowed = true;
                    }

                    if (!currentStop.boardingAllowed && currentStopDTO.BoardingAllowed) {
                        currentStop.boardingAllowed = true;
                    }
                } else {
                    // If the stopID is different from the previous stop
                    // we create a new DetailStop and assign currentStop
                    // to the new entry.
                    currentStop = currentStopDTO.intoDomainModel();
                    detailedStops.add(currentStop);
                }
            }
        }

        return detailedStops;
    }

    /**
     * Conversion is left to DetailsDTO.toStops. An empty result makes getWalkDetails fall back to
     * the two endpoints, and a null DTO throws into its catch.
     */
    private static ArrayList<DetailedDepartureStop> detailedStopsFromWalkingJson(String json) {
        Gson gson = new Gson();
        final DetailsDTO detailsDTO = gson.fromJson(json, DetailsDTO.class);
        return detailsDTO.toStops();
    }

    private static String detailsUrl(String tripId) {
        // tripId becomes a path segment, and encoded escapes characters in it that are not legal
        // in a URI, such as spaces.
        return encoded(getApiUrl() + "/trip/gettrip/" + tripId);
    }

    public static void getMapPlaces(VisibleRegion visibleRegion, final MapPlaceCallback
            mapPlaceCallback, boolean... showStops) {
        // showStops is an optional flag: when omitted stops are fetched, and only its first
        // element is read.
        boolean showMapStops = true;

        if (showStops != null && showStops.length > 0) {
            showMapStops = showStops[0];
        }

        // The four corners of the visible region, which form a rotated or tilted quadrilateral on
        // a turned map; the min and max of each coordinate taken later give the axis-aligned box
        // that encloses it.
        final LatLng[] latLngBounds = new LatLng[]{
                visibleRegion.nearLeft,
                visibleRegion.farLeft,
                visibleRegion.nearRight,
                visibleRegion.farRight
        };

        // Stops are queried by UTM easting and northing without decimals, sale points and bike
        // racks by latitude and longitude.
        UTMRef[] utmRefs = new UTMRef[latLngBounds.length];
        for (int i = 0; i < utmRefs.length; i++) {
            utmRefs[i] = PositionUtil.getUTMRef(latLngBounds[i]);
        }

        double[] lats = new double[latLngBounds.length];
        double[] longs = new double[latLngBounds.length];
        int[] xs = new int[latLngBounds.length];
        int[] ys = new int[latLngBounds.length];

        for (int i = 0; i < latLngBounds.length; i++) {
            lats[i] = latLngBounds[i].latitude;
            longs[i] = latLngBounds[i].longitude;

            xs[i] = utmRefs[i].getEastingNoDecimals();
            ys[i] = utmRefs[i].getNorthingNoDecimals();
        }

        //Assure we have an HTTP client to work with
        if (null == asyncHttpClient) {
            setUpHttpClient();
        }

        // The three requests are independent; an overlay whose flag is off gets no request and no
        // callback.
        if (showMapStops) {

            getMapStops(xs, ys, mapPlaceCallback);
        }

        // getMapSalePoints and getBikeRacks sort the same lats and longs arrays in place; the
        // second sort finds them already ordered, so both send the same bounds.
        if (showSalePoints) {
            getMapSalePoints(lats, longs, mapPlaceCallback);
        }

        if (showBikeRacks) {
            getBikeRacks(lats, longs, mapPlaceCallback);
        }
    }

    private static void getMapStops(int[] xs, int[] ys, final MapPlaceCallback mapPlaceCallback) {
        // Sorting each four-value array puts the minimum at index 0 and the maximum at index 3, so
        // the arrays must hold exactly the four corners. Example: xs {597100, 596800, 597300,
        // 597000} gives xmin 596800 and xmax 597300.
        Arrays.sort(xs);
        Arrays.sort(ys);

        RequestParams stopsParams = new RequestParams();
        stopsParams.put("xmin", String.valueOf(xs[0]));
        stopsParams.put("xmax", String.valueOf(xs[3]));
        stopsParams.put("ymin", String.valueOf(ys[0]));
        stopsParams.put("ymax", String.valueOf(ys[3]));
        stopsParams.put("json", "true");

        final String apiUrl = AsyncHttpClient.getUrlWithQueryString(false, mapStopsUrl(), stopsParams);

        asyncHttpClient.get(mapStopsUrl(), stopsParams, new RuterAsyncHttpResponseHandler() {
            @Override
            protected void handleOnSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String response = new String(responseBody, "UTF-8");

                    LogUtil.apiUrl(apiUrl);
                    LogUtil.json(response);
                    //return stops from JSON
                    ArrayList<Stop> stops = stopsFromJson(response);
                    mapPlaceCallback.onStopsResponse(stops);
                } catch (Exception error) {
                    // A parse failure reaches the callback as NETWORK_COMMUNICATION_ERROR, the
                    // same code as a transport failure, while ErrorUtil records
                    // JSON_PARSING_ERROR.
                    ErrorUtil.backendFailure(ErrorUtil.JSON_PARSING_ERROR, apiUrl, error, installationId, versionNumber);
                    RuterError ruterError = new RuterError(ErrorUtil.NETWORK_COMMUNICATION_ERROR);
                    mapPlaceCallback.onMapPlaceError(ruterError);
                }
            }

            @Override
            protected void handleOnFailure(int statusCode, Header[] headers, byte[] response, Throwable throwable) {
                ErrorUtil.backendFailure(ErrorUtil.NETWORK_COMMUNICATION_ERROR, apiUrl, throwable, installationId, versionNumber);
                RuterError ruterError = new RuterError(ErrorUtil.NETWORK_COMMUNICATION_ERROR);
                mapPlaceCallback.onMapPlaceError(ruterError);
            }
        });
    }

    private static void getMapSalePoints(double[] lats, double[] longs, final MapPlaceCallback mapPlaceCallback) {
        Arrays.sort(lats);
        Arrays.sort(longs);

        RequestParams salePointsParam = new RequestParams();

        // Concatenation uses Double.toString, which always writes a decimal point; replacing it
        // with a comma sends 59.9139 as "59,9139".
        salePointsParam.put("latmin", (lats[0] + "").replace('.', ','));
        salePointsParam.put("latmax", (lats[3] + "").replace('.', ','));
        salePointsParam.put("longmin", (longs[0] + "").replace('.', ','));
        salePointsParam.put("longmax", (longs[3] + "").replace('.', ','));
        salePointsParam.put("json", "true");

        final String apiUrl = AsyncHttpClient.getUrlWithQueryString(false, mapSalePointsUrl(), salePointsParam);

        asyncHttpClient.get(mapSalePointsUrl(), salePointsParam, new RuterAsyncHttpResponseHandler() {
            @Override
            protected void handleOnSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String response = new String(responseBody, "UTF-8");

                    LogUtil.apiUrl(apiUrl);
                    LogUtil.json(response);
                    //return sale points from JSON
                    ArrayList<SalePoint> salePoints = salePointsFromJson(response);
                    mapPlaceCallback.onSalePointsResponse(salePoints);

                } catch (Exception error) {
                    ErrorUtil.backendFailure(ErrorUtil.JSON_PARSING_ERROR, apiUrl, error, installationId, versionNumber);
                    // Here, unlike getMapStops, the callback receives JSON_PARSING_ERROR for a
                    // parse failure.
                    RuterError ruterError = new RuterError(ErrorUtil.JSON_PARSING_ERROR);
                    mapPlaceCallback.onMapPlaceError(ruterError);
                }
            }

            @Override
            protected void handleOnFailure(int statusCode, Header[] headers, byte[] response, Throwable throwable) {
                ErrorUtil.backendFailure(ErrorUtil.NETWORK_COMMUNICATION_ERROR, apiUrl, throwable, installationId, versionNumber);
                RuterError ruterError = new RuterError(ErrorUtil.NETWORK_COMMUNICATION_ERROR);
                mapPlaceCallback.onMapPlaceError(ruterError);
            }
        });

    }

    private static String mapStopsUrl() {
        return encoded(getApiUrl() + "/place/getstopsbyarea");
    }

    private static String mapSalePointsUrl() {
        return encoded(getApiUrl() + "/place/getsalepointsbyarea");
    }

    private static String bikeRacksUrl() {
        return encoded(getApiUrl() + "/place/GetPelbeTecStations");
    }

    private static void getBikeRacks(double[] lats, double[] longs,
            final MapPlaceCallback mapPlaceCallback) {
        Arrays.sort(lats);
        Arrays.sort(longs);

        final RequestParams bikeRacksParams = new RequestParams();

        // Double.toString already writes a decimal point, so these bounds are sent in point form,
        // for example "59.9139", unlike the comma form sent for sale points.
        bikeRacksParams.put("latmin", (lats[0] + "").replace(',', '.'));
        bikeRacksParams.put("latmax", (lats[3] + "").replace(',', '.'));
        bikeRacksParams.put("longmin", (longs[0] + "").replace(',', '.'));
        bikeRacksParams.put("longmax", (longs[3] + "").replace(',', '.'));
        bikeRacksParams.put("json", "true");

        final String apiUrl = AsyncHttpClient.getUrlWithQueryString(false, bikeRacksUrl(), bikeRacksParams);

        asyncHttpClient.get(bikeRacksUrl(), bikeRacksParams, new RuterAsyncHttpResponseHandler() {
            @Override
            protected void handleOnSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    final String response = new String(responseBody, "UTF-8");
                    LogUtil.apiUrl(apiUrl);
                    LogUtil.json(response);

                    //return bike racks from JSON
                    final ArrayList<BikeRack> bikeRacks = bikeRacksFromJson(response);
                    mapPlaceCallback.onBikeRacksResponse(bikeRacks);
                } catch (Exception error) {
                    ErrorUtil.backendFailure(ErrorUtil.JSON_PARSING_ERROR, apiUrl, error,
                            installationId, versionNumber);

                    // Every failure, parse or transport, reaches the callback as BIKE_ERROR
                    // through onBikeRacksError, so bike rack problems stay separate from the stop
                    // and sale point overlays.
                    RuterError ruterError = new RuterError(ErrorUtil.BIKE_ERROR);
                    mapPlaceCallback.onBikeRacksError(ruterError);
                }
            }

            @Override
            protected void handleOnFailure(int statusCode, Header[] headers, byte[] response, Throwable throwable) {
                ErrorUtil.backendFailure(ErrorUtil.NETWORK_COMMUNICATION_ERROR,
                        apiUrl, throwable, installationId, versionNumber);

                RuterError ruterError = new RuterError(ErrorUtil.BIKE_ERROR);
                mapPlaceCallback.onBikeRacksError(ruterError);
            }
        });
    }

    /**
     * Fetches the walking route between the departure place and the arrival place
     *
     * @param fromPlace The departure place
     * @param toPlace   The arrival place
     * @param searchCallback
     */
    public static void getWalkDetails(final Place fromPlace, final Place toPlace, final
    DetailsCallback searchCallback) {
        RequestParams params = new RequestParams();

        final double fromX = fromPlace.x;
        final double fromY = fromPlace.y;
        final double toX = toPlace.x;
        final double toY = toPlace.y;

        // Both places travel as point features in a hand-built JSON string, with x and y in the
        // spatial reference named by wkid, and the same value is requested as outSR for the
        // answer. The coordinates are concatenated as Java doubles, while the "name" attributes
        // are fixed text.
        String stops = "{\"type\":\"features\",\"features\":[{\"geometry\":" +
                "{\"x\":" + fromX + ",\"y\":" + fromY + ",\"spatialReference\":{\"wkid\":32632}}," +
                "\"attributes\":{\"name\":\"Jernbanetorget%20[T-bane]\"}},{\"geometry\":{\"x\":" + toX + "," +
                "\"y\":" + toY + ",\"spatialReference\":{\"wkid\":32632}},\"attributes\":" +
                "{\"name\":\"Testgate%201\"}}],\"doNotLocateOnRestrictedElements\":false}";

        params.put("stops", stops);
        params.put("f", "pjson");
        params.put("outSR", "32632");

        final String apiUrl = AsyncHttpClient.getUrlWithQueryString(false, walkDetailsUrl(), params);

        //Assure we have an HTTP client to work with
        if (null == asyncHttpClient) {
            setUpHttpClient();
        }

        // This redirect setting is made on the shared client, so it stays in effect for every
        // later request through it, not only this one.
        asyncHttpClient.setEnableRedirects(false, false, true);
        asyncHttpClient.get(walkDetailsUrl(), params, new RuterAsyncHttpResponseHandler() {
            @Override
            protected void handleOnSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String response = new String(responseBody, "UTF-8");

                    LogUtil.apiUrl(apiUrl);
                    LogUtil.json(response);

                    ArrayList<DetailedDepartureStop> detailedStops = detailedStopsFromWalkingJson(response);

                    //Fall back to using given places as stops
                    if (detailedStops.isEmpty()) {
                        // If the service returns no stops, the callback still gets a two-point
                        // route from the places' own coordinates, so success never delivers an
                        // empty list.
                        detailedStops.add(new DetailedDepartureStop(fromX, fromY));
                        detailedStops.add(new DetailedDepartureStop(toX, toY));
                    }

                    searchCallback.onDetailsResponse(detailedStops);
                } catch (Exception error) {
                    ErrorUtil.backendFailure(ErrorUtil.JSON_PARSING_ERROR, apiUrl, error, installationId, versionNumber);
                }
            }

            @Override
            protected void handleOnFailure(int statusCode, Header[] headers, byte[] response, Throwable throwable) {
                ErrorUtil.backendFailure(ErrorUtil.NETWORK_COMMUNICATION_ERROR, apiUrl, throwable, installationId, versionNumber);
            }
        });
    }

    private static String walkDetailsUrl() {
        return encoded(getApiUrl() + "/Travel/GetRoute");
    }

    /**
     * Initializes the backend.
     */
    public static void init(final MainActivity mainActivity) {

        //Get the preferred search params
        Backend.searchPlaceParams = StartPagePreference.getSearchParams(mainActivity);

        // The resource flag decides whether an overlay can be shown at all; when it is off, the
        // saved preference is also set to false, not only the in-memory switch.
        if (mainActivity.getResources().getBoolean(R.bool.salePointsEnabled)) {
            Backend.showSalePoints = MapPreference.getShowSalePointsValue(mainActivity);
        } else {
            Backend.showSalePoints = false;
            MapPreference.setShowSalePointsValue(mainActivity, false);
        }

        if (mainActivity.getResources().getBoolean(R.bool.bikeRacksEnabled)) {
            Backend.showBikeRacks = MapPreference.getShowBikeRacks(mainActivity);
        } else {
            Backend.showBikeRacks = false;
            MapPreference.setShowBikeRacks(mainActivity, false);
        }

        // The listener reloads both switches from MapPreference on any change, without checking
        // the resource flags again.
        MapPreference.setOnPreferenceChangedListener(new PreferenceUtil.OnPreferenceChangeListener() {
            @Override
            public void onPreferenceChanged() {
                Backend.showSalePoints = MapPreference.getShowSalePointsValue(mainActivity);
                Backend.showBikeRacks = MapPreference.getShowBikeRacks(mainActivity);
            }
        });

        // A new client is made even if one already exists, so the headers below land on it and any
        // earlier client, with its settings, is dropped.
        setUpHttpClient();

        //Set header
        asyncHttpClient.addHeader("X-AppLanguage", mainActivity.getString(R.string
                .api_language_header_value));

        //Always set a versionSpecific user-agent
        final String userAgent = "android:" + RuterApplication.getApp().getPackageName() + "/1.8"
                + " (build:175, model:" +
                Build.MANUFACTURER + " " + Build.MODEL + ")";

        // The User-Agent combines the package name, the fixed version and build, and the device
        // manufacturer and model.
        asyncHttpClient.addHeader("User-Agent", userAgent);
        // From here on, every failure report carries these two values.
        installationId = Installation.id(mainActivity);
        versionNumber = "1.8";
    }

    /**
     * Requests to fetch place suggestions up to once a second.
     *
     * @param context
     * @param query
     * @param searchCallback
     * @param location
     */
    public static void searchPlaces(final Context context, String query,
            final PlaceSearchCallback searchCallback, LatLng... location) {

        if (null == asyncHttpClient) {
            setUpHttpClient();
        }

        // Parameters are refreshed before the handle is built so the request carries the current
        // location; createPlaceSearchRequestHandle then adds the query under "id".
        updateSearchPlaceParams(context, location);

        PlaceSearchRequestQueue.PlaceSearchRequestHandle placeSearchRequestHandle = PlaceSearchRequestQueue.createPlaceSearchRequestHandle(query,
                searchCallback);
        // If the last place search went out less than a second ago, this one waits and replaces
        // any search already waiting.
        PlaceSearchRequestQueue.queue(placeSearchRequestHandle);
    }

    public static void updateSearchPlaceParams(Context context, LatLng[] location) {
        // With a context the base parameters are reloaded from the start page preference; without
        // one, the existing object is reused with only its old "location" removed, so it must
        // already exist, which init ensures.
        if (context != null) {
            searchPlaceParams = StartPagePreference.getSearchParams(context);
        } else {
            searchPlaceParams.remove("location");
        }

        UTMRef utmLoc = null;

        // Location priority: the first given LatLng, else PositionUtil.position, else no location
        // is put.
        if (location != null && location.length > 0) {
            utmLoc = PositionUtil.getUTMRef(location[0]);
        } else if (PositionUtil.position != null) {
            utmLoc = PositionUtil.getUTMRef(PositionUtil.position);
        }

        if (utmLoc != null) {
            // Example: a position with UTM easting 597012 and northing 6643120 gives
            // "(x=597012,y=6643120)".
            searchPlaceParams
                    .put("location", "(x=" + utmLoc.getEastingNoDecimals() + ",y=" + utmLoc.getNorthingNoDecimals() + ")");
        }
    }

    /**
     * Fetches stops close to the given location.
     */
    public static void findNearbyStops(LatLng location, int maxResponses, final
    NearbyStopsSearchCallback searchCallback) {
        // location must be non-null; it is converted to UTM and sent as "coordinates" in the same
        // "(x=…,y=…)" form as the place search location.
        UTMRef utmLoc = PositionUtil.getUTMRef(location);

        RequestParams params = new RequestParams();
        String xyCoord = "(x=" + utmLoc.getEastingNoDecimals() + ",y=" + utmLoc.getNorthingNoDecimals() + ")";
        params.put("coordinates", xyCoord);

        // A negative maxResponses leaves out "proposals" and lets the server choose the count;
        // zero is sent as "0".
        if (maxResponses >= 0) {
            params.put("proposals", "" + maxResponses);
        }

        final String apiUrl = AsyncHttpClient.getUrlWithQueryString(false, closeStopsSearchUrl(), params);

        if (null == asyncHttpClient) {
            setUpHttpClient();
        }

        asyncHttpClient.get(closeStopsSearchUrl(), params, new RuterAsyncHttpResponseHandler() {
            // Taken when the handler is created, just before the request is sent, and handed to
            // the callback with the stops.
            long searchTime = System.currentTimeMillis();

            @Override
            protected void handleOnSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String response = new String(responseBody, "UTF-8");

                    LogUtil.apiUrl(apiUrl);
                    LogUtil.json(response);

                    //return stops from JSON
                    ArrayList<Stop> places = stopsFromJson(response);
                    searchCallback.onResponse(places, searchTime);
                } catch (Exception error) {
                    ErrorUtil.backendFailure(ErrorUtil.JSON_PARSING_ERROR, apiUrl, error, installationId, versionNumber);
                }

            }

            @Override
            protected void handleOnFailure(int statusCode, Header[] headers, byte[] response, Throwable throwable) {
                // Transport failures are also recorded under JSON_PARSING_ERROR, and in neither
                // failure case is searchCallback called.
                ErrorUtil.backendFailure(ErrorUtil.JSON_PARSING_ERROR, apiUrl, throwable, installationId, versionNumber);
            }
        });
    }

    /**
     * Return a route based on the provided parameters.
     *
     * This call makes an asynchronous call to the backend. The callback is triggered when the
     * response has been built in to an object.
     *
     * @param searchCallback
     */
    public static void planTrip(final HashMap<String, String> parameters,
            final TravelCallback searchCallback) {

        // The parameters map is sent as the query string and is handed back unchanged with the
        // result. Both parse and transport failures reach onError; transport failures carry apiUrl.
        RequestParams params = new RequestParams(parameters);
        final String apiUrl = AsyncHttpClient.getUrlWithQueryString(false, planTripUrl(), params);

        if (null == asyncHttpClient) {
            setUpHttpClient();
        }

        asyncHttpClient.get(planTripUrl(), params, new RuterAsyncHttpResponseHandler() {
            @Override
            protected void handleOnSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String response = new String(responseBody, "UTF-8");

                    LogUtil.apiUrl(apiUrl);
                    LogUtil.json(response);

                    // Parsing runs in doInBackground; the travels, or an error, are delivered by
                    // onPostExecute.
                    new TravelResultTask(response, parameters, searchCallback).execute();

                } catch (Exception error) {
                    // Failures caught here happen before the task runs, for example while
                    // decoding, and unlike parse errors found inside the task they carry apiUrl.
                    ErrorUtil.backendFailure(ErrorUtil.JSON_PARSING_ERROR, apiUrl, error, installationId, versionNumber);
                    RuterError ruterError = new RuterError(ErrorUtil.JSON_PARSING_ERROR);
                    ruterError.apiUrl = apiUrl;
                    searchCallback.onError(ruterError);
                }
            }

            @Override
            protected void handleOnFailure(int statusCode,
                    Header[] headers, byte[] response,
                    Throwable throwable) {

                ErrorUtil.backendFailure(ErrorUtil.NETWORK_COMMUNICATION_ERROR, apiUrl, throwable, installationId, versionNumber);
                RuterError ruterError = new RuterError(ErrorUtil.NETWORK_COMMUNICATION_ERROR);
                ruterError.apiUrl = apiUrl;
                searchCallback.onError(ruterError);
            }
        });
    }

    /**
     * Returns information for a traffic deviation for given id
     * @param id for deviation
     * @param deviationCallback called after a response has been received.
     */
    public static void getDeviation(Context context, int id,
            final DeviationCallback deviationCallback) {
        // A single id is sent as a one-element array, giving the same URL form as getDeviations.
        getDeviations(context, new int[] { id }, deviationCallback);
    }

    public static void getDeviations(Context context, int[] ids,
            final DeviationCallback deviationCallback) {
        // The base comes from a string resource rather than apiRootUrl, so deviations can be
        // served from a different host than the other calls.
        final String apiUrl = deviationUrl(context, ids);

        Log.d(TAG, "API url: " + apiUrl);

        if (null == asyncHttpClient) {
            setUpHttpClient();
        }

        // A plain AsyncHttpResponseHandler is used, so onSuccess and onFailure are overridden
        // directly instead of the handleOn methods of RuterAsyncHttpResponseHandler.
        asyncHttpClient.get(apiUrl, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode,
                    Header[] headers,
                    byte[] response) {
                try {
                    String JSON = new String(response, "UTF-8");

                    LogUtil.apiUrl(apiUrl);
                    LogUtil.json(JSON);

                    final List<Deviation> deviations = deviationsFromJson(JSON);

                    deviationCallback.onDeviationResponse(deviations);
                } catch (Exception error) {
                    ErrorUtil.backendFailure(ErrorUtil.JSON_PARSING_ERROR, apiUrl,
                            error, installationId, versionNumber);
                    // null tells the callback that something failed, parse or transport; a
                    // successful response can still give an empty list.
                    deviationCallback.onDeviationResponse(null);
                }
            }

            @Override
            public void onFailure(int statusCode,
                    Header[] headers, byte[] response,
                    Throwable throwable) {
                ErrorUtil.backendFailure(ErrorUtil.NETWORK_COMMUNICATION_ERROR, apiUrl, throwable,
                        installationId, versionNumber);

                deviationCallback.onDeviationResponse(null);
            }
        });
    }

    private static List<Deviation> deviationsFromJson(String JSON) {
        final Gson gson = new Gson();
        // Gson returns null for empty input, so reading length throws and getDeviations reports
        // null to its callback.
        final DeviationDTO[] deviationDTOs = gson.fromJson(JSON, DeviationDTO[].class);

        final List<Deviation> deviations = new ArrayList<>();

        if (deviationDTOs.length > 0) {
            for (DeviationDTO dto : deviationDTOs) {
                deviations.add(dto.intoDomainModel());
            }
        }

        return deviations;
    }

    private static String deviationUrl(Context context, int[] ids) {
        // Arrays.toString gives "[3, 7]" for ids 3 and 7; removing brackets and spaces leaves
        // "3,7", appended directly to the resource URL. An empty array appends nothing.
        final String strId = Arrays.toString(ids).replace("[", "").replace("]", "").replace(" ", "");

        return encoded(context.getString(R.string.deviation_url) + strId);
    }

    /**
     * Returns current crises in network
     * @param crisisCallback called after a response has been received
     */
    public static void getCrisis(Context context, final CrisisCallback crisisCallback) {
        // As with deviations, the base comes from a string resource instead of apiRootUrl.
        final String apiUrl = crisisUrl(context);

        Log.d(TAG, "API url: " + apiUrl);

        if (null == asyncHttpClient) {
            setUpHttpClient();
        }

        asyncHttpClient.get(apiUrl, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode,
                    Header[] headers,
                    byte[] response) {
                try {
                    final String JSON = new String(response, "UTF-8");

                    LogUtil.apiUrl(apiUrl);
                    LogUtil.json(JSON);

                    final List<Crisis> crises = new ArrayList<>();
                    final Gson gson = new Gson();
                    final CrisisContainerDTO crisisContainerDTO = gson.fromJson(JSON,
                            CrisisContainerDTO.class);

                    // situations must be present or the loop throws and the catch calls
                    // onNoCrises; at most four crises are kept, in response order.
                    for (SituationDTO situationDTO :
                            crisisContainerDTO.situationExchangeDelivery.situations) {
                        crises.add(situationDTO.toCrisis());
                        if (crises.size() >= 4) {
                            break;
                        }
                    }

                    if (crises.size() > 0) {
                        crisisCallback.onCrisesReceived(crises);
                    } else {
                        crisisCallback.onNoCrises();
                    }
                } catch (Exception error) {
                    ErrorUtil.backendFailure(ErrorUtil.JSON_PARSING_ERROR, apiUrl,
                            error, installationId, versionNumber);

                    crisisCallback.onNoCrises();
                }
            }

            @Override
            public void onFailure(int statusCode,
                    Header[] headers, byte[] response,
                    Throwable throwable) {
                // Transport failures are not reported to ErrorUtil here, only turned into
                // onNoCrises.
                crisisCallback.onNoCrises();
            }
        });
    }

    private static String crisisUrl(Context context) {
        // The request window starts at today's date, formatted yyyy-MM-dd in the device's default
        // time zone, and runs to a fixed far-future end; only severe situations without HTML are
        // asked for.
        String url = context.getString(R.string.sirisx_url);
        url += "/sx/getsituations"
                + "/from/";

        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
        url += formatter.print(new DateTime())
                + "/to/9999-12-31/severity/severe/html/false";

        return encoded(url);
    }

    public static void getAdditionalTravels(final HashMap<String, String> parameters,
            final AdditionalTravelCallback searchCallback) {

        // Adapts the additional-travel callback into a TravelCallback, so request and parsing run
        // exactly as in planTrip and only the receiving methods differ.
        TravelCallback travelCallback = new TravelCallback() {

            @Override
            public void onError(RuterError error) {
                searchCallback.onAdditionalError(error);
            }

            @Override
            public Context getContext() {
                return searchCallback.getContext();
            }

            @Override
            public void onResponse(ArrayList<Travel> travels, HashMap<String, String> params) {
                searchCallback.onAdditionalTravelResponse(travels, params);
            }
        };

        planTrip(parameters, travelCallback);
    }

    private static RuterError travelErrorFromJson(String json) {

        // GENERIC_ERROR is the default, replaced by the server's ReisError ID and Description when
        // present. Malformed JSON throws JsonSyntaxException to the caller, which TravelResultTask
        // maps to JSON_PARSING_ERROR.
        final Gson gson = new Gson();
        final TravelResultDTO travelResultDTO = gson.fromJson(json, TravelResultDTO.class);

        RuterError travelError = new RuterError(ErrorUtil.GENERIC_ERROR);

        if (travelResultDTO != null && travelResultDTO.ReisError != null) {
            travelError = new RuterError(travelResultDTO.ReisError.ID, travelResultDTO.ReisError.Description);
        }

        return travelError;
    }

    public static ArrayList<Travel> travelResultFromJson(String json) {
        final ArrayList<Travel> travels = new ArrayList<>();
        TravelResultDTO dTO = null;

        try {
            final Gson gson = new Gson();
            // A JsonSyntaxException leaves dTO null and produces an empty list instead of an
            // exception, the same result as a response without TravelProposals.
            dTO = gson.fromJson(json, TravelResultDTO.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        if (dTO != null) {
            final TravelProposalDTO[] proposals = dTO.TravelProposals;

            if (proposals != null) {
                for (int i = 0; i < proposals.length; i++) {
                    Travel travel = proposals[i].intoDomainModel();
                    // The id is the proposal's index in the response, so the first travel gets 0.
                    travel.id = i;
                    Gson gson = new Gson();
                    // Each travel keeps its proposal re-serialized by Gson; travelFromJson reads
                    // that same TravelProposalDTO form back into a Travel, without the id assigned
                    // here.
                    String formattedJson = gson.toJson(proposals[i], TravelProposalDTO.class);
                    travel.setJson(formattedJson);

                    travels.add(travel);
                }
            }
        }

        return travels;
    }

    public static Travel travelFromJson(String json) {
        final Gson gson = new Gson();
        // For empty input Gson returns null and intoDomainModel then throws NullPointerException.
        final TravelProposalDTO travel = gson.fromJson(json, TravelProposalDTO.class);
        return travel.intoDomainModel();
    }

    /**
     * Fetches the departures from a stop and sorts them out into an array of DepartureGroups.
     *
     * @param departureStopId The departing stop
     * @param departureStopName Name of the departing stop
     * @param fetchedCallback called after a response has been received.
     */
    public static void getDeparturesFrom(final long departureStopId, final String
            departureStopName, final DeparturesFromStopFetchedCallback fetchedCallback) {

        RequestParams params = new RequestParams();
        params.put("json", "true");

        final String apiUrl = AsyncHttpClient.getUrlWithQueryString(false, departureSearchUrl(departureStopId), params);

        LogUtil.apiUrl(apiUrl);

        if (null == asyncHttpClient) {
            setUpHttpClient();
        }

        asyncHttpClient.get(departureSearchUrl(departureStopId), params, new
                RuterAsyncHttpResponseHandler() {

                    @Override
                    protected void handleOnSuccess(int statusCode, Header[] headers, byte[]
                            respBody) {
                        try {
                            String response = new String(respBody, "UTF-8");
                            // Parsing runs before the body is logged, so a parse failure skips the
                            // body log but is still reported with apiUrl.
                            ArrayList<DepartureGroup> departureGroups = departuresFromJson
                                    (response, departureStopId, departureStopName);

                            LogUtil.apiUrl(apiUrl);
                            LogUtil.json(response);

                            // serverTime may be null; the groups are delivered in either case.
                            DateTime serverTime = getDateTimeFromHeaders(headers);

                            fetchedCallback.onResponse(departureGroups, serverTime);
                        } catch (Exception error) {
                            ErrorUtil.backendFailure(ErrorUtil.JSON_PARSING_ERROR, apiUrl,
                                    error, installationId, versionNumber);

                            RuterError ruterError = new RuterError
                                    (51);
                            fetchedCallback.onError(ruterError);
                        }
                    }

                    @Override
                    protected void handleOnFailure(int statusCode, Header[] headers, byte[]
                            respBody, Throwable error) {

                        ErrorUtil.backendFailure(ErrorUtil.NETWORK_COMMUNICATION_ERROR, apiUrl,
                                error, installationId, versionNumber);

                        RuterError ruterError = new RuterError(ErrorUtil.NETWORK_COMMUNICATION_ERROR);
                        fetchedCallback.onError(ruterError);

                    }
                }
        );
    }

    /**
     * Extract the time from the Date key in the header.
     *
     * @return DateTime representing server time
     */
    public static DateTime getDateTimeFromHeaders(Header[] headers) {
        DateTime time = null;

        // Every header named Date, in any case, is parsed; if several parse, the last one wins,
        // and null is returned when none exists or none parses. headers must be non-null.
        for (Header header : headers) {
            if (header.getName().equalsIgnoreCase("Date")) {
                // The pattern has no zone field, so withZoneUTC reads the time as UTC, matching
                // the GMT of HTTP Date headers, and the English locale lets names such as "Mon"
                // and "Jan" parse on devices set to other languages.
                DateTimeFormatter fmt = DateTimeFormat.forPattern("EEE, dd MMM yyyy HH:mm:ss")
                        .withZoneUTC().withLocale(Locale.ENGLISH);

                try {
                    // cleanHeader strips the trailing zone the pattern lacks; a value too short
                    // for that throws and is caught below.
                    time = fmt.parseDateTime(cleanHeader(header.getValue()));
                    Log.d("SERVER_TIME", "Server time generated.\nServer time: " + fmt
                            .print(time) + "\nDevice time: " + fmt.print(DateTime.now()));
                } catch (Exception e) {
                    Log.e("SERVER_TIME", "Unable to generate server time " + e.getMessage() +
                            "\nCause: " + e.getCause() + "\n");
                }
            }
        }

        return time;
    }

    private static String cleanHeader(String headerValue) {
        // Removes the last four characters, the " GMT" that ends a standard HTTP date; shorter
        // values make substring throw StringIndexOutOfBoundsException.
        return headerValue.substring(0, headerValue.length() - 4);
    }

    public static void getHouseNumbers(Place place, final HouseNumbersFetchedCallback
            callback) {

        RequestParams params = new RequestParams();
        params.put("json", "true");

        // The street id is the place's API id turned into a string.
        final String apiUrl = AsyncHttpClient.getUrlWithQueryString(false, encoded(streetUrl("" + place
                .getApiID())), params);

        if (null == asyncHttpClient) {
            setUpHttpClient();
        }

        asyncHttpClient.get(encoded(streetUrl("" + place.getApiID())), params, new
                RuterAsyncHttpResponseHandler
                        () {

                    @Override
                    protected void handleOnSuccess(int statusCode, Header[] headers,
                            byte[] respBody) {
                        try {
                            LogUtil.apiUrl(apiUrl);
                            LogUtil.json(new String(respBody, "UTF-8"));

                            // The body is decoded twice, once for the log above and once here for
                            // parsing.
                            Street street = housesFromJson(new String(respBody, "UTF-8"));
                            callback.onResponse(street);
                        } catch (Exception error) {
                            ErrorUtil.backendFailure(ErrorUtil.JSON_PARSING_ERROR, apiUrl,
                                    error, installationId, versionNumber);

                            // A parse failure reaches the callback as NETWORK_COMMUNICATION_ERROR,
                            // the same code as a transport failure.
                            callback.onError(new RuterError(ErrorUtil.NETWORK_COMMUNICATION_ERROR));
                        }
                    }

                    @Override
                    protected void handleOnFailure(int statusCode, Header[] headers, byte[]
                            respBody, Throwable error) {
                        ErrorUtil.backendFailure(ErrorUtil.NETWORK_COMMUNICATION_ERROR, apiUrl,
                                error, installationId, versionNumber);

                        callback.onError(new RuterError(ErrorUtil.NETWORK_COMMUNICATION_ERROR));
                    }
                }
        );
    }

    private static String streetUrl(String streetId) {
        return encoded(getApiUrl() + "/street/getstreet/" + streetId);
    }

    private static Street housesFromJson(String response) {
        final Gson gson = new Gson();
        StreetDTO streetDTO = gson.fromJson(response, StreetDTO.class);

        Street street = new Street();
        // houseNumbers starts as an empty array and is resized to Houses.length, so the result
        // always has a non-null array; a null DTO or missing Houses leaves it empty and name
        // unset.
        street.houseNumbers = new HouseNumber[0];

        if (streetDTO != null) {
            street.name = streetDTO.Name;
            street.houseNumbers = new HouseNumber[streetDTO.Houses != null ? streetDTO.Houses.length : 0];

            if (streetDTO.Houses != null && streetDTO.Houses.length > 0) {
                for (int i = 0; i < streetDTO.Houses.length; i++) {
                    street.houseNumbers[i] = streetDTO.Houses[i].intoDomainModel();
                }
            }
        }

        return street;
    }

    public static void getValidTimeInterval(final TimeIntervalCallback fetchedCallback) {
        if (asyncHttpClient == null) {
            setUpHttpClient();
        }

        String apiUrl = getValiditiesUrl();

        LogUtil.apiUrl(apiUrl);

        asyncHttpClient.get(apiUrl, new RuterAsyncHttpResponseHandler() {
            @Override
            protected void handleOnSuccess(int statusCode, Header[] headers, byte[] body) {
                try {
                    // timeIntervalFromJson returns null for an empty body and that null is passed
                    // to onResponse; a parse exception is only logged, and the callback is not
                    // called.
                    TimeInterval timeInterval = timeIntervalFromJson(new String(body, "UTF-8"));

                    fetchedCallback.onResponse(timeInterval);
                } catch (Exception e) {
                    Log.e("Transit Backend", "Failed to parse backend response: ", e);
                    ErrorUtil.backendFailure(ErrorUtil.JSON_PARSING_ERROR, apiUrl, e,
                            installationId, versionNumber);
                }
            }

            @Override
            protected void handleOnFailure(int statusCode,
                    Header[] headers, byte[] body,
                    Throwable e) {
                DateTime now = DateTime.now();
                // On transport failure the callback still receives an interval, from now until one
                // week ahead, so a failed request yields a usable seven-day range.
                TimeInterval timeInterval = new TimeInterval(now, now.plusWeeks(1));
                Log.e("Transit Backend", "Backend call failed: \nUsing default timeinterval (1 " +
                        "week ahead of time)", e);

                ErrorUtil.backendFailure(ErrorUtil.NETWORK_COMMUNICATION_ERROR, apiUrl, e,
                        installationId, versionNumber);

                fetchedCallback.onResponse(timeInterval);
            }
        });
    }

    private static String getValiditiesUrl() {
        return encoded(getApiUrl() + "/rest/getvalidities/General");
    }

    private static void setUpHttpClient() {
        // Each call replaces the shared client, losing any headers and redirect settings made on
        // the previous one.
        asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.setTimeout(HTTP_GET_TIMEOUT);
    }

    private static TimeInterval timeIntervalFromJson(String response) {
        final Gson gson = new Gson();
        final TimeIntervalDTO DTO = gson.fromJson(response, TimeIntervalDTO.class);

        final TimeInterval timeInterval = (DTO != null) ? new TimeInterval(DTO.ValidFrom,
                DTO.ValidTo) : null;

        return timeInterval;
    }

    private static ArrayList<BikeRack> bikeRacksFromJson(String JSON) {
        final Gson gson = new Gson();
        // Each BikeRackDTO becomes one BikeRack; a null Gson result throws into the catch of
        // getBikeRacks, which reports BIKE_ERROR.
        final BikeRackDTO[] DTOs = gson.fromJson(JSON, BikeRackDTO[].class);
        final ArrayList<BikeRack> bikeRacks = new ArrayList<>();

        for (BikeRackDTO bikeRackDTO : DTOs) {
            bikeRacks.add(bikeRackDTO.toBikeRack());
        }

        return bikeRacks;
    }

    /**
     * This class is responsible for pass/fail a priori, dispatches
     * API request for general place search (not nearby place search!!!)
     * once a second.
     */
    private static class PlaceSearchRequestQueue {


        /**
         * Example timeline in milliseconds: a search at 0 is sent, sets nextRequestTime to 1000
         * and posts a check for 1000; searches at 300 and 600 are stored, the second replacing the
         * first; at 1000 the check sends the 600 search, moves nextRequestTime to 2000 and posts
         * the next check. A check that finds nothing stored posts no further check, and the next
         * search after nextRequestTime is sent at once.
         */
        private static final long PLACE_SEARCH_MINIMUM_INTERVAL = 1000;

        public static DateTime getNextRequestTime() {
            // Before the first request nextRequestTime is null, so a time one interval in the past
            // is returned and the first search is sent immediately.
            return nextRequestTime == null ? DateTime.now().minus(PLACE_SEARCH_MINIMUM_INTERVAL) : nextRequestTime;
        }

        public static void setNextRequestTime(DateTime nextRequestTime) {
            PlaceSearchRequestQueue.nextRequestTime = nextRequestTime;
            final long timeUntilPost = nextRequestTime.getMillis() - DateTime.now().getMillis();
            Log.d(TAG,"PLACE SEARCH API REQUEST PLANNED. Time: " + nextRequestTime);
            // The no-argument Handler binds to the calling thread's Looper, so this must run on a
            // thread that has one, and the posted check runs on that same thread.
            final Handler queueProcessingHandler = new Handler();
            queueProcessingHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The check sends whatever search is waiting at that moment and clears it, and
                    // performRequest in turn posts the next check.
                    if (placeSearchRequestHandle != null) {
                        performRequest(placeSearchRequestHandle);
                        placeSearchRequestHandle = null;
                    }
                }
            }, timeUntilPost);
        }

        /**
         * Stores the request to be performed at nextRequestTime,
         * replacing any request already waiting in the queue.
         */
        public static synchronized void addToQueue(PlaceSearchRequestHandle
                                                         placeSearchRequestHandleInLambda, AsyncHttpClient asyncHttpClient) {
            // A handle already stored here is dropped without being sent, so its callback never
            // fires. The given client is written back into Backend's shared field; queue passes
            // that same field.
            placeSearchRequestHandle = placeSearchRequestHandleInLambda;
            Backend.asyncHttpClient = asyncHttpClient;
        }

        private static class PlaceSearchRequestHandle {

            /**
             * These hold exactly the three arguments that performRequest passes to
             * AsyncHttpClient.get.
             */
            private final String url;
            private final RequestParams requestParams;
            private final RuterAsyncHttpResponseHandler ruterAsyncHttpResponseHandler;

            public PlaceSearchRequestHandle(String url, RequestParams requestParams, RuterAsyncHttpResponseHandler
                    ruterAsyncHttpResponseHandler) {
                this.url = url;
                this.requestParams = requestParams;
                this.ruterAsyncHttpResponseHandler = ruterAsyncHttpResponseHandler;
            }

            public String getUrl() {
                return url;
            }

            public RequestParams getRequestParams() {
                return requestParams;
            }

            public RuterAsyncHttpResponseHandler getRuterAsyncHttpResponseHandler() {
                return ruterAsyncHttpResponseHandler;
            }
        }

        public static PlaceSearchRequestHandle createPlaceSearchRequestHandle(String query, PlaceSearchCallback
                searchCallback) {
            // The query goes into the shared searchPlaceParams, and the handle keeps a reference
            // to that same object, so a waiting handle's "id" follows any later put into it.
            searchPlaceParams.put("id", query);
            final String apiUrl = AsyncHttpClient.getUrlWithQueryString(false, placeSearchUrl(), searchPlaceParams);

            PlaceSearchRequestHandle placeSearchRequestHandle = new PlaceSearchRequestHandle(placeSearchUrl(),
                    searchPlaceParams, new RuterAsyncHttpResponseHandler() {
                // Fixed when the handle is created, not when it is sent, so for a queued search it
                // can precede the request by about a second; the log below measures elapsed time
                // from it.
                long searchTime = DateTime.now().getMillis();

                @Override
                protected void handleOnFailure(int statusCode, Header[] headers, byte[] response,
                        Throwable throwable) {
                    ErrorUtil.backendFailure(ErrorUtil.NETWORK_COMMUNICATION_ERROR, apiUrl, throwable, installationId,
                            versionNumber);

                    RuterError ruterError = new RuterError(ErrorUtil.NETWORK_COMMUNICATION_ERROR);
                    searchCallback.onSearchError(ruterError, searchTime);
                }

                @Override
                protected void handleOnSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    try {
                        Log.d("API URL ", apiUrl + ", time: " + (DateTime.now().getMillis() - searchTime));

                        String response = new String(responseBody, "UTF-8");

                        LogUtil.json(response);

                        //return places from JSON
                        ArrayList<Place> places = placesFromJson(response);
                        searchCallback.onSearchResponse(places, searchTime);
                    } catch (Exception error) {
                        ErrorUtil.backendFailure(ErrorUtil.JSON_PARSING_ERROR, apiUrl, error, installationId,
                                versionNumber);

                        RuterError ruterError = new RuterError(ErrorUtil.JSON_PARSING_ERROR);
                        searchCallback.onSearchError(ruterError, searchTime);
                    }
                }
            });

            return placeSearchRequestHandle;
        }


        /**
         * This method will trigger automatic asynchronous even if the RequestQueue is full.
         * The request will then be queued.
         *
         * Note that it is only possible to queue one request. If more requests are wished to be
         * dispatched, just let go of reference to the request you don't want by queuing the next
         * one. If a request is queued and performed, the previous queued and replaced by the next,
         * is the same as having cancelled it.
         *
         * If RequestQueue is empty, the request will be attempted immediately.
         *
         * @param placeSearchRequestHandle
         */
        public static void queue(PlaceSearchRequestHandle placeSearchRequestHandle) {
            // A search is sent at once only when nextRequestTime lies strictly in the past;
            // otherwise it waits for the check posted by the last performRequest.
            if (getNextRequestTime().isBefore(DateTime.now())) {
                performRequest(placeSearchRequestHandle);
            } else {
                addToQueue(placeSearchRequestHandle, Backend.asyncHttpClient);
            }
        }

        public static void performRequest(PlaceSearchRequestHandle placeSearchRequestHandle) {
            // asyncHttpClient must be non-null here; searchPlaces creates it before queuing.
            asyncHttpClient.get(placeSearchRequestHandle.getUrl(),
                    placeSearchRequestHandle.getRequestParams(),
                    placeSearchRequestHandle.getRuterAsyncHttpResponseHandler());
            final String apiUrl = AsyncHttpClient.getUrlWithQueryString(false, placeSearchRequestHandle.getUrl(),
                    placeSearchRequestHandle.getRequestParams());
            // nextRequestTime is logged before it is updated, so it still shows the time this
            // request was planned for.
            Log.d(TAG, "PLACE SEARCH API REQUEST PERFORMED"
                    + apiUrl
                    + "\nScheduled at: " + nextRequestTime
                    + "\nPerformed at: " + DateTime.now());
            // Every send moves nextRequestTime one interval ahead and posts a check for that time.
            setNextRequestTime(DateTime.now().plus(PLACE_SEARCH_MINIMUM_INTERVAL));
        }

        /**
         * Planned time of the next allowed send; null until the first request has gone out.
         */
        private static DateTime nextRequestTime;

        /**
         * If this field is not null, a request is in queue, which
         * will automatically dispatches at nextRequestTime. It will
         * then be reset to null.
         *
         * If an existing queued request is found, and another is
         * queued, the old request is dropped, and should be dereferenced
         * as soon as possible.
         */
        private static PlaceSearchRequestHandle placeSearchRequestHandle;
    }

}
