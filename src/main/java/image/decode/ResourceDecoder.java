/*
 * Decoders first report through handles whether they accept a source, then decode it at a
 * requested size.
 */
package image.decode;

import engine.Resource;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {
    boolean handles(T source, Options options) throws IOException;

    Resource<Z> decode(T source, int width, int height, Options options) throws IOException;
}
