/*
 * Runs a Bluetooth LE service that manages CGM device connections, hosts a local GATT server, and
 * keeps status notifications current. Device events come in through the callback methods. They are
 * turned into local broadcasts, into packets queued on CgmDataReceiver, or into rebuilt
 * notifications, usually only while no activity is bound. The bleServer field is created in
 * onServiceCreated and closed and cleared in onServiceStopped, so initializeManager and
 * onServiceStarted rely on being called between those two. Every string literal is stored as an
 * XOR-coded slice of a short table and rebuilt on demand by decodeString.
 */
package no.ralvaza.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.UUID;

import app.cgm.CgmDataReceiver;
import app.cgm.CgmDeviceManager;
import hexbytes.HexByteArray;
import app.ble.ReceivedPacket;
import no.chuangan.android.ble.BleManager;
import no.chuangan.android.ble.BleServerManager;
import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import unnamed.SwitchValues;
import unnamed.DeviceManagerCallbacks;
import unnamed.NotificationCompatBuilders;
import unnamed.ProximityServerManager;
import unnamed.NotificationPoster;
import unnamed.ColorUtils;
import unnamed.ServerManagerCallbacks;

/**
 * Acts as both the device-manager callback target and the server-manager callback target.
 * onServiceCreated assigns this instance to bleServer.callbacks, and onServiceStarted later casts
 * those callbacks back to ProximityService.
 */
