package net;

import text.TextPattern;

/** Stand-in for OkHttp's HostnamesKt: IPv6 text to bytes, and the IPv4 pattern. */
public final class HostParser {
    public static final TextPattern ipAddressPattern = new TextPattern("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    private HostParser() {
    }

    /** Decodes the IPv6 address in input[start, end), or returns null when it is not one. */
    public static byte[] decodeIpv6(int start, int end, String input) {
        String text = input.substring(start, end);
        if (text.indexOf(':') < 0) {
            return null;
        }
        try {
            byte[] address = java.net.InetAddress.getByName(text).getAddress();
            if (address.length == 4) {
                byte[] mapped = new byte[16];
                mapped[10] = (byte) 0xff;
                mapped[11] = (byte) 0xff;
                System.arraycopy(address, 0, mapped, 12, 4);
                return mapped;
            }
            return address;
        } catch (java.net.UnknownHostException e) {
            return null;
        }
    }
}
