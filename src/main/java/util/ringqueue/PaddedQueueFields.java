package util.ringqueue;

/**
 * These pad fields sit between the base storage fields and the producer index declared in the
 * subclass.
 */
public abstract class PaddedQueueFields<E> extends QueueStorageBase<E> {

    // Cache-line padding; these fields are never read.
    public long                 pad0, pad1, pad2, pad3, pad4, pad5, pad6, pad7;
    @SuppressWarnings("unused")
    public long                 pad8, pad9, pad10, pad11, pad12, pad13, pad14;

    /**
     * @param capacity the requested capacity
     */
    public PaddedQueueFields(final int capacity) {
        super(capacity);
    }
}
