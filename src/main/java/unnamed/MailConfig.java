package unnamed;

/**
 * The mail account the mail sender logs in with: user name and password.
 */
public class MailConfig {

    public String userName;
    public String password;

    public MailConfig(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public static String getUserName(MailConfig config) {
        return config.userName;
    }

    public static String getPassword(MailConfig config) {
        return config.password;
    }
}
