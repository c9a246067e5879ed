package ru.lanrivo.personalcenter.entity

/**
 * One entry of the language list: the shown name, and whether it is the chosen language.
 */
class LanguageSettingBean(var languageName: String? = null, var isSelect: Boolean = false)
