package org.mimedex.monitoramento.app.common.data.remote

/**
 * The API's base URL: the JVM system property api.url when it is set, else the production server.
 */
val apiBaseUrl: String
    get() = System.getProperty("api.url", "https://app.example/mobile/")
