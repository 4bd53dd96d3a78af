package com.torbetec.helixengine.activities;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
    public static int seed = 83;

    /**
     * Each output char is encoded[start + i] XOR xorKey, so start + length must not pass the end
     * of encoded or an ArrayIndexOutOfBoundsException is thrown; a length of 0 returns an empty
     * string.
     */
    public static String decode(short[] encoded, int start, int length, int xorKey) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (encoded[start + i] ^ xorKey);
        }
        return new String(result);
    }

    public static String decodeString(String encodedHex) throws Throwable {
        Integer boxedValue = new Integer(6889341);
        String hexChars = (String) ReflectiveCaller.loadString(80525);
        String keyChars = (String) ReflectiveCaller.loadString(80525);
        for (int i = 0; i < 15; i++) {
            hexChars = (String) ReflectiveCaller.call(20580,
                    (StringBuffer) ReflectiveCaller.call(11307,
                            (StringBuffer) ReflectiveCaller.call(11307, new StringBuffer(), new Object[]{hexChars}),
                            new Object[]{(String) ReflectiveCaller.call(33468, null, new Object[]{Integer.valueOf(i)})}),
                    new Object[0]);
            keyChars = (String) ReflectiveCaller.call(20580,
                    (StringBuffer) ReflectiveCaller.call(19975,
                            (StringBuffer) ReflectiveCaller.call(11307, new StringBuffer(), new Object[]{keyChars}),
                            new Object[]{Integer.valueOf((int) (((Double) ReflectiveCaller.call(59405, null,
                                    new Object[0])).doubleValue() * 10) ^ i)}),
                    new Object[0]);
        }

        while (((Integer) ReflectiveCaller.call(42963, hexChars, new Object[0])).intValue() > 0) {
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream(
                ((Integer) ReflectiveCaller.call(42963, encodedHex, new Object[0])).intValue()
                        / (((Integer) ReflectiveInvoker.call(52065, (Integer) (new Object[]{boxedValue})[0],
                        new Object[0])).intValue() ^ 0x691f7f));

        // Each pair of input characters is turned into one byte.
        for (int idx = 0; idx < ((Integer) ReflectiveCaller.call(42963, encodedHex, new Object[0])).intValue(); idx += 2) {
            Object[] args = new Object[1];
            // The first character of the pair gives the high four bits and the second the low
            // four; lookups of 3 and 10 produce 0x3A, which is 58.
            int high = ((Integer) ReflectiveCaller.call(17294, hexChars,
                    new Object[]{Integer.valueOf(((Character) ReflectiveCaller.call(1992, encodedHex,
                            new Object[]{Integer.valueOf(idx)})).charValue())})).intValue() << 4;
            args[0] = ((Integer) ReflectiveCaller.call(17294, hexChars,
                    new Object[]{Integer.valueOf(((Character) ReflectiveCaller.call(1992, encodedHex,
                            new Object[]{Integer.valueOf(idx + 1)})).charValue())})).intValue() | high;
            ReflectiveCaller.call(65553, stream, args);
        }

        byte[] rawData = (byte[]) ReflectiveCaller.call(41340, stream, new Object[0]);

        int totalLength = rawData.length;
        int keyLength = (Integer) ReflectiveCaller.call(42963, keyChars, new Object[0]);

        // The key repeats: byte i is XORed with key character i % keyLength, so with a
        // 15-character key byte 15 reuses character 0. An empty key makes the modulo throw
        // ArithmeticException.
        for (int i = 0; i < totalLength; i++) {
            byte decodedChar = rawData[i];
            rawData[i] = (byte) (((Character) ReflectiveCaller.call(1992, keyChars,
                    new Object[]{Integer.valueOf(i % keyLength)})).charValue() ^ decodedChar);
        }

        // The bytes are turned into text with the platform default charset, so non-ASCII results
        // depend on the device setting.
        return new String(rawData);
    }

    public static int computeKey() throws Throwable {
        return ((Integer) ReflectiveCaller.call(25660, null,
                new Object[]{(String) CallDispatcher.loadString(89435)})).intValue() ^ 0xffe549d7;
    }
}
