/*
 * Maps a throwable to a fixed English error text: any IOException reads as no network connection,
 * and every other value, null included, reads as unexpected.
 */
package com.obrinia.common.network;

import java.io.IOException;

public class ErrorUtils {
    private static final String ERROR_NO_NETWORK_CONNECTION = "No Connection Error"; // IOE
    private static final String ERROR_NO_SERVER_CONNECTION = "No Server Connection";
    private static final String ERROR_UNEXPECTED = "error Unexpected";
    private static final String ERROR_BAD_REQUEST = "Erorr Bad Request";

    public static String getErrorMessage(Throwable e) {
            return (e instanceof IOException)? ERROR_NO_NETWORK_CONNECTION : ERROR_UNEXPECTED;
    }
}
