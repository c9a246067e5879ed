/*
 * Static helpers that report storage: free and total bytes of external storage and of the data
 * directory, the external path and its readiness, and a list of volumes with path, state,
 * removability and sizes. On N and later, volumes come from StorageManager's public volume list;
 * below N they are read entirely through reflection. Reflection failures are printed, and whatever
 * was collected so far is returned. getReadyVolumePaths filters that list by state. The state,
 * service and method names are rebuilt at runtime from a XOR table.
 */
package unnamed;

import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.format.Formatter;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc  : 获取各存储设备路径的工具类
 * </pre>
 */
public final class StorageUtils {

    private static short[] encodedChars = {8064, 8149, 8086, 8084, 8091, 8146, 8065, 8149, 8092, 8091, 8070, 8065, 8084, 8091, 8065, 8092, 8084, 8065, 8080, 8149, 8088, 8080, 8155, 8155, 8155, 8621, 8623, 8629, 8622, 8628, 8613, 8612, 4119, 4112, 4107, 4118, 4101, 4099, 4097, 2139, 2137, 2120, 2156, 2141, 2120, 2132, 1466, 1461, 1471, 1449, 1460, 1458, 1471, 1525, 1460, 1448, 1525, 1448, 1455, 1460, 1449, 1466, 1468, 1470, 1525, 1416, 1455, 1460, 1449, 1466, 1468, 1470, 1421, 1460, 1463,
            1454, 1462, 1470, 1399, 1389, 1356, 1403, 1395, 1393, 1384, 1407, 1404, 1394, 1403, 7211, 7209, 7224, 7194, 7203, 7200, 7225, 7201, 7209,
            7199, 7224, 7213, 7224, 7209, 7875, 7873, 7888, 7922, 7883, 7880, 7889, 7881, 7873, 7912, 7885, 7895, 7888, 6351, 6349, 6359, 6348, 6358, 6343, 6342
    };

    private static String decodeString(int min, int max, int key) {
        char[] buffer = new char[max - min];
        for (int i = 0; i < max - min; i++) {
            buffer[i] = (char) (encodedChars[min + i] ^ key);
        }
        return new String(buffer);
    }

    public StorageUtils() {
        // The constructor always throws, so the class is used only through its static members.
        throw new UnsupportedOperationException(decodeString(0, 25, 8181));
    }


    // ================================
    // = 基于系统环境变量的相关API =
    // ================================

    /**
     * 获取外存的可用大小字节数
     *
     * @return 外存可用大小字节数
     */
    public static long getExternalAvailableSize() {
        // When external storage is not ready, the path passed here is the empty string from
        // getExternalStoragePath. The result then depends on FileUtils.getFsAvailableSize.
        return FileUtils.getFsAvailableSize(getExternalStoragePath());
    }


    /**
     * 获取外存的总大小字节数
     *
     * @return 外存总大小字节数
     */
    public static long getExternalTotalSize() {
        return FileUtils.getFsTotalSize(getExternalStoragePath());
    }


    /**
     * 获取机身存储的可用大小字节数
     *
     * @return 机身存储可用大小
     */
    public static long getDataAvailableSize() {
        // Reads the data directory directly, without the readiness check the external methods go
        // through.
        return FileUtils.getFsAvailableSize(Environment.getDataDirectory().getAbsolutePath());
    }


    /**
     * 获取机身存储的总大小字节数
     *
     * @return 机身存储总大小字节数
     */
    public static long getDataTotalSize() {
        return FileUtils.getFsTotalSize(Environment.getDataDirectory().getAbsolutePath());
    }


    /**
     * 获取状态匹配的存储设备的路径
     *
     * @return 状态匹配的存储设备的路径
     */
    public static List<String> getReadyVolumePaths() {
        List<String> result = new ArrayList<>();
        List<StorageInfo> storageInfos = getStorageVolumes();
        // An empty list rather than null comes back when no volumes are found.
        if (storageInfos == null || storageInfos.isEmpty()) {
            return result;
        }

        for (StorageInfo info : storageInfos) {
            // Volumes with a null state are skipped; for the rest, the state is lowercased before
            // it is compared with one decoded value.
            String state = StorageInfo.stateOf(info);
            if (state == null) {
                continue;
            }

            if (decodeString(25, 32, 8640).equals(state.toLowerCase()))
                result.add(StorageInfo.pathOf(info));
        }

        return result;
    }


    // =====================================
    // = 基于 StorageManager API 相关api =
    // =====================================

