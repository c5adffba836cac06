package com.teltemex.module_network.config;

/**
 * Bases of the H5 pages; they are served by the backend's host. H5_URL ends with "/", FEED_H5_URL
 * does not.
 */
public class NetworkUrls {
    public static boolean isTestEnv = false;
    public static String H5_URL = ApiConfig.BASE_URL;
    public static String FEED_H5_URL = H5_URL.substring(0, H5_URL.length() - 1);
}
