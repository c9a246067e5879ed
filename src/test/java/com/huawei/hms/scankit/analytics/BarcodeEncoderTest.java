package com.huawei.hms.scankit.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;

/** The kit builds a code picture that reads back as its text; a bad size or a logo on a bar code is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class)
public class BarcodeEncoderTest {

    @Test
    public void qrPictureReadsBackAsItsText() throws Exception {
        Bitmap picture = new BarcodeEncoder().encodeBitmap("https://www.example.com/share/42",
                HmsScan.QRCODE_SCAN_TYPE, 400, 400, null);
        assertEquals(400, picture.getWidth());
        int[] pixels = new int[400 * 400];
        picture.getPixels(pixels, 0, 400, 0, 0, 400, 400);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(400, 400, pixels)));
        assertEquals("https://www.example.com/share/42", new QRCodeReader().decode(image).getText());
    }

    @Test
    public void badSizeOrLogoOnABarCodeIsRefused() {
        assertThrows(WriterException.class,
                () -> new BarcodeEncoder().encodeBitmap("42", HmsScan.QRCODE_SCAN_TYPE, 0, 400, null));
        HmsBuildBitmapOption withLogo = new HmsBuildBitmapOption();
        withLogo.logoBitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        assertThrows(WriterException.class,
                () -> new BarcodeEncoder().encodeBitmap("1234567", HmsScan.EAN8_SCAN_TYPE, 300, 100, withLogo));
    }
}
