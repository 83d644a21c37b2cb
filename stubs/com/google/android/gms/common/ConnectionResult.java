/* Stand-in for Google Play services' connection result (the services are not rebuilt here): the stand-in never fails to connect. */
package com.google.android.gms.common;

public class ConnectionResult {
}
