package app.client.login.splash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.client.activity.SplashActivity;

import java.util.List;
import java.util.Locale;

/**
 * Reports the last known location of the phone to the splash screen's statistics.
 */
public class SplashLocationTask implements Runnable {
    public final SplashPermissionState state;

    public SplashLocationTask(SplashPermissionState state) {
        this.state = state;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void run() {
        SplashActivity activity = state.activity;
        if (activity == null) {
            return;
        }
        try {
            LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            Location location = null;
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
            if (location == null) {
                return;
            }
            String locality = "";
            List<Address> addresses = new Geocoder(activity, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                locality = addresses.get(0).getLocality();
            }
            activity.getGeographical(locality, String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()));
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }
}
