/*
 * Holds one report as a string-to-string map, built either from a Bundle or by copying a map.
 * toString shows two of its entries for logging.
 */
package com.tencent.open.device;

import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class ReportData implements Serializable {
	private static short[] ENCODED = {21418, 21385, 21403, 21389, 21420, 21385, 21404, 21385, 21395, 21404, 21377, 21381,
            21389, 21461, 20856, 20837, 20833, 20841, 22926, 22914, 22988, 22979, 22991, 22983, 22943, 20962, 20965,
            20991, 20974, 20985, 20973, 20970, 20968, 20974, 20948, 20965, 20970, 20966, 20974};
	public final HashMap<String, String> params;

	// Decodes an XOR-obfuscated string from the table.
	private static String decode(int start, int end, int key) {
		char[] chars = new char[end - start];
		for (int index = 0; index < end - start; index++) {
			chars[index] = (char) (ENCODED[start + index] ^ key);
		}
		return new String(chars);
	}
		
	public ReportData(Bundle data){
		// A null Bundle yields an empty map.
		params = new HashMap<String, String>();
		if(data != null) {
			Set<String> keys = data.keySet();
			Iterator<String> iter = keys.iterator();
			while(iter.hasNext()) {
				String key = iter.next();
				// Bundle.getString returns null for values that are not strings, so such keys map
				// to null.
				params.put(key, data.getString(key));
			}
		}
	}
		
	public ReportData(HashMap<String, String> data) {
		// Copies the entries, so later changes to the caller's map do not reach params; a null map
		// throws.
		params = new HashMap<String, String>(data);
	}
	
	@Override
	public String toString(){
		// A missing key appears as the text null.
		return decode(0, 14, 21480) + params.get(decode(14, 18, 20748)) + decode(18, 25, 22946) + params.get(decode(25, 39, 20875)) + "}";
	}
}
