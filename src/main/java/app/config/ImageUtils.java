/*
 * Handles the stored image: reading a file into bytes, checking the bytes form a 1-bit BMP no
 * larger than 560 by 280, converting bytes to and from base64 for the properties file, and
 * streaming the image to an output stream. sendImage rotates the pixels into columns 280 high,
 * packs them eight per byte with the first pixel in the high bit, writes a command header and then
 * the bytes with a 2 ms pause after each, reporting progress as it goes.
 */
package app.config;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import app.util.Base64Codec;
import errors.LocalizedException;
import progress.ProgressListener;

public class ImageUtils {
    public static byte[] readFile(String path) throws IOException {
        InputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(path));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte buf[] = new byte[1024];
            int n;
            // InputStream.read returns -1 at end of stream, which ends the loop.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Throwable t) {
                }
            }
        }
    }

    /**
     * The data must be at least 30 bytes long, or the header checks throw
     * ArrayIndexOutOfBoundsException.
     */
    public static BufferedImage decodeBmp(byte [] data)
            throws LocalizedException, IOException {
        // A BMP file starts with the ASCII letters "BM".
        if (data[0] != 0x42 || data[1] != 0x4D) {
            throw new LocalizedException("image.error.not_bmp");
        }
        // Offset 28 holds the BMP bits-per-pixel field as a little-endian 16-bit value, which must
        // be exactly 1.
        if (data[28] != 1 || data[29] != 0) {
            throw new LocalizedException("image.error.not_1bpp");
        }

        BufferedImage img =
            ImageIO.read(new ByteArrayInputStream(data));
        // ImageIO.read returns null when no installed reader recognises the data.
        if (img == null) {
            throw new LocalizedException("image.error.read");
        }
        int width = img.getWidth();
        int height = img.getHeight();
        // The height limit matches the 280-pixel band that sendImage fills.
        if (width > 560 || height > 280) {
            throw new LocalizedException("image.error.size");
        }
        return img;
    }

    /**
     * Expects data already accepted by decodeBmp; a height over 280 would make the starting row
     * negative.
     */
    public static void sendImage(OutputStream out, byte[] data, ProgressListener progress)
            throws IOException, InterruptedException {
        int width, height;
        int row, column;
        int i, j, n;
        int widthBytesLow, widthBytesHigh, heightBytesLow, heightBytesHigh;
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
        width = image.getWidth();
        height = image.getHeight();
        int [] pixels = image.getRGB(0, 0, width, height, null, 0, width);

        // Width rounded up to whole bytes: width 100 gives 8 * (107 / 8) = 104.
        int paddedWidth = 8 * ((width + 7) / 8);
        int bandHeight = 280;
        boolean [] bwRotatedImage = new boolean [ paddedWidth * bandHeight ];
        // Width in bytes split into low and high byte: 560 pixels is 70 bytes, so low 70 and high
        // 0.
        widthBytesHigh = (paddedWidth / 8) / 256;
        widthBytesLow = (paddedWidth / 8) % 256;
        heightBytesHigh = 0;
        // The band height is sent in bytes of 8 pixels: 280 / 8 = 35.
        heightBytesLow = 35;

        // Rotate into columns of bandHeight pixels, aligned to the end; black pixels are set
        j = 0;
        // Short images are bottom-aligned in the band; rows above stay white.
        for (row = bandHeight - height; row < bandHeight; row++) {
            for (column = 0; column < width; column++) {
                // Column-major layout, each column 280 entries long: column 2, row 279 maps to 2 *
                // 280 + 279 = 839. getRGB returns pixels row by row, so j walks them in reading
                // order.
                n = column * bandHeight + row;
                // The alpha bits are masked off, so only pure black (RGB 0) is set; padding
                // columns and rows above the image stay false.
                bwRotatedImage[n] = ((pixels[j++] & 0x00ffffff) == 0);
            }
        }

        // Command bytes followed by width and height in bytes (low, high)
        byte[] cmd = new byte[] { 0x1c, 0x71, 0x01, (byte) widthBytesLow, (byte) widthBytesHigh,
            (byte) heightBytesLow, (byte) heightBytesHigh };
        for (byte b : cmd) {
            out.write(b);
            Thread.sleep(2);
        }
        n = 0;
        // Walks the band column by column, so each column yields 35 bytes and 35 * paddedWidth
        // bytes go out in total.
        for (i = 0; i < bandHeight * paddedWidth; i++) {
            n = n << 1;
            if (bwRotatedImage[i]) {
                n |= 0x01;
            }
            if (((i + 1) % 8) == 0) {
                out.write(n);
                Thread.sleep(2);
                n = 0;
            }
            // i stops at total minus one, so the last report is one short of the total.
            progress.report(i, bandHeight * paddedWidth);
        }
    }

    public static String encodeBase64(byte [] data) {
        return Base64Codec.encode(data);
    }

    public static byte [] decodeBase64(String data) {
        return Base64Codec.decode(data);
    }
}
