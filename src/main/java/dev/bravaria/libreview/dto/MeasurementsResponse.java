/*
 * An empty Gson target; any JSON fields in the response are ignored.
 */
package dev.bravaria.libreview.dto;

@SuppressWarnings("unused")
public class MeasurementsResponse {
}
