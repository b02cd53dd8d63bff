package stub.jhome;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The H5 bundle of a stand-in product as the cloud serves it: the small page of this package's
 * resources (h5/: config.json naming the root page and the legal pages, index.html, legal/*.html)
 * with the product's name put in, zipped, and the zip's MD5 (hex), which the device list gives
 * as fileHash.
 */
final class H5Bundle {
    private static final String[] FILES = {"config.json", "index.html", "legal/license.html", "legal/privacy.html"};

    final byte[] zip;
    final String md5;

    private H5Bundle(byte[] zip) {
        this.zip = zip;
        md5 = DeviceCloud.md5(zip);
    }

    static H5Bundle of(String name) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (String file : FILES) {
                try (InputStream in = H5Bundle.class.getResourceAsStream("h5/" + file)) {
                    String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{{name}}", name);
                    out.putNextEntry(new ZipEntry(file));
                    out.write(text.getBytes(StandardCharsets.UTF_8));
                    out.closeEntry();
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new H5Bundle(bytes.toByteArray());
    }
}
