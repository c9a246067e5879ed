/*
 * Requests the user's detail info through ApiService and reports the outcome to one callback that
 * takes an entity and a message. On success the body is decrypted with CryptoHelper and stored in
 * AppState before the callback runs. Failure and error both report a null entity along with the
 * message.
 */
package unnamed

import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity

object PersonalInfoFetcher {

    fun fetch(callback: (PersonalInfoEntity?, String?) -> Unit) {
        val requester = ApiRequester()
        val service = ApiClient.getInstance().createService(ApiService::class.java)
        requester.request(service.getUserInfoDetail(), false, PersonalInfoCallback(callback))
    }

    class PersonalInfoCallback(
        val callback: (PersonalInfoEntity?, String?) -> Unit,
    ) : ResultCallback2<String?, Any?> {

        /**
         * The numeric code and the extra object are not passed on; only the message reaches the
         * callback.
         */
        override fun onFailure(i: Int, s: String?, o: Any?) {
            callback(null, s)
        }

        override fun onSuccess(s: String?, s1: String?) {
            // A null body gives the callback a null entity.
            if (s != null) {
                var entity = CryptoHelper.decryptPersonalInfo(s)
                AppState.setPersonalInfo(entity)
                callback(entity, s1)
            } else {
                callback(null, s1)
            }
        }

        override fun onError(s: String?) {
            callback(null, s)
        }

    }

}
