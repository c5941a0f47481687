// Stand-in for the Places SDK's TypeFilter: which kind of place an autocomplete query returns.
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    ADDRESS, ESTABLISHMENT, GEOCODE
}
