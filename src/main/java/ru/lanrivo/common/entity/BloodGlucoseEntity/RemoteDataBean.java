/*
 * Read-only holder of an algorithm version string and an integer index; no code here assigns
 * either field.
 */
package ru.lanrivo.common.entity.BloodGlucoseEntity;

public class RemoteDataBean {

    private String algorithmVersion;
    private int index;

    public String getAlgorithmVersion() {
        return algorithmVersion;
    }

    public int getIndex() {
        return index;
    }
}
