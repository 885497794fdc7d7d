package com.zenvoto.myrisksecureapp;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (build/run-app.sh): the backend stand-in on 127.0.0.1, then the app's launcher activity in
 * Robolectric, driven by commands read from standard input, one a line:
 * show | type ID TEXT | tap ID-or-TEXT | pick ID ITEM | date YYYY-MM-DD | menu TITLE | back | wait MS | shot NAME | quit
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {
    @Rule public BackendRule backend = new BackendRule();

    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(RunApp.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        System.out.println("backend stand-in: " + backend.server.baseUrl(""));
        AppSession app = new AppSession(System.out);
        app.launch();
        System.out.print(app.screen());
        System.out.println("picture: " + app.shot("start"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.println("> " + line);
            String[] w = line.trim().split(" ", 3);
            try {
                switch (w[0]) {
                    case "quit": return;
                    case "type": app.type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "tap": app.tap(line.trim().substring(4)); break;
                    case "menu": app.menu(line.trim().substring(5)); break;
                    case "pick": app.pick(w[1], w.length > 2 ? w[2] : ""); break;
                    case "date": app.date(w[1]); break;
                    case "back": app.back(); break;
                    case "wait": app.settle(Long.parseLong(w[1])); break;
                    case "shot": System.out.println("picture: " + app.shot(w[1])); continue;
                    case "show": case "": break;
                    default: System.out.println("commands: show | type ID TEXT | tap ID-or-TEXT | pick ID ITEM | date YYYY-MM-DD | menu TITLE | back | wait MS | shot NAME | quit"); continue;
                }
                System.out.print(app.screen());
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
        }
    }
}
