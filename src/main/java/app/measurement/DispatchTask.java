/*
 * Runs one of two jobs chosen by kind, with the loosely typed fields holding different objects for
 * each. Kind 0 uses an UploadTask, a status code, an IOException and the response bytes. Any other
 * kind uses a CacheHolder, a start id, a logger and an Intent.
 */
package app.measurement;

import android.app.Service;
import android.content.Intent;

import java.io.IOException;

import app.camera.CacheHolder;

public final class DispatchTask implements Runnable
{
    public final int kind;
    public Object owner;
    public int code;
    public Object extra;
    /**
     * Typed Cloneable because both byte[] and Intent implement it; run casts it back according to
     * kind.
     */
    public Cloneable payload;

    public DispatchTask(int kind)
    {
        this.kind = kind;
    }

    // Kind 0 delivers an upload result; any other kind finishes a wakeful service start.
    @Override
    public final void run()
    {
        switch (kind)
        {
            case 0:
                // Each cast assumes the fields were filled for this kind; a mismatch throws
                // ClassCastException when the task runs.
                UploadTask upload = (UploadTask) owner;
                ((UploadCallback) upload.callback).onUploadComplete(code, (IOException) extra, (byte[]) payload);
                break;
            default:
                CacheHolder cache = (CacheHolder) owner;
                Service service = (Service) cache.service;
                // Logs and completes the wakeful intent only when stopForStartId(code) returns
                // true; otherwise the task does nothing further.
                if (((WakefulService) service).stopForStartId(code))
                {
                    ((AppLogger) extra).verbose.logValue(code, "Local AppMeasurementService processed last upload request. StartId");
                    cache.getLogger().verbose.log("Completed wakeful intent.");
                    ((WakefulService) service).completeWakefulIntent((Intent) payload);
                }
                break;
        }
    }
}
