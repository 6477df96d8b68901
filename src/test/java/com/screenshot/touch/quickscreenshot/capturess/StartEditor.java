package com.screenshot.touch.quickscreenshot.capturess;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * The start, not a test: copies the picture named by -Dimage into external storage
 * "My ScreenShots/", starts the editor on it and writes what its window shows to target/editor.png.
 * mvn -q test -Dtest=StartEditor -Dimage=/path/to/picture.png
 */
@RunWith(RobolectricTestRunner.class)
public class StartEditor {
    @Test
    public void start() throws Exception {
        // Maven sets basedir to the project folder, and a relative -Dimage resolves against it. An
        // absolute -Dimage is used as it is. A missing -Dimage throws.
        Path image = Paths.get(System.getProperty("basedir", "")).resolve(System.getProperty("image"));
        File shot = new File(Editor.screenshots(), image.getFileName().toString());
        // REPLACE_EXISTING lets the tool run again with the same file name.
        Files.copy(image, shot.toPath(), StandardCopyOption.REPLACE_EXISTING);
        View window = Editor.start(shot).getWindow().getDecorView();
        // The window must already be laid out: a width or height of 0 makes createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        File png = Editor.write(screen, new File("editor.png")).getAbsoluteFile();
        System.out.println("The editor's window: " + png);
    }
}
