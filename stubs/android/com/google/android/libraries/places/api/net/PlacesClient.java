// Stand-in for the Places SDK's PlacesClient: answers autocomplete and place-details requests from the
// address list in places.csv (beside this file, copied to the class path), through the Play services Task API.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.maps.android.SphericalUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class PlacesClient {
    /** One line of places.csv: "establishment" or "address", and the place with all its fields. */
    private static final class Entry {
        final String kind;
        final Place place;

        Entry(String kind, Place place) {
            this.kind = kind;
            this.place = place;
        }
    }

    private static List<Entry> entries;

    /**
     * Every entry whose name and address contain each word of the query (ignoring case), of the kind
     * the type filter asks for (ESTABLISHMENT: establishments; ADDRESS, GEOCODE: addresses; none: both).
     */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.ROOT);
        TypeFilter filter = request.getTypeFilter();
        for (Entry entry : entries()) {
            Place place = entry.place;
            boolean kindMatches = filter == null
                    || entry.kind.equals(filter == TypeFilter.ESTABLISHMENT ? "establishment" : "address");
            if (query.isEmpty() || !kindMatches || !containsAllWords(place.getName() + ", " + place.getAddress(), query)) {
                continue;
            }
            String prefix = place.getName() + ", ";
            String secondary = place.getAddress().startsWith(prefix)
                    ? place.getAddress().substring(prefix.length()) : place.getAddress();
            Integer distance = request.getOrigin() == null ? null
                    : (int) Math.round(SphericalUtil.computeDistanceBetween(request.getOrigin(), place.getLatLng()));
            predictions.add(new AutocompletePrediction(place.getId(), place.getName(), secondary, distance));
        }
        return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(predictions));
    }

    /** The place with the asked-for fields set; fails with an ApiException for an unknown id. */
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (Entry entry : entries()) {
            Place p = entry.place;
            if (p.getId().equals(request.getPlaceId())) {
                List<Place.Field> fields = request.getPlaceFields();
                return Tasks.forResult(FetchPlaceResponse.newInstance(new Place(
                        fields.contains(Place.Field.ID) ? p.getId() : null,
                        fields.contains(Place.Field.NAME) ? p.getName() : null,
                        fields.contains(Place.Field.ADDRESS) ? p.getAddress() : null,
                        fields.contains(Place.Field.LAT_LNG) ? p.getLatLng() : null,
                        fields.contains(Place.Field.ADDRESS_COMPONENTS) ? p.getAddressComponents() : null)));
            }
        }
        return Tasks.forException(new ApiException(
                new Status(CommonStatusCodes.ERROR, "NOT_FOUND: no place with id " + request.getPlaceId())));
    }

    private static boolean containsAllWords(String text, String query) {
        String haystack = text.toLowerCase(Locale.ROOT);
        for (String word : query.split("[\\s,]+")) {
            if (!haystack.contains(word)) return false;
        }
        return true;
    }

    /**
     * places.csv: a header naming the columns, then one place a line, ';'-separated:
     * id;kind;name;address;lat;lng and then one column per address component, named by its type,
     * holding "long name|short name" (or one name for both); '#' starts a comment line.
     */
    private static synchronized List<Entry> entries() {
        if (entries != null) return entries;
        List<Entry> list = new ArrayList<>();
        try (InputStream in = PlacesClient.class.getResourceAsStream("places.csv")) {
            if (in == null) throw new IllegalStateException("places.csv is not on the class path");
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String[] header = null;
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.trim().isEmpty() || line.startsWith("#")) continue;
                String[] cells = line.split(";", -1);
                if (header == null) {
                    header = cells;
                    continue;
                }
                List<AddressComponent> components = new ArrayList<>();
                for (int i = 6; i < cells.length; i++) {
                    if (cells[i].isEmpty()) continue;
                    String[] names = cells[i].split("\\|");
                    components.add(new AddressComponent(names[0], names[names.length - 1],
                            Collections.singletonList(header[i])));
                }
                LatLng latLng = new LatLng(Double.parseDouble(cells[4]), Double.parseDouble(cells[5]));
                list.add(new Entry(cells[1], new Place(cells[0], cells[2], cells[3], latLng,
                        new AddressComponents(components))));
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read places.csv", e);
        }
        entries = list;
        return entries;
    }
}
