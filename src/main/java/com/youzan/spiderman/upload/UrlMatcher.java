/*
 * Checks a page URL against the configured patterns and reports whether any of them matches.
 */
package com.youzan.spiderman.upload;

import com.youzan.spiderman.config2.Headers2;
import com.youzan.spiderman.utils.Logger;
import com.youzan.spiderman.utils.RegexUtil;
import com.youzan.spiderman.utils.StringUtils;

import java.util.List;

public class UrlMatcher {

  /**
   * 校验url规则
   */
  public static boolean matchesRule(Headers2 headers, Page page) {
    // Missing headers, page, URL or pattern list all count as no match, which makes upload stop.
    if (headers == null || page == null) {
      return false;
    }

    final String url = page.getUrl();
    if (StringUtils.isEmpty(url)) {
      return false;
    }

    List<String> rules = headers.getPatterns();
    if (rules == null) {
      return false;
    }
    // Rules are tried in order, and the first match returns true; an empty list falls through to
    // false.
    for (String rule : rules) {
      try {
        final boolean matched = RegexUtil.isMatch(rule, url);
        if (matched) {
          return true;
        }
      } catch (Exception e) {
        // A rule that throws is logged with the rule and the URL and then skipped, so later rules
        // are still tried.
        Logger.e(decrypt(30,43,8251), decrypt(0,24,4193) + rule + decrypt(24,30,4630) + url, e);
      }
    }
    return false;
  }

    /**
     * Builds y - x chars, each strings[x + i] XORed with key.
     */
    private static String decrypt(int x,int y,int key){
        char[] buff = new char[y-x];
        for (int i = 0; i < y-x; i++)
            buff[i] = (char)(strings[x + i] ^ key);
        return new String(buff);
    }

    private static short strings[] = new short[]{
            4108, 4096, 4117, 4098, 4105, 4161, 4100, 4121, 4098, 4100, 4113, 4117, 4104, 4110,
            4111, 4173, 4161, 4113, 4096, 4117, 4117, 4100, 4115, 4187, 4666, 4662, 4707, 4708, 4730, 4652, 8302, 8267,
            8279, 8276, 8282, 8287, 8299, 8282, 8271, 8271, 8286, 8265, 8277
    };

}
