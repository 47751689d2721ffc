/*
 * Converts between byte arrays and standard Base64 text using two lookup tables filled once in the
 * static initializer. encode turns each 3-byte group into 4 characters and pads a 1- or 2-byte
 * tail with '='. decode strips whitespace in place, requires a length that is a multiple of 4, and
 * returns null on any invalid character, misplaced padding or non-zero leftover bits.
 */
package com.bridetra.platform.alipay;

public final class Base64 {
	/**
	 * Indexed by ASCII code; -1 marks a character outside the alphabet, and codes of 128 or more
	 * are rejected before lookup.
	 */
	private final static byte[] DECODE_TABLE = new byte[128];
	private final static char[] ENCODE_TABLE = new char[64];

	static {
		int i, idx = 0;
		for (i = 0; i < DECODE_TABLE.length; i++)
			DECODE_TABLE[i] = -1;
		for (i = 'Z'; i >= 'A'; i--)
			DECODE_TABLE[i] = (byte) (i - 'A');
		for (i = 'z'; i >= 'a'; i--)
			DECODE_TABLE[i] = (byte) (i - 'a' + 26);
		for (i = '9'; i >= '0'; i--)
			DECODE_TABLE[i] = (byte) (i - '0' + 52);
		DECODE_TABLE['+'] = 62;
		DECODE_TABLE['/'] = 63;

		for (i = 0; i <= 25; i++)
			ENCODE_TABLE[i] = (char) ('A' + i);

		for (i = 0, idx = 26; i <= 25; i++, idx++)
			ENCODE_TABLE[idx] = (char) ('a' + i);

		for (i = 0, idx = 52; i <= 9; i++, idx++)
			ENCODE_TABLE[idx] = (char) ('0' + i);
		ENCODE_TABLE[62] = '+';
		ENCODE_TABLE[63] = '/';
	}

	/**
	 * Compacts in place and returns the new length; characters after that index are leftovers and
	 * must be ignored by the caller.
	 */
	private static int removeWhitespace(char[] data) {
		if (data == null)
			return 0;

		// move characters that are not whitespace to the front and count them
		int newSize = 0;
		int len = data.length;
		for (int i = 0; i < len; i++) {
			if (!isWhitespace(data[i]))
				data[newSize++] = data[i];
		}
		return newSize;
	}

	private static boolean isWhitespace(char c) {
		return (c == ' ' || c == '\r' || c == '\n' || c == '\t');
	}

	public static String encode(byte[] data) {
		char[] out;
		if (data == null)
			return null;
		// Works in bits, so 4 bytes give 32 bits: one full 24-bit group plus a remainder of 8,
		// producing 8 output characters.
		int len = data.length * 8;
		if (len == 0)
			return "";

		// len of output will be the multiple of 4
		int output_len = len / 24;
		if (len % 24 != 0)
			output_len++;
		out = new char[output_len * 4];

		int k = 0, i = 0, quad = 0, trip = 0;
		byte b1, b2, b3;
		byte c1, c2, c3;
		for (k = 0, i = 0; i < len / 24; i++) {
			b1 = data[k++];
			b2 = data[k++];
			b3 = data[k++];
			trip = b2 & 0xf;
			quad = b1 & 0x3;
			// For a negative byte the arithmetic shift carries sign bits; XOR with 0xc0 clears
			// them. For example, -1 >> 2 is still -1, and XOR 0xc0 leaves 0x3f after the byte
			// cast, so the index stays in 0..63.
			c1 = (byte) (((b1 & ~0x7f) == 0) ? b1 >> 2 : ((b1) >> 2) ^ 0xc0);
			c2 = (byte) (((b2 & ~0x7f) == 0) ? b2 >> 4 : ((b2) >> 4) ^ 0xf0);
			c3 = (byte) (((b3 & ~0x7f) == 0) ? b3 >> 6 : ((b3) >> 6) ^ 0xfc);
			out[i * 4 + 0] = ENCODE_TABLE[c1];
			// quad holds the low 2 bits of b1 and trip the low 4 bits of b2; each is shifted up to
			// join the next byte's high bits in one 6-bit index.
			out[i * 4 + 1] = ENCODE_TABLE[(c2 | quad << 4)];
			out[i * 4 + 2] = ENCODE_TABLE[(c3 | trip << 2)];
			out[i * 4 + 3] = ENCODE_TABLE[(b3 & 0x3f)];
		}
		// if not a multiple of 24, save the rest
		switch (len % 24) {
		case 8:
			b1 = data[k++];
			quad = b1 & 0x3;
			c1 = (byte) (((b1 & ~0x7f) == 0) ? b1 >> 2 : ((b1) >> 2) ^ 0xc0);
			out[i * 4 + 0] = ENCODE_TABLE[c1];
			out[i * 4 + 1] = ENCODE_TABLE[(quad << 4)];
			out[i * 4 + 2] = '=';
			out[i * 4 + 3] = '=';
			break;
		case 16:
			b1 = data[k++];
			b2 = data[k++];
			trip = b2 & 0xf;
			quad = b1 & 0x3;
			c1 = (byte) (((b1 & ~0x7f) == 0) ? b1 >> 2 : ((b1) >> 2) ^ 0xc0);
			c2 = (byte) (((b2 & ~0x7f) == 0) ? b2 >> 4 : ((b2) >> 4) ^ 0xf0);
			out[i * 4 + 0] = ENCODE_TABLE[c1];
			out[i * 4 + 1] = ENCODE_TABLE[(c2 | quad << 4)];
			out[i * 4 + 2] = ENCODE_TABLE[(trip << 2)];
			out[i * 4 + 3] = '=';
			break;
		}
		return new String(out);
	}

