/*
 * Enumerates the two request kinds, GET and SET, with nothing else.
 */
package com.telranix.madaure_5ap.synchronizer;

public enum SynchronizerRequests{
    GET,
    SET
}
