/*
 * Reads an HTTP connection's whole response body into a byte array; the component needs no setup
 * of its own.
 */
package app.measurement;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class ResponseReader extends InitializableComponent
{
    public ResponseReader(AppRuntime runtime)
    {
        super(runtime);
    }

    @Override
    public final boolean doInitialize()
    {
        return false;
    }

    public static byte[] readResponseBytes(HttpURLConnection connection)
            throws IOException
    {
        InputStream inputStream = null;
        try
        {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            inputStream = connection.getInputStream();
            // Copies in 1 KB chunks, so a 2,500-byte body takes reads of 1024, 1024 and 452 bytes
            // before read returns -1.
            byte[] buffer = new byte[1024];
            while (true)
            {
                int read = inputStream.read(buffer);
                if (read <= 0)
                {
                    break;
                }
                output.write(buffer, 0, read);
            }
            return output.toByteArray();
        }
        finally
        {
            // Closes only the input stream, including when reading throws; if getInputStream
            // throws, there is nothing to close.
            if (inputStream != null)
            {
                inputStream.close();
            }
        }
    }
}
