/*
 * Holds a set of access rights as bits of one int, and can test, set, clear and print them. Each
 * right is one bit from bit 31 down to bit 12. STRING_MASK lists those 20 bits in order, so the
 * string constructor and toString map position i of a Y/N string to STRING_MASK[i], and a mask can
 * go out as text and come back.
 */
package com.brarerex;

/**
 * Used to control access to the data catalog and actions.
 */
public class AuthorizationMask implements Cloneable {
	static final String COPYRIGHT = "Copyright Sample Vendor 1998";

	///////////////////////////////////////////////////////////////////////////////
	//
	//	Access Rights
	//
	///////////////////////////////////////////////////////////////////////////////
	//
	// ALERT - YOU MUST ALSO UPDATE THE STRING_MASK TO KEEP THINGS IN SYNCH
	//
	///////////////////////////////////////////////////////////////////////////////
	public static final int OBJECT_OPER = 0x80000000; // sign bit
	public static final int OBJECT_MGT = 0x40000000;
	public static final int EXISTENCE = 0x20000000;
	public static final int DATA_READ = 0x10000000;
	public static final int DATA_ADD = 0x08000000;
	public static final int DATA_UPDATE = 0x04000000;
	public static final int DATA_DELETE = 0x02000000;
	public static final int LIB_MGT = 0x01000000;

	public static final int OBJECT_ALTER = 0x00002000;
	public static final int OBJECT_REFERENCE = 0x00001000;

	// Combination priviledges
	public static final int SELECT_AUTH = (OBJECT_OPER | DATA_READ);
	public static final int INSERT_AUTH = (OBJECT_OPER | DATA_ADD);
	public static final int UPDATE_AUTH = (OBJECT_OPER | DATA_UPDATE);
	public static final int DELETE_AUTH = (OBJECT_OPER | DATA_DELETE);
	/**
	 * ALL sets exactly the 20 bits listed in STRING_MASK (bits 31 to 12), so toString on it gives
	 * twenty Y characters.
	 */
	public static final int ALL = 0xFFFFF000;
	public static final int EXCLUDE = 0x00000000;

	// Ordered mask
	public static final int[] STRING_MASK = {

			OBJECT_OPER, OBJECT_MGT, EXISTENCE, DATA_READ, DATA_ADD, DATA_UPDATE, DATA_DELETE, LIB_MGT,
			LIB_MGT >> 1, LIB_MGT >> 2, LIB_MGT >> 3, LIB_MGT >> 4, LIB_MGT >> 5, LIB_MGT >> 6, LIB_MGT >> 7, LIB_MGT >> 8,
			LIB_MGT >> 9, LIB_MGT >> 10, OBJECT_ALTER, OBJECT_REFERENCE

	};

	private int i_authorityMask;

	/**
	 * Construct me with an initial string.
	 */
	public AuthorizationMask(String bitMask) {
		// Only the first STRING_MASK.length characters are read, and a shorter string throws
		// ArrayIndexOutOfBoundsException. Any character other than uppercase Y leaves its bit
		// clear.
		char[] chars = bitMask.toCharArray();
		for (int i = 0; i < STRING_MASK.length; i++)
			if (chars[i] == 'Y') {
				i_authorityMask |= STRING_MASK[i];
			}
	}

	public AuthorizationMask(int bitMask) {
		i_authorityMask = bitMask;
	}

	/**
	 * Is authorization encompassed by mask (in other words, is the authorization TOTALLY represented by the current mask?)
	 */
	public boolean isAuthorized(int authorization) {
		// True only when every bit of the argument is set. SELECT_AUTH needs both OBJECT_OPER and
		// DATA_READ, so a mask holding DATA_READ alone fails, and EXCLUDE (zero) always passes.
		return ((i_authorityMask & authorization) == authorization);
	}

	public int getAuthorizationMask() {
		return i_authorityMask;
	}

	public void setAuthorizationMask(int authorityMask) {
		i_authorityMask = authorityMask;
	}

	/**
	 * Sets or clears only the given bits and leaves the others as they are.
	 */
	public void setAuthorityBits(int authorityMask, boolean value) {
		if (value)
			i_authorityMask |= authorityMask;
		else
			i_authorityMask &= ~authorityMask;
	}

	public String toString() {
		StringBuffer stringBuffer = new StringBuffer();

		// Bits 11 to 0 are not in STRING_MASK, so they never appear in the text and are lost when
		// it is parsed back.
		for (int i = 0; i < STRING_MASK.length; i++)
			if ((i_authorityMask & STRING_MASK[i]) == 0)
				stringBuffer.append('N');
			else
				stringBuffer.append('Y');

		return stringBuffer.toString();

	}

	public AuthorizationMask copy() {
		try {
			return (AuthorizationMask) clone();
		} catch (CloneNotSupportedException cnse) {
			return null;
		}
	}

}
