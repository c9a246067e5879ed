/*
 * Loads the country and region entries when the view model is created and publishes them through
 * countryList. Only success produces a value. Errors and failures leave the list unset, with no
 * message shown.
 */
package ru.lanrivo.personalcenter.viewmodel

import android.app.Application
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.personalcenter.CountryRegionRequestEntity
import unnamed.MutableEvent
import unnamed.PersonalCenterViewModel2
import unnamed.ResultCallback2

class CountryAndRegionSelectionViewModel(application: Application) :
    BaseViewModel<PersonalCenterViewModel2>(application) {
    val countryList = MutableEvent<List<CountryRegionRequestEntity>>()
    override fun createModel(): PersonalCenterViewModel2 = PersonalCenterViewModel2(this)
    fun loadCountries() {
        repository.getCountryRegions(object : ResultCallback2<List<CountryRegionRequestEntity>, Any> {
            override fun onSuccess(list: List<CountryRegionRequestEntity>?, msg: String?) {
                // A null list from the repository is posted unchanged, so observers must handle
                // null.
                countryList.postValue(list)
            }

            override fun onError(msg: String?) {
            }

            override fun onFailure(
                number: Int,
                msg: String?,
                result: Any?
            ) {
            }
        })
    }

    override fun onCreate() {
        super.onCreate()
        // Runs after the base onCreate, so the fetch happens once per creation and not on each
        // resume.
        loadCountries()
    }
}
