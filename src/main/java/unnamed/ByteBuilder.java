/*
 * Collects bytes in a growable array: write appends each char cut to its low 8 bits, and
 * toByteArray returns a new array of exactly the count bytes written.
 */
package unnamed;

class ByteBuilder {

    
    private byte[] buffer = new byte[200];

    
    private void grow(int ensureCapacity) {
        // Takes the larger of double the size and the needed size: 200 slots with 190 used plus 30
        // chars gives max(400, 220) = 400.
        byte[] newBuffer = new byte[Math.max(buffer.length << 1, ensureCapacity)];
        System.arraycopy(buffer, 0, newBuffer, 0, count);

        buffer = newBuffer;
    }

    
    private int count;
    
    final void write(char[] buf, int offset, int length) {
        if (buf == null) {
            
        	
        } else if ((offset | length) < 0 || offset > buf.length - length) {
            throw new IndexOutOfBoundsException();
        } else if (length != 0){
        	int newCount = count + length;
            if (newCount > buffer.length) {
                grow(newCount);
            }
            for(; count < newCount; ) {
            	buffer[count++] = (byte) buf[offset++];
            }        
        }
    }
    
    final byte[] toByteArray() {
        byte[] byteArray = new byte[count];
        if (count > 0) {
            System.arraycopy(buffer, 0, byteArray, 0, count);
        }
        return byteArray;
    }
    
}
