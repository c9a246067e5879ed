/*
 * Configures social-sharing and analytics libraries from a Context at startup. It calls
 * UMConfigure.init, registers values through PlatformConfig's setWeixin, setQQZone and
 * setSinaWeibo, and sets the same file-provider string for each platform. Finally it marks
 * permission granted through Tencent. Every string passed is decoded from encodedStrings by
 * substituteEncoded at call time.
 */
package unnamed;

import android.content.Context;

import com.tencent.tauth.Tencent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class SocialSdkInitializer {

   private static short[] encodedStrings = {4794, 4796, 4841, 4846, 4842, 4795, 4847, 4847, 4798, 4845, 4797, 4845,
           4798, 4845, 4793, 4788, 4841, 4795, 4840, 4798, 4794, 4792, 4796, 4841, 4962, 4986, 4978, 4985, 4976, 5168,
           5183, 5239, 5156, 5153, 5239, 5157, 5239, 5155, 5157, 5232, 5233, 5239, 5247, 5239, 5154, 5155, 5247, 6170,
           6218, 6168, 6166, 6217, 6217, 6221, 6171, 6173, 6217, 6171, 6169, 6166, 6169, 6167, 6171, 6173, 6174, 6218,
           6219, 6166, 6220, 6221, 6168, 6173, 6174, 6217, 6218, 6174, 6219, 6171, 6174, 7032, 7039, 6948, 7033, 7011,
           7016, 7011, 7033, 7034, 7014, 7011, 7038, 6948, 7023, 7017, 7013, 7019, 7034, 7034, 6948, 7014, 7039, 7017,
           7009, 7002, 7032, 7013, 7036, 7011, 7022, 7023, 7032, 5171, 5171, 5171, 5171, 5170, 5178, 5172, 5178, 5174,
           5172, 2101, 2092, 2097, 2165, 2071, 2064, 2160, 2061, 2088, 2084, 2051, 2174, 2175, 2098, 2093, 2175, 1882,
           1875, 1875, 1883, 1883, 1887, 1886, 1874, 9338, 9254, 9331, 9248, 9254, 9333, 9249, 9255, 9330, 9250, 9331,
           9332, 9331, 9254, 9328, 9253, 9330, 9330, 9329, 9328, 9332, 9334, 9338, 9331, 9253, 9330, 9255, 9249, 9335,
           9253, 9249, 9250, 4912, 4908, 4908, 4904, 4962, 4983, 4983, 4907, 4918, 4907, 4982, 4911, 4912, 4921, 4916,
           4925, 4923, 4916, 4919, 4909, 4924, 4982, 4923, 4919, 4917};

   /**
    * XORs each short in encodedStrings[startIndex, endIndex) with xorKey into a char array of
    * length endIndex - startIndex. Equal indexes give an empty string, and a reversed or
    * out-of-range pair throws.
    */
   private static String substituteEncoded(int startIndex, int endIndex, int xorKey) {
      char[] decodedBytes = new char[endIndex - startIndex];
      int i = 0;

      while(true) {
         if (i >= endIndex - startIndex) {
            return new String(decodedBytes);
         }

         decodedBytes[i] = (char)(encodedStrings[startIndex + i] ^ xorKey);
         ++i;
      }
   }

   public void initSocialSdk(Context context) {
      // Passes two decoded strings, 1 and an empty string, before any PlatformConfig call.
      UMConfigure.init(context, substituteEncoded(0, 24, 4748), substituteEncoded(24, 29, 4887), 1, "");
      PlatformConfig.setWeixin(substituteEncoded(29, 47, 5191), substituteEncoded(47, 79, 6191));
      // Decoded once and reused for all three file-provider setters, so they always receive the
      // same value.
      String common_file_provider = substituteEncoded(79, 111, 6922);
      PlatformConfig.setWXFileProvider(common_file_provider);
      PlatformConfig.setQQZone(substituteEncoded(111, 121, 5122), substituteEncoded(121, 137, 2118));
      PlatformConfig.setQQFileProvider(common_file_provider);
      PlatformConfig.setSinaWeibo(substituteEncoded(137, 145, 1899), substituteEncoded(145, 177, 9283), substituteEncoded(177, 202, 4952));
      PlatformConfig.setSinaFileProvider(common_file_provider);
      // Called unconditionally, after all platform values are registered.
      Tencent.setIsPermissionGranted(true);
   }
}
