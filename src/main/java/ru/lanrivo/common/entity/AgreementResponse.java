package ru.lanrivo.common.entity;

/**
 * The latest user agreement published for a language and product line; no caller reads its fields
 * yet.
 */
public class AgreementResponse {
}
