// Stand-in for Play services (not served): the status of an API call; a() tells whether it succeeded.
package com.google.android.gms.common.api;

public class Status {
    public final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean a() {
        return statusCode <= 0;
    }
}
