package unnamed;

/**
 * A Text-Encoder/Decoder that works on byte-array level.
 * Subclasses provide the encoding and decoding of the bytes.
 *
 */
@Deprecated
public abstract class TextCodec {

    /**
     * Every concrete member throws, so constructing any subclass throws a RuntimeException.
     */
    public TextCodec() {
        throw new RuntimeException("Stub!");
    }

    protected String encodeText(String text, String charset) {
        throw new RuntimeException("Stub!");
    }

    protected String decodeText(String value) {
        throw new RuntimeException("Stub!");
    }

    protected abstract String getEncoding();

    protected abstract byte[] doEncoding(byte[] data);

    protected abstract byte[] doDecoding(byte[] data);
}
