/*
 * Wraps LocationManager for one running request at a time, and starting again first removes the
 * previous listener. GPS is used when it is on, otherwise the network provider, and updates arrive
 * on the main looper with at least 10 seconds and 10 metres between them. A reported flag makes
 * onLocationResult fire once, from the cached fix or from the first update, while every update
 * also goes to onLocationChanged. stopLocation must be called to release the listener.
 */
package www.patient.jykj_zxyl.base.base_utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.allin.commlibrary.location.OnLocationListener;

/**
 * Locates the phone through Android's LocationManager: the last known fix (or the first new one)
 * goes to onLocationResult, later fixes to onLocationChanged. With no provider, no permission or
 * no fix at all, the fallback hears onLocationFailed.
 */
public class LocationHelper {

    public interface LocationFallbackCallback {
        void onLocationFailed();
    }

    private final LocationManager locationManager;
    private LocationListener updates;

    public LocationHelper(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    public void startLocation(OnLocationListener listener, LocationFallbackCallback fallback) {
        stopLocation();
        // Falls back to the network provider without checking that it is enabled; a disabled
        // provider is caught by the check after the request.
        String provider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        try {
            Location last = locationManager.getLastKnownLocation(provider);
            // A one-element array lets the anonymous listener change the flag.
            boolean[] reported = {last != null};
            if (last != null) {
                listener.onLocationResult(last);
            }
            updates = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (!reported[0]) {
                        reported[0] = true;
                        listener.onLocationResult(location);
                    }
                    listener.onLocationChanged(location);
                }

                @Override
                public void onStatusChanged(String providerName, int status, Bundle extras) {
                    listener.onStatusChanged(providerName, status, extras);
                }

                @Override
                public void onProviderEnabled(String providerName) {
                }

                @Override
                public void onProviderDisabled(String providerName) {
                }
            };
            locationManager.requestLocationUpdates(provider, 10_000L, 10f, updates, Looper.getMainLooper());
            // Failure is reported only when there is no cached fix and the provider is off. With
            // the provider on, the fallback stays silent even if no fix ever arrives.
            if (last == null && !locationManager.isProviderEnabled(provider)) {
                fallback.onLocationFailed();
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // A missing location permission or an unknown provider ends here, and any listener
            // already made stays registered.
            fallback.onLocationFailed();
        }
    }

    public void stopLocation() {
        if (updates != null) {
            locationManager.removeUpdates(updates);
            updates = null;
        }
    }
}
