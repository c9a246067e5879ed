package com.huawei.hms.scankit.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;
import com.huawei.hms.scankit.aiscan.common.NotFoundException;

import org.junit.Test;

/** The kit reads a QR symbol's format, version and codewords as ZXing wrote them; a grid of no QR size is refused. */
public class MatrixReaderTest {

    @Test
    public void qrSymbolIsReadBack() throws Exception {
        QRCode qr = Encoder.encode("cgm 42", ErrorCorrectionLevel.M);
        ByteMatrix modules = qr.getMatrix();
        BitMatrix grid = new BitMatrix(modules.getWidth(), modules.getHeight());
        for (int y = 0; y < modules.getHeight(); y++) {
            for (int x = 0; x < modules.getWidth(); x++) {
                if (modules.get(x, y) == 1) {
                    grid.set(x, y);
                }
            }
        }
        MatrixReader reader = new MatrixReader(grid);

        assertEquals(qr.getMaskPattern(), reader.readFormatInfo().getDataMask());
        assertEquals(qr.getVersion().getVersionNumber(), reader.readVersion().getVersionNumber());
        byte[] codewords = reader.readCodewords();
        assertEquals(qr.getVersion().getTotalCodewords(), codewords.length);
        // Byte mode (0100), then the 8-bit count of the 6 characters.
        assertEquals(4, (codewords[0] >> 4) & 0x0F);
        assertEquals(6, ((codewords[0] & 0x0F) << 4) | ((codewords[1] >> 4) & 0x0F));
    }

    @Test
    public void gridOfNoQrSizeIsRefused() {
        assertThrows(NotFoundException.class, () -> new MatrixReader(new BitMatrix(22, 22)));
    }
}
