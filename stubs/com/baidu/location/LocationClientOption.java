// Stand-in for the Baidu location SDK's LocationClientOption: how a LocationClient reports fixes.
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    int scanSpan;
    boolean needAddress;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** Positions are always bd09ll, the one type the app asks for. */
    public void setCoorType(String coorType) {
    }

    /** Below 1000 ms: one fix per start(); else a fix every scanSpan ms until stop(). */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /** A fix carries no location description (the app reads none). */
    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
    }
}
