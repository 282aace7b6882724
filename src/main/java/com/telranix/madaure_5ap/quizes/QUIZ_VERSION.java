/*
 * Serializable version record of a name, a number and a Joda DateTime. It is built either empty,
 * for the setters to fill, or from a Firebase Timestamp.
 */
package com.telranix.madaure_5ap.quizes;

import com.google.firebase.Timestamp;

import org.joda.time.DateTime;

import java.io.Serializable;

public class QUIZ_VERSION implements Serializable {
    private static final long serialVersionUID = 1L;

    String version_name;
    int version_number;
    DateTime time_date;

    public QUIZ_VERSION() {
    }

    public QUIZ_VERSION(String version_name, int version_number, Timestamp timestamp) {
        this.version_name = version_name;
        this.version_number = version_number;
        // A null timestamp leaves time_date null. Otherwise the Timestamp goes through
        // java.util.Date into a DateTime in the default time zone, so a serialized copy carries
        // the Joda value, not the Firebase object.
        this.time_date = timestamp == null ? null : new DateTime(timestamp.toDate());
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public int getVersion_number() {
        return version_number;
    }

    public void setVersion_number(int version_number) {
        this.version_number = version_number;
    }

    public DateTime getTime_date() {
        return time_date;
    }

    public void setTime_date(DateTime time_date) {
        this.time_date = time_date;
    }
}
