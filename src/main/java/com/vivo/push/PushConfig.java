package com.vivo.push;

/**
 * The app's choices for the vivo push client: whether the user agreed to the privacy statement
 * (nothing is looked up on the phone before) and whether the client serves several users.
 */
public final class PushConfig {
    private final boolean agreePrivacyStatement;
    private final boolean openMultiUser;

    private PushConfig(Builder builder) {
        this.agreePrivacyStatement = builder.agreePrivacyStatement;
        this.openMultiUser = builder.openMultiUser;
    }

    public boolean isAgreePrivacyStatement() {
        return agreePrivacyStatement;
    }

    public boolean isOpenMultiUser() {
        return openMultiUser;
    }

    public static final class Builder {
        private boolean agreePrivacyStatement;
        private boolean openMultiUser;

        public Builder agreePrivacyStatement(boolean agree) {
            this.agreePrivacyStatement = agree;
            return this;
        }

        public Builder openMultiUserMode(boolean open) {
            this.openMultiUser = open;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(this);
        }
    }
}
