package unnamed

import ru.lanrivo.common.entity.personalcenter.MyFollowNewEntity

/**
 * A row of the followed-people list (FollowCatalogAdapter): the catalog letter it is grouped under,
 * the name shown, the follow record (its avatar), and whether it is the chosen one.
 */
class CatalogItem(
    val catalog: String,
    val name: String?,
    val record: MyFollowNewEntity.RecordsDTO,
    var isSelected: Boolean = false
)
