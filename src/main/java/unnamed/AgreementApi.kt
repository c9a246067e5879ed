/*
 * Declares a Retrofit GET call for the latest agreement, sending language, product line, type and
 * two optional version numbers as query parameters; Retrofit leaves null versions out.
 */
package unnamed

import retrofit2.http.GET
import retrofit2.http.Query
import ru.lanrivo.common.entity.AgreementResponse
import ru.lanrivo.http.BaseResponse

interface AgreementApi {
    @GET("/system/agreement/last")
    fun fetchLastAgreement(
        @Query("language") language: String,
        @Query("productLine") productLine: Int,
        @Query("type") type: Int,
        @Query("bigVersion") bigVersion: Int?,
        @Query("miniVersion") miniVersion: Int?
    ): Observable2<BaseResponse<AgreementResponse, Any>>
}
