// Plain stand-in for the AdMob SDK's AdRequest: it only keeps its test devices.
package com.google.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdRequest {
    public enum ErrorCode { }

    private final Set<String> testDevices = new LinkedHashSet<>();

    public void addTestDevice(String deviceId) {
        testDevices.add(deviceId);
    }
}
