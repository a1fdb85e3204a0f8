package util.ringqueue;

/**
 * Extra long fields pad this layer of the hierarchy so its neighbours' hot fields sit on different
 * cache lines.
 */
public abstract class PaddedQueueHeader<E> extends ArrayQueueBase<E> {

    // Cache-line padding; these fields are never read.
    public long pad0, pad1, pad2, pad3, pad4, pad5, pad6, pad7;
    @SuppressWarnings("unused")
    public long pad8, pad9, pad10, pad11, pad12, pad13, pad14;

    /**
     * @param capacity the requested capacity
     */
    public PaddedQueueHeader(final int capacity) {
        super(capacity);
    }
}
