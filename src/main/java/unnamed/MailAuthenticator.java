/*
 * Supplies JavaMail credentials: each getPasswordAuthentication call builds a
 * PasswordAuthentication from the user name and password read through MailConfig's static getters.
 */
package unnamed;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

public class MailAuthenticator extends Authenticator {
    public final MailConfig mailConfig;
    public MailAuthenticator(MailConfig mailConfig) {
        this.mailConfig = mailConfig;
    }

    public PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(MailConfig.getUserName(mailConfig), MailConfig.getPassword(mailConfig));
    }
}
