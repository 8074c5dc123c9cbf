/*
 * Builds card command byte arrays and checks card replies. Every builder starts with a five-byte
 * header whose index 4 holds the body length, and the body follows it. Three builders put eight
 * ASCII '0' characters between header and body, and their length byte counts both. The status
 * checks read only the last two reply bytes. The subclass UsimCardManager sends each array through
 * its transmit method, which then ORs channel bits into index 0.
 */
package unnamed;

class ApduBuilder {
    // Source offset is ignored: copying always starts at index 0 of src
    private static void copyInto(byte[] dest, int destOffset, byte[] src, int srcOffset, int length)
    {
        System.arraycopy(src, 0, dest, destOffset, length);
    }

    /**
     * A new array is returned on each call, so the builders can call this several times without
     * sharing state. Its bytes are the character '0', not zero.
     */
    private static byte[] zeroFill8()
    {
        return new byte[] {
                '0', '0', '0', '0', '0', '0', '0', '0'
        };
    }

    public static byte[] buildGetDataCommand(byte param)
    {
        // This is a bare header with no body: index 2 and the length byte at index 4 stay 0, so
        // the result is five bytes long.
        byte[] header = new byte[5];
        header[0] = (byte) 0x80;
        header[1] = (byte) 0xCA;
        header[3] = (byte) 0x01;
        return header;
    }

    protected static byte[] buildVerifyCommand(byte param, byte[] body)
    {
        byte[] header = new byte[5];
        header[1] = (byte) 0x20;
        header[3] = (byte) 0x02;
        // The cast keeps only the low eight bits, so a 256-byte body would record 0. A 3-byte body
        // gives an 8-byte result with 3 at index 4.
        header[4] = (byte) body.length;
        byte[] combined = new byte[header.length + body.length];
        ByteUtils.copyRange(combined, 0, header, 0, header.length);
        ByteUtils.copyRange(combined, header.length, body, 0, body.length);
        return combined;
    }

    // Status word 90 00
    protected static boolean isSuccessResponse(byte[] response)
    {
        // A null reply, or one shorter than the two status bytes, counts as failure. Bytes before
        // the last two are not examined.
        if(response == null || response.length < 2)
            return false;
        if(response[response.length - 2] != (byte) 0x90)
            return false;
        return response[response.length - 1] == 0;
    }

    // Status word 90 00 with exactly two data bytes
    protected static boolean isSuccessEmpty(byte[] response)
    {
        if(response == null || response.length < 2)
            return false;
        if(response[response.length - 2] != (byte) 0x90)
            return false;
        if(response[response.length - 1] != 0)
            return false;
        return response.length == 4;
    }

    public final byte[] buildSelectCommand(byte param, byte[] aid)
    {
        byte[] header = new byte[5];
        header[0] = (byte) 0x80;
        header[1] = (byte) 0x88;
        // param is the slot number; UsimCardManager passes the list index plus one.
        header[2] = param;
        // The length counts the filler and the AID. A 7-byte AID gives 15 here and a 20-byte
        // command, with the filler at indexes 5 to 12 and the AID from index 13.
        header[4] = (byte)(zeroFill8().length + aid.length);
        byte[] fullCommand = new byte[header.length + zeroFill8().length + aid.length];
        copyInto(fullCommand, 0, header, 0, header.length);
        copyInto(fullCommand, header.length, zeroFill8(), 0, zeroFill8().length);
        copyInto(fullCommand, header.length + zeroFill8().length, aid, 0, aid.length);
        return fullCommand;
    }

    public final byte[] buildSelectFile(byte[] filePath)
    {
        byte[] header = new byte[5];
        header[1] = (byte) 0xA4;
        header[2] = 0x04;
        header[4] = (byte) filePath.length;
        byte[] fullCommand = new byte[header.length + filePath.length];
        copyInto(fullCommand, 0, header, 0, header.length);
        copyInto(fullCommand, header.length, filePath, 0, filePath.length);
        return fullCommand;
    }

    public final byte[] buildSetPinCommand(byte[] pin)
    {
        byte[] header = new byte[5];
        header[0] = (byte) 0x80;
        header[1] = 0x30;
        header[4] = (byte)(zeroFill8().length + pin.length);
        byte[] fullCommand = new byte[header.length + zeroFill8().length + pin.length];
        copyInto(fullCommand, 0, header, 0, header.length);
        copyInto(fullCommand, header.length, zeroFill8(), 0, zeroFill8().length);
        copyInto(fullCommand, header.length + zeroFill8().length, pin, 0, pin.length);
        return fullCommand;
    }

    public final byte[] buildSignCommand(byte[] data)
    {
        byte[] header = new byte[5];
        header[0] = (byte) 0x80;
        header[1] = (byte) 0x3A;
        header[4] = (byte)(zeroFill8().length + data.length);
        byte[] fullCommand = new byte[header.length + zeroFill8().length + data.length];
        copyInto(fullCommand, 0, header, 0, header.length);
        copyInto(fullCommand, header.length, zeroFill8(), 0, zeroFill8().length);
        copyInto(fullCommand, header.length + zeroFill8().length, data, 0, data.length);
        return fullCommand;
    }
}
