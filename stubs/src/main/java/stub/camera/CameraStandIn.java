package stub.camera;

import java.util.Arrays;

/**
 * Stand-in of a phone's camera held up to a picture (a QR code on a box, or on another phone's
 * screen): it makes the preview frame the camera would hand the app, in the NV21 format of
 * Android's camera preview, with the picture in the middle of a white view.
 */
public final class CameraStandIn {
    private CameraStandIn() {
    }

    /**
     * The frame of frameWidth x frameHeight showing the picture of width x height ARGB pixels.
     */
    public static byte[] frame(int[] argb, int width, int height, int frameWidth, int frameHeight) {
        byte[] frame = new byte[frameWidth * frameHeight * 3 / 2];
        // white luminance, neutral colour
        Arrays.fill(frame, 0, frameWidth * frameHeight, (byte) 255);
        Arrays.fill(frame, frameWidth * frameHeight, frame.length, (byte) 128);
        int left = (frameWidth - width) / 2;
        int top = (frameHeight - height) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = argb[y * width + x];
                // Only luminance is written and the chroma stays neutral, so the picture's colour
                // is lost.
                int luminance = (299 * ((c >> 16) & 255) + 587 * ((c >> 8) & 255) + 114 * (c & 255)) / 1000;
                frame[(top + y) * frameWidth + left + x] = (byte) luminance;
            }
        }
        return frame;
    }
}
