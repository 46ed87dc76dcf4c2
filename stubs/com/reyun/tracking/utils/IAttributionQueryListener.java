// Stand-in for Reyun TrackingIO (not served): receives the install's attribution as JSON.
package com.reyun.tracking.utils;

public interface IAttributionQueryListener {
    void onComplete(int code, String info);
}
