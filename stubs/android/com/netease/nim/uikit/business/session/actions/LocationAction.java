// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit), working over the in-memory IM SDK stand-in (see NIMClient).
package com.netease.nim.uikit.business.session.actions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.util.Locale;

/**
 * Sends the device's last known position as a location message.
 */
public class LocationAction extends BaseAction {

    public LocationAction() {
        super(android.R.drawable.ic_menu_mylocation, "位置");
    }

    @Override
    public void onClick() {
        // The UIKit's LocationAction asks the app's registered location provider for the place and
        // its address. Here the newest last known fix is sent, with its coordinates as the
        // address.
        Location location = lastKnownLocation();
        if (location == null) {
            Toast.makeText(getActivity(), "无法获取当前位置", Toast.LENGTH_SHORT).show();
            return;
        }
        String address = String.format(Locale.CHINA, "%.6f, %.6f", location.getLatitude(), location.getLongitude());
        sendMessage(MessageBuilder.createLocationMessage(getAccount(), getSessionType(), location.getLatitude(), location.getLongitude(), address));
    }

    @SuppressWarnings("MissingPermission")
    private Location lastKnownLocation() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }
}