public class ProximityService extends BuildPropReader implements DeviceManagerCallbacks, ServerManagerCallbacks
{
	/**
	 * The binder handed out by getBinder. Both broadcast receivers also use it to log and
	 * disconnect devices.
	 */
	public class DeviceRegistry extends BuildPropReader.LocalBinder
	{
		public DeviceRegistry()
		{
			super();
		}
	}
	/**
	 * The GATT server wrapper. It is null until onServiceCreated and again after onServiceStopped.
	 * initializeManager and onServiceStarted dereference it without a null check.
	 */
	public ProximityServerManager bleServer;
	/**
	 * Created once in the constructor, so getBinder returns the same instance for the whole life
	 * of the service.
	 */
	public final DeviceRegistry registry;
	/**
	 * Registered for a single action in onServiceCreated and unregistered in onServiceStopped. It
	 * must stay the same object so unregisterReceiver matches it.
	 */
	public final BroadcastReceiver bondReceiver;
	public static final int DEFAULT_FLAGS = 0;
	public final BroadcastReceiver stateReceiver;
	/**
	 * Each string is stored as a contiguous run of coded UTF-16 values. Callers pass decodeString
	 * a start index, an end index and the key for that run. The slices used in this class run back
	 * to back from index 0 up to 1288.
	 */
	private static short[] encodedChars = new short[]
	{
		2242, 2243, 2178, 2271, 2245, 2254, 2245, 2243, 2242, 2245, 2255, 2271, 2178, 2253, 2242, 2248,
		2270, 2243, 2245, 2248, 2178, 2255, 2251, 2241, 2178, 2286, 2302, 2275, 2285, 2280, 2287, 2285, 2303,
		2296, 2291, 2286, 2285, 2296, 2296, 2281, 2302, 2293, 2291, 2272, 2281, 2298, 2281, 2272, 1596, 1597,
		1660, 1569, 1595, 1584, 1595, 1597, 1596, 1595, 1585, 1569, 1660, 1587, 1596, 1590, 1568, 1597, 1595,
		1590, 1660, 1585, 1589, 1599, 1660, 1559, 1546, 1542, 1536, 1555, 1549, 1558, 1559, 1540, 1563, 1553,
		1559, 3923, 3922, 3859, 3918, 3924, 3935, 3924, 3922, 3923, 3924, 3934, 3918, 3859, 3932, 3923, 3929,
		3919, 3922, 3924, 3929, 3859, 3934, 3930, 3920, 3859, 3960, 3941, 3945, 3951, 3964, 3938, 3967, 3964,
		3945, 3945, 3960, 3951, 3940, 3938, 3953, 3960, 3947, 3960, 3953, 4056, 4057, 3992, 4056, 4057, 4036,
		4050, 4063, 4053, 4037, 4051, 4059, 4063, 3992, 4055, 4056, 4050, 4036, 4057, 4063, 4050, 3992, 4056,
		4036, 4048, 4034, 4057, 4057, 4058, 4052, 4057, 4046, 3992, 4084, 4068, 4089, 4087, 4082, 4085, 4087,
		4069, 4066, 4073, 4087, 4090, 4087, 4068, 4091, 4073, 4069, 4065, 4095, 4066, 4085, 4094, 4083, 4082,
		7099, 7098, 7163, 7078, 7100, 7095, 7100, 7098, 7099, 7100, 7094, 7078, 7163, 7092, 7099, 7089, 7079,
		7098, 7100, 7089, 7163, 7094, 7090, 7096, 7163, 7056, 7053, 7041, 7047, 7060, 7050, 7057, 7056, 7043,
		7068, 7062, 7056, 969, 968, 905, 969, 968, 981, 963, 974, 964, 980, 962, 970, 974, 905, 966, 969, 963,
		981, 968, 974, 963, 905, 969, 981, 961, 979, 968, 968, 971, 965, 968, 991, 905, 994, 1023, 1011, 1013,
		998, 1016, 998, 1003, 998, 1013, 1002, 1016, 1012, 1011, 998, 1011, 994, 9177, 9176, 9113, 9156, 9182,
		9173, 9182, 9176, 9177, 9182, 9172, 9156, 9113, 9174, 9177, 9171, 9157, 9176, 9182, 9171, 9113, 9172,
		9168, 9178, 9113, 9205, 9189, 9208, 9206, 9203, 9204, 9206, 9188, 9187, 9192, 9205, 9211, 9186, 9202,
		9187, 9208, 9208, 9187, 9215, 9192, 9206, 9204, 9187, 9214, 9208, 9209, 1710, 1711, 1774, 1715, 1705,
		1698, 1705, 1711, 1710, 1705, 1699, 1715, 1774, 1697, 1710, 1700, 1714, 1711, 1705, 1700, 1774, 1699,
		1703, 1709, 1774, 1666, 1682, 1679, 1665, 1668, 1667, 1665, 1683, 1684, 1695, 1666, 1676, 1685, 1669,
		1684, 1679, 1679, 1684, 1672, 1695, 1683, 1684, 1665, 1684, 1669, 3720, 3718, 3743, 3727, 3742, 3717,
		3717, 3742, 3714, 5613, 5571, 5578, 5602, 5582, 5569, 5582, 5576, 5578, 5597, 6512, 6520, 6478, 6489,
		6493, 6478, 6489, 6518, 6411, 6520, 6478, 6489, 6493, 6478, 6489, 6411, 6488, 6495, 6474, 6489, 6495,
		6478, 6479, 6411, 6488, 6494, 6472, 6472, 6478, 6488, 6488, 6477, 6494, 6471, 6471, 6482, 7121, 7127,
		7106, 7106, 7094, 7141, 7155, 7140, 7136, 7155, 7140, 7094, 7167, 7160, 7167, 7138, 7167, 7159, 7162,
		7167, 7148, 7159, 7138, 7167, 7161, 7160, 7094, 7152, 7159, 7167, 7162, 7155, 7154, 8668, 8670, 8643,
		8660, 8645, 8641, 8645, 8664, 8661, 8691, 8655, 8643, 8642, 8642, 8649, 8655, 8664, 8649, 8648, 8691,
		8664, 8653, 8651, 8671, 5588, 5614, 5605, 5614, 5588, 5623, 5611, 5614, 5619, 1429, 1428, 1423, 1426,
		1437, 1426, 1432, 1434, 1423, 1426, 1428, 1429, 2501, 2500, 2437, 2501, 2500, 2521, 2511, 2498, 2504,
		2520, 2510, 2502, 2498, 2437, 2506, 2501, 2511, 2521, 2500, 2498, 2511, 2437, 2501, 2521, 2509, 2527,
		2500, 2500, 2503, 2505, 2500, 2515, 2437, 2523, 2521, 2500, 2515, 2498, 2502, 2498, 2527, 2514, 2437,
		2538, 2536, 2559, 2530, 2532, 2533, 2548, 2543, 2530, 2552, 2536, 2532, 2533, 2533, 2542, 2536, 2559,
		2069, 2068, 2133, 2069, 2068, 2057, 2079, 2066, 2072, 2056, 2078, 2070, 2066, 2133, 2074, 2069, 2079,
		2057, 2068, 2066, 2079, 2133, 2069, 2057, 2077, 2063, 2068, 2068, 2071, 2073, 2068, 2051, 2133, 2059,
		2057, 2068, 2051, 2066, 2070, 2066, 2063, 2050, 2133, 2106, 2104, 2095, 2098, 2100, 2101, 2084, 2109,
		2098, 2101, 2111, 6915, 6914, 6979, 6915, 6914, 6943, 6921, 6916, 6926, 6942, 6920, 6912, 6916, 6979,
		6924, 6915, 6921, 6943, 6914, 6916, 6921, 6979, 6915, 6943, 6923, 6937, 6914, 6914, 6913, 6927, 6914,
		6933, 6979, 6941, 6943, 6914, 6933, 6916, 6912, 6916, 6937, 6932, 6979, 6956, 6958, 6969, 6948, 6946,
		6947, 6962, 6974, 6948, 6945, 6952, 6947, 6969, 4425, 4420, 4425, 4442, 4421, 2408, 2409, 2418, 2415,
		2400, 2415, 2405, 2407, 2418, 2415, 2409, 2408, 5233, 5232, 5227, 5238, 5241, 5238, 5244, 5246, 5227,
		5238, 5232, 5233, 1539, 1537, 1564, 1547, 1562, 1566, 1562, 1543, 1546, 1580, 1552, 1564, 1565, 1565,
		1558, 1552, 1543, 1558, 1559, 1580, 1543, 1554, 1556, 1536, 4542, 4543, 4606, 4542, 4543, 4514, 4532,
		4537, 4531, 4515, 4533, 4541, 4537, 4606, 4529, 4542, 4532, 4514, 4543, 4537, 4532, 4606, 4542, 4514,
		4534, 4516, 4543, 4543, 4540, 4530, 4543, 4520, 4606, 4512, 4514, 4543, 4520, 4537, 4541, 4537, 4516,
		4521, 4606, 4497, 4499, 4484, 4505, 4511, 4510, 4495, 4500, 4505, 4483, 4499, 4511, 4510, 4510, 4501,
		4499, 4484, 1599, 1598, 1663, 1570, 1592, 1587, 1592, 1598, 1599, 1592, 1586, 1570, 1663, 1584, 1599,
		1589, 1571, 1598, 1592, 1589, 1663, 1586, 1590, 1596, 1663, 1556, 1545, 1541, 1539, 1552, 1550, 1557,
		1556, 1543, 1560, 1554, 1556, 2210, 2211, 2274, 2210, 2211, 2238, 2216, 2213, 2223, 2239, 2217, 2209,
		2213, 2274, 2221, 2210, 2216, 2238, 2211, 2213, 2216, 2274, 2210, 2238, 2218, 2232, 2211, 2211, 2208,
		2222, 2211, 2228, 2274, 2236, 2238, 2211, 2228, 2213, 2209, 2213, 2232, 2229, 2274, 2189, 2191, 2200,
		2181, 2179, 2178, 2195, 2207, 2181, 2176, 2185, 2178, 2200, 1834, 1835, 1898, 1834, 1835, 1846, 1824,
		1837, 1831, 1847, 1825, 1833, 1837, 1898, 1829, 1834, 1824, 1846, 1835, 1837, 1824, 1898, 1834, 1846,
		1826, 1840, 1835, 1835, 1832, 1830, 1835, 1852, 1898, 1844, 1846, 1835, 1852, 1837, 1833, 1837, 1840,
		1853, 1898, 1797, 1799, 1808, 1805, 1803, 1802, 1819, 1794, 1805, 1802, 1792, 5601, 5600, 5627, 5606,
		5609, 5606, 5612, 5614, 5627, 5606, 5600, 5601, 9432, 9430, 9439, 9897, 9893, 1195, 3066, 3067, 3040,
		3069, 3058, 3069, 3063, 3061, 3040, 3069, 3067, 3066, 3112, 3113, 3122, 3119, 3104, 3119, 3109, 3111,
		3122, 3119, 3113, 3112, 6491, 6490, 6427, 6491, 6490, 6471, 6481, 6492, 6486, 6470, 6480, 6488, 6492,
		6427, 6484, 6491, 6481, 6471, 6490, 6492, 6481, 6427, 6487, 6489, 6480, 8723, 8765, 8740, 8756, 8741,
		8766, 8766, 8741, 8761, -5979, -5980, -5915, -5979, -5980, -5959, -5969, -5982, -5976, -5960, -5970,
		-5978, -5982, -5915, -5974, -5979, -5969, -5959, -5980, -5982, -5969, -5915, -5979, -5959, -5971, -5953,
		-5980, -5980, -5977, -5975, -5980, -5965, -5915, -5976, -5972, -5978, -5960, -5915, -5955, -5970, -5959,
		-5960, -5982, -5980, -5979, -5915, -5982, -5979, -5971, -5980, -12970, -12969, -13034, -12981, -12975,
		-12966, -12975, -12969, -12970, -12975, -12965, -12981, -13034, -12967, -12970, -12964, -12982, -12969,
		-12975, -12964, -13034, -12965, -12961, -12971, -13034, -12931, -12960, -12948, -12950, -12935, -12953,
		-12932, -12931, -12946, -12943, -12933, -12931, -14431, -14419, -14430, -14407, -14422, -14419, -14417,
		-14408, -14407, -14402, -14423, -14402, -10279, -10277, -10288, -10287, -10280, -14999, -14977, -15000,
		-14989, -14981, -14986, -8520, -8527, -8542, -8524, -8537, -8527, -8542, -8523, -13321, -13320, -13341,
		-13316, -13338, -13328, -13341, -13324, -12759, -12747, -12740, -12754, -12755, -12741, -12760, -12737,
		16738, 16739, 16674, 16738, 16739, 16766, 16744, 16741, 16751, 16767, 16745, 16737, 16741, 16674, 16749,
		16738, 16744, 16766, 16739, 16741, 16744, 16674, 16738, 16766, 16746, 16760, 16739, 16739, 16736, 16750,
		16739, 16756, 16674, 16751, 16747, 16737, 16767, 16674, 16750, 16749, 16760, 16760, 16745, 16766, 16757,
		16674, 16751, 16740, 16749, 16738, 16747, 16745, 20992, 20993, 21056, 21021, 20999, 21004, 20999, 20993,
		20992, 20999, 21005, 21021, 21056, 21007, 20992, 21002, 21020, 20993, 20999, 21002, 21056, 21005, 21001,
		20995, 21056, 21035, 21046, 21050, 21052, 21039, 21041, 21034, 21035, 21048, 21031, 21037, 21035, 24102,
		24103, 24166, 24102, 24103, 24122, 24108, 24097, 24107, 24123, 24109, 24101, 24097, 24166, 24105, 24102,
		24108, 24122, 24103, 24097, 24108, 24166, 24102, 24122, 24110, 24124, 24103, 24103, 24100, 24106, 24103,
		24112, 24166, 24077, 24080, 24092, 24090, 24073, 24087, 24074, 24073, 24092, 24092, 24077, 24090, 24081,
		24087, 24068, 24077, 24094, 24077, 24068
	};
	// XOR-decodes the slice [start, end) of the encoded table with the given key.
	private static String decodeString( int start, int end, int key )
	{
		// The result length is end minus start, so a slice of (0, 48) yields 48 chars. Callers
		// must keep 0 <= start <= end <= table length, or the array access throws.
		char[] chars = new char[ end - start ];
		// Each entry is XORed with the key in int arithmetic, and the char cast keeps the low 16
		// bits. This is why negative entries with a negative key still give ordinary chars: for
		// example, -5 ^ -8 gives 3.
		for( int i = 0; i < ( end - start ); i++ )
			chars[ i ] = (char) ( encodedChars[ start + i ] ^ key );
		// A new String is built on every call with no caching, so repeated calls with the same
		// slice rebuild the same text.
		return new String( chars );
	}
	/**
	 * Both receivers are built here rather than in onServiceCreated because they are final fields.
	 * They capture ProximityService.this, which lets them reach registry and bleManagers.
	 */
	public ProximityService()
	{
		super();
		registry = new DeviceRegistry();
		bondReceiver = new BroadcastReceiver()
		{
			// This copy shadows the outer decodeString, and the table below shadows the outer
			// encodedChars. Indices used inside this receiver therefore refer to its own table,
			// not the class-wide one.
			private static String decodeString( int start, int end, int key )
			{
				char[] chars = new char[ end - start ];
				for( int i = 0; i < ( end - start ); i++ )
					chars[ i ] = (char) ( encodedChars[ start + i ] ^ key );
				return new String( chars );
			}
			// Holds two slices: 0 to 37 for the device extra key and 37 to 77 for the log message.
			private static short[] encodedChars = new short[]
			{
				32500, 32501, 32436, 32489, 32499, 32504, 32499,
				32501, 32500, 32499, 32505, 32489, 32436, 32507,
				32500, 32510, 32488, 32501, 32499, 32510, 32436,
				32505, 32509, 32503, 32436, 32479, 32450, 32462,
				32456, 32475, 32453, 32478, 32479, 32460, 32467,
				32473, 32479, 28220, 28201, 28168, 28179, 28174,
				28161, 28174, 28164, 28166, 28179, 28174, 28168,
				28169, 28218, 28231, 28195, 28206, 28212, 28196,
				28200, 28201, 28201, 28194, 28196, 28211, 28231,
				28166, 28164, 28179, 28174, 28168, 28169, 28231,
				28183, 28181, 28162, 28180, 28180, 28162, 28163
			};
			// Reads the device from the intent extra, records a log entry for it through the
			// registry, then asks the registry to disconnect it. No check is made on the intent's
			// action, because only one action is registered for this receiver.
			@Override
			public void onReceive( Context context, Intent intent )
			{
				// A missing extra makes device null, and that null is passed on unchanged to log
				// and disconnect.
				BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra( decodeString( 0, 37, 32410 ) );
				ProximityService.this.registry.log( device, 5, decodeString( 37, 77, 28263 ) );
				ProximityService.this.registry.disconnect( device );
			}
		};
		// Registered for two actions in onServiceCreated. Each action writes a different log line,
		// and both then send the same switch command.
		stateReceiver = new BroadcastReceiver()
		{
			private static String decodeString( int start, int end, int key )
			{
				char[] chars = new char[ end - start ];
				for( int i = 0; i < ( end - start ); i++ )
					chars[ i ] = (char) ( encodedChars[ start + i ] ^ key );
				return new String( chars );
			}
			private static short[] encodedChars = new short[]
			{
				28004, 28005, 27940, 28025, 28003, 28008, 28003,
				28005, 28004, 28003, 28009, 28025, 27940, 28011,
				28004, 28014, 28024, 28005, 28003, 28014, 27940,
				28009, 28013, 28007, 27940, 27983, 27986, 27998,
				27992, 27979, 27989, 27982, 27983, 27996, 27971,
				27977, 27983, 28961, 28960, 29025, 28961, 28960,
				28989, 28971, 28966, 28972, 28988, 28970, 28962,
				28966, 29025, 28974, 28961, 28971, 28989, 28960,
				28966, 28971, 29025, 28961, 28989, 28969, 28987,
				28960, 28960, 28963, 28973, 28960, 28983, 29025,
				28991, 28989, 28960, 28983, 28966, 28962, 28966,
				28987, 28982, 29025, 28942, 28940, 28955, 28934,
				28928, 28929, 28944, 28956, 28934, 28931, 28938,
				28929, 28955, 31123, 31122, 31187, 31123, 31122,
				31119, 31129, 31124, 31134, 31118, 31128, 31120,
				31124, 31187, 31132, 31123, 31129, 31119, 31122,
				31124, 31129, 31187, 31123, 31119, 31131, 31113,
				31122, 31122, 31121, 31135, 31122, 31109, 31187,
				31117, 31119, 31122, 31109, 31124, 31120, 31124,
				31113, 31108, 31187, 31164, 31166, 31145, 31156,
				31154, 31155, 31138, 31163, 31156, 31155, 31161,
				30729, 30748, 30781, 30758, 30779, 30772, 30779,
				30769, 30771, 30758, 30779, 30781, 30780, 30735,
				30834, 30740, 30747, 30748, 30742, 30834, 30771,
				30769, 30758, 30779, 30781, 30780, 30834, 30754,
				30752, 30775, 30753, 30753, 30775, 30774, 30996,
				30977, 31008, 31035, 31014, 31017, 31014, 31020,
				31022, 31035, 31014, 31008, 31009, 30994, 31087,
				31004, 30982, 30979, 30986, 30977, 31003, 31087,
				31022, 31020, 31035, 31014, 31008, 31009, 31087,
				31039, 31037, 31018, 31036, 31036, 31018, 31019
			};
			@Override
			public void onReceive( Context context, Intent intent )
			{
				// The first slice of this receiver's own table names the device extra, as it does
				// in bondReceiver, but with a different key.
				BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra( decodeString( 0, 37, 27914 ) );
				String action = intent.getAction();

				// The branches are ordered negatively. The else branch handles the action at slice
				// 37 to 93, and the inner if handles the action at slice 93 to 147. Any other
				// action logs nothing but still falls through to the switch command below.
				if( !action.equals( decodeString(37, 93, 29007 ) ) )
				{
					if( action.equals( decodeString( 93, 147, 31229 ) ) )
						ProximityService.this.registry.log( device, 5, decodeString( 147, 181, 30802 ) );
				}
				else
					ProximityService.this.registry.log( device, 5, decodeString( 181, 217, 31055 ) );

				// The switch value is the negation of the manager's authenticated flag. For
				// example, authenticated true sends sendSwitchCommand(false). The cast assumes
				// bleManagers holds a CgmDeviceManager for this device.
				CgmDeviceManager manager;
				BleManager bleManager = ProximityService.this.bleManagers.get(device);
				manager = (CgmDeviceManager)bleManager;
				manager.sendSwitchCommand(!manager.authenticated);
			}
		};
	}
	@Override
	@NonNull
	public Context getCallbackContext()
	{
		return null;
	}
	/**
	 * The base class handles the ready device first. The notification refresh runs only when no
	 * activity is bound, the same gating used in the other device callbacks.
	 */
	@Override
	public void onDeviceReady(@NonNull final BluetoothDevice device)
	{
		super.onDeviceReady(device);
		if ( !this.activityBound )
		{
			updateNotifications();
		}
	}
	/**
	 * Forwards the level as a local broadcast. Only receivers in this process that registered
	 * through LocalBroadcastManager for this action get it.
	 */
	@Override
	public void onLevelChanged(@NonNull final BluetoothDevice device, final int level)
	{
		Intent extra = new Intent(decodeString(0, 48, 2220 ));
		extra.putExtra(decodeString(48, 85, 1618 ), device);
		extra.putExtra(decodeString(85, 129, 3901 ), level);
		LocalBroadcastManager.getInstance(this).sendBroadcast(extra);
	}
	/**
	 * Copies the device, data and text fields into a packet taken from ReceivedPacket.obtain and
	 * appends it to the receiver's shared packetQueue.
	 */
	@Override
	public void onCommandDataReceived( @NonNull final BluetoothDevice device, @NonNull final HexByteArray data, final String source, final String type, @NonNull final String detail )
	{
		CgmDataReceiver receiver = CgmDataReceiver.getInstance(this);
		ReceivedPacket packet = ReceivedPacket.obtain();
		packet.data = data;
		packet.device = device;
		packet.type = type;
		packet.detail = detail;
		packet.source = source;
		receiver.packetQueue.add(packet);
		// Sends message 3 only when none is already waiting. As a result, at most one such message
		// sits in the handler's queue however many packets arrive before it runs. For example,
		// three packets in a burst produce three queue entries but one message.
		if (!receiver.messageHandler.hasMessages(3))
		{
			receiver.messageHandler.sendEmptyMessage(3);
		}
	}
	/**
	 * Broadcasts the new switch state locally, then refreshes notifications when unbound. The
	 * action buttons chosen in updateNotifications depend on device state.
	 */
	@Override
	public void onSwitchStateChanged(@NonNull final BluetoothDevice device, final boolean on)
	{
		Intent extra = new Intent(decodeString(129, 186, 4022));
		extra.putExtra(decodeString(186, 223, 7125), device);
		extra.putExtra(decodeString(223, 273, 935), on);
		LocalBroadcastManager.getInstance(this).sendBroadcast(extra);
		if (!activityBound)
		{
			updateNotifications();
		}
	}
	@Override
	public @NonNull Uri getCallbackUri()
	{
		return null;
	}
	@Override
	public void onStatusReceived(@NonNull final BluetoothDevice device, final int status)
	{
	}
	@Override
	public void onFlagReceived(@NonNull final BluetoothDevice device, final boolean flag)
	{
	}
	/**
	 * Returns the single registry created in the constructor.
	 */
	@Override
	public BuildPropReader.LocalBinder getBinder()
	{
		return registry;
	}
	/**
	 * Creates a manager and attaches it to the current bleServer. It is first removed from any
	 * previous server's managers list, so it ends up listed only under this one. It requires
	 * onServiceCreated to have run, because bleServer is dereferenced directly.
	 */
	@Override
	public BleManager initializeManager()
	{
		CgmDeviceManager manager = new CgmDeviceManager(this);
		final BleServerManager bleServer = this.bleServer;
		final BleServerManager previousServer = manager.serverManager;
		if (previousServer != null)
		{
			previousServer.managers.remove(manager);
		}
		manager.serverManager = bleServer;
		// The contains check keeps the managers list free of duplicates if the same manager is
		// attached twice.
		if (!bleServer.managers.contains(manager))
		{
			bleServer.managers.add(manager);
		}
		// The manager's c field also gets the server reference, so both it and the manager point
		// at the same BleServerManager.
		manager.c.serverManager = bleServer;
		return manager;
	}
	/**
	 * Sends 10 as the state value, which matches BluetoothAdapter.STATE_OFF.
	 */
	@Override
	public void broadcastBluetoothOff()
	{
		Intent extra = new Intent(decodeString(273, 324, 9143));
		extra.putExtra(decodeString(324, 374, 1728), 10);
		LocalBroadcastManager.getInstance(this).sendBroadcast(extra);
	}
	/**
	 * Sets up the GATT server only when none is open yet, so repeated start calls are ignored
	 * while a server exists.
	 */
	@Override
	public void onServiceStarted()
	{
		BleServerManager bleServer = this.bleServer;
		if (bleServer.server == null)
		{
			// Two services are queued. The first uses the notify UUID and holds one
			// characteristic. The second uses the service UUID and holds one characteristic seeded
			// with SwitchValues.enabled(). Both characteristics reuse the write UUID, with
			// different numeric arguments.
			final ArrayList<BluetoothGattService> list = new ArrayList<BluetoothGattService>();
			UUID notifyUuid = CgmDeviceManager.COMMAND_NOTIFY_UUID;
			BluetoothGattCharacteristic[] array = new BluetoothGattCharacteristic[1];
			final UUID writeUuid = CgmDeviceManager.COMMAND_WRITE_UUID;
			array[0] = bleServer.createCharacteristic(writeUuid, 4, 16, null, new BluetoothGattDescriptor[0]);
			list.add(bleServer.createService(notifyUuid, array));
			UUID serviceUuid = CgmDeviceManager.COMMAND_SERVICE_UUID;
			BluetoothGattCharacteristic[] array2 = new BluetoothGattCharacteristic[1];
			final HexByteArray initialValue = SwitchValues.enabled();
			final BluetoothGattDescriptor[] descriptors = new BluetoothGattDescriptor[0];
			array2[0] = bleServer.createCharacteristic(writeUuid, 10, 17, initialValue.data, descriptors);
			list.add(bleServer.createService(serviceUuid, array2));
			// The queue is a copy of the list, and it is drained one service at a time starting
			// with the line below.
			bleServer.pendingServices = new LinkedList<BluetoothGattService>(list);
			// getSystemService may return null. In that case server stays null, and the warning
			// branch below runs.
			final BluetoothManager bluetoothManager = (BluetoothManager) bleServer.context.getSystemService(decodeString(374, 383, 3818));
			if (bluetoothManager != null)
			{
				bleServer.server = bluetoothManager.openGattServer(bleServer.context, bleServer.serverCallback);
			}
			final BluetoothGattServer server = bleServer.server;
			final String logTag = decodeString(383, 393, 5551);
			if (server != null)
			{
				Log.println(Log.INFO, logTag, decodeString(393, 429, 6443));
				try
				{
					// Only the head of the queue is added here, and the rest stays in
					// pendingServices. An empty queue throws NoSuchElementException, which leads
					// to the handler below.
					bleServer.server.addService(bleServer.pendingServices.remove());
				}
				catch (NoSuchElementException noService)
				{
					// With no service to add, this resumes the parent's start sequence through
					// resumeGattServer. The cast relies on onServiceCreated having set callbacks
					// to this service.
					final ServerManagerCallbacks callbacks = bleServer.callbacks;
					if (callbacks != null)
					{
						((ProximityService)callbacks).resumeGattServer();
					}
				}
				catch (Exception ex)
				{
					// Any other failure while adding a service closes the whole server rather than
					// leaving it partly set up.
					bleServer.close();
				}
			}
			else
			{
				// No server could be opened, so the queued services are dropped. The server field
				// stays null, and a later start call tries again.
				Log.println(Log.WARN, logTag, decodeString(429, 462, 7062));
				bleServer.pendingServices = null;
			}
		}
	}
	/**
	 * The base class handles the disconnect first. Then any pending work on that device's manager
	 * is cancelled, and the notifications are updated only when no activity is bound.
	 */
	@Override
	public void onDeviceDisconnected(@NonNull final BluetoothDevice device)
	{
		super.onDeviceDisconnected(device);
		final CgmDeviceManager cgmDeviceManager = (CgmDeviceManager) bleManagers.get(device);
		if (cgmDeviceManager != null)
		{
			cgmDeviceManager.cancelQueue();
		}
		if (!activityBound)
		{
			cancelDeviceNotification(device);
			updateNotifications();
		}
	}
	/**
	 * Notifications are cleared first. Then every managed device's manager has its queue cancelled
	 * and is closed. The loop assumes getBleManager returns a manager for each managed device.
	 */
	@Override
	public void onBluetoothDisabled()
	{
		cancelAllNotifications();
		for (final BluetoothDevice bluetoothDevice : Collections.unmodifiableList(managedDevices))
		{
			final CgmDeviceManager connection = (CgmDeviceManager) getBleManager(bluetoothDevice);
			connection.cancelQueue();
			connection.close();
		}
	}
	/**
	 * Builds and shows the initial ongoing notification with id 1000. Then it creates the server
	 * manager and registers both receivers. onServiceStarted and initializeManager depend on the
	 * bleServer set here.
	 */
	@Override
	public void onServiceCreated()
	{
		final NotificationCompatBuilders.CompatNotificationBuilder notificationBuilder = this.createNotificationBuilder();
		notificationBuilder.setSmallIcon(2131231139);
		notificationBuilder.setColor(ColorUtils.getColor(this, 2131099683));
		notificationBuilder.setGroup(decodeString(462, 486, 8620 )).setDefaults(0);
		notificationBuilder.setOngoing(true);
		notificationBuilder.setContentTitle(this.getString(2131888694, new Object[] { decodeString( 486, 495, 5511 ) }));
		final Notification h = notificationBuilder.build();
		// On API 26 and above the notification is attached to the service through startForeground.
		// Below that it is simply posted under the same id 1000.
		if (Build.VERSION.SDK_INT >= 26)
		{
			this.startForeground(1000, h);
		}
		else
		{
			((NotificationManager)this.getSystemService(decodeString( 495, 507, 1531 ))).notify(1000, h);
		}
		this.bleServer = new ProximityServerManager(this);
		// Needed by onServiceStarted, which casts these callbacks back to ProximityService when
		// the service queue is empty.
		this.bleServer.callbacks = this;
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(decodeString(567, 621, 2171 ));
		intentFilter.addAction(decodeString(621, 677, 7021 ));
		// The overload with a flags argument only exists from API 33. Its value 4 is
		// Context.RECEIVER_NOT_EXPORTED, so apps outside this process cannot deliver these
		// broadcasts.
		if (Build.VERSION.SDK_INT >= 33)
		{
			this.registerReceiver(this.bondReceiver, new IntentFilter(decodeString( 507, 567, 2475 )), 4);
			this.registerReceiver(this.stateReceiver, intentFilter, 4);
		}
		else
		{
			this.registerReceiver(this.bondReceiver, new IntentFilter(decodeString( 507, 567, 2475 )));
			this.registerReceiver(this.stateReceiver, intentFilter);
		}
	}
	/**
	 * Tears down in reverse of onServiceCreated: notifications, then the server, then the
	 * receivers. The base class is called last. Any later use of bleServer needs onServiceCreated
	 * to run again, since the field is cleared here.
	 */
	@Override
	public void onServiceStopped()
	{
		this.cancelAllNotifications();
		this.bleServer.close();
		this.bleServer = null;
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, so this relies on onServiceCreated having registered both.
		this.unregisterReceiver(this.bondReceiver);
		this.unregisterReceiver(this.stateReceiver);
		super.onServiceStopped();
	}
	/**
	 * Asks every managed device to reconnect, then always refreshes notifications, with no check
	 * on activityBound.
	 */
	@Override
	public void onBluetoothEnabled()
	{
		for (final BluetoothDevice bluetoothDevice : Collections.unmodifiableList(managedDevices))
		{
			((CgmDeviceManager)getBleManager(bluetoothDevice)).reconnect();
		}
		this.updateNotifications();
	}
	/**
	 * After the base class runs, and only when no activity is bound, this refreshes notifications.
	 * With the adapter on it shows a link-loss alert; with it off it removes that device's
	 * notification instead.
	 */
	@Override
	public void onLinkLossOccurred(@NonNull final BluetoothDevice device)
	{
		super.onLinkLossOccurred(device);
		if (!activityBound)
		{
			this.updateNotifications();
			if (BluetoothAdapter.getDefaultAdapter().isEnabled())
			{
				final NotificationCompatBuilders.CompatNotificationBuilder notificationBuilder = this.createNotificationBuilder();
				notificationBuilder.setColor(ColorUtils.getColor(this, 2131100043));
				notificationBuilder.setSmallIcon(2131231139);
				// Uses the default alarm sound on the alarm stream (type 4 and stream 4), so the
				// alert follows alarm volume rather than notification volume.
				notificationBuilder.setSound(RingtoneManager.getDefaultUri(4), 4);
				notificationBuilder.setPriority(1);
				notificationBuilder.setCategory(decodeString( 677, 682, 4392 ));
				notificationBuilder.setShowWhen(true);
				notificationBuilder.setOngoing(false);
				final String deviceName = this.getDeviceName(device);
				notificationBuilder.setContentTitle(this.getString(2131888691, new Object[] { deviceName }));
				notificationBuilder.setTicker(this.getString(2131888691, new Object[] { deviceName }));
				final Notification h = notificationBuilder.build();
				// On API 26 and above the alert replaces the foreground notification with id 1000.
				// Below that it is posted with the device address as tag, which is the same tag
				// and id that cancelDeviceNotification removes.
				if (Build.VERSION.SDK_INT >= 26)
				{
					this.startForeground(1000, h);
				}
				else
				{
					((NotificationManager)this.getSystemService(decodeString( 682, 694, 2310 ))).notify(device.getAddress(), 1000, h);
				}
			}
			else
			{
				this.cancelDeviceNotification(device);
			}
		}
	}
	/**
	 * Removes the foreground notification and each per-device notification. On API 26 and above
	 * each step is a stopForeground(true) call. Below that the untagged id 1000 and each
	 * address-tagged id 1000 are cancelled.
	 */
	public final void cancelAllNotifications()
	{
		final NotificationManager notificationManager = (NotificationManager)this.getSystemService(decodeString( 694, 706, 5151 ));
		if (Build.VERSION.SDK_INT >= 26)
		{
			this.stopForeground(true);
		}
		else
		{
			notificationManager.cancel(1000);
		}
		for (final BluetoothDevice bluetoothDevice : Collections.unmodifiableList(managedDevices))
		{
			if (Build.VERSION.SDK_INT >= 26)
			{
				this.stopForeground(true);
			}
			else
			{
				notificationManager.cancel(bluetoothDevice.getAddress(), 1000);
			}
		}
	}
	/**
	 * Posts one notification per connected device, then a group summary that counts or names
	 * connected and disconnected devices. Each per-device notification shares the summary's group
	 * key so they are shown together.
	 */
	public final void updateNotifications()
	{
		final Iterator<BluetoothDevice> iterator = this.getConnectedDevices().iterator();
		String s;
		while (true)
		{
			final boolean hasNext = iterator.hasNext();
			// The group key is assigned before the exit check. This way s is set even when no
			// device is connected, and the summary built after the loop always has a group.
			s = decodeString(706, 730, 1651);
			if (hasNext==false)
			{
				break;
			}
			final BluetoothDevice bluetoothDevice = iterator.next();
			final NotificationCompatBuilders.CompatNotificationBuilder notificationBuilder = this.createNotificationBuilder();
			notificationBuilder.setColor(ColorUtils.getColor(this, 2131099683));
			notificationBuilder.setGroup(s).setDefaults(0);
			notificationBuilder.setOngoing(true);
			notificationBuilder.setContentTitle(this.getString(2131888694, new Object[] { this.getDeviceName(bluetoothDevice) }));
			// The first action is the same for every device. Its intent is limited to this package
			// and carries the device under the shared extra key s2.
			final Intent extra = new Intent(decodeString( 730, 790, 4560 ));
			extra.setPackage(this.getPackageName());
			final String s2 = decodeString( 790, 827, 1617 );
			extra.putExtra(s2, bluetoothDevice);
			// Below API 31 the flag is FLAG_UPDATE_CURRENT alone. From API 31, where a mutability
			// flag is required, FLAG_IMMUTABLE is added to it.
			if (Build.VERSION.SDK_INT < 31)
			{
				// Request codes are offset from the device hash: +1 for this action, +3 for the
				// authenticated action and +2 for the other one. Each action then gets its own
				// PendingIntent. For example, hash 100 yields codes 101 and then 103 or 102.
				final PendingIntent broadcast = PendingIntent.getBroadcast(this, bluetoothDevice.hashCode() + 1, extra, 134217728);
				final int n = 2131231121;
				final String string = this.getString(2131888684);
				notificationBuilder.addAction(new NotificationCompatBuilders.NotificationAction(n, string, broadcast));
			}
			else
			{
				final PendingIntent broadcast2 = PendingIntent.getBroadcast(this, bluetoothDevice.hashCode() + 1, extra, 201326592);
				final int n2 = 2131231121;
				final String string2 = this.getString(2131888684);
				notificationBuilder.addAction(new NotificationCompatBuilders.NotificationAction(n2, string2, broadcast2));
			}
			// Sorting by name and then address keeps devices with equal names in a stable order.
			notificationBuilder.setSortKey(this.getDeviceName(bluetoothDevice) + bluetoothDevice.getAddress());
			// The second action depends on the manager's authenticated flag. The cast assumes
			// every connected device has a CgmDeviceManager in bleManagers.
			if (((CgmDeviceManager) this.bleManagers.get(bluetoothDevice)).authenticated)
			{
				final Intent extra2 = new Intent(decodeString( 827, 883, 2252 ));
				extra2.setPackage(this.getPackageName());
				extra2.putExtra(s2, bluetoothDevice);
				if (Build.VERSION.SDK_INT < 31)
				{
					final PendingIntent broadcast3 = PendingIntent.getBroadcast(this, bluetoothDevice.hashCode() + 3, extra2, 134217728);
					final int n3 = 2131231145;
					final String string3 = this.getString(2131888686);
					notificationBuilder.addAction(new NotificationCompatBuilders.NotificationAction(n3, string3, broadcast3));
				}
				else
				{
					final PendingIntent broadcast4 = PendingIntent.getBroadcast(this, bluetoothDevice.hashCode() + 3, extra2, 201326592);
					final int n4 = 2131231145;
					final String string4 = this.getString(2131888686);
					notificationBuilder.addAction(new NotificationCompatBuilders.NotificationAction(n4, string4, broadcast4));
				}
			}
			else
			{
				final Intent extra3 = new Intent(decodeString( 883, 937, 1860 ));
				extra3.setPackage(this.getPackageName());
				extra3.putExtra(s2, bluetoothDevice);
				if (Build.VERSION.SDK_INT < 31)
				{
					final PendingIntent broadcast5 = PendingIntent.getBroadcast(this, bluetoothDevice.hashCode() + 2, extra3, 134217728);
					final int n5 = 2131231144;
					final String string5 = this.getString(2131888685);
					notificationBuilder.addAction(new NotificationCompatBuilders.NotificationAction(n5, string5, broadcast5));
				}
				else
				{
					final PendingIntent broadcast6 = PendingIntent.getBroadcast(this, bluetoothDevice.hashCode() + 2, extra3, 201326592);
					final int n6 = 2131231144;
					final String string6 = this.getString(2131888685);
					notificationBuilder.addAction(new NotificationCompatBuilders.NotificationAction(n6, string6, broadcast6));
				}
			}
			// Every per-device notification uses id 1000 with no tag. On API 26 and above each one
			// also becomes the foreground notification in turn.
			final Notification h = notificationBuilder.build();
			if (Build.VERSION.SDK_INT >= 26)
			{
				this.startForeground(1000, h);
			}
			else
			{
				((NotificationManager)this.getSystemService(decodeString( 937, 949, 5519 ))).notify(1000, h);
			}
		}
		// The summary is built after the loop. It reuses group key s and is marked as the group
		// summary.
		final NotificationCompatBuilders.CompatNotificationBuilder notificationBuilder2 = this.createNotificationBuilder();
		notificationBuilder2.setColor(ColorUtils.getColor(this, 2131099683));
		notificationBuilder2.setShowWhen(false).setDefaults(0);
		notificationBuilder2.setOngoing(true);
		notificationBuilder2.setGroup(s).setGroupSummary(true);
		notificationBuilder2.setContentTitle(decodeString( 949, 952, 9370 ));
		notificationBuilder2.setSmallIcon(2131231139);
		// managedDevices is the full set and getConnectedDevices the connected subset. Their size
		// difference drives the disconnected text below.
		final List<? extends BluetoothDevice> unmodifiableList = Collections.unmodifiableList(managedDevices);
		final List<BluetoothDevice> connectedDevices = this.getConnectedDevices();
		// With nothing connected, one managed device is named and any other count is shown as a
		// number, including zero.
		if (connectedDevices.isEmpty())
		{
			final int size = unmodifiableList.size();
			if (size == 1)
			{
				notificationBuilder2.setContentText(this.getString(2131888696, new Object[] { this.getDeviceName(unmodifiableList.get(0)) }));
			}
			else
			{
				notificationBuilder2.setContentText(this.getString(2131888695, new Object[] { size }));
			}
		}
		else
		{
			// The text starts with the connected part, then adds a separator and a disconnected
			// part when some devices are not connected. For example, 3 managed and 1 connected
			// gives the count 2, while 2 managed and 1 connected names the other device.
			final StringBuilder text = new StringBuilder();
			final int size2 = connectedDevices.size();
			if (size2 == 1)
			{
				text.append(this.getString(2131888692, new Object[] { this.getDeviceName(connectedDevices.get(0)) }));
			}
			else
			{
				text.append(this.getString(2131888693, new Object[] { size2 }));
			}
			final int size3 = unmodifiableList.size();
			final String decodeString2 = decodeString( 952, 954, 9861 );
			appendDisconnected:
			{
				// Exactly one device is missing, so the loop looks for the first managed device
				// whose manager is absent or has c.n false.
				if (size3 - size2 == 1)
				{
					text.append(decodeString2);
					final Iterator<? extends BluetoothDevice> iterator2 = unmodifiableList.iterator();
					while (true)
					{
						final boolean hasNext2 = iterator2.hasNext();
						String s3 = decodeString( 954, 955, 1157 );
						if (!hasNext2)
						{
							break;
						}
						final BluetoothDevice device = iterator2.next();
						final BleManager bleManager = this.bleManagers.get(device);
						boolean connected;
						if (bleManager != null && bleManager.c.n)
						{
							connected = true;
						}
						else
						{
							connected = false;
						}
						if (connected)
						{
							continue;
						}
						// Name the single device that is not connected.
						text.append(this.getString(2131888696, new Object[] { this.getDeviceName(device) }));
						text.append(s3);
						// Leaving the labelled block skips the closing append below, because the
						// named device's text already ended with the same terminator.
						break appendDisconnected;
					}
				}
				else if (size3 - size2 > 1)
				{
					text.append(decodeString2);
					text.append(this.getString(2131888695, new Object[] { size3 - size2 }));
				}
				// This is reached when more than one device is disconnected or none is. It is also
				// reached when the single-device search above finds every manager's c.n set.
				final String decodeString3 = decodeString( 954, 955, 1157 );
				text.append(decodeString3);
			}
			notificationBuilder2.setContentText(text);
		}
		final Notification h2 = notificationBuilder2.build();
		// The summary goes through NotificationPoster under id 1000, not through startForeground.
		NotificationPoster.from(this).notify(1000, h2);
	}
	/**
	 * On API 26 and above this stops the foreground state and removes its notification, whichever
	 * device it belonged to. Below that it cancels only the notification tagged with this device's
	 * address.
	 */
	public final void cancelDeviceNotification(final BluetoothDevice bluetoothDevice)
	{
		final NotificationManager notificationManager = (NotificationManager)this.getSystemService(decodeString( 955, 967, 2964 ));
		if (Build.VERSION.SDK_INT >= 26)
		{
			this.stopForeground(true);
		}
		else
		{
			notificationManager.cancel(bluetoothDevice.getAddress(), 1000);
		}
	}
	/**
	 * TextUtils.isEmpty treats null and "" alike, so an unnamed device gets the resource fallback
	 * string instead.
	 */
	public final String getDeviceName(final BluetoothDevice bluetoothDevice)
	{
		final String name = bluetoothDevice.getName();
		if (TextUtils.isEmpty(name))
		{
			return this.getString(2131888687);
		}
		return name;
	}
	/**
	 * On API 26 and above every call registers the same channel id, with importance 4 and
	 * lock-screen visibility 1, before returning a builder bound to it. Older versions get a
	 * builder with no channel.
	 */
	public final NotificationCompatBuilders.CompatNotificationBuilder createNotificationBuilder()
	{
		final NotificationManager notificationManager = (NotificationManager)this.getSystemService(decodeString( 967, 979, 3142 ));
		NotificationCompatBuilders.CompatNotificationBuilder compatNotificationBuilder;
		if (Build.VERSION.SDK_INT >= 26)
		{
			final String s = decodeString( 979, 1004, 6453 );
			final NotificationChannel mChannel = new NotificationChannel(s, decodeString( 1004, 1013, 8785 ), 4);
			mChannel.enableLights(true);
			mChannel.setShowBadge(true);
			mChannel.setLockscreenVisibility(1);
			notificationManager.createNotificationChannel(mChannel);
			compatNotificationBuilder = new NotificationCompatBuilders.CompatNotificationBuilder(this).setChannelId(s);
		}
		else
		{
			compatNotificationBuilder = new NotificationCompatBuilders.CompatNotificationBuilder(this);
		}
		return compatNotificationBuilder;
	}
	/**
	 * Calls the parent's onServiceStarted directly, so this class's override, which builds the
	 * GATT services, does not run again.
	 */
	public void resumeGattServer()
	{
		super.onServiceStarted();
	}
	@Override
	public void onCreate()
	{
		super.onCreate();
	}
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	/**
	 * Broadcasts the device along with the six string values, each under its own extra key, in one
	 * local broadcast.
	 */
	@Override
	public void readCharacteristicWithBattery( final BluetoothDevice device, String source, String first, String second, String third, String fourth, String fifth, String sixth )
	{
		Intent extra = new Intent(decodeString(1013, 1063, -5941));
		extra.putExtra(decodeString(1063, 1100, -13000), device);
		extra.putExtra(decodeString(1100, 1112, -14388), first);
		extra.putExtra(decodeString(1112, 1117, -10316), second);
		extra.putExtra(decodeString(1117, 1123, -15078), third);
		extra.putExtra(decodeString(1123, 1131, -8496), fourth);
		extra.putExtra(decodeString(1131, 1139, -13423), fifth);
		extra.putExtra(decodeString(1139, 1147, -12710), sixth);
		LocalBroadcastManager.getInstance(this).sendBroadcast(extra);
	}
	/**
	 * Forwards the percentage unchanged, with no range check, in a local broadcast alongside the
	 * device.
	 */
	@Override
	public void receiveBatteeryPercentageChage( final BluetoothDevice device, int percentage)
	{
		Intent extra = new Intent(decodeString(1147, 1199, 16652));
		extra.putExtra(decodeString(1199, 1236, 21102), device);
		extra.putExtra(decodeString(1236, 1288, 24136), percentage);
		LocalBroadcastManager.getInstance(this).sendBroadcast(extra);
	}
}
