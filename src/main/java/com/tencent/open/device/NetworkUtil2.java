/*
 * Maps the device's active network to a numeric code and then to a label string.
 * getActiveNetworkInfo3 fetches the active NetworkInfo. getNetworkTypeCode turns its type name, or
 * a prefix of its extra info, into one of several power-of-two codes, falling back to 128.
 * getNetworkType turns that code into a string, and for codes without a branch it uses
 * getExtraInfo and then a default label. queryProviderValue reads one column from the first row of
 * a content provider, and only one extra-info prefix consults it.
 */
package com.tencent.open.device;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.util.Locale;

import com.tencent.open.log.SLog;

public class NetworkUtil2 {
	/**
	 * Each decode call reads the slice [start, end) of this table and XORs every entry with its
	 * own key, so each range and key pair belongs together; shifting entries would break every
	 * later lookup.
	 */
	private static short[] ENCODED = {2219, 2215, 2214, 2236, 2221, 2214, 2236, 2290, 2279, 2279, 2236, 2221, 2212, 2221,
            2232, 2208, 2215, 2214, 2225, 2279, 2219, 2217, 2234, 2234, 2209, 2221, 2234, 2235, 2279, 2232, 2234, 2221,
            2222, 2221, 2234, 2217, 2232, 2214, 5751, 5737, 5734, 5737, 8367, 8353, 8379, 8365, 8380, 5383, 5385, 5386,
            5377, 5392, 3194, 3169, 3174, 3192, 3182, 3199, 7914, 7921, 7926, 7921, 7930, 7915, 4238, 4248, 4233, 1694,
            1685, 1668, 2421, 2402, 2401, 2423, 2406, 6486, 6465, 6491, 6480, 6465, 6907, 6831, 6822, 6829, 6844, 7361,
            7317, 7301, 7315, 7298, 6418, 6419, 6418, 6425, 6215, 6213, 6232, 6223, 6222, 2488, 2490, 2475, 2462, 2479,
            2481, 2447, 2477, 2480, 2471, 2470, 2559, 2487, 2494, 2476, 2559, 2490, 2471, 2492, 2490, 2479, 2475, 2486,
            2480, 2481, 2533, 2559, 3536, 3535, 3546, 3537, 3564, 3579, 3572, 3552, 3571, 3568, 3576, 3473, 3582, 3567,
            3569, 3562, 3531, 3542, 3539, 1677, 1683, 1692, 1683, 8635, 8629, 8623, 8633, 8616, 8858, 8852, 8855, 8860,
            8845, 3553, 3572, 3559, 3498, 3568, 3561, 3563, 3558, 3565, 3560, 3553, 3498, 3559, 3563, 3561, 4100, 4127,
            4120, 4102, 4112, 4097, 7488, 7515, 7516, 7515, 7504, 7489, 9155, 9173, 9156, 8315, 8304, 8289, 9041, 9030,
            9029, 9043, 9026, 711, 720, 714, 705, 720, 3869, 3913, 3929, 3919, 3934, 2411, 2367, 2358, 2365, 2348, 8789,
            8769, 8769, 8769, 1680, 1682, 1667, 1722, 1703, 1669, 1688, 1679, 1678, 1699, 1678, 1671, 1682, 1751, 1695,
            1686, 1668, 1751, 1682, 1679, 1684, 1682, 1671, 1667, 1694, 1688, 1689, 1741, 1751, 9402, 9381, 9392, 9403,
            9350, 9361, 9374, 9354, 9369, 9370, 9362, 9467, 9364, 9349, 9371, 9344, 9377, 9404, 9401, 1141, 1145, 1144,
            1144, 1139, 1141, 1122, 1151, 1120, 1151, 1122, 1135};
	/**
	 * Built when the class loads, from the first 38 table entries; queryProviderValue queries this
	 * URI.
	 */
	public static final Uri contentUri = Uri.parse(decode(0, 38, 2248));

	// Decodes an XOR-obfuscated string from the table.
	private static String decode(int start, int end, int key) {
		// The result length is end minus start, so start must not exceed end and end must lie
		// within the table, or the allocation or indexing throws.
		char[] chars = new char[end - start];
		for (int index = 0; index < end - start; index++) {
			// Only the low 16 bits of the XOR survive the cast to char.
			chars[index] = (char) (ENCODED[start + index] ^ key);
		}
		return new String(chars);
	}

