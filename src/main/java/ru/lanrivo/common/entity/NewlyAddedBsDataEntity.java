/*
 * Mutable pair of an algorithm version string and an int index, which stays 0 until setIndex is
 * called; neither setter checks its input.
 */
package ru.lanrivo.common.entity;

public class NewlyAddedBsDataEntity {
    private String algorithmVersion;
    private int index;


    public String getAlgorithmVersion() {
        return algorithmVersion;
    }

    public int getIndex() {
        return index;
    }

    public void setAlgorithmVersion(String algorithmVersion) {
        this.algorithmVersion = algorithmVersion;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
