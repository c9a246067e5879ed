/*
 * Registers nine routes into a routing table supplied by the ARouter framework. Each RouteMeta is
 * an ACTIVITY route with priority -1 and extra Integer.MIN_VALUE, and each has a path, a group and
 * a map key. Those strings are decoded by XOR from three adjacent slices of the static table at
 * the end of the class. Six of the routes also carry a HashMap of parameter names to integer type
 * codes, and each such map decodes its names from its own small table in its instance initializer.
 * Apart from these tables nothing is stored, so repeated calls to loadInto put the same entries
 * again.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

import ru.lanrivo.login.AccountLoginPromptActivity;
import ru.lanrivo.login.AccountOfflinePromptActivity;
import ru.lanrivo.login.BindPhoneActivity;
import ru.lanrivo.login.LoginActivity;
import ru.lanrivo.login.ModifyPasswordActivity;
import ru.lanrivo.login.RegisterActivity;
import ru.lanrivo.login.SetPasswordActivity;
import ru.lanrivo.login.VerifyCodeActivity;
import ru.lanrivo.login.WatchLoginAgreeOrCancelActivity;

/**
 * Holds no instance state; the router only calls loadInto on it.
 */
public class ARouter$$Group$$login implements IRouteGroup {
  /**
   * Adds entries to the caller's atlas without clearing it. Because Map.put replaces an existing
   * value, a decoded key that is already present is overwritten by the later entry.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build takes type, destination class, path, group, parameter-type map, priority and
    // extra. Here the path is slice [0,27), the group [27,32) and the key [32,59). Every later
    // entry continues the same pattern, path then group then key, end to end through the static
    // table, and every group slice is 5 chars long.
    atlas.put( decrypt( 32, 59, -21034 ), RouteMeta.build( RouteType.ACTIVITY, AccountLoginPromptActivity.class, decrypt( 0, 27, -21107 ), decrypt( 27, 32, -20189 ), new HashMap<String, Integer>() {
      // Declared before the initializer block so it is already set when the block runs; field
      // initializers and initializer blocks execute in source order. Its five shorts form the one
      // parameter name, with type code 9.
      private final short[] encoded = { 1272, 1262, 1275, 1260, 1255 };
      {
        put( decrypt( 0, 5, 1167 ), 9 );
      }
      // Because this method belongs to the anonymous class, the unqualified decrypt calls above it
      // bind here and read this map's table, not the outer static one.
      private String decrypt(int start, int end, int key) {
        char[] data = new char[end - start];
        for (int i = 0; i < end-start; i++) {
          data[i]= (char) (encoded[start + i] ^ key);
        }
        return new String(data);
      }
    }, -1, Integer.MIN_VALUE ) );
    // No parameters, so the map is null; its path and key slices are both 29 chars.
    atlas.put( decrypt( 93, 122, -17175 ), RouteMeta.build( RouteType.ACTIVITY, AccountOfflinePromptActivity.class, decrypt( 59, 88, -22307 ), decrypt( 88, 93, -16651 ), null, -1, Integer.MIN_VALUE ) );
    // Two parameters, both with type code 8. Their names are the slices [0,8) and [8,14), which
    // together use all 14 shorts of the table below, each with a different key.
    atlas.put( decrypt( 149, 171, -18607 ), RouteMeta.build( RouteType.ACTIVITY, BindPhoneActivity.class, decrypt( 122, 144, -24586 ), decrypt( 144, 149, -17918 ), new HashMap<String, Integer>() {
      private final short[] encoded = { 1250, 1265, 1254, 1250, 1216, 1260, 1255, 1254, 5774, 5777, 5764, 5775, 5800, 5765 };
      {
        put( decrypt( 0, 8, 1155 ), 8 );
        put( decrypt( 8, 14, 5857 ), 8 );
      }
      private String decrypt(int start, int end, int key) {
        char[] data = new char[end - start];
        for (int i = 0; i < end-start; i++) {
          data[i]= (char) (encoded[start + i] ^ key);
        }
        return new String(data);
      }
    }, -1, Integer.MIN_VALUE ) );
    // Its path is 11 chars, the shortest in this group, and the route has no parameters.
    atlas.put( decrypt( 187, 198, -23517 ), RouteMeta.build( RouteType.ACTIVITY, LoginActivity.class, decrypt( 171, 182, -16698 ), decrypt( 182, 187, -19472 ), null, -1, Integer.MIN_VALUE ) );
    // A single parameter with type code 3, decoded from the whole four-short table.
    atlas.put( decrypt( 230, 257, -17777 ), RouteMeta.build( RouteType.ACTIVITY, ModifyPasswordActivity.class, decrypt( 198, 225, -24676 ), decrypt( 225, 230, -21477 ), new HashMap<String, Integer>() {
      private final short[] encoded = { 7800, 7797, 7804, 7785 };
      {
        put( decrypt( 0, 4, 7692 ), 3 );
      }
      private String decrypt(int start, int end, int key) {
        char[] data = new char[end - start];
        for (int i = 0; i < end-start; i++) {
          data[i]= (char) (encoded[start + i] ^ key);
        }
        return new String(data);
      }
    }, -1, Integer.MIN_VALUE ) );
    // No parameters; its path and key slices are both 20 chars.
    atlas.put( decrypt( 282, 302, -18126 ), RouteMeta.build( RouteType.ACTIVITY, RegisterActivity.class, decrypt( 257, 277, -19149 ), decrypt( 277, 282, -17147 ), null, -1, Integer.MIN_VALUE ) );
    // Two parameters with type code 8, taken from the slices [0,5) and [5,12) of a 12-short table.
    atlas.put( decrypt( 321, 335, -16958 ), RouteMeta.build( RouteType.ACTIVITY, SetPasswordActivity.class, decrypt( 302, 316, -22003 ), decrypt( 316, 321, -21846 ), new HashMap<String, Integer>() {
      private final short[] encoded = { 5070, 5078, 5073, 5072, 5083, 1867, 1877, 1867, 1915, 1879, 1884, 1885 };
      {
        put( decrypt( 0, 5, 5054 ), 8 );
        put( decrypt( 5, 12, 1848 ), 8 );
      }
      private String decrypt(int start, int end, int key) {
        char[] data = new char[end - start];
        for (int i = 0; i < end-start; i++) {
          data[i]= (char) (encoded[start + i] ^ key);
        }
        return new String(data);
      }
    }, -1, Integer.MIN_VALUE ) );
    // Three parameters with codes 8, 3 and 8. Their slices [0,5), [5,9) and [9,17) cover the
    // 17-short table, and each uses its own key, so reordering the put calls is fine but moving a
    // slice boundary changes the decoded names.
    atlas.put( decrypt( 350, 360, -24522 ), RouteMeta.build( RouteType.ACTIVITY, VerifyCodeActivity.class, decrypt( 335, 345, -25313 ), decrypt( 345, 350, -19945 ), new HashMap<String, Integer>() {
      private final short[] encoded = { 7542, 7534, 7529, 7528, 7523, 7690, 7687, 7694, 7707, 4518, 4529, 4540, 4537, 4532, 4529, 4516, 4533 };
      {
        put( decrypt( 0, 5, 7430 ), 8 );
        put( decrypt( 5, 9, 7806 ), 3 );
        put( decrypt( 9, 17, 4560 ), 8 );
      }
      private String decrypt(int start, int end, int key) {
        char[] data = new char[end - start];
        for (int i = 0; i < end-start; i++) {
          data[i]= (char) (encoded[start + i] ^ key);
        }
        return new String(data);
      }
    }, -1, Integer.MIN_VALUE ) );
    // Last entry: path [360,394), group [394,399) and key [399,433), which is the end of the
    // static table. It has one parameter with type code 8.
    atlas.put( decrypt( 399, 433, -23063 ), RouteMeta.build( RouteType.ACTIVITY, WatchLoginAgreeOrCancelActivity.class, decrypt( 360, 394, -21254 ), decrypt( 394, 399, -17147 ), new HashMap<String, Integer>() {
      private final short[] encoded = { 8000, 8020, 8021, 8009, 8034, 8014, 8005, 8004 };
      {
        put( decrypt( 0, 8, 7969 ), 8 );
      }
      private String decrypt(int start, int end, int key) {
        char[] data = new char[end - start];
        for (int i = 0; i < end-start; i++) {
          data[i]= (char) (encoded[start + i] ^ key);
        }
        return new String(data);
      }
    }, -1, Integer.MIN_VALUE ) );
  }
  /** XOR-decodes the slice [start, end) of the encoded table with the given key. */
  private static String decrypt(int start, int end, int key) {
    // The result is end - start chars long; for the group slice [27,32) that is 5. A negative
    // length throws NegativeArraySizeException, and a slice past the table's end throws
    // ArrayIndexOutOfBoundsException.
    char[] data = new char[end - start];
    for (int i = 0; i < end-start; i++) {
      // The short is widened with its sign to int before the XOR, and the char cast keeps only the
      // low 16 bits. For example, (short)-1 XOR -2 is 1, which gives char 1.
      data[i]= (char) (encoded[start + i] ^ key);
    }
    return new String(data);
  }
      /**
       * Set when the class is initialized, so it is ready before loadInto is ever called, even
       * though it is declared last. Only the top-level decrypt reads it.
       */
      private static short[] encoded = { (short)-21086, (short)-21023, (short)-21022, (short)-21014, (short)-21020, (short)-21021, (short)-21086, (short)-21012, (short)-21010, (short)-21010, (short)-21022, (short)-21000, (short)-21021, (short)-20999, (short)-21086, (short)-21023, (short)-21022, (short)-21014, (short)-21020, (short)-21021, (short)-21086, (short)-20995, (short)-20993, (short)-21022, (short)-21024, (short)-20995, (short)-20999, (short)-20145, (short)-20148, (short)-20156, (short)-20150, (short)-20147, (short)-20999, (short)-21062, (short)-21063, (short)-21071, (short)-21057, (short)-21064, (short)-20999, (short)-21065, (short)-21067, (short)-21067, (short)-21063, (short)-21085, (short)-21064, (short)-21086, (short)-20999, (short)-21062, (short)-21063, (short)-21071, (short)-21057, (short)-21064, (short)-20999, (short)-21082, (short)-21084, (short)-21063, (short)-21061, (short)-21082, (short)-21086, (short)-22286, (short)-22351, (short)-22350, (short)-22342, (short)-22348, (short)-22349, (short)-22286, (short)-22340, (short)-22338, (short)-22338, (short)-22350, (short)-22360, (short)-22349, (short)-22359, (short)-22286, (short)-22350, (short)-22341, (short)-22341, (short)-22351, (short)-22348, (short)-22349, (short)-22344, (short)-22286, (short)-22355, (short)-22353, (short)-22350, (short)-22352, (short)-22355, (short)-22359, (short)-16743, (short)-16742, (short)-16750, (short)-16740, (short)-16741, (short)-17210, (short)-17275, (short)-17274, (short)-17266, (short)-17280, (short)-17273, (short)-17210, (short)-17272, (short)-17270, (short)-17270, (short)-17274, (short)-17252, (short)-17273, (short)-17251, (short)-17210, (short)-17274, (short)-17265, (short)-17265, (short)-17275, (short)-17280, (short)-17273, (short)-17268, (short)-17210, (short)-17255, (short)-17253, (short)-17274, (short)-17276, (short)-17255, (short)-17251, (short)-24615, (short)-24678, (short)-24679, (short)-24687, (short)-24673, (short)-24680, (short)-24615, (short)-24684, (short)-24673, (short)-24680, (short)-24686, (short)-24615, (short)-24698, (short)-24674, (short)-24679, (short)-24680, (short)-24685, (short)-24615, (short)-24677, (short)-24681, (short)-24673, (short)-24680, (short)-17810, (short)-17811, (short)-17819, (short)-17813, (short)-17812, (short)-18562, (short)-18627, (short)-18626, (short)-18634, (short)-18632, (short)-18625, (short)-18562, (short)-18637, (short)-18632, (short)-18625, (short)-18635, (short)-18562, (short)-18655, (short)-18631, (short)-18626, (short)-18625, (short)-18636, (short)-18562, (short)-18628, (short)-18640, (short)-18632, (short)-18625, (short)-16663, (short)-16726, (short)-16727, (short)-16735, (short)-16721, (short)-16728, (short)-16663, (short)-16725, (short)-16729, (short)-16721, (short)-16728, (short)-19556, (short)-19553, (short)-19561, (short)-19559, (short)-19554, (short)-23540, (short)-23473, (short)-23476, (short)-23484, (short)-23478, (short)-23475, (short)-23540, (short)-23474, (short)-23486, (short)-23478, (short)-23475, (short)-24653, (short)-24592, (short)-24589, (short)-24581, (short)-24587, (short)-24590, (short)-24653, (short)-24591, (short)-24589, (short)-24584, (short)-24587, (short)-24582, (short)-24603, (short)-24653, (short)-24596, (short)-24579, (short)-24593, (short)-24593, (short)-24597, (short)-24589, (short)-24594, (short)-24584, (short)-24653, (short)-24591, (short)-24579, (short)-24587, (short)-24590, (short)-21385, (short)-21388, (short)-21380, (short)-21390, (short)-21387, (short)-17760, (short)-17693, (short)-17696, (short)-17688, (short)-17690, (short)-17695, (short)-17760, (short)-17694, (short)-17696, (short)-17685, (short)-17690, (short)-17687, (short)-17674, (short)-17760, (short)-17665, (short)-17682, (short)-17668, (short)-17668, (short)-17672, (short)-17696, (short)-17667, (short)-17685, (short)-17760, (short)-17694, (short)-17682, (short)-17690, (short)-17695, (short)-19172, (short)-19105, (short)-19108, (short)-19116, (short)-19110, (short)-19107, (short)-19172, (short)-19135, (short)-19114, (short)-19116, (short)-19110, (short)-19136, (short)-19129, (short)-19114, (short)-19135, (short)-19172, (short)-19106, (short)-19118, (short)-19110, (short)-19107, (short)-17047, (short)-17046, (short)-17054, (short)-17044, (short)-17045, (short)-18147, (short)-18082, (short)-18083, (short)-18091, (short)-18085, (short)-18084, (short)-18147, (short)-18112, (short)-18089, (short)-18091, (short)-18085, (short)-18111, (short)-18106, (short)-18089, (short)-18112, (short)-18147, (short)-18081, (short)-18093, (short)-18085, (short)-18084, (short)-21982, (short)-21919, (short)-21918, (short)-21910, (short)-21916, (short)-21917, (short)-21982, (short)-21890, (short)-21912, (short)-21895, (short)-21982, (short)-21891, (short)-21894, (short)-21911, (short)-21818, (short)-21819, (short)-21811, (short)-21821, (short)-21820, (short)-16915, (short)-16978, (short)-16979, (short)-16987, (short)-16981, (short)-16980, (short)-16915, (short)-16975, (short)-16985, (short)-16970, (short)-16915, (short)-16974, (short)-16971, (short)-16986, (short)-25296, (short)-25229, (short)-25232, (short)-25224, (short)-25226, (short)-25231, (short)-25296, (short)-25236, (short)-25230, (short)-25236, (short)-19845, (short)-19848, (short)-19856, (short)-19842, (short)-19847, (short)-24551, (short)-24486, (short)-24487, (short)-24495, (short)-24481, (short)-24488, (short)-24551, (short)-24507, (short)-24485, (short)-24507, (short)-21291, (short)-21354, (short)-21355, (short)-21347, (short)-21357, (short)-21356, (short)-21291, (short)-21363, (short)-21349, (short)-21362, (short)-21351, (short)-21358, (short)-21291, (short)-21354, (short)-21355, (short)-21347, (short)-21357, (short)-21356, (short)-21291, (short)-21349, (short)-21347, (short)-21368, (short)-21345, (short)-21345, (short)-21291, (short)-21355, (short)-21368, (short)-21291, (short)-21351, (short)-21349, (short)-21356, (short)-21351, (short)-21345, (short)-21354, (short)-17047, (short)-17046, (short)-17054, (short)-17044, (short)-17045, (short)-23098, (short)-23163, (short)-23162, (short)-23154, (short)-23168, (short)-23161, (short)-23098, (short)-23138, (short)-23160, (short)-23139, (short)-23158, (short)-23167, (short)-23098, (short)-23163, (short)-23162, (short)-23154, (short)-23168, (short)-23161, (short)-23098, (short)-23160, (short)-23154, (short)-23141, (short)-23156, (short)-23156, (short)-23098, (short)-23162, (short)-23141, (short)-23098, (short)-23158, (short)-23160, (short)-23161, (short)-23158, (short)-23156, (short)-23163};
}
