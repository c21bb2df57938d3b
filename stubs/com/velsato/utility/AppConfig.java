package com.velsato.utility;

/**
 * Stand-in for the channel SDK's settings: channel type 0, no product code or key of its own and
 * no goods-id mapping.
 */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public int getChannelType() {
        return 0;
    }

    public String getProductCode() {
        return "";
    }

    public String getProductKey() {
        return "";
    }

    /**
     * No goods-id mapping: every key gives "".
     */
    public String getConfigValue(String key) {
        return "";
    }
}
