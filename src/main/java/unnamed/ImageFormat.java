/*
 * Enumerates four image formats, with ordinals in declaration order.
 */
package unnamed;

public enum ImageFormat {
    PNG,
    JPEG,
    GIF,
    WEBP,
}
