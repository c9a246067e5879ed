/*
 * Value holder for four network flags: connected, validated, metered and not roaming. Equality and
 * hashing use only these flags, so equal states always hash alike, and toString formats all four.
 */
package unnamed;

import androidx.annotation.NonNull;

public class NetworkState {
	
	private static short[] encryptedStrings = {22711, 22732, 22703, 22659, 22658, 22658, 22665, 22671, 22680, 22665, 22664, 22737, 22729, 22670, 22732, 22714, 22669, 22656, 22661, 22664, 22669, 22680, 22665, 22664, 22737, 22729, 22670, 22732, 22689, 22665, 22680, 22665, 22686, 22665, 22664, 22737, 22729, 22670, 22732, 22690, 22659, 22680, 22718, 22659, 22669, 22657, 22661, 22658, 22667, 22737, 22729, 22670, 22732, 22705};
	private static String decrypt(int start, int end, int xor) {
		 char[] decryptedChars = new char[end - start];
		 for (int i = 0; i < end - start; i++) {
			 decryptedChars[i] = (char) (encryptedStrings[start + i] ^ xor);
		 }
		 return new String(decryptedChars);
	}
	
	/**
	 * The flag fields are public and mutable; changing one after the object is used as a hash key
	 * changes its hash.
	 */
	public boolean connected;
	public boolean validated;
	public boolean metered;
	public boolean notRoaming;
	
	public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
		this.connected = isConnected;
		this.validated = isValidated;
		this.metered = isMetered;
		this.notRoaming = isNotRoaming;
	}
	
	public boolean isConnected() {
		return this.connected;
	}
	
	public boolean isMetered() {
		return this.metered;
	}
	
	public boolean isNotRoaming() {
		return this.notRoaming;
	}
	
	public boolean isValidated() {
		return this.validated;
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof NetworkState)) return false;
		NetworkState other = (NetworkState) o;
		return this.connected == other.connected
				&& this.validated == other.validated
				&& this.metered == other.metered
				&& this.notRoaming == other.notRoaming;
	}
	
	@Override
	public int hashCode() {
		// Each flag adds its own hex digit, so all 16 combinations hash differently; connected and
		// metered alone give 0x1 + 0x100 = 0x101, or 257.
		int result = 0;
		if (this.connected) result += 0x1;
		if (this.validated) result += 0x10;
		if (this.metered) result += 0x100;
		if (this.notRoaming) result += 0x1000;
		return result;
	}
	
	@NonNull
	@Override
	public String toString() {
		// Format arguments go in field order: connected, validated, metered, notRoaming.
		return String.format(
				decrypt(0, 54, 22764),
				connected, validated, metered, notRoaming);
	}
}
