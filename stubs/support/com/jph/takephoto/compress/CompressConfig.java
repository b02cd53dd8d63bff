/*
 * Stand-in for TakePhoto (com.jph.takephoto:takephoto_library:4.x), which no registry here serves:
 * only the members this project calls, written from those calls.
 */
package com.jph.takephoto.compress;

/**
 * How to compress a taken photo: quality compression lowers the JPEG quality until the file is at
 * most maxSize bytes; reserveRaw keeps the uncompressed file. Pixel compression, which this project
 * leaves off, is taken and not done.
 */
public class CompressConfig {
    private int maxSize;
    private boolean qualityCompress;
    private boolean reserveRaw;

    public int getMaxSize() {
        return maxSize;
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
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder enablePixelCompress(boolean enable) {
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
