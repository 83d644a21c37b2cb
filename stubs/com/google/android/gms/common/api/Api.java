/* Stand-in for a Google Play services API key (the services are not rebuilt here). */
package com.google.android.gms.common.api;

public class Api<O> {
}
