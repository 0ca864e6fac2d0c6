package resource.bytes;

import util.NonNullChecks;

import engine.Resource;

public class ByteArrayResource implements Resource<byte[]> {

    private final byte[] data;

    public ByteArrayResource(byte[] data) {
        this.data = NonNullChecks.checkNotNull(data);
    }

    @Override
    public Class<byte[]> getDataClass() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        // Returns the stored array itself, so a caller's writes are seen by every later get().
        return data;
    }

    @Override
    public int getSize() {
        // Size in bytes, equal to the array length.
        return data.length;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
