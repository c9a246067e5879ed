package unnamed

import ru.lanrivo.common.database.AppDatabase
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity

/** Keeps glucose points in the app's database (the table the glucose charts read). */
object BloodGlucoseRepository {
    @JvmStatic
    fun saveAll(list: List<BloodGlucoseEntity>) {
        val dao = AppDatabase.getInstance().bloodGlucoseDao()
        for (entity in list) {
            dao.insert(entity)
        }
    }
}
