package com.huawei.hms.scankit.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.huawei.hms.scankit.aiscan.common.NotFoundException;
import com.huawei.hms.scankit.aiscan.common.ScanPoint;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** The pattern finder finds the centre of a ringed pattern and reports it; an empty area has none. */
public class FinderPatternFinderTest {

    @Test
    public void ringedPatternCentreIsFound() throws NotFoundException {
        // 5 x 5 modules of 2 pixels from (10, 10): black ring, white ring, black centre module.
        BitMatrix image = new BitMatrix(40, 40);
        image.setRegion(10, 10, 10, 10);
        for (int y = 12; y < 18; y++) {
            for (int x = 12; x < 18; x++) {
                if (x < 14 || x >= 16 || y < 14 || y >= 16) {
                    image.flip(x, y);
                }
            }
        }
        List<ScanPoint> found = new ArrayList<>();

        ScanPoint centre = new FinderPatternFinder(image, 5, 5, 30, 30, 2.0f, found::add).find();

        assertEquals(15.0f, centre.getX(), 0.5f);
        assertEquals(15.0f, centre.getY(), 0.5f);
        assertEquals(1, found.size());
        assertThrows(NotFoundException.class,
            () -> new FinderPatternFinder(new BitMatrix(40, 40), 5, 5, 30, 30, 2.0f, null).find());
    }
}
