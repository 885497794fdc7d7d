/*
 * Wraps SVG markup in a small HTML page inside a div rotated 90 degrees, with a viewport meta tag
 * and an index.js script. Also shows a toast message.
 */
package com.zenvoto.myrisksecureapp.svg.data;

import android.content.Context;
import android.widget.Toast;

public final class SvgHtmlKt {
    public static final String html(String svgString) {
        return "<!DOCTYPE HTML>\n<html>\n\n<head>\n    <meta name=\"viewport\" content=\"width='' ,initial-scale=-0.75, maximum-scale=10\">\n    <style>\n        body {\n            text-align: center;\n        }\n    </style>\n</head>\n\n<body>\n<div class=\"row\">\n</div>\n    <div id=\"div\" style=\"  transform: rotateZ(90deg);\"  class=\"container\">\n\t\n" + svgString + "\n" + " </div>\n" + "    <script src=\"index.js\"></script>\n" + "</body>\n\n</html>";
    }

    public static final void showToast(Context context, String msg) {
        // A duration of 1 is Toast.LENGTH_LONG.
        Toast.makeText(context, msg, 1).show();
    }
}
