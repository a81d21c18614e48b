package app.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;

import java.util.Collections;

import org.junit.Test;

public class QrCodeWriterTest {
    private final QrCodeWriter writer = new QrCodeWriter();

    @Test
    public void smallestOutputIsCodePlusQuietZone() throws Exception {
        // "hello" fits version 1 (21 modules); the default quiet zone is 4 on each side.
        BitMatrix m = writer.encode("hello", BarcodeFormat.QR_CODE, 0, 0);
        assertEquals(29, m.getWidth());
        assertEquals(29, m.getHeight());
        // The finder pattern's top-left corner sits just inside the quiet zone.
        assertTrue(m.get(4, 4));
        assertTrue(!m.get(3, 3));
    }

    @Test
    public void scalesByWholeMultipleAndKeepsRequestedSize() throws Exception {
        BitMatrix m = writer.encode("hello", BarcodeFormat.QR_CODE, 100, 80,
                Collections.singletonMap(EncodeHintType.MARGIN, "1"));
        assertEquals(100, m.getWidth());
        assertEquals(80, m.getHeight());
        // 23 modules with margin: multiple 3, so the code is 63 wide, padded (100-63)/2 = 18 left.
        assertTrue(m.get(18, (80 - 63) / 2));
        assertTrue(!m.get(17, (80 - 63) / 2));
    }

    @Test
    public void refusesEmptyTextAndOtherFormats() {
        assertThrows(IllegalArgumentException.class,
                () -> writer.encode("", BarcodeFormat.QR_CODE, 10, 10));
        assertThrows(IllegalArgumentException.class,
                () -> writer.encode("x", BarcodeFormat.EAN_13, 10, 10));
        assertThrows(IllegalArgumentException.class,
                () -> writer.encode("x", BarcodeFormat.QR_CODE, -1, 10));
    }
}
