/*
 * Callback for a certificate download: success carries no data, failure carries a message.
 */
package com.garvetro.marriage.api;

public interface CertificateDownInterface {
    void onSuccess();

    void onFailure(String msg);
}
