package ru.lanrivo.common.entity.login;

/**
 * The glucose-algorithm part of the client config (ConfigBean); no caller reads its fields yet.
 */
public class GlucoseAlgorithmBean {
}
