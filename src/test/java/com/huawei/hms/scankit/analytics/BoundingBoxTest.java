package com.huawei.hms.scankit.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.huawei.hms.scankit.aiscan.common.NotFoundException;
import com.huawei.hms.scankit.aiscan.common.ScanPoint;
import org.junit.Test;

/** A code's bounding box: a missing side reaches the image edge, and growing it stops there. */
public class BoundingBoxTest {

    @Test
    public void missingRightSideReachesTheEdgeAndExpandingStopsAtTheImage() throws NotFoundException {
        BitMatrix image = new BitMatrix(100, 50);
        BoundingBox box = new BoundingBox(image, new ScanPoint(10, 5), new ScanPoint(12, 40), null, null);
        assertEquals(10, box.getMinX());
        assertEquals(99, box.getMaxX());

        BoundingBox grown = box.expand(20, 20, true);
        assertEquals(0, grown.getMinY());
        assertEquals(49, grown.getMaxY());

        assertThrows(NotFoundException.class, () -> new BoundingBox(image, null, new ScanPoint(1, 1), null, null));
    }
}