    /**
     * 使用 StorageManager 对象获取各存储设备的信息
     *
     * @return 各存储设备的信息
     */
    public static List<StorageInfo> getStorageVolumes() {
        List<StorageInfo> result = new ArrayList<>();

        // The service name is decoded at runtime; if getSystemService returns null, an empty list
        // comes back.
        StorageManager sm = (StorageManager) Utils.getApp().getSystemService(decodeString(32, 39, 4196));
        if (sm == null) {
            return result;
        }

        // On N and later the volume list comes from the public StorageManager.getStorageVolumes,
        // and only the method bound to mGetPath is reached by reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            List<StorageVolume> volumes = sm.getStorageVolumes();
            try {
                // Looked up once by its decoded name, then invoked on each volume; the result is
                // cast to String.
                Method mGetPath = StorageVolume.class.getMethod(decodeString(39, 46, 2108));
                for (StorageVolume volume : volumes) {

                    boolean removable = volume.isRemovable();
                    String state = volume.getState();
                    // If an invocation fails mid-loop, the catch ends the loop, but volumes added
                    // before the failure stay in the returned list.
                    String path = (String) mGetPath.invoke(volume);

                    result.add(new StorageInfo(path, state, removable));
                }

            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

            return result;
        }

        try {
            // Below N every step is reflective. A class loaded by a decoded name supplies two
            // no-argument methods. StorageManager supplies one method taking a String and one
            // returning the volume array.
            Class<?> volumeClz = Class.forName(decodeString(46, 78, 1499));
            // Uses the same decoded slice as the N branch, so both branches call a method of the
            // same name.
            Method mGetPath = volumeClz.getMethod(decodeString(39, 46, 2108));
            Method mIsRemovable = volumeClz.getMethod(decodeString(78, 89, 1310));
            Method mGetState = StorageManager.class.getMethod(decodeString(89, 103, 7244), String.class);
            Method mGetVolumeList = StorageManager.class.getMethod(decodeString(103, 116, 7844));

            final Object list = mGetVolumeList.invoke(sm);
            // Array.getLength and Array.get read the returned array whatever its element type, so
            // each volume is handled only as Object.
            final int length = Array.getLength(list);
            for (int i = 0; i < length; i++) {
                Object volume = Array.get(list, i);
                final String path = (String) mGetPath.invoke(volume);
                // The boxed result is unboxed by the cast.
                final boolean removable = (boolean) mIsRemovable.invoke(volume);
                // State is read per path through the StorageManager method, not from the volume
                // object.
                final String state = (String) mGetState.invoke(sm, path);

                result.add(new StorageInfo(path, state, removable));
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return result;
    }


    // ==========================
    // = 存储设备相关的工具方法 =
    // ==========================

    /**
     * 获取外存路径
     *
     * @return 外存路径
     */
    public static String getExternalStoragePath() {
        if (isExternalStorageReady()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        // Callers get an empty string, not null, when external storage is not ready.
        return "";
    }


    /**
     * 获取外存的挂载状态是否可用
     *
     * @return 挂载状态，true 可用。false 不可用
     */
    public static boolean isExternalStorageReady() {
        String state = Environment.getExternalStorageState();

        // Calling equals on the decoded constant makes a null state count as not ready.
        return decodeString(116, 123, 6306).equals(state);
    }


    /**
     * 用于承载各存储设备的信息
     */
    public static class StorageInfo {

        public String path;
        public String state;
        public boolean removable;
        public long totalSize;
        /**
         * Both sizes are byte counts, as Formatter.formatFileSize in toString treats them.
         */
        public long freeSize;

        private static short[] encodedChars = {30479, 30488, 30495, 30525, 30510, 30520, 30485, 30514, 30522, 30515, 30588, 30503, 30508, 30525, 30504, 30516, 30588, 30561, 30588, 17725, 17713, 17762, 17765, 17776, 17765, 17780, 17713, 17708, 17713, 28817, 28829, 28884, 28878, 28911, 28888, 28880, 28882, 28875, 28892, 28895, 28881, 28888, 28829, 28800, 28829, 16883, 16895, 16811, 16816, 16811, 16830, 16819, 16780, 16822, 16805, 16826, 16895, 16866, 16895, 21488, 21500, 21437, 21418, 21437, 21429, 21424, 21437, 21438, 21424, 21433, 21391, 21429, 21414, 21433, 21500, 21473, 21500
        };

        private static String decodeString(int min, int max, int key) {
            char[] buffer = new char[max - min];
            for (int i = 0; i < max - min; i++) {
                buffer[i] = (char) (encodedChars[min + i] ^ key);
            }
            return new String(buffer);
        }


        /**
         * Both sizes are read once here through FileUtils.getFsTotalSize and
         * FileUtils.getFsAvailableSize and are never refreshed.
         */
        public StorageInfo(String path, String state, boolean removable) {
            this.path = path;
            this.state = state;
            this.removable = removable;
            this.totalSize = FileUtils.getFsTotalSize(path);
            this.freeSize = FileUtils.getFsAvailableSize(path);
        }


        /**
         * Static twins of getState and getPath, used by getReadyVolumePaths.
         */
        public static String stateOf(StorageInfo info) {
            return info.state;
        }


        public static String pathOf(StorageInfo info) {
            return info.path;
        }


        public long getFreeSize() {
            return freeSize;
        }


        public String getPath() {
            return path;
        }


        public String getState() {
            return state;
        }


        public long getTotalSize() {
            return totalSize;
        }


        public boolean isRemovable() {
            return removable;
        }


        @Override
        public String toString() {
            // Labels come from this class's own XOR table, and sizes are formatted with the
            // application context from Utils.getApp(), which must be available when this runs.
            return decodeString(0, 19, 30556) + path + decodeString(19, 29, 17681) + state + decodeString(29, 45, 28861) + removable +
                    decodeString(45, 59, 16863) + Formatter.formatFileSize(Utils.getApp(), totalSize) +
                    decodeString(59, 77, 21468) + Formatter.formatFileSize(Utils.getApp(), freeSize) + '}';
        }

    }


}
