package ru.lanrivo.common.entity

/**
 * The server's answer about an agreement (user agreement, privacy policy): which one, its version
 * and where to read it.
 */
data class AgreementResponse(
    var type: String? = null,
    var version: String? = null,
    var url: String? = null
)
