/*
 * Holds a mutable environment switch and derives the API base URL from it: 1 selects the live
 * host, and any other value selects the other host.
 */
package com.dradevo.webservice_api_handler

class API_Constant {
    companion object {

        @JvmStatic
        var is_Live_Environment = 1

        val baseURL: String
            get() = if (is_Live_Environment == 1) "https://api.trackly.example/" else "https://trackly-api.example/"
    }
}
