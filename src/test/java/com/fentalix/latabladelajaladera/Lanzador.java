package com.fentalix.latabladelajaladera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as the launcher would (MainActivity created, started and resumed on Robolectric,
 * the phone's stand-in), saves the screen to target/pantalla.png and prints what it shows.
 * Run: mvn -q test -Dtest=Lanzador
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lanzador {

    @Test
    public void lanzar() throws Exception {
        View pantalla = Robolectric.setupActivity(MainActivity.class).getWindow().getDecorView();
        Bitmap imagen = Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(), Bitmap.Config.ARGB_8888);
        pantalla.draw(new Canvas(imagen));
        try (FileOutputStream out = new FileOutputStream("target/pantalla.png")) {
            imagen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        mostrar(pantalla);
        System.out.println("Pantalla guardada en target/pantalla.png");
    }

    private static void mostrar(View v) {
        if (!v.isShown())
            return;
        if (v instanceof TextView)
            System.out.println(v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                mostrar(((ViewGroup) v).getChildAt(i));
    }
}
