/*
 * Stand-in for TakePhoto (com.jph.takephoto:takephoto_library:4.x), which no registry here serves:
 * only the members this project calls, written from those calls.
 */
package com.jph.takephoto.model;

import java.io.Serializable;

/**
 * How to crop: the largest centred part of the photo with the aspect ratio aspectX:aspectY (or
 * outputX:outputY when no aspect is given), scaled to outputX x outputY pixels when both are set.
 */
public class CropOptions implements Serializable {
    private int aspectX;
    private int aspectY;
    private int outputX;
    private int outputY;

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public int getOutputX() {
        return outputX;
    }

    public int getOutputY() {
        return outputY;
    }

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public Builder setOutputX(int outputX) {
            options.outputX = outputX;
            return this;
        }

        public Builder setOutputY(int outputY) {
            options.outputY = outputY;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
