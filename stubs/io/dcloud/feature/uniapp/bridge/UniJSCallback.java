/*
 * Stand-in for the uni-app runtime's JavaScript callback, which no registry here serves.
 */
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {

    /**
     * Hands data to the JavaScript callback and keeps it usable for later calls.
     */
    void invokeAndKeepAlive(Object data);
}
