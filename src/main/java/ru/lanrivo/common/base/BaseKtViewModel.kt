/*
 * Fixes BaseViewModel's model type to BaseModel and adds no behavior.
 */
package ru.lanrivo.common.base

import android.app.Application
import ru.lanrivo.base.BaseViewModel
import unnamed.BaseModel

class BaseKtViewModel(application: Application) :
    BaseViewModel<BaseModel>(application)
