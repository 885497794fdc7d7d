/*
 * Runs this class through JUnit from main, so that its one test starts under the Robolectric
 * runner with a backend served by the rule. The test launches an AppSession, prints the opening
 * screens and a first picture, and then reads standard input one line at a time. Each line is
 * echoed, split into words and sent by its first word to one AppSession method, and the screen is
 * printed after most commands. A failing command prints its exception after "! " and the loop
 * reads on. End of input or "quit" ends the test.
 */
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
 * the user's (type, tap, up, swipe, day, slide, pick, date, menu, web, back, relaunch), the device's (gps, bluetooth,
 * phone, push, close) and the session's (wait, shot, show, quit); README has the table.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {
    /**
     * JUnit needs a rule field to be public; the rule's server supplies the base URL printed
     * first.
     */
    @Rule public BackendRule backend = new BackendRule();

    /**
     * Going through JUnitCore rather than calling run() directly lets the runner build the Android
     * environment and apply the rule before the test starts.
     */
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(RunApp.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // Exits 1 when any failure was reported, after its trace is printed, and 0 otherwise.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        System.out.println("backend stand-in: " + backend.server.baseUrl(""));
        AppSession app = new AppSession(System.out);
        app.launch();
        System.out.print(app.firstScreen);
        System.out.print(app.screen());
        System.out.println("picture: " + app.shot("start"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.println("> " + line);
            // Splits into at most three parts, so the last part keeps its spaces: "type username a
            // b" gives ["type", "username", "a b"]. A missing argument raises
            // ArrayIndexOutOfBoundsException, which the catch below prints.
            String[] w = line.trim().split(" ", 3);
            try {
                switch (w[0]) {
                    case "quit": return;
                    case "type": app.type(w[1], w.length > 2 ? w[2] : ""); break;
                    // Drops "tap " and passes the whole rest, so a label made of several words is
                    // matched as one.
                    case "tap": app.tap(line.trim().substring(4)); break;
                    case "up": app.up(); break;
                    case "swipe": app.swipe(w[1], w[2]); break;
                    case "day": app.day(w[1], w[2]); break;
                    // The third part holds "from [to]": "slide rangeBar#1 9 18" gives 9 and 18,
                    // and "slide rangeBar#1 9" gives 9 and a null second value.
                    case "slide": app.slide(w[1], Integer.parseInt(w[2].split(" ")[0]), w[2].contains(" ") ? Integer.valueOf(w[2].split(" ")[1]) : null); break;
                    case "menu": app.menu(line.trim().substring(5)); break;
                    case "pick": app.pick(w[1], w.length > 2 ? w[2] : ""); break;
                    case "date": app.date(w[1]); break;
                    case "web": app.web(w[1], w.length > 2 ? w[2] : ""); break;
                    case "back": app.back(); break;
                    // After a relaunch the first screen is printed before the current screen.
                    case "relaunch": app.relaunch(w.length > 1 ? w[1] : null); System.out.print(app.firstScreen); break;
                    case "gps": app.device(() -> app.device.gps(Double.parseDouble(w[1]), Double.parseDouble(w[2]))); break;
                    case "bluetooth": app.device(() -> app.device.bluetooth(w[1].equals("on"))); break;
                    case "phone": app.device(() -> app.device.phone(w[1], w[2])); break;
                    // The text after "push " is cut at the first '|' into title and body: "push
                    // Seat|Your seat is confirmed" gives "Seat" and "Your seat is confirmed". Text
                    // with no '|' gets an empty body.
                    case "push": String[] m = line.trim().substring(5).split("\\|", 2); app.device(() -> app.device.push(m[0], m.length > 1 ? m[1] : "")); break;
                    case "close": app.close(); break;
                    case "wait": app.pass(Long.parseLong(w[1])); break;
                    // continue skips the screen print at the end of the loop body, because a
                    // picture command changes nothing on screen.
                    case "shot": System.out.println("picture: " + app.shot(w[1])); continue;
                    case "show": case "": break;
                    // An unknown command prints the help line, and continue skips the screen
                    // print.
                    default: System.out.println("commands: see README (type, tap, up, swipe, day, slide, pick, date, menu, web, back, relaunch,"
                            + " gps, bluetooth, phone, push, close, wait, shot, show, quit)"); continue;
                }
                System.out.print(app.screen());
            } catch (RuntimeException | ReflectiveOperationException e) {
                System.out.println("! " + e);
            }
        }
    }
}
