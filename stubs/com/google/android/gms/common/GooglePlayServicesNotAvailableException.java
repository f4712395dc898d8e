// Stand-in for Google Play services' exception, which no reachable registry serves.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
}
