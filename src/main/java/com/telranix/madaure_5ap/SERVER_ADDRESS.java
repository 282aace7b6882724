/*
 * Returns the madaure.server system property when it is set, and otherwise the given address.
 */
package com.telranix.madaure_5ap;

public class SERVER_ADDRESS {

    public static String OF(String named_address) {
        return System.getProperty("madaure.server", named_address);
    }
}
