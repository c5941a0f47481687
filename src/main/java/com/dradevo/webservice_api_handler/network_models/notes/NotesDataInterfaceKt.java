/*
 * Declares NotesDataInterfaceKt, a final class with no fields or methods.
 */
package com.dradevo.webservice_api_handler.network_models.notes;

public final class NotesDataInterfaceKt {
}
