package com.qiyukf.nimlib.sdk.nos;

/**
 * The file (nos) service: uploads and downloads of files.
 */
public interface NosService {
}
