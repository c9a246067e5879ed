package unnamed

import ru.lanrivo.base.BaseViewModel

/**
 * The model of pen-binding step four: the step only collects the pen's remark and drug on the
 * screen, so it makes no requests of its own.
 */
class BindNewInjectPenStepFourModel(viewModel: BaseViewModel<*>?) : ApiRequester(viewModel)