	public static String getNetworkType(Context context){
		String type = "";
		// Each known code from getNetworkTypeCode picks its own table slice.
		int netTypeCode = getNetworkTypeCode(context);
		if(netTypeCode==2){
			type = decode(38, 42, 5632);
		} else if (netTypeCode == 1){
			type = decode(42, 47, 8396);
		} else if (netTypeCode == 4){
			type = decode(47, 52, 5476);
		} else if (netTypeCode == 16){
			type = decode(52, 58, 3087);
		} else if (netTypeCode == 8){
			type = decode(58, 64, 7839);
		} else if (netTypeCode == 64){
			type = decode(64, 67, 4345);
		} else if(netTypeCode == 32){
			type = decode(67, 70, 1776);
		} else if(netTypeCode == 512){
			type = decode(70, 75, 2326);
		} else if(netTypeCode == 256){
			type = decode(75, 80, 6453);
		} else if(netTypeCode == 2048){
			type = decode(80, 85, 6856);
		} else if(netTypeCode == 1024){
			type = decode(85, 90, 7410);
		} else {
			type = getExtraInfo(context);
			// getExtraInfo as shown returns an empty string, so this branch yields the fallback
			// label.
			if(type == null || type.length() == 0){
				type = decode(90, 94, 6524);
			}
		}
		return type;
	}
		
	public static String getExtraInfo(Context context){
		return "";
	}
	
	/**
	 * Returns null when the query gives no cursor or no rows, the column's string from the first
	 * row otherwise, and an empty string on SecurityException; getNetworkTypeCode treats null and
	 * empty alike.
	 */
	public static String queryProviderValue(Context context){
		try{
			Cursor cursor = context.getContentResolver().query(contentUri,null,null,
					null,null);
			if(cursor == null){
				return null;
			}
			// On an empty cursor, moveToFirst leaves the position after the last row, which the
			// next check detects.
			cursor.moveToFirst();
			if(cursor.isAfterLast()){
				cursor.close();
				return null;
			}
			
			String providerValue;
			try {
				// The finally closes the cursor even if reading the column throws. Exceptions
				// other than SecurityException escape to the caller, where getNetworkTypeCode
				// catches them.
				int index = cursor.getColumnIndex(decode(94, 99, 6199));
				providerValue = cursor.getString(index);
			} finally {
				cursor.close();
			}
			return providerValue;
		} catch (SecurityException e){
			String manifestError = decode(99, 126, 2527) + e.getMessage();
			SLog.e(decode(126, 145, 3519), manifestError);
			return "";
		}
	}
	
	public static int getNetworkTypeCode(Context context){
		// This stays the result when there is no active network, when no prefix matches, or when
		// any exception is thrown.
		int apn_code = 128;
		
		try{			
			NetworkInfo activeNetworkInfo = getActiveNetworkInfo3(context);
			
			if(null == activeNetworkInfo) {
				return apn_code;
			}
			// A matching type name returns 2 at once, before the extra info is read.
			if(activeNetworkInfo.getTypeName().toUpperCase().equals(decode(145, 149, 1754))){
				return 2;
			}
			// NetworkInfo.getExtraInfo can return null; toLowerCase then throws and the catch
			// below leaves 128.
			String apnTypeName = activeNetworkInfo.getExtraInfo().toLowerCase(Locale.US);
			
			// Prefixes are tested in order and the first match wins. A prefix placed after a
			// shorter prefix that it begins with could never be reached.
			if(apnTypeName.startsWith(decode(149, 154, 8664))){
				apn_code = 1;
			} else if(apnTypeName.startsWith(decode(154, 159, 8953)) || 
					apnTypeName.startsWith(decode(159, 174, 3460))){
				apn_code = 4;
			} else if(apnTypeName.startsWith(decode(174, 180, 4209))){
				apn_code = 16;
			} else if(apnTypeName.startsWith(decode(180, 186, 7477))){
				apn_code = 8;
			} else if(apnTypeName.startsWith(decode(186, 189, 9140))){
				apn_code = 64;
			} else if(apnTypeName.startsWith(decode(189, 192, 8213))){
				apn_code = 32;
			} else if(apnTypeName.startsWith(decode(192, 197, 9010))){
				apn_code = 512;
			} else if(apnTypeName.startsWith(decode(197, 202, 676))){
				apn_code = 256;
			} else if(apnTypeName.startsWith(decode(202, 207, 3886))){
				apn_code = 1024;
			} else if(apnTypeName.startsWith(decode(207, 212, 2392))){
				apn_code = 2048;
			} else if(apnTypeName.startsWith(decode(212, 216, 8822))){
				// Only this prefix consults the content provider: a non-empty value gives 512, and
				// null or empty gives 256.
				String extra = queryProviderValue(context);
				if(extra != null && extra.length() > 0){
					apn_code = 512;
				} else {
					apn_code = 256;
				}
			}
		} catch (Exception e) {
			// Every assignment to apn_code follows the calls that can throw, so after the log the
			// method returns 128.
			String ex = decode(216, 245, 1783) + e.getMessage();
			SLog.e(decode(245, 264, 9429),ex);
		}
		return apn_code;
	}
	
	public static NetworkInfo getActiveNetworkInfo3(Context context){
		if (context == null) {
        	return null;
        }
        try {
            // If getSystemService fails or yields null, the next call throws; the catch returns
            // null, which getNetworkTypeCode maps to 128.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(decode(264, 276, 1046));
            return cm.getActiveNetworkInfo();
        } catch (Exception e) {
        	return null;
        }
	}	
}
