/*
 * IOException for failed HTTP requests; the constructors differ only in how the message joins a
 * detail text and a status code, with no cause.
 */
package image.decode;

import java.io.IOException;

public final class HttpException extends IOException {
    public HttpException(int statusCode) {
        super("Http request failed with status code: " + statusCode, null);
    }

    public HttpException(String detailMessage) {
        super(detailMessage, null);
    }

    public HttpException(String detailMessage, int statusCode) {
        super(detailMessage + ", status code: " + statusCode, null);
    }
}
