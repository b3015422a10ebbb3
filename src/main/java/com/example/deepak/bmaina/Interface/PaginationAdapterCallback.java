/*
 * Lets WhatsappAdapter's retry button ask its owner to load the failed page again.
 */
package com.example.deepak.bmaina.Interface;

public interface PaginationAdapterCallback {

    void retryPageLoad();
}
