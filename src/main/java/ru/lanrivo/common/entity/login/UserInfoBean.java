package ru.lanrivo.common.entity.login;

import java.io.Serializable;

/**
 * The logged-in user as the server's token-info call gives it (decrypted): the user id and the
 * user's profile.
 */
public class UserInfoBean implements Serializable {
    private String userId;
    private UserInfoDTO userInfo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public UserInfoDTO getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoDTO userInfo) {
        this.userInfo = userInfo;
    }

    /** The user's profile; emptyPassword is true while the account has no password set. */
    public static class UserInfoDTO implements Serializable {
        private String userId;
        private String phone;
        private String userAccount;
        private String name;
        private String nickName;
        private String birthday;
        private boolean emptyPassword;

        public String getUserId() {
            return userId;
        }

        public String getPhone() {
            return phone;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public String getName() {
            return name;
        }

        public String getNickName() {
            return nickName;
        }

        public String getBirthday() {
            return birthday;
        }

        public boolean isEmptyPassword() {
            return emptyPassword;
        }
    }
}
