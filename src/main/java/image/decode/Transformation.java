/*
 * Key that turns a resource into one sized for target output dimensions.
 */
package image.decode;

import android.content.Context;

import engine.Resource;

public interface Transformation<T> extends Key {
    Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight);
}
