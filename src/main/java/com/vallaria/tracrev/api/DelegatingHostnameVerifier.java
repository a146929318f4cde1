/*
 * Adapts OkHttp's HostnameVerifier hook to ApiClient.verifyHostname, returning its answer
 * unchanged; false makes the TLS connection fail.
 */
package com.vallaria.tracrev.api;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class DelegatingHostnameVerifier implements HostnameVerifier {

    @Override
    public final boolean verify(String hostName, SSLSession session) {
        return ApiClient.verifyHostname(hostName, session);
    }
}
