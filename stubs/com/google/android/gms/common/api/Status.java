/* Stand-in for Google Play services' call status (the services are not rebuilt here): every stand-in call succeeds. */
package com.google.android.gms.common.api;

public class Status {
}
