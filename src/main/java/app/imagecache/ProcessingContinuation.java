/*
 * Stores the suspended state of ImageStorage.processImage in label and lastResult. On resumption
 * it records the delivered value, sets label's sign bit and calls processImage again with this
 * object.
 */
package app.imagecache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessingContinuation extends ContinuationImpl {
    public final ImageStorage result;
    public int label;
    public Object lastResult;

    public ProcessingContinuation(ImageStorage imageStorage, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.result = imageStorage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastResult = obj;
        this.label |= Integer.MIN_VALUE;
        return this.result.processImage(null, null, 0, this);
    }
}
