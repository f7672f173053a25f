/*
 * Receives an upload's status code, the IOException if one occurred, and the response bytes.
 */
package app.measurement;

import java.io.IOException;

public interface UploadCallback
{
    void onUploadComplete(int statusCode, IOException error, byte[] response);
}
