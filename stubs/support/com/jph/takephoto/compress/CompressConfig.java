/*
 * Stand-in for TakePhoto (com.jph.takephoto:takephoto_library:4.x), which no registry here serves:
 * only the members this project calls, written from those calls.
 */
package com.jph.takephoto.compress;

/**
 * How to compress a taken photo: pixel compression scales the long side down to maxPixel; quality
 * compression lowers the JPEG quality until the file is at most maxSize bytes; reserveRaw keeps the
 * uncompressed file.
 */
public class CompressConfig {
    private int maxPixel;
    private int maxSize;
    private boolean pixelCompress;
    private boolean qualityCompress;
    private boolean reserveRaw;

    public int getMaxPixel() {
        return maxPixel;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public boolean isEnablePixelCompress() {
        return pixelCompress;
    }

    public boolean isEnableQualityCompress() {
        return qualityCompress;
    }

    public boolean isEnableReserveRaw() {
        return reserveRaw;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder enablePixelCompress(boolean enable) {
            config.pixelCompress = enable;
            return this;
        }

        public Builder enableQualityCompress(boolean enable) {
            config.qualityCompress = enable;
            return this;
        }

        public Builder enableReserveRaw(boolean enable) {
            config.reserveRaw = enable;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
