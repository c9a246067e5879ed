/*
 * Holds a host and port pair and converts it to and from text. parse reads one entry by splitting
 * at the last separator, parseAll reads a list that may carry a timestamp and returns an empty set
 * once that timestamp is more than three days old, and join and toString produce the reverse form.
 * Sets keep insertion order and drop entries that isUsable rejects. Equality and hashing use only
 * host and port, so entries that differ only in the transient address collapse together in a
 * LinkedHashSet.
 */
package cn.jiguang.netprobe;

import android.text.TextUtils;

import cn.jiguang.log.Logger2;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

public class HostPort implements Serializable {
   /**
    * Character table for decode; each call XORs the slice from start up to end with its key.
    */
   private static short[] s = {3009, 7086, 5939, 3793, 5701, 5654, 5649, 5655, 5644, 5643, 5634, 5719, 5686, 5632,
         5649, 5720, 1205, 1164, 1196, 1171, 1166, 1160, 8121, 8167, 8189, 8167, 8121, 5632, 5715, 5716, 5714, 5705,
         5710, 5703, 5650, 5747, 5701, 5716, 5632, 5715, 5712, 5708, 5705, 5716, 5661, 3644, 3695, 3688, 3694, 3701,
         3698, 3707, 3630, 3663, 3705, 3688, 3644, 3696, 3701, 3695, 3688, 3617, 29524, 30579, 19581, 19482};

   public String host;
   public int port;
   /**
    * Transient, so it is not serialized, and it is set only by the InetAddress constructor.
    */
   public transient InetAddress address;

   // Rebuilds an XOR-masked string from a slice of the table.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];
      for (int index = 0; index < end - start; index++) {
         chars[index] = (char) (s[start + index] ^ key);
      }
      return new String(chars);
   }

   public HostPort(String host, int port) {
      this.host = host;
      this.port = port;
   }

   public HostPort(InetAddress address, int port) {
      // getHostAddress gives the textual IP, so equality with a parsed entry depends on the same
      // text form.
      this.host = address.getHostAddress();
      this.port = port;
      this.address = address;
   }

   /**
    * Returns null for empty text, a missing separator or an unparseable port. The port is not
    * range-checked here, so callers filter with isUsable. Integer.decode also accepts hex and
    * octal, so a port text of 0x50 gives 80.
    */
   public static HostPort parse(String text) {
      if (TextUtils.isEmpty(text)) {
         return null;
      }
      // The last separator is used so that a host which itself contains separator characters stays
      // whole.
      int separatorIndex = text.lastIndexOf(decode(0, 1, 3067));
      if (separatorIndex < 0) {
         return null;
      }
      int portStart = separatorIndex + 1;
      try {
         int port = Integer.decode(text.substring(portStart));
         // Strips surrounding brackets from an IPv6 host.
         String host = separatorIndex == 0 ? ""
               : text.substring(text.startsWith(decode(1, 2, 7157)) ? 1 : 0,
               text.charAt(separatorIndex - 1) == ']' ? separatorIndex - 1 : separatorIndex);
         return new HostPort(host, port);
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Each entry is followed by a one-character delimiter and the last one is removed; a null or
    * empty set gives null, not an empty string.
    */
   public static String join(LinkedHashSet<HostPort> hostPorts) {
      if (hostPorts != null && !hostPorts.isEmpty()) {
         StringBuilder builder = new StringBuilder();
         for (HostPort hostPort : hostPorts) {
            builder.append(hostPort.toString());
            builder.append(decode(2, 3, 5919));
         }
         builder.deleteCharAt(builder.length() - 1);
         return builder.toString();
      }
      return null;
   }

   /**
    * Entries failing isUsable are dropped, and duplicate host and port pairs keep their first
    * position.
    */
   public static LinkedHashSet<HostPort> fromMap(LinkedHashMap<String, Integer> map) {
      LinkedHashSet<HostPort> hostPorts = new LinkedHashSet<>();
      for (Map.Entry<String, Integer> entry : map.entrySet()) {
         HostPort hostPort = new HostPort(entry.getKey(), entry.getValue().intValue());
         if (hostPort.isUsable()) {
            hostPorts.add(hostPort);
         }
      }
      return hostPorts;
   }

   private static void addParsed(String text, LinkedHashSet<HostPort> hostPorts) {
      if (!TextUtils.isEmpty(text)) {
         // String.split treats the decoded delimiter as a regular expression.
         String[] parts = text.split(decode(3, 4, 3837));
         for (String part : parts) {
            HostPort hostPort = parse(part);
            if (hostPort != null && hostPort.isUsable()) {
               hostPorts.add(hostPort);
            }
         }
      }
   }

   public static boolean isValidEndpoint(String host, int port) {
      // Applies the same 1 to 65535 port range as isUsable, but to raw arguments.
      return !TextUtils.isEmpty(host) && port > 0 && port <= 65535;
   }

   // True when the timestamp lies more than three days away from now.
   public static boolean isExpired(String timestamp) {
      try {
         // 259200000 ms is 3 × 24 × 3600 × 1000. Math.abs makes timestamps far in the future count
         // as expired too, while a null or non-numeric value is caught and never counts.
         if (Math.abs(System.currentTimeMillis() - Long.valueOf(timestamp).longValue()) > 259200000L) {
            return true;
         }
      } catch (Throwable e) {}
      return false;
   }

   /**
    * Never returns null. When there are two or more parts, only the first is parsed and the second
    * acts as the timestamp; any further parts are ignored.
    */
   public static LinkedHashSet<HostPort> parseAll(String text) {
      String message = decode(4, 16, 5733) + text;
      String tag = decode(16, 22, 1276);
      Logger2.verbose(tag, message);
      LinkedHashSet<HostPort> hostPorts = new LinkedHashSet<>();
      if (!TextUtils.isEmpty(text)) {
         String[] parts = text.split(decode(22, 27, 8084));
         Logger2.verbose(tag, decode(27, 45, 5664) + Arrays.toString(parts));
         if (parts != null) {
            String list;
            if (parts.length >= 2) {
               if (isExpired(parts[1])) {
                  return hostPorts;
               }
               list = parts[0];
               addParsed(list, hostPorts);
            } else if (parts.length >= 1) {
               list = parts[0];
               addParsed(list, hostPorts);
            }
         }
      }
      Logger2.verbose(tag, decode(45, 62, 3612) + hostPorts);
      return hostPorts;
   }

   public boolean isUsable() {
      if (!TextUtils.isEmpty(host)) {
         int port = this.port;
         if (port > 0 && port <= 65535) {
            return true;
         }
      }
      return false;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (o != null && getClass() == o.getClass()) {
         HostPort other = (HostPort) o;
         if (port == other.port) {
            String host = this.host;
            String otherHost = other.host;
            if (host != null ? host.equals(otherHost) : otherHost == null) {
               return true;
            }
         }
         return false;
      }
      return false;
   }

   @Override
   public int hashCode() {
      String host = this.host;
      // Consistent with equals; a null host with port 80 hashes to 80.
      return (host != null ? host.hashCode() : 0) * 31 + port;
   }

   @Override
   public String toString() {
      boolean empty = TextUtils.isEmpty(host);
      String separator = decode(62, 63, 29550);
      StringBuilder builder;
      // Hosts containing the separator are wrapped in brackets.
      if (!empty && host.contains(separator)) {
         builder = new StringBuilder();
         builder.append(decode(63, 64, 30504));
         builder.append(host);
         separator = decode(64, 66, 19488);
      } else {
         builder = new StringBuilder();
         builder.append(host);
      }
      return builder.append(separator).append(port).toString();
   }
}
