/*
 * Holds an error message that only deserialization can fill, since the class has no setter.
 */
package com.dradevo.webservice_api_handler.network_models;

public class BaseResponse {

    private String error;

    public final String getError() {
        return error;
    }
}
