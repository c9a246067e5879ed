package ru.lanrivo.personalcenter.entity;

/**
 * Body of a feedback: the account, the opinion text, the contact given and the uploaded image urls joined.
 */
public class FeedbackBean {
    private String userAccount;
    private String questionOpinions;
    private String contactInformation;
    private String imageUrl;

    public FeedbackBean() {
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getQuestionOpinions() {
        return questionOpinions;
    }

    public void setQuestionOpinions(String questionOpinions) {
        this.questionOpinions = questionOpinions;
    }

    public String getContactInformation() {
        return contactInformation;
    }

    public void setContactInformation(String contactInformation) {
        this.contactInformation = contactInformation;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
