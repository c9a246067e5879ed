/*
 * Mutable bean collecting app, SDK, device, display and language details plus a module name and
 * report time, all as strings with matching getters and setters. It performs no logic: every
 * accessor reads or writes exactly one field, so the caller must fill in each value, and any field
 * left unset stays null.
 */
package ru.lanrivo.common.entity.login;

/**
 * 终端信息上传
 */
public class TerminalInfoRequestBean {
    // 终端信息模块  终端/APP信息
    private String appName;
    private String appCode;
    private String appVersion;
    // 终端信息模块  APP
    private String sdkVersion;
    // 终端信息模块  系统属性
    private String mdType;
    /**
     * brand, product, manuFact, swVersion, swRomVersion and coreArch are free-form strings;
     * nothing here checks or normalises them.
     */
    private String brand;
    private String product;
    private String manuFact;
    private String swVersion;
    private String swRomVersion;
    private String coreArch;
    // 终端信息模块  分辨率
    private String disMetric;
    //系统语言
    private String language;

    /**
     * module and reportTime have the same String type as in ConnectInfoRequestBean, and neither
     * class fills them in itself.
     */
    private String module;
    private String reportTime;


    /**
     * Accessors follow alphabetical order, not field order; each get and set pair touches only its
     * named field.
     */
    public String getAppCode() {
        return appCode;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBrand() {
        return brand;
    }

    public String getCoreArch() {
        return coreArch;
    }

    public String getDisMetric() {
        return disMetric;
    }

    public String getLanguage() {
        return language;
    }

    public String getManuFact() {
        return manuFact;
    }

    public String getMdType() {
        return mdType;
    }

    public String getModule() {
        return module;
    }

    public String getProduct() {
        return product;
    }

    public String getReportTime() {
        return reportTime;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getSwRomVersion() {
        return swRomVersion;
    }

    public String getSwVersion() {
        return swVersion;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCoreArch(String coreArch) {
        this.coreArch = coreArch;
    }

    public void setDisMetric(String disMetric) {
        this.disMetric = disMetric;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setManuFact(String manuFact) {
        this.manuFact = manuFact;
    }

    public void setMdType(String mdType) {
        this.mdType = mdType;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSwRomVersion(String swRomVersion) {
        this.swRomVersion = swRomVersion;
    }

    public void setSwVersion(String swVersion) {
        this.swVersion = swVersion;
    }
}
