package www.patient.jykj_zxyl.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import qrcode.QrCodeEncoder;

/** The share poster's QR image: a QR code drawn on a white square of a given size. */
public class QrCodeBitmapUtil {

    /** qrBitmap scaled onto a dimen x dimen white square; with no qrBitmap, the QR code of content. */
    public static Bitmap buildQrBitmap(Bitmap qrBitmap, String content, int dimen) {
        if (qrBitmap == null) {
            return QrCodeEncoder.createQrCode(content, dimen, dimen, null);
        }
        Bitmap bitmap = Bitmap.createBitmap(dimen, dimen, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(qrBitmap, null, new Rect(0, 0, dimen, dimen), null);
        return bitmap;
    }
}
