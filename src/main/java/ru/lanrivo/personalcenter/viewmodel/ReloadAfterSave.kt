/*
 * Adapts a two-argument callback so that receiving any result, with or without an entity or error,
 * finishes the given view model.
 */
package ru.lanrivo.personalcenter.viewmodel

import ru.lanrivo.common.entity.personalcenter.HealthFileEntity

class ReloadAfterSave(private val viewModel: SugarControlProgramDetailViewModel) : Function2<HealthFileEntity?, String?, Unit> {
    override fun invoke(entity: HealthFileEntity?, error: String?) { viewModel.finish() }
}
