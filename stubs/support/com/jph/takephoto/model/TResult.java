/*
 * Stand-in for TakePhoto (com.jph.takephoto:takephoto_library:4.x), which no registry here serves:
 * only the members this project calls, written from those calls.
 */
package com.jph.takephoto.model;

/** The outcome of one take: the photo, or null when the take failed before there was one. */
public class TResult {
    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
