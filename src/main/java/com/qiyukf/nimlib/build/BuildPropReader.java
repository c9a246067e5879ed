package com.qiyukf.nimlib.build;

/**
 * Name, type and version of the build that ConfigStore keeps per app key.
 */
public class BuildPropReader {

    private String name;

    private int type;

    private String version;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
