package unnamed;

import java.util.List;
import java.util.Locale;

public class CaseInsensitiveStringList extends SplitStringList {

	public CaseInsensitiveStringList() {
		super();
	}

	public CaseInsensitiveStringList(String string) {
		super(string);
	}

	public CaseInsensitiveStringList(List<String> strings) {
		super(strings);
	}

	private boolean sameIgnoringCase(String s1, String s2) {
		return s1.equalsIgnoreCase(s2);
	}

	@Override
	public boolean equals(Object obj) {
		// Only another CaseInsensitiveStringList can be equal. Use hasSameElements to compare with
		// any SplitStringList.
		if (obj == null || !(obj instanceof CaseInsensitiveStringList))
			return false;
		CaseInsensitiveStringList other = (CaseInsensitiveStringList)obj;
		if (other.size() != size())
			return false;
		for (int i = 0, n = size(); i < n; i++)
			if (!sameIgnoringCase(getPart(i), other.getPart(i)))
				return false;
		return true;
	}

	@Override
	public int hashCode() {
		int hc = 0;
		// Lowercasing in Locale.US keeps the hash independent of the default locale. With XOR,
		// order is ignored and duplicates cancel, so ["a", "a"] hashes to 0.
		for (int i = 0, n = size(); i < n; i++)
			hc ^= getPart(i).toLowerCase(Locale.US).hashCode();
		return hc;
	}

	public boolean hasSameElements(SplitStringList other) {
		// other must not be null.
		if (other.size() != size())
			return false;
		for (int i = 0, n = size(); i < n; i++)
			if (!sameIgnoringCase(getPart(i), other.getPart(i)))
				return false;
		return true;
	}

	/**
	 * Returns the number of leading parts this list shares with another one, compared
	 * case-insensitively from the left.
	 * @param other The other string list to compare with.
	 * @return int The length of the common prefix, or 0 if other is null or either list is empty.
	 */
	public int commonPrefixLength(SplitStringList other) {
		if (other == null)
			return 0;
		int count = 0;
		int thisSize = parts.size(), otherSize = other.parts.size();
		if (thisSize == 0 || otherSize == 0)
			return 0;
		// Stops at the shorter length or the first mismatch. For example, [a, B, c] against [A, b,
		// d] gives 2.
		for (int i = 0, n = (thisSize > otherSize ? otherSize : thisSize); i < n; i++)
			if (sameIgnoringCase(parts.get(i), other.parts.get(i)))
				++count;
			else
				break;
		return count;
	}

	/**
	 * Returns the number of trailing parts this list shares with another one, compared
	 * case-insensitively from the right.
	 * @param other The other string list to compare with.
	 * @return int The length of the common suffix, or 0 if other is null or either list is empty.
	 */
	public int commonSuffixLength(SplitStringList other) {
		if (other == null)
			return 0;
		int count = 0;
		int thisSize = parts.size(), otherSize = other.parts.size();
		if (thisSize == 0 || otherSize == 0)
			return 0;
		// i starts at 1 so that size - i starts at the last index. For example, [x, b, C] against
		// [B, c] gives 2.
		for (int i = 1,n = (thisSize <= otherSize ? thisSize : otherSize); i<=n; i++)
			if (sameIgnoringCase(parts.get(thisSize - i), other.parts.get(otherSize - i)))
				++count;
			else
				break;
		return count;
	}

	/**
	 * Returns whether the joined form of the other list contains the joined form of this list.
	 * @param other The other list (presumed to possibly contain this one).
	 * @return boolean True if contained, false otherwise or if other is null.
	 */
	public boolean isMemberOf(SplitStringList other) {
		if (other == null)
			return false;
		// Compares the joined strings as substrings and with case, unlike the part-wise methods
		// above.
		return other.join().contains(join());
	}    
}
