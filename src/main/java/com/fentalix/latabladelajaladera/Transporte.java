package com.fentalix.latabladelajaladera;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Asks the server with an HTTP GET. */
public class Transporte {

    /** The reply's text, or "" when no reply comes (no server, an error status). */
    public String enviar(String url) {
        try {
            HttpURLConnection conexion = (HttpURLConnection) new URL(url).openConnection();
            conexion.setConnectTimeout(15000);
            conexion.setReadTimeout(15000);
            if (conexion.getResponseCode() != HttpURLConnection.HTTP_OK)
                return "";
            ByteArrayOutputStream texto = new ByteArrayOutputStream();
            try (InputStream in = conexion.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; )
                    texto.write(buffer, 0, n);
            }
            return texto.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
