/*
 * Checks QrCodeWriter.encode for module count, quiet zone, scaling with padding, and refusal of
 * bad input.
 */
package app.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

import org.junit.Test;

public class QrCodeWriterTest {
    private final QrCodeWriter writer = new QrCodeWriter();

    @Test
    public void encodesWithQuietZoneAndWholeScale() throws Exception {
        // "hello" is version 1, 21 modules; the default quiet zone is 4.
        BitMatrix m = writer.encode("hello", BarcodeFormat.QR_CODE, 0, 0);
        // With sizes 0, the test expects 21 + 2 * 4 = 29 modules at scale 1.
        assertEquals(29, m.getWidth());
        // (4, 4) is the dark corner of the top-left finder pattern, and (3, 3) lies in the white
        // quiet zone.
        assertTrue(m.get(4, 4) && !m.get(3, 3));
        // Margin 1 gives 23 modules: scale 3 in 100x80, padded (100 - 63) / 2 = 18 left.
        m = writer.encode("hello", BarcodeFormat.QR_CODE, 100, 80, Map.of(EncodeHintType.MARGIN, "1"));
        assertEquals(80, m.getHeight());
        // Vertically, (80 - 63) / 2 = 8, so row 8 is the symbol's first row, and column 17 is
        // still padding.
        assertTrue(m.get(18, 8) && !m.get(17, 8));
    }

    @Test
    public void refusesEmptyTextOtherFormatsAndNegativeSizes() {
        assertThrows(IllegalArgumentException.class, () -> writer.encode("", BarcodeFormat.QR_CODE, 1, 1));
        assertThrows(IllegalArgumentException.class, () -> writer.encode("x", BarcodeFormat.EAN_13, 1, 1));
        assertThrows(IllegalArgumentException.class, () -> writer.encode("x", BarcodeFormat.QR_CODE, -1, 1));
    }
}
