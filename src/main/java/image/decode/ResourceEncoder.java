/*
 * Encoder of resources that also reports its encode strategy for given options.
 */
package image.decode;

import engine.Resource;

public interface ResourceEncoder<T> extends Encoder<Resource<T>> {
    EncodeStrategy getEncodeStrategy(Options options);
}
