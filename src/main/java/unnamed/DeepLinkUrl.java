package unnamed;

import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Parsed form of a deep link URL and its query parameters. */
public final class DeepLinkUrl {
  private static short[] encodedChars = {8524, 8512, 8520, 8525, 8533, 8526, 1062, 1066, 1058, 1063, 1087, 1060,
      1137, 750, 3276, 1623, 1627, 5843, 5832, 7535, 7502, 7509, 7425, 7488, 7425, 7500, 7488, 7496, 7501, 7509,
      7502, 7425, 7506, 7490, 7497, 7492, 7500, 7492, 3311, 3310, 3310, 1258, 1255, 1260, 1265, 7279, 7279, 9828,
      9826, 9845, 9853, 9842, 9844, 9827, 9547, 9552, 21064, 21060, 21068, 21065, 21073, 21066, 21023, 6986, 6982,
      6990, 6987, 6995, 6984, 6941, 8798, 8786, 8794, 8799, 8775, 8796, 2736, 2731, 8500, 8505, 8498, 8495, 1773,
      1773, 6334, 6335, 6335, 6432, 6438, 6449, 6457, 6454, 6448, 6439};

  public static String KEY_B = decodeString(63, 70, 6951);

  public static String KEY_C = decodeString(70, 76, 8755);

  public static String KEY_D = decodeString(76, 78, 2756);

  public static String KEY_E = decodeString(78, 82, 8534);

  public static String KEY_F = decodeString(82, 84, 1678);

  public static String KEY_G = decodeString(84, 87, 6364);

  public static String KEY_H = decodeString(87, 94, 6483);
  public HashMap<String, String> queryParams;

  public DeepLinkUrl() {
    // A HashMap keeps no insertion order, and that affects toString output.
    queryParams = new HashMap<String, String>();
  }

  private static String decodeString(int start, int end, int key) {
    char[] result = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      result[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(result);
  }

  /**
   * Whether this URL uses the deep link scheme.
   *
   * @param uri URL to test.
   * @return True if the scheme is correct.
   */
  public static boolean isAppLink(@Nullable Uri uri) {
    if (uri != null) {
      String scheme = uri.getScheme();
      // The scheme is compared exactly with equals. A null uri or null scheme gives false.
      if (decodeString(0, 6, 8481).equals(scheme)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Whether this URL string starts with the deep link prefix.
   *
   * @param url URL string to test.
   * @return True if the prefix is correct.
   */
  public static boolean isAppLinkString(@Nullable String url) {
    // The prefix is 7 characters long, and parse relies on that length when it cuts out the
    // target.
    return url != null && url.startsWith(decodeString(6, 13, 1099));
  }

  /**
   * Parses a deep link URL into an object representation.
   *
   * @param url URL to parse.
   * @throws InvalidDeepLinkException Throws if URL is not a valid deep link.
   */
  @NonNull
  public static DeepLinkUrl parse(@NonNull Uri url) throws InvalidDeepLinkException {
    String urlString = url.toString();
    return parse(urlString);
  }

  /**
   * Parses a deep link URL into an object representation.
   *
   * @param urlString URL string to parse.
   * @throws InvalidDeepLinkException Throws if URL is not a valid deep link.
   */
  @NonNull
  public static DeepLinkUrl parse(@NonNull String urlString) throws InvalidDeepLinkException {
    Assertions2.checkNotNull(urlString);

    // This check comes first, so substring(7) below never runs on a string shorter than the
    // prefix.
    if (!isAppLinkString(urlString)) {
      throw new InvalidDeepLinkException(decodeString(19, 38, 7457));
    }

    // Strip the URL fragment.
    int hashLoc = urlString.indexOf('#');
    // The fragment is removed before looking for '?', so a '?' after '#' does not start a query.
    String cleanUrl = hashLoc == -1 ? urlString : urlString.substring(0, hashLoc);

    int queryLoc = cleanUrl.indexOf('?');

    // The target follows the 7-character prefix checked above.
    String target;
    String query;
    if (queryLoc == -1) {
      String nonQuery = cleanUrl;
      // The target is percent-decoded, so "%41b" after the prefix becomes "Ab".
      target = nonQuery.substring(7);
      target = Uri.decode(target);
      query = null;
    } else {
      String nonQuery = cleanUrl.substring(0, queryLoc);
      target = nonQuery.substring(7);
      target = Uri.decode(target);
      query = cleanUrl.substring(queryLoc + 1);
    }

    // Decode the actual query to get the parameters.
    DeepLinkUrl url = new DeepLinkUrl();
    if (query != null) {
      String[] pairs = query.split(decodeString(13, 14, 712));
      for (String pair : pairs) {
        // The limit of 2 keeps any further '=' inside the value. A pair with no '=' maps its key
        // to null.
        String[] keyPair = pair.split(decodeString(14, 15, 3313), 2);
        if (keyPair.length == 0) {
          continue;
        }
        // Keys are lowercased with Locale.ROOT, so matching ignores case and device locale. A
        // repeated key keeps its last value.
        String key = Uri.decode(keyPair[0]).toLowerCase(Locale.ROOT);
        String value = keyPair.length > 1 ? Uri.decode(keyPair[1]) : null;
        url.queryParams.put(key, value);
      }
    }

    // Add the target to query parameters.

    String campaign = url.getCampaignParam();
    if (campaign != null) {
      target += decodeString(15, 17, 1659) + campaign;
    }

    // Stored last, so it replaces any query parameter with the same key. When a campaign is
    // present, it has already been added to the target.
    url.queryParams.put(decodeString(17, 19, 5799), target);
    return url;
  }

  @Nullable
  public String getTargetParam() {
    return queryParams.get(decodeString(38, 41, 3213));
  }

  @Nullable
  public String getSourceParam() {
    return queryParams.get(decodeString(41, 45, 1160));
  }

  @Nullable
  public String getMediumParam() {
    return queryParams.get(decodeString(45, 47, 7180));
  }

  /**
   * Returns all query params.
   *
   * @return All query params.
   */
  @Nullable
  public Map<String, String> getQueryParams() {
    return queryParams;
  }

  @Nullable
  public String getContentParam() {
    return queryParams.get(decodeString(47, 54, 9751));
  }

  @Nullable
  public String getCampaignParam() {
    return queryParams.get(decodeString(54, 56, 9535));
  }

  /**
   * Converts the deep link URL to a string.
   *
   * @return String form of the URL.
   */
  @NonNull
  @Override
  public String toString() {
    StringBuilder urlBuilder = new StringBuilder(decodeString(56, 63, 21029));
    urlBuilder.append('?');
    // Pairs come out in HashMap iteration order, not parsed order, and every pair, including the
    // last, ends with '&'.
    for (Map.Entry<String, String> entry : queryParams.entrySet()) {
      urlBuilder.append(Uri.encode(entry.getKey()));
      if (entry.getValue() != null) {
        urlBuilder.append('=');
        urlBuilder.append(Uri.encode(entry.getValue()));
      }
      urlBuilder.append('&');
    }
    return urlBuilder.toString();
  }
}
