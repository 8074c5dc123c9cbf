/*
 * Applies a day-dependent XOR keystream to a byte range in place; both public methods perform the
 * same XOR, so applying either twice on the same day restores the input, while a day change
 * between the two calls gives wrong bytes.
 */
package com.kt.beacon.utils;

public class DailyXorCipher {
    private byte[] keyStream;
    private int seed = 0;
    private int lastDay = 0;

    public void encryptBuffer(byte[] buf, int startPosition, int length) {

        // Byte i of the range is XORed with table entry i, so length must not exceed 256.
        refreshKeyStream();
        for (int i = 0; i < length; i++) {
            buf[i+startPosition] = (byte) (buf[i+startPosition] ^ keyStream[i]);
        }
    }

    public void decryptBuffer(byte[] buf, int startPosition, int length) {

        refreshKeyStream();
        for (int i = 0; i < length; i++) {
            buf[i+startPosition] = (byte) (buf[i+startPosition] ^ keyStream[i]);
        }
    }

    // Rebuilds the 256-byte key table once per day (UTC+9), shuffled by an LCG seeded with the day number.
    private void refreshKeyStream() {
        // Adding 9 hours moves the day boundary: 15:00 UTC already counts as the next day.
        long now = (System.currentTimeMillis() + (9 * 60 * 60 * 1000));
        long day = now / (60 * 60 * 1000 * 24);
        if (lastDay != day) {
            lastDay = (int) day;

            if (keyStream == null) {
                keyStream = new byte[256];
            }

            for (int i = 0; i < 256; i++) {
                keyStream[i] = (byte) i;
            }

            seed = lastDay;

            for (int i = 0; i < 256; i++) {
                int rand = nextRandom() % 256;

                byte temp = keyStream[rand];
                keyStream[rand] = keyStream[i];
                keyStream[i] = temp;
            }
        }
    }

    private int nextRandom() {
        seed = (int) (214013 * seed + 2531011);
        return (seed >> 16) & 0x7FFF; // >=0
    }
}
