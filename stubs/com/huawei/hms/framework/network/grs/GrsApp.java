package com.huawei.hms.framework.network.grs;

/** Stand-in for Huawei HMS network-grs' GrsApp: no brand is configured, so brand prefixes are empty. */
public class GrsApp {
    private static final GrsApp INSTANCE = new GrsApp();

    private String brand = "";

    public static GrsApp getInstance() {
        return INSTANCE;
    }

    /** The brand followed by the separator, or "" when no brand is set. */
    public String getBrand(String separator) {
        return brand.isEmpty() ? "" : brand + separator;
    }
}
