/*
 * Mutable bean carrying a module name, connection info and a report time as plain strings. No
 * formatting or validation happens here, so reportTime holds whatever text the caller sets.
 */
package ru.lanrivo.common.entity.login;

/**
 * 连接信息模块 实体
 */
public class ConnectInfoRequestBean {

    private String module;
    private String connInfo;
    private String reportTime;


    public String getConnInfo() {
        return connInfo;
    }

    public String getModule() {
        return module;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setConnInfo(String connInfo) {
        this.connInfo = connInfo;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }
}
