/*
 * Launches the main activity under Robolectric and waits until its content view is shown. It then
 * saves a screenshot and prints the activity's class, its view tree and the PNG's absolute path.
 * NATIVE graphics mode is what lets the Canvas draw real pixels.
 */
package com.ralvaren.android.start;

import com.ralvaren.android.AppTestRunner;
import com.ralvaren.android.Ui;
import com.ralvaren.android.activities.MainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a unit test (surefire skips the name): LaunchApp runs it to start the app from its launcher
 * and show the main screen on the hotel tab.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowApp {
    @Test
    public void show() throws Exception {
        MainActivity activity = Ui.launch().get();
        Ui.waitFor("the hotel's facilities", () -> activity.findViewById(android.R.id.content).isShown());
        // The screen.png system property chooses the file; without it the PNG goes to
        // target/screen.png, relative to the working directory.
        File png = Screens.capture(activity, new File(System.getProperty("screen.png", "target/screen.png")));
        System.out.println("Started " + activity.getClass().getName() + " under Robolectric");
        System.out.print(Screens.tree(activity.getWindow().getDecorView()));
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
