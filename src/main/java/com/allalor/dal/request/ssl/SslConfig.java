package com.allalor.dal.request.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * What the HTTP client trusts and how it checks host names.
 */
public interface SslConfig {
    SSLSocketFactory getSslSocketFactory() throws Exception;

    X509TrustManager getTrustManager() throws Exception;

    HostnameVerifier getHostnameVerifier();
}
