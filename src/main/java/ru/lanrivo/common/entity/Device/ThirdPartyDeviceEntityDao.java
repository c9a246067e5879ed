/*
 * Provides the Room queries and writes for ThirdPartyDeviceEntity rows, and every query filters by
 * userId. findLastDeviceByUserId and findLastDeviceByUserId2 run the same SQL; one returns the row
 * directly and the other wraps it in Single2, as getAllDeviceByUser does for its list.
 */
package ru.lanrivo.common.entity.Device;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import unnamed.Single2;

@Dao
public interface ThirdPartyDeviceEntityDao {
    @Query("select * from ThirdPartyDeviceEntity where userId = :userId")
    public Single2<List<ThirdPartyDeviceEntity>> getAllDeviceByUser(String userId);

    /**
     * Returns null when no row matches. If several rows match, only one is returned.
     */
    @Query("select * from ThirdPartyDeviceEntity where macAddress = :macAddress and userId = :userId")
    public ThirdPartyDeviceEntity findDeviceByMacAddressAndUserId(String macAddress, String userId);

    // 1: replace on conflict
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insert(ThirdPartyDeviceEntity entity);

    /**
     * Picks the row with the largest nonzero connectTime. Rows with 0 are never chosen, and ties
     * yield an unspecified row.
     */
    @Query("select * from ThirdPartyDeviceEntity where userId = :userId and connectTime!=0 order by connectTime desc limit 1")
    Single2<ThirdPartyDeviceEntity> findLastDeviceByUserId2(String userId);

    /**
     * Deletes only that user's rows with this snNo, so the same snNo under another userId stays.
     */
    @Query("delete from ThirdPartyDeviceEntity where snNo= :snNo and userId = :userId")
    void deleteThirdPartyDevice(String snNo, String userId);

    @Query("select * from ThirdPartyDeviceEntity where userId = :userId and connectTime!=0 order by connectTime desc limit 1")
    ThirdPartyDeviceEntity findLastDeviceByUserId(String userId);

    /**
     * Matches on the primary key id, so an entity whose id has no row changes nothing.
     */
    @Update
    void update(ThirdPartyDeviceEntity entity);
}
