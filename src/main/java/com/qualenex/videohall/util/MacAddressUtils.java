package com.qualenex.videohall.util;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Reads the device's MAC address from its network interfaces.
 */
public class MacAddressUtils {

    /**
     * @return the MAC address (aa:bb:cc:dd:ee:ff) of the first network interface that has one, or
     *         null
     */
    public static String getLocalMacAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] address = networkInterface.getHardwareAddress();
                if (address != null && address.length > 0) {
                    StringBuilder mac = new StringBuilder();
                    for (byte b : address) {
                        if (mac.length() > 0) {
                            mac.append(':');
                        }
                        mac.append(String.format("%02x", b & 0xff));
                    }
                    return mac.toString();
                }
            }
        } catch (SocketException e) {
        } catch (NullPointerException e) {
            // no network interface at all
        }
        return null;
    }
}
