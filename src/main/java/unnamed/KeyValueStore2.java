/*
 * Holds an insertion-ordered map of entries plus a label, with a position cursor for reading the
 * key and value at that insertion index. Constructors either store one item under a fixed decoded
 * key or copy a given map, and copy() builds a new store from a fresh map with the same label.
 */
package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class KeyValueStore2 {

	private static short[] encodedStrings = {9002, 9005, 9011, 8992, 9012, 9018, 8998, 8992, 9019, 9018, 9017, 9022, 9002, 9011, 9003, 8174, 8169, 8183, 8164, 8176, 8190, 8162, 8164, 8191, 8190, 8189, 8186, 8174, 8183, 8175, 7687, 7680, 7710, 7693, 7705, 7703, 7691, 7693, 7702, 7703, 7700, 7699, 7687, 7710, 7686, 4372, 4371, 4365, 4382, 4362, 4356, 4376, 4382, 4357, 4356, 4359, 4352, 4372, 4365, 4373};

	// XOR-decodes the slice [startIndex, endIndex) of encodedStrings with the given mask.
	private static String decode(int startIndex, int endIndex, int mask) {
		char[] chars = new char[endIndex - startIndex];
		for (int index = 0; index < endIndex - startIndex; index++) {
			chars[index] = (char)(encodedStrings[startIndex + index] ^ mask);
		}
		return new String(chars);
	}

	/**
	 * Decoded once when the class is initialized and shared by all instances.
	 */
	public static String SHARED_TEXT = decode(45, 60, 4417);
	public Object[] values;
	public LinkedHashMap entries = new LinkedHashMap();
	public String label = "";
	public HashMap<String, String> attributes = new HashMap();
	public boolean modified = false;
	public int position;

	public
	KeyValueStore2(Object item) {
		// Each single-item constructor uses its own decoded key, so the item is the only entry, at
		// index 0.
		entries.put(decode(0, 15, 9087), item);
		position = 0;
	}

	public
	KeyValueStore2(String entries) {
		this.entries.put(decode(15, 30, 8123), entries);
		position = 0;
	}

	public
	KeyValueStore2(String item, String label) {
		entries.put(decode(30, 45, 7762), item);
		this.label = label;
		position = 0;
	}

	public
	KeyValueStore2(LinkedHashMap map) {
		entries.clear();
		// putAll copies the mappings in the given map's iteration order, so later changes to that
		// map do not reach this store.
		entries.putAll(map);
		position = 0;
	}

	public
	KeyValueStore2(LinkedHashMap map, String label) {
		entries.clear();
		entries.putAll(map);
		this.label = label;
		position = 0;
	}

	public KeyValueStore2
	copy() {
		// The copy gets its own map but shares the mapped objects; the values array, attributes
		// and modified are not carried over, and position restarts at 0.
		LinkedHashMap map = new LinkedHashMap<>();
		map.putAll(entries);
		return new KeyValueStore2(map, label);
	}

	public boolean
	hasValue(Object value) {
		// null is never reported as present, even if some entry maps to null.
		if (value != null)
			return entries.containsValue(value);
		return false;
	}

	public Object
	currentKey() {
		// position is not range-checked; past the last entry both current methods return null.
		return keyAt(position);
	}

	public Object
	currentValue() {
		return valueAt(position);
	}

	// Returns the key at the given insertion-order index, or null if out of range.
	public String
	keyAt(int index) {
		int current = 0;
		// Walks keys in insertion order, so a lookup takes time linear in the index.
		for (Object key : entries.keySet()) {
			if (current == index)
				return key.toString();
			current++;
		}
		return null;
	}

	// Returns the value at the given insertion-order index, or null if out of range.
	public Object
	valueAt(int index) {
		int current = 0;
		for (Object key : entries.keySet()) {
			if (current == index)
				return entries.get(key);
			current++;
		}
		return null;
	}
}
