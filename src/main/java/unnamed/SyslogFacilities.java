package unnamed;

import java.util.Locale;

/**
 * Syslog facility names and their codes (the code is the facility number shifted left by three,
 * ready to add a severity to).
 */
public final class SyslogFacilities {

    private static final String[] FACILITIES = {"KERN", "USER", "MAIL", "DAEMON", "AUTH", "SYSLOG", "LPR",
            "NEWS", "UUCP", "CRON", "AUTHPRIV", "FTP", "NTP", "AUDIT", "ALERT", "CLOCK",
            "LOCAL0", "LOCAL1", "LOCAL2", "LOCAL3", "LOCAL4", "LOCAL5", "LOCAL6", "LOCAL7"};

    private SyslogFacilities() {
    }

    public static int codeOf(String facility) {
        String name = facility.trim().toUpperCase(Locale.US);
        for (int i = 0; i < FACILITIES.length; i++) {
            if (FACILITIES[i].equals(name)) {
                return i << 3;
            }
        }
        throw new IllegalArgumentException(facility + " is not a valid syslog facility string");
    }
}