	public static byte[] decode(String s) {
		if (s == null)
			return null;

		char[] chars = s.toCharArray();

		// Whitespace may appear anywhere and is not counted toward the multiple-of-4 rule.
		int len = removeWhitespace(chars);

		if (len % 4 != 0)
			return null;

		int num_of_quad = len / 4;
		if (num_of_quad == 0)
			return new byte[0];

		byte[] tmp = new byte[3 * num_of_quad];
		int k = 0, i = 0;
		char c1, c2, c3, c4;
		byte b1, b2, b3, b4;
		// Every quad except the last must be four alphabet characters; '=' is allowed only in the
		// final quad.
		for (k = 0, i = 0; i < num_of_quad - 1; i++) {
			c1 = chars[k++];
			c2 = chars[k++];
			c3 = chars[k++];
			c4 = chars[k++];
			if (!isBase64Char(c1) || !isBase64Char(c2) || !isBase64Char(c3)
					|| !isBase64Char(c4))
				return null;
			b1 = DECODE_TABLE[c1];
			b2 = DECODE_TABLE[c2];
			b3 = DECODE_TABLE[c3];
			b4 = DECODE_TABLE[c4];
			// For "TWFu" the indices are 19, 22, 5 and 46, giving (76|1)=77, (96|1)=97 and
			// (320|46) cast to byte 110, that is "Man".
			tmp[i * 3 + 0] = (byte) (b1 << 2 | b2 >> 4);
			tmp[i * 3 + 1] = (byte) ((b2 & 0xf) << 4 | ((b3 >> 2) & 0xf));
			tmp[i * 3 + 2] = (byte) (b3 << 6 | b4);
		}
		// handle the last quad, which may be padded
		c1 = chars[k++];
		c2 = chars[k++];
		c3 = chars[k++];
		c4 = chars[k++];
		if (!isBase64Char(c1) || !isBase64Char(c2))
			return null;
		b1 = DECODE_TABLE[c1];
		b2 = DECODE_TABLE[c2];
		if (isPadding(c3) && isPadding(c4)) {
			// With two padding characters only 12 bits carry data; the 4 bits below the single
			// output byte must be zero or the input is rejected.
			if ((b2 & 0xf) != 0)
				// last 4 bits should be zero
				return null;

			// The buffer is trimmed to the bytes actually produced: i full quads of 3 bytes plus 1
			// here, or plus 2 in the next branch.
			byte[] tmp2 = new byte[i * 3 + 1];
			System.arraycopy(tmp, 0, tmp2, 0, i * 3);
			tmp2[i * 3 + 0] = (byte) (b1 << 2 | b2 >> 4);
			return tmp2;
		} else if (isBase64Char(c3) && isPadding(c4)) {
			b3 = DECODE_TABLE[c3];
			if ((b3 & 0x3) != 0)
				// last 2 bits should be zero
				return null;
			byte[] tmp2 = new byte[i * 3 + 2];
			System.arraycopy(tmp, 0, tmp2, 0, i * 3);
			tmp2[i * 3 + 0] = (byte) (b1 << 2 | b2 >> 4);
			tmp2[i * 3 + 1] = (byte) ((b2 & 0xf) << 4 | ((b3 >> 2) & 0xf));
			return tmp2;
		} else if (isBase64Char(c3) && isBase64Char(c4)) {
			b3 = DECODE_TABLE[c3];
			b4 = DECODE_TABLE[c4];
			tmp[i * 3 + 0] = (byte) (b1 << 2 | b2 >> 4);
			tmp[i * 3 + 1] = (byte) ((b2 & 0xf) << 4 | ((b3 >> 2) & 0xf));
			tmp[i * 3 + 2] = (byte) (b3 << 6 | b4);
			return tmp;
		} else {
			// Covers padding before a data character, as in "xx=x", which is not a valid final
			// quad.
			return null;
		}
	}

	private static boolean isPadding(char c) {
		return (c == '=');
	}

	private static boolean isBase64Char(char c) {
		return (c < 128 && DECODE_TABLE[c] != -1);
	}
}
