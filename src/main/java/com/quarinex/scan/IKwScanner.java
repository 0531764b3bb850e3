package com.quarinex.scan;

/**
 * A running scanner: camera scanning paused or resumed, the torch, and decoding a picture file.
 */
public interface IKwScanner {
    void stopScan();

    void restartScan();

    boolean isLightOn();

    void switchLight();

    void scanningImage(String path);
}
