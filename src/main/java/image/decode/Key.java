/*
 * Implementers add their bytes to a MessageDigest; CHARSET offers UTF-8 for turning strings into
 * bytes.
 */
package image.decode;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Something that is part of a cache key: it adds its bytes to a digest.
 */
public interface Key {
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDigest(MessageDigest messageDigest);
}
