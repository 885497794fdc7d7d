// Stand-in for the QR scanner (com.github.blikoon:QRCodeScanner) without a camera: the code is typed
// in (the field android:id/input); Done returns it as the scanner would, an empty field returns the scanner's decoding error.
package com.blikoon.qrcodescanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QrCodeActivity extends Activity {
    private static final String RESULT = "com.blikoon.qrcodescanner.got_qr_scan_relult";
    private static final String ERROR = "com.blikoon.qrcodescanner.error_decoding_image";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        TextView prompt = new TextView(this);
        prompt.setText("Enter the code shown on the QR label");
        EditText code = new EditText(this);
        code.setId(android.R.id.input);
        code.setSingleLine();
        code.setHint("QR code");
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(v -> {
            String text = code.getText().toString().trim();
            if (text.isEmpty()) setResult(RESULT_CANCELED, new Intent().putExtra(ERROR, "No QR code found"));
            else setResult(RESULT_OK, new Intent().putExtra(RESULT, text));
            finish();
        });
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        layout.addView(prompt);
        layout.addView(code);
        layout.addView(done);
        layout.addView(cancel);
        setContentView(layout);
    }
}
