package com.qiyukf.httpdns.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import com.qiyukf.httpdns.database.legacy.DnsRecordTable;
import com.qiyukf.httpdns.model.DnsMode;
import com.qiyukf.httpdns.database.legacy.entity.HostRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The HTTP-DNS cache database keeps one lookup schedule per network: a second save of the same
 * network replaces its address and modes, and clearing empties the table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DnsRecordTableTest {

    private static HostRecord schedule(String network, String server, DnsMode first, DnsMode second) {
        HostRecord record = new HostRecord();
        record.setHost(network);
        record.setIp(server);
        record.setPrimaryType(first);
        record.setSecondaryType(second);
        record.setTimestamp(1000L);
        return record;
    }

    @Test
    public void keepsOneSchedulePerNetwork() {
        SQLiteDatabase database = new DnsCacheDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        DnsRecordTable table = DnsRecordTable.getInstance();
        table.setDatabase(database);

        table.saveRecord(schedule("wifi", "127.0.0.1", DnsMode.PRIMARY, DnsMode.LOCAL));
        table.saveRecord(schedule("wifi", "127.0.0.2", DnsMode.SECONDARY, DnsMode.FALLBACK));

        HostRecord stored = table.getRecord("wifi");
        assertEquals("127.0.0.2", stored.getIp());
        assertEquals(DnsMode.SECONDARY, stored.getPrimaryType());
        assertEquals(DnsMode.FALLBACK, stored.getSecondaryType());
        assertEquals(1000L, stored.getTimestamp());
        assertNull(table.getRecord("mobile"));

        table.clearAll();
        assertNull(table.getRecord("wifi"));
    }
}
