// Stand-in for the GroMore ad SDK's AdError: the code and message of a failed load or show.
package com.bytedance.msdk.api;

public class AdError {
    /** The stand-in SDK has no ads, so every load ends with this code. */
    public static final int ERROR_CODE_NO_AD = 20005;

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message='" + message + "'}";
    }
}
