package com.teltemex.module_network.config;

/**
 * Where the app's REST backend is. A setting (-Dapi.base.url=...); the default points at this
 * machine.
 */
public class ApiConfig {
    public static String BASE_URL = System.getProperty("api.base.url", "http://localhost:18080/");
}
