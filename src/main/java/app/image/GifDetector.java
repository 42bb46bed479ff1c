/*
 * Returns true only for data of three or more bytes starting with ASCII "GIF"; null or shorter
 * input gives false.
 */
package app.image;

public final class GifDetector {

    public static boolean isGif(byte[] data) {
        return data != null
                && data.length >= 3
                && data[0] == 'G'
                && data[1] == 'I'
                && data[2] == 'F';
    }
}
