// Stand-in for Google Analytics' StandardExceptionParser: describes an exception by its root cause,
// the frame it came from (preferring the given packages) and the thread.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StandardExceptionParser {
    private final List<String> packages = new ArrayList<>();

    public StandardExceptionParser(Context context, Collection<String> additionalPackages) {
        if (context != null) packages.add(context.getPackageName());
        if (additionalPackages != null) packages.addAll(additionalPackages);
    }

    public String getDescription(String threadName, Throwable t) {
        while (t.getCause() != null) t = t.getCause();
        StackTraceElement[] trace = t.getStackTrace();
        StackTraceElement frame = trace.length > 0 ? trace[0] : null;
        search:
        for (StackTraceElement e : trace)
            for (String p : packages)
                if (e.getClassName().startsWith(p)) {
                    frame = e;
                    break search;
                }
        StringBuilder s = new StringBuilder(t.getClass().getSimpleName());
        if (frame != null) {
            String cls = frame.getClassName();
            s.append(" (@").append(cls.substring(cls.lastIndexOf('.') + 1)).append(':').append(frame.getMethodName())
                    .append(':').append(frame.getLineNumber()).append(')');
        }
        if (threadName != null) s.append(" {").append(threadName).append('}');
        return s.toString();
    }
}
